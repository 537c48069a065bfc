/*
 * Reply to the user upload, carrying only the shared response header.
 */
package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResult(
    @Json(name = "head")
    val head: Head
)
