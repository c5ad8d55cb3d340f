/*
 * Declares the injector for ProfileInfoFragment; its nested Builder creates an injector bound to a
 * given fragment instance.
 */
package co.sylenex.attendance.presentation.profile;

import co.sylenex.attendance.presentation.profileinfo.ProfileInfoFragment;

import dagger.android.AndroidInjector;

public interface ProfileInfoSubcomponent extends AndroidInjector<ProfileInfoFragment> {

    interface Builder extends AndroidInjector.Factory<ProfileInfoFragment> {

    }
}
