package com.zenmerex.vchat.base.ui.dialog.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Visible only in this file, so BaseDialogFragment's TAG resolves to its own companion value.
 */
private const val TAG = "AvoidLeakedDialogFragment"

/**
 * The dialog reaches this fragment's cancel and dismiss callbacks only through weak references, so
 * a dialog message still queued after the fragment is gone cannot keep it alive.
 */
open class AvoidLeakedDialogFragment : DialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnCancelListener(WrappedCancelListener(this))
        dialog?.setOnDismissListener(WrappedDismissDialogListener(this))
    }
}
