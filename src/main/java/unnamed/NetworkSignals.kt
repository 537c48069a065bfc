package unnamed

import com.squareup.moshi.Json as JsonKey

/**
 * Сигналы о состоянии активной сети; все поля необязательны.
 */
data class NetworkSignals(
    @field:JsonKey("active_network_state") var activeNetworkState: Int? = null,
    @field:JsonKey("active_network_metered") var isActiveNetworkMetered: Boolean? = null,
)
