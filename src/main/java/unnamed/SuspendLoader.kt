/*
 * Wraps a signal fetch in a marker opened with cy3.a and maps failures to fixed exception types.
 * call stores a ym3 built from getConfig, runs fetchData, and passes i11 results to sy3.a. Any
 * throwable goes to loadMarker.b. It then goes to loadMarker.a unless it is UnreportedException or
 * CancellationException. Finally it is rethrown: as-is for PassthroughException and w11, otherwise
 * wrapped in j31, w01 or b11.
 */
package unnamed

import ads_mobile_sdk.b11
import ads_mobile_sdk.cy3
import ads_mobile_sdk.i11
import ads_mobile_sdk.j31
import ads_mobile_sdk.s21
import ads_mobile_sdk.sy3
import ads_mobile_sdk.w01
import ads_mobile_sdk.w11
import ads_mobile_sdk.ym3
import ads_mobile_sdk.z21
import android.content.pm.PackageManager
import java.util.concurrent.CancellationException

interface SuspendLoader {

    fun getConfig(): z21

    @Throws(b11::class, PackageManager.NameNotFoundException::class)
    suspend fun fetchData(): SignalResult

    suspend fun call(): SignalResult {
        val loadMarker = cy3.a(s21.CUI_NAME_SIGNAL, TraceDefaults.DEFAULT, true)
        // use closes the marker on every exit path, including the rethrows below.
        return loadMarker.use {
            try {
                cy3.a().e().t = ym3(getConfig(), 6)
                val result = this.fetchData()
                if (result is i11) {
                    sy3.a(result, false)
                }
                result
            } catch (th: Throwable) {
                loadMarker.b(th)
                // PassthroughException leaves before the reporting step, so it reaches
                // loadMarker.b but never loadMarker.a.
                if (th is PassthroughException) throw th
                // Only unexpected failures are reported
                if (th !is UnreportedException && th !is CancellationException) {
                    loadMarker.a(th)
                }

                if (th is UnreportedException) {
                    throw j31(th)
                } else if (th is CancellationException) {
                    throw w01(th)
                } else if (th is w11) {
                    throw th
                } else {
                    throw b11(th)
                }
            }
        }
    }
}
