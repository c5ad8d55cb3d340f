/*
 * Static helpers that add settings to a Glide request's options and return the result. They cover
 * a placeholder with caching off, a round gray initials drawable for missing or failed images, and
 * a preference for 32-bit ARGB decoding.
 */
package co.sylenex.attendance.util.glide

import android.graphics.Color
import androidx.annotation.CheckResult
import androidx.annotation.DrawableRes
import co.sylenex.attendance.common.StringUtils
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions

class GlideOptionsUtils {

    companion object {

        @JvmStatic
        @CheckResult
        fun withPlaceholder(options: BaseRequestOptions<*>, @DrawableRes placeHolderRes: Int): BaseRequestOptions<*> {
            // Memory and disk caching are both skipped, so every load with these options fetches
            // and decodes the image again.
            return options
                .placeholder(placeHolderRes)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        @JvmStatic
        @CheckResult
        fun withFallbackText(options: BaseRequestOptions<*>, textFallback: String): BaseRequestOptions<*> {
            // One drawable serves as the fallback, shown when the model is null, and as the error
            // image, shown when the load fails.
            val textDrawable = TextDrawable.builder().buildRound(StringUtils.toInitials(textFallback), Color.GRAY)
            return options.fallback(textDrawable).error(textDrawable)
        }

        @JvmStatic
        @CheckResult
        fun withArgb8888(options: BaseRequestOptions<*>): BaseRequestOptions<*> {
            return options
                .format(DecodeFormat.PREFER_ARGB_8888)
        }
    }
}
