package co.sylenex.attendance.presentation.loginphonenumber

import android.text.InputFilter
import android.text.Spanned

// Drops input containing "+" unless it is typed at the very start of the field.
internal object PlusSignFilter : InputFilter {
  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int,
      dend: Int): CharSequence {
    // The whole insertion is dropped, not just the plus: pasting "1+2" at position 3 inserts
    // nothing.
    if (dstart > 0) {
      if (source.contains("+")) return ""
    }
    return source
  }
}
