/*
 * Click handler, usable as a (View) -> Unit, that closes the given dialog whatever view was
 * tapped.
 */
package com.zenmerex.vchat.utils

import android.view.View
import com.zenmerex.vchat.base.ui.dialog.TDialog

private class NormalShareDismissClickOne(
    private val dialog: TDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
