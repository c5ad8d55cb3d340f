/*
 * Sets fields on a SplashActivity directly: injectDeviceId stores the app version string and
 * injectRouter stores the AppUpdateGateway.
 */
package co.sylenex.attendance.presentation.splash;

import co.sylenex.attendance.capture.AppUpdateGateway;

public final class SplashMembersInjector {
  public static void injectDeviceId(SplashActivity instance, String appVersion) {
    instance.appVersion = appVersion;
  }

  public static void injectRouter(SplashActivity instance, AppUpdateGateway versionUpdateManager) {
    instance.versionUpdateManager = versionUpdateManager;
  }
}
