/*
 * Replaces Glide's RequestManager so that the requests it starts are GlideRequest objects. as() is
 * the single place where a typed request is created. asBitmap(), asDrawable() and the load
 * overloads call the superclass and cast its result to GlideRequest. setRequestOptions wraps any
 * default options in GlideRequestOptions. GlideWith casts Glide.with() to this class.
 */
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

  @Override
  protected void setRequestOptions(@NonNull final RequestOptions requestOptions) {
    // Options that are already GlideRequestOptions are stored as they are; any other
    // RequestOptions are copied onto a new GlideRequestOptions through apply(), so a plain
    // RequestOptions set by a caller is converted rather than rejected.
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull final Class<ResourceType> resourceClass) {
    // Every typed request is built here as a GlideRequest. The casts in asBitmap(), asDrawable() and the load
    // methods succeed only if the superclass creates its requests through this method.
    return new GlideRequest<ResourceType>(this.glide, this, resourceClass, this.context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The superclass builds the Bitmap request through as(Bitmap.class), which returns a
    // GlideRequest here, so the cast holds.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable final Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable @DrawableRes @RawRes final Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable final String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * Loads the image at url (http, https or file).
   */
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadUrl(@Nullable final String url) {
    // Delegates to load(String), so it accepts exactly what that overload accepts, including null.
    return load(url);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable final byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }
}
