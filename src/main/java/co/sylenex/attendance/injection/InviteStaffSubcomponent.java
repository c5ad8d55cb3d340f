/*
 * Declares the AndroidInjector for InviteStaffActivity, whose nested factory type creates that
 * injector from an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity;

import dagger.android.AndroidInjector;

public interface InviteStaffSubcomponent extends AndroidInjector<InviteStaffActivity> {
  interface InviteStaffSubcomponentBuilder
      extends AndroidInjector.Factory<InviteStaffActivity> {
  }
}
