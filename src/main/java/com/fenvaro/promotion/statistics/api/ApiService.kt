/*
 * Retrofit endpoint definitions for the statistics backend. Three form-encoded POSTs send a single
 * event, an event list or user data, each with headers and fields supplied by the caller. One GET
 * queries event values for an app. Each method returns an unexecuted Call, so the caller chooses
 * synchronous or asynchronous execution. Replies are parsed into EventResult, UserResult or
 * QueryEventResult.
 */
package com.fenvaro.promotion.statistics.api

import com.fenvaro.promotion.statistics.po.EventResult
import com.fenvaro.promotion.statistics.po.QueryEventResult
import com.fenvaro.promotion.statistics.po.UserResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * POST EVENT
     */
    @FormUrlEncoded
    @POST("rc2/evn")
    fun statisticsEvent(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap fieldMap: Map<String, String>
    ): Call<EventResult>


    /**
     * POST EVENT LIST
     */
    @FormUrlEncoded
    @POST("rc2/evnlist")
    fun statisticsEventList(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap fieldMap: Map<String, String>
    ): Call<EventResult>

    /**
     * QUERY EVENT STATISTICS
     */
    @GET("gm/evndynamic")
    fun queryStatisticsEvent(
        @Query("app_name") appName: String,
        @Query("evn_id") eventName: String,
        @Query("last_days") lastDays: Int
    ): Call<QueryEventResult>

    /**
     * POST USER
     */
    @FormUrlEncoded
    @POST("rc2/ver")
    fun statisticsUser(
        @HeaderMap headerMap: Map<String, String>,
        @FieldMap fieldMap: Map<String, String>
    ): Call<UserResult>
}
