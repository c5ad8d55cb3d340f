package co.sylenex.attendance.injection;

import co.sylenex.attendance.util.fcm.AttendanceFirebaseMessagingService;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is FirebaseMessagingSubcomponent, {@link co.sylenex.attendance.util.fcm.AttendanceFirebaseMessagingService} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface FirebaseMessagingSubcomponentModule
    extends AndroidInjector<AttendanceFirebaseMessagingService> {

  /**
   * Factory for {@link co.sylenex.attendance.util.fcm.AttendanceFirebaseMessagingService}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AttendanceFirebaseMessagingService> {

  }
}
