/*
 * Declares a Dagger Android injector for InputEmailFragment; the nested Builder is the
 * AndroidInjector.Factory that produces it.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.inputemail.InputEmailFragment;
import dagger.android.AndroidInjector;

public interface InputEmailSubcomponent extends AndroidInjector<InputEmailFragment> {

    interface Builder extends AndroidInjector.Factory<InputEmailFragment> {
    }
}
