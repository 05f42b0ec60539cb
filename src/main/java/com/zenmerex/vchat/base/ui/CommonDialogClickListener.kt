/*
 * Callback for a choice dialog that reports either the chosen item's text and index or a cancel.
 */
package com.zenmerex.vchat.base.ui

interface CommonDialogClickListener {

    fun onItemClick(text: String, index: Int)

    fun cancleClick()

}
