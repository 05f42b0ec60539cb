package com.zenmerex.vchat.base.ui.dialog.base

/**
 * Visible only in this file, so BaseDialogFragment's TAG resolves to its own companion value.
 */
private const val TAG = "AvoidLeakedDialogFragment"
