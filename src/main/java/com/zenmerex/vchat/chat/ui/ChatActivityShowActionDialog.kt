package com.zenmerex.vchat.chat.ui

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder

/**
 * Fills the text view of each action row with its label; a null holder is skipped.
 */
internal object ChatActivityShowActionDialog : Function3<BindViewHolder?, Int, String?, Unit> {

    override fun invoke(p1: BindViewHolder?, p2: Int, p3: String?) {
        p1?.setText(R.id.text, p3)
    }

}
