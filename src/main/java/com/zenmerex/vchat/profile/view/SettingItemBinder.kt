/*
 * Shows each settings entry's text in the row's R.id.text view; a null holder is skipped.
 */
package com.zenmerex.vchat.profile.view

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder

object SettingItemBinder : (BindViewHolder?, Int, String?) -> Unit {
    override fun invoke(holder: BindViewHolder?, position: Int, data: String?) {
        holder?.setText(R.id.text, data)
    }
}
