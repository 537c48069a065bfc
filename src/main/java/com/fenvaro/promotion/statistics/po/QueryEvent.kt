package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json

/**
 * eventName is read from the evn_id field, the id the query asks for.
 */
data class QueryEvent(
    @Json(name = "app_id")
    val appId:String,
    @Json(name = "evn_id")
    val eventName:String,
    @Json(name = "val")
    val value:Int
)
