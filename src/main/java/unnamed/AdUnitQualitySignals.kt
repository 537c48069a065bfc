package unnamed

import com.squareup.moshi.Json as JsonKey

/**
 * Either field may be null. They are keyed "pcc" and "dload" in JSON.
 */
data class AdUnitQualitySignals(
    @field:JsonKey("pcc")
    val priorClickCount: Int?,
    @field:JsonKey("dload")
    val loadDuration: Long?,
)
