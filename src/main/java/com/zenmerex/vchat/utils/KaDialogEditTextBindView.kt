/*
 * Fills the edit-text dialog. It sets the title, prefills the input with content, moves the caret
 * to the end, caps input length with a filter, and then asks for the soft keyboard.
 */
package com.zenmerex.vchat.utils

import android.text.InputFilter
import android.widget.EditText
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import com.zenmerex.vchat.base.util.KeyBoardUtil

class KaDialogEditTextBindView(
    private val title: String,
    private val content: String,
    private val hintText: String,
    private val maxLength: Int
    ) : OnBindViewListener {
    override fun bindView(dialog: TDialog, holder: BindViewHolder) {
        holder.setText(com.zenmerex.vchat.R.id.tv_title, title)
        val editText = holder.getView<EditText>(com.zenmerex.vchat.R.id.tv_content)
        editText.setText(content)
        // The selection index is content.length, which puts the caret after the prefilled text.
        // For example, 5 characters of content puts the caret at 5.
        editText.setSelection(content.length)
        editText.setHint(hintText)
        // The filter is set after setText, so prefilled content longer than maxLength stays whole,
        // and only later edits are capped.
        editText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                maxLength
            )
        )
        // Posting delays the keyboard request until the view's message queue runs, after this bind
        // has finished.
        editText.post {
            KeyBoardUtil.showSoftKeyboardForce(editText)
        }
    }
}
