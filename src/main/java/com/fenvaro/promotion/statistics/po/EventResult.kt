package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Desc:json 对象
 */
@JsonClass(generateAdapter = true)
data class EventResult(
    @Json(name = "head")
    val head: Head
)
