/*
 * List adapter for dialogs that hands each row's holder, position and item to an optional bind
 * callback; with no callback, rows are left unbound.
 */
package com.zenmerex.vchat.utils

import androidx.annotation.LayoutRes
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter

class ListDialogAdapter(
    private val onBindView: ((BindViewHolder?, Int, Any?) -> Unit)?,
    private val dataList: List<Any?>,
    @LayoutRes layoutId: Int,
    items: List<Any?>
) : TBaseAdapter<Any?>(layoutId, items) {
    override fun onBind(holder: BindViewHolder?, position: Int, item: Any?) {
        onBindView?.invoke(holder, position, item)
    }
}
