/*
 * Schedules the statistics background jobs when androidx.startup runs, after WorkManager has been
 * initialized. It reads the app name, prunes finished work records, then enqueues a one-time user
 * upload and a 20-minute periodic event upload. Both jobs carry app_name as input and require a
 * network connection. Both use unique work names with KEEP, so repeated launches do not duplicate
 * jobs that are already scheduled.
 */
package com.fenvaro.promotion.statistics.initializer

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.WorkManagerInitializer
import com.fenvaro.promotion.statistics.worker.StatisticsEventWorker2
import com.fenvaro.promotion.statistics.worker.StatisticsUserWorker
import java.util.concurrent.TimeUnit
import androidx.startup.Initializer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import unnamed.getDefaultAppName

/**
 * @Desc:统计启动配置
 */
class StatisticsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Listing WorkManagerInitializer makes startup initialize WorkManager first, which the
        // getInstance call below relies on.
        return arrayOf(WorkManagerInitializer::class.java).toMutableList()
    }

     fun initialize(context: Context) {
        //促销初始化时获取appName
        val appName = context.getDefaultAppName()
        val workManager = WorkManager.getInstance(context)
         // Removes finished work records from WorkManager's store; pending and running jobs stay.
         workManager.pruneWork()

        //userWorker
        val statisticsUserRequest = OneTimeWorkRequest.Builder(StatisticsUserWorker::class.java)
            .setInitialDelay(5,TimeUnit.SECONDS)
            .setInputData(Data.Builder()
                .putString("app_name",appName)
                .build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .build()
        // With KEEP, an unfinished job under this name stays and this request is dropped; the 5 s
        // delay and linear 10 s backoff apply only when this request is the one queued.
        workManager.beginUniqueWork(StatisticsUserWorker::class.java.simpleName, ExistingWorkPolicy.KEEP, statisticsUserRequest).enqueue()

        //eventWorker
        val statisticsEventRequest = PeriodicWorkRequest.Builder(StatisticsEventWorker2::class.java, 20, TimeUnit.MINUTES)
            .setInputData(Data.Builder()
                .putString("app_name", appName)
                .build())
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
         val workName = StatisticsEventWorker2::class.java.simpleName
         // KEEP also means an already scheduled periodic job keeps its old interval and input,
         // even if the values above change.
         workManager.enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.KEEP, statisticsEventRequest)
         Log.d("StatisticsEventWorker1","StatisticsInitializer.create:"+workName+",id="+statisticsEventRequest.id)

    }


}
