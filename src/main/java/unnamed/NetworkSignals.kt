package unnamed

import com.squareup.moshi.Json

/**
 * Сигналы о состоянии активной сети; все поля необязательны.
 */
data class NetworkSignals(
    @field:Json("active_network_state") var activeNetworkState: Int? = null,
    @field:Json("active_network_metered") var isActiveNetworkMetered: Boolean? = null,
)
