/*
 * Opens and closes the soft keyboard through the InputMethodManager taken from the target view's
 * context.
 */
package com.zenmerex.vchat.base.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyBoardUtil {
    /** Hides the keyboard from the given view, or from the activity's focused view. */
    fun hideSoftKeyboardNotAlways(activity: Activity?, view: View? = null) {
        // Falls back from the given view to the focused view, then to the decor view. With no view
        // and no activity, nothing happens.
        val target = view ?: activity?.currentFocus ?: activity?.window?.decorView ?: return
        val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
        imm?.hideSoftInputFromWindow(target.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /** Focuses the view and opens the keyboard for it. */
    fun showSoftKeyboardForce(view: View) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun showSoftKeyboardForce(activity: Activity, view: View) = showSoftKeyboardForce(view)
}
