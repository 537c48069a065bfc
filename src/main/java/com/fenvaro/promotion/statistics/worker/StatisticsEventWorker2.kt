/*
 * Uploads pending statistics events, grouped by event name, and deletes them from the local
 * database once the server accepts them. doWork retries when no user row or no non-empty
 * "app_name" input exists, and succeeds at once when nothing is pending. With more than one event
 * name it sends one batch request whose data field is a JSON map of name to count. With exactly
 * one name it sends a single-event request with the count as val. An unsuccessful response, a null
 * body, a head code other than 200 or any exception returns failure and keeps the events for a
 * later run.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.ApiServiceProvider
import unnamed.StatEvent
import unnamed.StatisticsUser
import unnamed.StatisticsUtils
import java.util.ArrayList

/**
 * 将未上传的统计事件上传，并删除数据
 */
class StatisticsEventWorker2(
    val context: Context,
    val workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Opened lazily, on the first doWork call.
     */
    val database by lazy {
        StatisticsDatabase.getDatabase(context)
    }
    override fun doWork(): Result {
        Log.d("StatisticsEventWorker1", "doWork: $id")
        val list = database.getStatisticsDao().getUsers()
        if (list.isEmpty()) {
            // 还没有用户数据，稍后重试
            return Result.retry()
        }
        // Only the first stored user row is used, and it is cast to StatisticsUser.
        val statisticsUser = (list[0] as StatisticsUser)

        // 未上传的事件，按事件名分组
        val map = database.getStatisticsDao().getEventsGroupByName()
        if (map.isEmpty()) {
            return Result.success()
        }

        val appName = workerParameters.inputData.getString("app_name")
        // The null check also smart-casts appName to a non-null String for the request maps.
        if (appName == null || TextUtils.isEmpty(appName)) {
            return Result.retry()
        }

        val version = StatisticsUtils.getVersionName(context)
        val head = hashMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json"
        )
        // 将数据全部上传
        return if (map.size > 1) {
            try {
                // Sends counts, not the events themselves; groups {a: 3 events, b: 0 events}
                // become {"a":3} because empty groups are skipped.
                val eventMap = mutableMapOf<String, Int>()
                for (key in map.iterator()) {
                    if (key.value.isEmpty()) continue
                    eventMap[key.key] = key.value.size
                }
                // The data value is the count map serialized as JSON by Moshi with its Kotlin
                // reflection adapter.
                val data: Map<String, String> = hashMapOf(
                    "uu" to statisticsUser.userId,
                    "ii" to appName,
                    "app_ver" to version,
                    "data" to Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(Map::class.java).toJson(eventMap)
                )
                val body = ApiServiceProvider.getApiService(context).statisticsEventList(head, data).execute()
                if (!body.isSuccessful) {
                    return Result.failure()
                } else {
                    val result = body.body() ?: return Result.failure()
                    if (result.head.code != 200) {
                        return Result.failure()
                    }
                    // Deletes every group's events, because all of them were counted in the
                    // request.
                    for (list in map.values.iterator()) {
                        database.getStatisticsDao().deleteEvents(list)
                    }
                    return Result.success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure()
            }
        } else {
            // Exactly one entry exists here, so the forEach just captures that entry's name and
            // events.
            var data: List<StatEvent> = ArrayList()
            var eventKey = ""
            map.forEach {
                eventKey = it.key
                data = it.value
            }
            if (data.isEmpty()) {
                Result.success()
            } else {
                try {
                    // Prefers the user id stored on the first event and falls back to the stored
                    // user's id when it is empty.
                    val uu =
                        if (TextUtils.isEmpty(data[0].userId)) statisticsUser.userId else data[0].userId
                    // uu=用戶标识&evn=事件名&ii=APP名&app_ver=版本&val=统计数量
                    val request: Map<String, String> = hashMapOf(
                        "uu" to uu,
                        "evn" to eventKey,
                        "ii" to appName,
                        "app_ver" to version,
                        "val" to data.size.toString()
                    )
                    val body = ApiServiceProvider.getApiService(context).statisticsEvent(head, request).execute()
                    if (!body.isSuccessful) {
                        Result.failure()
                    } else {
                        val result = body.body() ?: return Result.failure()
                        if (result.head.code != 200) {
                            return Result.failure()
                        }
                        // Deletes only after the server reports code 200, so a failed upload
                        // leaves the events to be sent again.
                        database.getStatisticsDao().deleteEvents(data)
                        Result.success()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure()
                }
            }
        }
    }
}
