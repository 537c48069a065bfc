/*
 * Starts the statistics component through the app's startup provider and checks two unique works
 * against a local stub server. The user report stays enqueued while the server is down and posts
 * to rc2/ver once it is up. The periodic event upload keeps stored rows when a send fails. It
 * sends several event names as counts to rc2/evnlist, a single name to rc2/evn, and empties the
 * table after each successful send. Each work is released on a fresh thread that the test joins.
 */
package com.fenvaro.promotion.statistics

import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenvaro.equalizer10.R
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StatisticsServer

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun startUploadsStoredEventsAndKeepsThemWhileTheServerIsDown() {
        val app = RuntimeEnvironment.getApplication()
        // With the synchronous executor, a work runs inside the driver call that frees it, so its
        // result is visible once that thread is joined.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // The stub server listens on the port of the app's configured base URL, so uploads reach
        // it unchanged.
        val port = URL(app.getString(R.string.statistics_base_url)).port
        var server = StatisticsServer(port).apply { start() }
        try {
            // The manifest's startup provider runs StatisticsInitializer.
            Robolectric.buildContentProvider(InitializationProvider::class.java).create()
            val workManager = WorkManager.getInstance(app)
            val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
            val userWork = workManager.getWorkInfosForUniqueWork("StatisticsUserWorker").get().single()
            val eventWork = workManager.getWorkInfosForUniqueWork("StatisticsEventWorker2").get().single()
            assertEquals(WorkInfo.State.ENQUEUED, userWork.state)
            assertEquals(WorkInfo.State.ENQUEUED, eventWork.state)

            // Work runs on the thread that frees it; Room refuses the main thread. Server down: the
            // user report waits for its retry.
            server.stop()
            // Both the constraints and the initial delay are met, but with the server down the
            // work stays ENQUEUED for a retry rather than becoming FAILED.
            thread { driver.setAllConstraintsMet(userWork.id); driver.setInitialDelayMet(userWork.id) }.join()
            assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(userWork.id).get()!!.state)
            server = StatisticsServer(port).apply { start() }
            thread { driver.setAllConstraintsMet(userWork.id); driver.setInitialDelayMet(userWork.id) }.join()
            // The uu value from this report is the id that both event uploads below are expected
            // to carry.
            val user = server.received("rc2/ver").single().fields
            assertEquals("Equalizer", user["ii"])

            val database = StatisticsDatabase.getDatabase(app)
            thread {
                for (name in listOf("open", "open", "open", "play")) {
                    database.openHelper.writableDatabase.execSQL(
                        "INSERT INTO statistics_event (eventName, userId) VALUES (?, ?)", arrayOf(name, "")
                    )
                }
            }.join()

            // Server down: the run fails and the events stay for the next period.
            server.stop()
            thread { driver.setAllConstraintsMet(eventWork.id); driver.setInitialDelayMet(eventWork.id) }.join()
            assertEquals(4, stored(database))

            server = StatisticsServer(port).apply { start() }
            // After its first run, the periodic work waits on the period delay rather than the
            // initial delay.
            thread { driver.setAllConstraintsMet(eventWork.id); driver.setPeriodDelayMet(eventWork.id) }.join()
            val sent = server.received("rc2/evnlist").single().fields
            assertEquals(user["uu"], sent["uu"])
            // Four rows, three "open" and one "play", are grouped into the counts 3 and 1.
            // counts() decodes the sent data field.
            assertEquals(mapOf("open" to 3L, "play" to 1L), StatisticsServer.counts(sent["data"]))
            assertEquals(0, stored(database))

            // One event name goes alone to rc2/evn with its count.
            thread {
                database.openHelper.writableDatabase.execSQL(
                    "INSERT INTO statistics_event (eventName, userId) VALUES (?, ?), (?, ?)",
                    arrayOf("play", "", "play", "")
                )
                driver.setAllConstraintsMet(eventWork.id)
                driver.setPeriodDelayMet(eventWork.id)
            }.join()
            val one = server.received("rc2/evn").single().fields
            // The single-name form carries the name in evn and the count as the string "2" in val.
            assertEquals(listOf(user["uu"], "play", "2"), listOf(one["uu"], one["evn"], one["val"]))
            assertEquals(0, stored(database))
        } finally {
            server.stop()
        }
    }

    private fun stored(database: StatisticsDatabase): Int {
        // Starts at -1, so a thread that throws before assigning makes any expected count fail.
        // The DAO is queried off the main thread.
        var count = -1
        thread { count = database.getStatisticsDao().getEvents().size }.join()
        return count
    }
}
