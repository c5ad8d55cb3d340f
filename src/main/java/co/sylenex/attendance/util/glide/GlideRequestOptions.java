/*
 * Narrows Glide's RequestOptions so that each chained setter returns GlideRequestOptions, keeping
 * the subclass type through calls such as centerCrop().override(w, h). Every method calls the
 * superclass and casts its result, except lock(), which returns this.
 * GlideRequests.setRequestOptions converts any plain RequestOptions into this type, so the options
 * a request manager stores are always of this class. autoClone() and lock() control whether later
 * setters change this instance, fail, or work on copies.
 */
package co.sylenex.attendance.util.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The class is final, so the casts in these overrides only ever meet GlideRequestOptions or a
 * clone of one.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions apply(
      @NonNull final BaseRequestOptions<?> requestOptions) {
    return (GlideRequestOptions) super.apply(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions autoClone() {
    // After autoClone(), each later setter works on a copy instead of this instance, so callers
    // must use the returned object, not the receiver.
    return (GlideRequestOptions) super.autoClone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // Object.clone() keeps the runtime class, so the copy is a GlideRequestOptions.
    return (GlideRequestOptions) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions decode(@NonNull final Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions diskCacheStrategy(@NonNull final DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions downsample(
      @NonNull final DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions error(
      @Nullable final Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions fallback(
      @Nullable final Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions format(
      @NonNull final DecodeFormat decodeFormat) {
    return (GlideRequestOptions) super.format(decodeFormat);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions lock() {
    // After lock(), setters on this instance throw IllegalStateException unless autoClone() was
    // used; this is returned directly so that it needs no cast.
    super.lock();
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions override(@IntRange(from = 0L, to = 2147483647L) final int value) {
    return (GlideRequestOptions) super.override(value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions override(final int width, final int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions priority(
      @NonNull final Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestOptions set(
      @NonNull final Option<Y> option, @NonNull final Y value) {
    // The generic Y makes the value's type match the option's declared type.
    return (GlideRequestOptions) super.set(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions signature(
      @NonNull final Key downsampleStrategy) {
    // The key becomes part of the cache key, so changing it stops cached results made under the
    // old key from being reused.
    return (GlideRequestOptions) super.signature(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions sizeMultiplier(
      @FloatRange(from = 0.0D, to = 1.0D) final float sizeMultiplier) {
    // Scales the target size, for example 0.25 on a 400x400 target asks for 100x100.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions skipMemoryCache(final boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions transform(
      @NonNull final Transformation<Bitmap> transformation) {
    // The transformation runs on the decoded Bitmap, for example to crop or round it.
    return (GlideRequestOptions) super.transform(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions useAnimationPool(final boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }
}
