/*
 * Turns a simple-stack StateChange into one FragmentManager transaction. Fragments of keys that
 * leave the history are removed and those that stay are detached. The new top key's fragment is
 * then attached, replaced or added, and every other new key's fragment is kept detached. An
 * optional callback runs once the transaction commits. Fragments are found by tag, and the tag is
 * key.toString(), so each key's toString must be distinct and stable.
 */
package co.sylenex.attendance.base.presentation.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zhuinden.simplestack.StateChange

/**
 * Applies navigation state changes to a `FragmentManager`.
 */
class FragmentKeyChanger(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    fun applyStateChange(stateChange: StateChange, action: (() -> Unit)?) {
        // All removes, detaches, attaches and adds go into this single transaction, so the screen
        // switches in one commit.
        val ft = fragmentManager.beginTransaction()

        val previousKeys = stateChange.getPreviousKeys<FragmentKey>()
        val newKeys = stateChange.getNewKeys<FragmentKey>()
        for (key in previousKeys) {
            val fragment = findFragment(key.fragmentTag) ?: continue
            // Key membership uses the keys' equals. A surviving key's fragment is detached rather
            // than removed, so the instance is kept and can be reattached later.
            if (!newKeys.contains(key)) {
                ft.remove(fragment)
            } else if (!fragment.isDetached) {
                ft.detach(fragment)
            }
        }

        for (key in newKeys) {
            val fragment = findFragment(key.fragmentTag)
            // If the fragment is present and neither removing nor detached, no branch matches, so
            // an already shown top fragment is left untouched.
            if (key == stateChange.topNewKey<FragmentKey>()) {
                if (fragment != null) {
                    // The old fragment is still being removed, so replace it with a new instance.
                    if (fragment.isRemoving) {
                        val toBeCreatedFragment = key.toFragment()
                        ft.replace(
                            containerId, toBeCreatedFragment, key.fragmentTag
                        )
                    } else if (fragment.isDetached) { // Coming back to current screen => reattach.
                        ft.attach(fragment)
                    }
                } else {
                    val toBeCreatedFragment = key.toFragment()
                    ft.add(containerId, toBeCreatedFragment, key.fragmentTag)
                }
            } else {
                // Keys below the top stay in the manager only as detached fragments.
                if (fragment != null && !fragment.isDetached) {
                    ft.detach(fragment)
                }
            }
        }

        if (action != null) {
            // runOnCommit defers the callback until the transaction has been committed.
            ft.runOnCommit(ActionRunnable(action))
        }

        // This commit still goes through after the activity has saved its state, but the change
        // can then be lost if that saved state is restored.
        ft.commitAllowingStateLoss()
    }

    fun findFragment(tag: String): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }
}
