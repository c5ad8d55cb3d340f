package co.sylenex.attendance.base.presentation.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment

/**
 * A `FragmentKey` is responsible for determining how Fragments are created and managed.
 */
abstract class FragmentKey(val typeCode: Int) : Parcelable {

    /**
     * Creates fragment instance based on this key.
     */
    @NonNull
    protected abstract fun newFragment(): Fragment

    /**
     * Returns string tag for the fragment created and cached by the [FragmentKeyChanger].
     */
    val fragmentTag: String
        /**
         * The tag is toString(), so two keys with equal toString() share one cached fragment.
         */
        @NonNull get() = toString()

    fun toFragment(): Fragment {
        val fragment = newFragment()
        // Reuses any arguments already set by newFragment() so they survive. The key itself can
        // then be read back under "KEY".
        val args = fragment.arguments ?: Bundle()
        args.putParcelable("KEY", this)
        fragment.arguments = args
        return fragment
    }

}
