package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Starts the ads SDK once per process. Ad loads wait on [initialized] until the SDK is ready. The
 * revenue statistics get the application and count this start as an app open.
 */
object AdmobManager {
    val scope: CoroutineScope = MainScope()
    val initialized = MutableStateFlow(false)
    private val started = AtomicBoolean(false)

    @JvmStatic
    fun initialize(context: Context) {
        if (started.getAndSet(true)) return
        val application = context.applicationContext
        AdRevenueTracker.context = application
        (AdRevenueTracker.scope.value as CoroutineScope).launch { trackAppOpen() }
        MobileAds.initialize(application) { initialized.value = true }
    }
}
