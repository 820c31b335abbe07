package app.speedtest

import android.content.Context
import androidx.core.content.ContextCompat
import app.database.DependencyProvider
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ApiService
import config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit [ApiService] of the app's REST API: base URL from remote config (ROOT_URL), the
 * saved login's access token as bearer token.
 */
object ProfileProvider {
    private var baseUrl: String? = null
    private var service: ApiService? = null

    @JvmStatic
    fun getApiService(): ApiService = getApiService(SpeedTestAppTQC.instance)

    @JvmStatic
    @Synchronized
    fun getApiService(context: Context): ApiService {
        val url = System.getProperty("speedtest.api.url", AppConfig.rootUrl)
        val current = service
        // ROOT_URL can change when remote config arrives; the service follows it.
        if (current != null && url == baseUrl) {
            return current
        }
        val appContext = context.applicationContext
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = DependencyProvider(appContext, 8).invoke() as String?
                val request = chain.request().newBuilder()
                if (token != null) {
                    request.header("Authorization", "Bearer $token")
                }
                chain.proceed(request.build())
            }
            .build()
        val created = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            // Replies reach the callbacks on the main thread, as Retrofit does on Android.
            .callbackExecutor(ContextCompat.getMainExecutor(appContext))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        baseUrl = url
        service = created
        return created
    }
}
