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
import com.bumptech.glide.load.b;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The overrides only narrow return types, so chained calls keep GlideRequestOptions. Each cast
 * throws ClassCastException if the superclass returns an object of another class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions a(
      @NonNull final BaseRequestOptions<?> requestOptions) {
    return (GlideRequestOptions) super.a(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // clone() must keep the runtime class, or this cast fails.
    return (GlideRequestOptions) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions i(@NonNull final Class<?> clazz) {
    return (GlideRequestOptions) super.i(clazz);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions j(@NonNull final DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.j(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions m(
      @NonNull final DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.m(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions n(
      @Nullable final Drawable drawable) {
    return (GlideRequestOptions) super.n(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions o(
      @Nullable final Drawable drawable) {
    return (GlideRequestOptions) super.o(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions p(
      @NonNull final b decodeFormat) {
    return (GlideRequestOptions) super.p(decodeFormat);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions Z() {
    // Returns this rather than the superclass result, so the caller always gets this same
    // instance.
    super.Z();
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions b0() {
    return (GlideRequestOptions) super.b0();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions e0() {
    return (GlideRequestOptions) super.e0();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions f0() {
    return (GlideRequestOptions) super.f0();
  }

  /**
   * value must be zero or more.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions k0(@IntRange(from = 0L, to = 2147483647L) final int value) {
    return (GlideRequestOptions) super.k0(value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions l0(final int width, final int height) {
    return (GlideRequestOptions) super.l0(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions m0(
      @NonNull final Priority priority) {
    return (GlideRequestOptions) super.m0(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequestOptions r0(
      @NonNull final Option<Y> option, @NonNull final Y value) {
    return (GlideRequestOptions) super.r0(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions s0(
      @NonNull final f_2 downsampleStrategy) {
    return (GlideRequestOptions) super.s0(downsampleStrategy);
  }

  /**
   * sizeMultiplier must lie between 0 and 1 inclusive.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions t0(
      @FloatRange(from = 0.0D, to = 1.0D) final float sizeMultiplier) {
    return (GlideRequestOptions) super.t0(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions u0(final boolean isCacheable) {
    return (GlideRequestOptions) super.u0(isCacheable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions v0(
      @NonNull final Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.v0(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestOptions A0(final boolean isTransformationRequired) {
    return (GlideRequestOptions) super.A0(isTransformationRequired);
  }
}
