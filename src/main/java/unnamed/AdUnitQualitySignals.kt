/*
 * Carries two nullable ad-unit signals that Moshi maps from short JSON field names.
 */
package unnamed

import com.squareup.moshi.Json

data class AdUnitQualitySignals(
    @field:Json("pcc")
    val priorClickCount: Int?,
    @field:Json("dload")
    val loadDuration: Long?,
)
