package unnamed

import android.content.Context

/** The effects-service connection of each context that bound it, for unbinding later. */
object ServiceConnectionRegistry {
    @JvmField
    val connections: MutableMap<Context, ServiceConnectionWrapper> = HashMap()
}
