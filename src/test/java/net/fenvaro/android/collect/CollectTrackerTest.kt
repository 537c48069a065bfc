package net.fenvaro.android.collect

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CollectTrackerTest {

    @Test
    fun twoOpensCountTwo() {
        val app = RuntimeEnvironment.getApplication()
        // What the startup provider calls (AppInitializer keeps one instance per JVM, so tests call it directly).
        CollectOpenInit().create(app)
        val prefs = app.getSharedPreferences("music_share_date", 0)
        for (open in 1..2) {
            val screen = Robolectric.buildActivity(Activity::class.java).setup()
            // Turning the device recreates the screen, which is no new open.
            if (open == 1) screen.recreate()
            screen.destroy()
            // The count is written on an IO thread.
            for (i in 0 until 200) {
                if (prefs.getInt("Collect.openTime", 0) == open) break
                Thread.sleep(10)
            }
            assertEquals(open, prefs.getInt("Collect.openTime", 0))
        }
        Thread.sleep(100)
        assertEquals(2, prefs.getInt("Collect.openTime", 0))
    }
}
