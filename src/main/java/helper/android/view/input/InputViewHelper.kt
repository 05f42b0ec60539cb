/*
 * Focuses the view first because the input method shows the keyboard for the focused view.
 * SHOW_IMPLICIT marks the request as not made directly by the user.
 */
package helper.android.view.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object InputViewHelper {
    /** Focuses the view and opens the soft keyboard on it. */
    fun focusInput(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
