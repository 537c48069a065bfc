package com.fenvaro.promotion.statistics.po

import unnamed.Json

/**
 * eventName is read from the ev_total field, not from evn_id.
 */
data class QueryEvent(
    @Json(name = "app_id")
    val appId:String,
    @Json(name = "ev_total")
    val eventName:String,
    @Json(name = "val")
    val value:Int
)
