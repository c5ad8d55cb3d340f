/*
 * Narrows Glide's RequestBuilder so that every chained option returns GlideRequest instead of the
 * plain builder type. That way a chain such as load(url).centerCrop().withCacheKey(key) can still
 * reach the custom methods at the end. Most overrides call the superclass and cast its result.
 * load for Uri, File, Object and String, and listener, call the superclass and then return this.
 * The last four methods hand the request to GlideOptionsUtils helpers or dontAnimate and cast the
 * result back. Instances come from GlideRequests.as(), which binds the Glide instance, request
 * manager, resource class and context.
 */
package co.sylenex.attendance.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * TranscodeType is the resource the request finally delivers, for example Drawable from
 * asDrawable() or Bitmap from asBitmap().
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so only code in this package, such as GlideRequests.as(), can construct it.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(
      @NonNull final BaseRequestOptions<?> requestOptions) {
    // The superclass returns this builder or a copy of it made by clone(), and either is a
    // GlideRequest at runtime, so the cast holds.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // super.clone() ends in Object.clone(), which keeps the runtime class, so the copy is a
    // GlideRequest and the cast cannot fail.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull final Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull final DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull final DownsampleStrategy downsampleStrategy) {
    return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable final Drawable drawable) {
    // Null is allowed, as for fallback below.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable final Drawable drawable) {
    // Glide shows the fallback drawable when the model passed to load is null, and the error
    // drawable when a load fails.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull final DecodeFormat decodeFormat) {
    return (GlideRequest<TranscodeType>) super.format(decodeFormat);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable final Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable final Uri uri) {
    // The superclass call is kept for its effect on this builder, and this is returned rather than
    // its result, so the GlideRequest type survives without a cast.
    super.load(uri);
    return this;
  }

  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable final File file) {
    super.load(file);
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes final Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable final Object model) {
    super.load(model);
    return this;
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable final String string) {
    super.load(string);
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable final byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(@IntRange(from = 0L, to = 2147483647L) final int value) {
    // One value sets both width and height, so override(200) asks for a 200x200 result; the range
    // annotation lets lint flag negative values.
    return (GlideRequest<TranscodeType>) super.override(value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(final int width, final int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull final Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull final Option<Y> option,
      @NonNull final Y value) {
    // Y ties the value's type to the option's type, so a value of the wrong type fails to compile.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull final Key strategy) {
    // The key becomes part of Glide's cache key, so a different key keeps a cached result made
    // under the old key from being reused.
    return (GlideRequest<TranscodeType>) super.signature(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(
      @FloatRange(from = 0.0D, to = 1.0D) final float sizeMultiplier) {
    // The factor scales the target size before loading; 0.5 on a 200x100 target asks for 100x50,
    // and the annotation limits it to 0.0 through 1.0.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(final boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull final Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(final boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(
      @NonNull final RequestListener<TranscodeType> transitionOptions) {
    // Like the load overloads above, this returns this after the superclass call, which keeps the
    // chain typed as GlideRequest.
    super.listener(transitionOptions);
    return this;
  }

  /**
   * Delegates to GlideOptionsUtils.withArgb8888; the cast requires that helper to return this request
   * type.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> withDefaultOptions() {
    return (GlideRequest<TranscodeType>) GlideOptionsUtils.withArgb8888(this);
  }

  /**
   * Passes key, which may be null, on to GlideOptionsUtils.withFallbackText.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> withCacheKey(@Nullable final String key) {
    // A null key is replaced before the call, so withFallbackText always receives a non-null
    // String.
    return (GlideRequest<TranscodeType>) GlideOptionsUtils.withFallbackText(this, key == null ? "" : key);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholderResId(@DrawableRes final int resourceId) {
    // The @DrawableRes annotation lets lint reject an int that is not a drawable resource id.
    return (GlideRequest<TranscodeType>) GlideOptionsUtils.withPlaceholder(this, resourceId);
  }

  /**
   * Delegates to super.dontAnimate() and casts the result back to GlideRequest.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noTransition() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }
}
