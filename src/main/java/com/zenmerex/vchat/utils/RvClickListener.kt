/*
 * Both callbacks do nothing by default, so a subclass overrides only the tap it handles.
 */
package com.zenmerex.vchat.utils

import android.view.View

/** Taps on a list row: the view tapped, the row's data and its adapter position. */
abstract class RvClickListener<T> {
    open fun onClick(view: View?, data: T?, position: Int) {
    }

    open fun onLongClick(view: View?, data: T, position: Int) {
    }
}
