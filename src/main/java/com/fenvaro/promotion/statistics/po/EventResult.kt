package com.fenvaro.promotion.statistics.po

import unnamed.Json
import unnamed.JsonClass

/**
 * @Desc:json 对象
 */
@JsonClass(generateAdapter = true)
data class EventResult(
    @Json(name = "head")
    val head: Head
)
