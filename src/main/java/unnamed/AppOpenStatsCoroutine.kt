/*
 * Waits 30 seconds, then adds one to a stored open count, reports revenue at certain counts, and
 * logs a bucket for days since install.
 */
package unnamed

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun trackAppOpen() {
    delay(30.seconds)
    val n = AdRevenueTracker.getPrefs().getInt("AppOpenTime", 0) + 1
    AdRevenueTracker.getPrefs().edit().putInt("AppOpenTime", n).apply()
    when (n) {
        // For example, the fifth open reports "Ads_Revenue_OpenTime5", while the fourth reports
        // nothing.
        3, 5, 10, 20 -> AdRevenueTracker.collectAllAdRevenue("Ads_Revenue_OpenTime$n")
    }
    // Days 0 and 1 reach else and log nothing.
    when (val days = AdRevenueTracker.daysSinceInstall()) {
        2 -> AdRevenueTracker.trackOpenDay("2")
        in 3..6 -> AdRevenueTracker.trackOpenDay("3_6")
        in 7..14 -> AdRevenueTracker.trackOpenDay("7_14")
        in 15..30 -> AdRevenueTracker.trackOpenDay("15_30")
        in 31..90 -> AdRevenueTracker.trackOpenDay("31_90")
        else -> if (days > 90) {
            AdRevenueTracker.trackOpenDay("Over90")
        }
    }
}
