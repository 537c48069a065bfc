/*
 * Counts app opens and first-open day milestones and reports them as Firebase Analytics events.
 * The lifecycle callbacks track how many activities are alive. The first creation that does not
 * follow a configuration-change destroy runs both tracking functions. Each function launches on
 * GlobalScope with the IO dispatcher and keeps its state in the "music_share_date" preferences.
 */
package net.fenvaro.android.collect

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CollectTracker {

    /**
     * Number of activities created and not yet destroyed; 0 means the app has no live activity.
     */
    private var activityCount = 0

    /**
     * Set when an activity is destroyed only to be recreated after a configuration change.
     */
    private var recreating = false

    val activityCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // After a rotation the count drops to 0 but recreating is true, so the recreated
            // activity does not count as a new open.
            if (activityCount == 0 && !recreating) {
                Log.d("CollectOpenInit", "onActivityCreated: ")
                activity.applicationContext.trackOpenTime()
                activity.applicationContext.trackOpenDay()
            }
            // Cleared so that only the creation right after a configuration-change destroy is
            // suppressed.
            recreating = false
            activityCount++
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityCount--
            recreating = activity.isChangingConfigurations
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }
    }

    fun Context.trackOpenTime() {
        GlobalScope.launch(Dispatchers.IO) {
            // 统计启动时间次数
            val shareDate =
                getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
            // The stored count grows on every open, so each milestone event fires exactly once,
            // e.g. the stored value 2 becomes 3 and logs OpenTime3.
            val open = shareDate.getInt("Collect.openTime", 0) + 1
            val appEventName = when (open) {
                3 -> "OpenTime3"
                5 -> "OpenTime5"
                10 -> "OpenTime10"
                20 -> "OpenTime20"
                else -> null
            }
            if (appEventName != null) {
                FirebaseAnalytics.getInstance(this@trackOpenTime).logEvent(appEventName, null)
            }
            // Saved whether or not an event was logged, so the next open sees the incremented
            // value.
            shareDate.edit { putInt("Collect.openTime", open) }
            Log.d("CollectOpenInit", "collectOpenTime: $open")
        }
    }

    fun Context.trackOpenDay() {
        GlobalScope.launch(Dispatchers.IO) {
            val shareDate =
                getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
            var fstOpenTime = shareDate.getLong("Collect.fstOpenTime", 0)
            // A stored 0 means no first open has been recorded yet, so the current time becomes
            // the first-open time.
            if (fstOpenTime == 0L) {
                fstOpenTime = System.currentTimeMillis()
                shareDate.edit { putLong("Collect.fstOpenTime", fstOpenTime) }
            }
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val curTimeStr = sdf.format(Date(fstOpenTime))
            // 首次打开日期是否为 2、3、7 天前
            val delay2 = sdf.format(Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000))
            val delay3 = sdf.format(Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000))
            val delay7 = sdf.format(Date(System.currentTimeMillis() - 7 * 24 * 3600 * 1000))
            val eventName = when (curTimeStr) {
                delay2 -> "OpenDay2"
                delay3 -> "OpenDay3"
                delay7 -> "OpenDay7"
                else -> null
            }
            // A per-event flag keeps each OpenDay event to one report, and the check runs only on
            // an open, so a milestone day without an open is never reported.
            if (eventName != null && !shareDate.getBoolean(
                    "Collect.collectOpenDay.$eventName",
                    false
                )
            ) {
                FirebaseAnalytics.getInstance(this@trackOpenDay).logEvent(eventName, null)
                shareDate.edit {
                    putBoolean(
                        "Collect.collectOpenDay.$eventName",
                        true
                    )
                }
            }
            Log.d("CollectOpenInit", "collectOpenDate: eventName=$eventName")
        }
    }
}
