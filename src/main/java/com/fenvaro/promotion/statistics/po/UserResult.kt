package com.fenvaro.promotion.statistics.po

import unnamed.Json
import unnamed.JsonClass

/**
 * Only the head is read; any other fields in the user reply are ignored.
 */
@JsonClass(generateAdapter = true)
data class UserResult(
    @Json(name = "head")
    val head: Head
)
