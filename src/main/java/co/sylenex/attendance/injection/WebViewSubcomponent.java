/*
 * Declares the AndroidInjector for WebViewActivity with a nested factory that builds it per
 * activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.web.WebViewActivity;

import dagger.android.AndroidInjector;

public interface WebViewSubcomponent extends AndroidInjector<WebViewActivity> {

  interface WebViewSubcomponentBuilder
      extends AndroidInjector.Factory<WebViewActivity> {
  }
}
