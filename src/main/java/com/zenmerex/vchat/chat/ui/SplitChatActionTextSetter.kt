/*
 * Writes the given text into the holder's R.id.text view, ignoring the index; a null holder is
 * skipped.
 */
package com.zenmerex.vchat.chat.ui

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder

internal object SplitChatActionTextSetter : (BindViewHolder?, Int, String?) -> Unit {
    override fun invoke(holder: BindViewHolder?, index: Int, text: String?) {
        holder?.setText(R.id.text, text)
    }
}
