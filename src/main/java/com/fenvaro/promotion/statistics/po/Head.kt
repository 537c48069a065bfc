/*
 * Shared reply header holding a numeric status code and a message.
 */
package com.fenvaro.promotion.statistics.po

import com.squareup.moshi.Json

data class Head(
    @Json(name = "code")
    val code:Int,
    @Json(name = "msg")
    val msg:String
)
