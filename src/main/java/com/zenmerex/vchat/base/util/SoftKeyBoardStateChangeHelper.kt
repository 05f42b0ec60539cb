/*
 * Detects the keyboard from layout changes. On every global layout, the helper measures how much
 * of the decor view lies below the visible frame. The listener hears only changes of the shown
 * state. The helper registers in init and unregisters at the owner's ON_DESTROY, so it stays
 * attached until then.
 */
package com.zenmerex.vchat.base.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenmerex.vchat.base.mSoftKeyboardHeight

interface OnSoftKeyBoardChangeListener {
    fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int)
}

/**
 * Watches the activity's visible area and reports when the soft keyboard opens or closes, with its
 * height, until the owner is destroyed. The last height seen is kept in mSoftKeyboardHeight.
 */
class SoftKeyBoardStateChangeHelper(
    activity: Activity,
    owner: LifecycleOwner,
    private val listener: OnSoftKeyBoardChangeListener
) {
    private val rootView = activity.window.decorView
    private var isShow = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // A 2400-pixel decor view whose visible frame ends at 1500 gives 900, above the 400
        // threshold, so the keyboard counts as shown.
        val keyboardHeight = rootView.height - rect.bottom
        // Below a sixth of the window, the covered part is a navigation bar, not a keyboard.
        val show = keyboardHeight > rootView.height / 6
        // Reporting only on a state change keeps repeated layout passes quiet. A change of height
        // while the keyboard is already shown is not reported.
        if (show != isShow) {
            isShow = show
            if (show) mSoftKeyboardHeight = keyboardHeight
            // Closing reports a height of 0, while mSoftKeyboardHeight keeps the last open height.
            listener.onKeyBoardStateChange(show, if (show) keyboardHeight else 0)
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
