package co.sylenex.attendance.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Wraps any plain RequestOptions in a new GlideRequestOptions before passing it up. Stored
   * options therefore always have that class, which keeps the casts in GlideRequestOptions valid.
   */
  @Override
  protected void A(@NonNull final RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.A(requestOptions);
    } else {
      super.A(new GlideRequestOptions().a(requestOptions));
    }
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> l(
      @NonNull final Class<ResourceType> resourceClass) {
    // Every typed request is built here as a GlideRequest. The casts in m(), n(), s() and the load
    // methods succeed only if the superclass creates its requests through this method.
    return new GlideRequest<ResourceType>(this.f, this, resourceClass, this.g);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> m() {
    return (GlideRequest<Bitmap>) super.m();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> n() {
    return (GlideRequest<Drawable>) super.n();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> s(@Nullable final Uri uri) {
    return (GlideRequest<Drawable>) super.s(uri);
  }

  /**
   * A null resourceId is allowed by the annotation.
   */
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadResource(@Nullable @DrawableRes @RawRes final Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadString(@Nullable final String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadBytes(@Nullable final byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }
}
