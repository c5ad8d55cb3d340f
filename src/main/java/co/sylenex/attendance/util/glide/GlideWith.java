/*
 * Returns the app's GlideRequests for an activity, context, view or fragment. Each method casts
 * the RequestManager from Glide.with(), which succeeds only when Glide is set up to create
 * GlideRequests; otherwise it throws ClassCastException.
 */
package co.sylenex.attendance.util.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideWith {
  public static GlideRequests with(@NonNull FragmentActivity context) {
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(@NonNull Activity context) {
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Glide ties the returned manager to the lifecycle of the view's host, so its requests follow
   * that host.
   */
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }
}
