/*
 * Masks password text with a sequence of the same length whose every character is one fixed
 * symbol.
 */
package co.sylenex.attendance.util.ui

import android.text.method.PasswordTransformationMethod
import android.view.View

class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        // Throws when source is null. The wrapper reads length from the source on each access, so
        // it follows edits to an editable source.
        return MaskedSequence(source!!)
    }

    private inner class MaskedSequence(private val mSource: CharSequence) : CharSequence {

        override val length: Int get() = mSource.length

        override fun get(index: Int): Char = '\u25CF'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return MaskedSequence(mSource.subSequence(startIndex, endIndex))
        }
    }
}
