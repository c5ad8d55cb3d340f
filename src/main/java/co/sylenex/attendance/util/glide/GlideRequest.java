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
import com.bumptech.glide.load.b;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Narrows every builder method's return type to GlideRequest so chains keep the custom methods
 * below. Each cast throws ClassCastException if the superclass hands back an object of another
 * class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so only code in this package, such as GlideRequests.l(), can construct it.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> a(
      @NonNull final BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.a(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> i(@NonNull final Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.i(clazz);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> j(@NonNull final DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.j(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> m(@NonNull final DownsampleStrategy downsampleStrategy) {
    return (GlideRequest<TranscodeType>) super.m(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> n(@Nullable final Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.n(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> o(@Nullable final Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.o(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> p(@NonNull final b decodeFormat) {
    return (GlideRequest<TranscodeType>) super.p(decodeFormat);
  }

  /**
   * A null bitmap is allowed by the annotation.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadBitmap(@Nullable final Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> P0(@Nullable final Uri uri) {
    super.P0(uri);
    return this;
  }

  /**
   * Discards the result of super.load and returns this.
   */
  @NonNull
  public GlideRequest<TranscodeType> loadFile(@Nullable final File file) {
    super.load(file);
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> T0(@Nullable @DrawableRes @RawRes final Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.T0(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> U0(@Nullable final Object model) {
    super.U0(model);
    return this;
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> V0(@Nullable final String string) {
    super.V0(string);
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> W0(@Nullable final byte[] model) {
    return (GlideRequest<TranscodeType>) super.W0(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> b0() {
    return (GlideRequest<TranscodeType>) super.b0();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> e0() {
    return (GlideRequest<TranscodeType>) super.e0();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> f0() {
    return (GlideRequest<TranscodeType>) super.f0();
  }

  /**
   * value must be zero or more.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> k0(@IntRange(from = 0L, to = 2147483647L) final int value) {
    return (GlideRequest<TranscodeType>) super.k0(value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> l0(final int width, final int height) {
    return (GlideRequest<TranscodeType>) super.l0(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> m0(@NonNull final Priority priority) {
    return (GlideRequest<TranscodeType>) super.m0(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> r0(@NonNull final Option<Y> option,
      @NonNull final Y value) {
    return (GlideRequest<TranscodeType>) super.r0(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> s0(@NonNull final f_2 strategy) {
    return (GlideRequest<TranscodeType>) super.s0(strategy);
  }

  /**
   * sizeMultiplier must lie between 0 and 1 inclusive.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> t0(
      @FloatRange(from = 0.0D, to = 1.0D) final float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.t0(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> u0(final boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>) super.u0(useUnlimitedSourceGeneratorsPool);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> v0(@NonNull final Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.v0(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> A0(final boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.A0(isTransformationRequired);
  }

  /**
   * The parameter is a RequestListener despite its name.
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> B0(
      @NonNull final RequestListener<TranscodeType> transitionOptions) {
    super.B0(transitionOptions);
    return this;
  }

  /**
   * Delegates to GlideOptionsKt.withArgb8888; the cast requires that helper to return this request
   * type.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> withDefaultOptions() {
    return (GlideRequest<TranscodeType>) GlideOptionsKt.withArgb8888(this);
  }

  /**
   * Passes key, which may be null, on to GlideOptionsKt.withFallbackText.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> withCacheKey(@Nullable final String key) {
    return (GlideRequest<TranscodeType>) GlideOptionsKt.withFallbackText(this, key);
  }

  /**
   * resourceId must be a drawable resource ID.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholderResId(@DrawableRes final int resourceId) {
    return (GlideRequest<TranscodeType>) GlideOptionsKt.withPlaceholder(this, resourceId);
  }

  /**
   * Delegates to super.e() and casts the result back to GlideRequest.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> noTransition() {
    return (GlideRequest<TranscodeType>) super.e();
  }
}
