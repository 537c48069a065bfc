/*
 * Lazily builds one shared ApiService and hands it to every caller. The init block runs first and
 * prepares a Retrofit builder with an OkHttp client (5-second connect, read and write timeouts)
 * and Moshi using Kotlin reflection adapters. getApiService then sets the base URL from resources,
 * builds the service once and caches it.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.fenvaro.equalizer10.R
import com.fenvaro.promotion.statistics.api.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiServiceProvider {

    /**
     * Volatile so that a thread reading a non-null value without taking the lock sees the fully
     * created service.
     */
    @Volatile
    private var apiService: ApiService? = null

    private val retrofitBuilder: Retrofit.Builder

    init {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(5L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(5L, TimeUnit.SECONDS)
        val client = clientBuilder.build()
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(KotlinJsonAdapterFactory())
        val moshi = moshiBuilder.build()
        val builder = Retrofit.Builder()
        builder.client(client)
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
        retrofitBuilder = builder
    }

    fun getApiService(context: Context): ApiService =
        apiService ?: synchronized(this) {
            apiService ?: run {
                val application = context.applicationContext as? Application
                if (application is ApiConfigProvider) {
                    val app: ApiConfigProvider = application
                }
                // The shared builder is only changed inside the lock, before the first build. The
                // server's address is the statistics_base_url setting.
                retrofitBuilder.baseUrl(context.getString(R.string.statistics_base_url))
                retrofitBuilder.build().create(ApiService::class.java)
                    .also { apiService = it }
            }
        }
}
