/*
 * Binds a dialog row by writing the row's string into the view with id text.
 */
package com.zenmerex.vchat.chat.controller

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder

internal object GifTitleBinder : (BindViewHolder?, Int, String?) -> Unit {
    override fun invoke(holder: BindViewHolder?, position: Int, data: String?) {
        holder?.setText(R.id.text, data)
    }
}
