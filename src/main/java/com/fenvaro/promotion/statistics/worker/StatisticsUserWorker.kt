/*
 * Uploads the statistics user through StatisticsUtils.uploadUser, using the "app_name" input and
 * the lazily opened statistics database. It returns success when that call reports true, and retry
 * otherwise so WorkManager schedules the work again.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import unnamed.StatisticsUtils

class StatisticsUserWorker(val context: Context, val workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val database by lazy {
        StatisticsDatabase.getDatabase(context)
    }

    override fun doWork(): Result {
        val appName = workerParameters.inputData.getString("app_name")
        // appName is passed on unchecked and may be null when the input lacks it.
        val isSuccess = StatisticsUtils.uploadUser(context, database, appName)
        return if (isSuccess) {
            Result.success()
        } else Result.retry()
    }
}
