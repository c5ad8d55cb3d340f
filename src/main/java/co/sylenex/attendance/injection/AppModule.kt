/*
 * Builds the network stack as Dagger singletons. A JSON:API Moshi converter and an RxJava2 call
 * adapter feed Retrofit, which sends requests through an OkHttp client with a disk cache and a
 * chain of interceptors. The base URL comes from a system property when it is set and from the
 * built-in default otherwise. The same property also redirects absolute /api/v2/ requests through
 * an interceptor placed first in the chain. The module also supplies Firebase Analytics, a Places
 * client and the Play app update manager.
 */
package co.sylenex.attendance.injection

import android.app.Application
import android.net.ConnectivityManager
import androidx.annotation.NonNull
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.interceptor.AuthInterceptor
import co.sylenex.attendance.interceptor.ConnectivityInterceptor
import co.sylenex.attendance.interceptor.ErrorInterceptor
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import moe.banana.jsonapi2.JsonApiConverterFactory
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @BaseUrl
    fun getBaseUrl(): String = System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL

    /**
     * The /api/v2/ endpoints are absolute URLs. With the base URL setting in effect they go to the
     * setting's host too, so one setting moves every call.
     */
    private fun followBaseUrl(url: HttpUrl): HttpUrl {
        // Only the scheme, host and port are swapped; the path and query stay as they were. For
        // example, with the setting pointing at an http host on port 8080, an https request for
        // /api/v2/clock goes over http to that host on port 8080 with the same path. A /api/v1/
        // request passes through unchanged.
        if (System.getProperty(BASE_URL_SETTING) == null || !url.encodedPath.startsWith("/api/v2/")) return url
        val base = getBaseUrl().toHttpUrl()
        // HttpUrl.port gives the scheme's default port when none is written, so an https setting
        // with no port yields 443.
        return url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // At BODY level, headers and full request and response bodies are logged.
        httpLoggingInterceptor.let { it.level = HttpLoggingInterceptor.Level.BODY }
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideHttpCache(@NonNull application: Application): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored under the app's cache directory.
        val cacheSize: Long = 10 * 1024 * 1024
        return Cache(application.cacheDir, cacheSize)
    }

    @Provides
    @Singleton
    fun provideRequestInterceptor(sessionPreference: SessionStore): AuthInterceptor {
        return AuthInterceptor(sessionPreference)
    }

    @Provides
    @Singleton
    fun provideResponseInterceptor(moshi: Moshi): ErrorInterceptor {
        return ErrorInterceptor(moshi)
    }

    @Provides
    @Singleton
    fun provideConnectivityInterceptor(connectivityManager: ConnectivityManager): ConnectivityInterceptor {
        return ConnectivityInterceptor(connectivityManager)
    }

    @Provides
    @DefaultPageSize
    fun getDefaultPageSize(): Int {
        return 20
    }

    @Provides
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory {
        return RxJava2CallAdapterFactory.create()
    }

    @Provides
    @Singleton
    fun provideRetrofit(@NonNull okHttpClient: OkHttpClient, @BaseUrl baseUrl: String,
                        @NonNull jsonApiConverterFactory: JsonApiConverterFactory,
                        @NonNull rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): Retrofit {
        val builder = Retrofit.Builder()

        // Service methods get JSON:API bodies from the converter and Rx return types from the
        // adapter, and all calls use the shared OkHttp client.
        val retrofit = builder.baseUrl(baseUrl)
            .addConverterFactory(jsonApiConverterFactory)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .client(okHttpClient)
            .build()

        return retrofit
    }

    @NonNull
    @Provides
    @Singleton
    fun provideJsonApiConverterFactory(moshi: Moshi): JsonApiConverterFactory {
        return JsonApiConverterFactory.create(moshi)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache, @NonNull requestInterceptor: AuthInterceptor,
                            @NonNull responseInterceptor: ErrorInterceptor,
                            @NonNull connectivityInterceptor: ConnectivityInterceptor,
                            @NonNull httpLoggingInterceptor: HttpLoggingInterceptor,
                            @NonNull @TimeoutMillis timeoutSeconds: Int): OkHttpClient {
        // Interceptors run in the order added on the way out: the URL rewrite, then connectivity,
        // auth and error. Responses pass back in reverse order. The injected value is applied as
        // seconds to the connect, write and read timeouts.
        val builder = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().url(followBaseUrl(chain.request().url)).build())
            }
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(requestInterceptor)
            .addInterceptor(responseInterceptor)
            .cache(cache)
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)

        return builder.build()
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }

    @Provides
    @Singleton
    fun providePlacesClient(application: Application): PlacesClient {
        return Places.createClient(application)
    }

    @Provides
    @Singleton
    fun provideAppUpdateManager(application: Application): AppUpdateManager = AppUpdateManagerFactory.create(application)

    companion object {
        /** The system property that points the app at another backend. */
        const val BASE_URL_SETTING = "attendance.base_url"
        // This default is used whenever the property is unset, and it already ends in "/" as
        // Retrofit requires.
        const val DEFAULT_BASE_URL = "https://api-attendance.example/api/v1/"
    }
}
