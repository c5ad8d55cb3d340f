/*
 * Routes all of Glide's URL image fetches through one OkHttp client. Manifest parsing is turned
 * off, so Glide uses only this annotated module. registerComponents builds the client once and
 * replaces the GlideUrl-to-InputStream loader with it. Each network image load then gets 15-second
 * connect and read timeouts, with at most 15 requests running at once.
 */
package co.sylenex.attendance.util.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

@GlideModule
class AttendanceGlideModule: AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val httpClientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            dispatcher(Dispatcher().apply {
                maxRequests = 15
            })
        }

        val okHttpClient = httpClientBuilder.build()
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

}
