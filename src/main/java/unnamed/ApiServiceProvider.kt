package unnamed

import android.app.Application
import android.content.Context
import com.fenvaro.promotion.statistics.api.ApiService
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object ApiServiceProvider {

    @Volatile
    private var apiService: ApiService? = null

    private val retrofitBuilder: RetrofitBuilder

    /**
     * Connect, read and write timeouts are all 5 seconds, so a stalled request fails fast.
     */
    init {
        val clientBuilder = HttpClientConfig.Builder()
        clientBuilder.setTimeout(5L, TimeUnit.SECONDS)
        clientBuilder.readTimeout = TimeoutUtils.toMillis(5L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout = TimeoutUtils.toMillis(5L, TimeUnit.SECONDS)
        val client = HttpClientConfig(clientBuilder)
        val interceptorChain = InterceptorChain(2)
        interceptorChain.interceptors.add(LoggingInterceptor(3))
        val clientFactory = ClientFactory(interceptorChain)
        val builder = RetrofitBuilder(9)
        builder.client = client
        (builder.converterFactories as ArrayList<Any>).add(ConverterFactory(clientFactory))
        retrofitBuilder = builder
    }

    fun getApiService(context: Context): ApiService =
        apiService ?: synchronized(this) {
            apiService ?: run {
                val application = context.applicationContext as? Application
                if (application is ApiConfigProvider) {
                    val app: ApiConfigProvider = application
                }
                // The shared builder is only changed inside the lock, before the first build.
                retrofitBuilder.baseUrl("https://stats.example/")
                (retrofitBuilder.build().create() as ApiService)
                    .also { apiService = it }
            }
        }
}
