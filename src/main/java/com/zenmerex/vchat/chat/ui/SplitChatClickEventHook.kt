/*
 * Routes clicks in the chat list to item models: each view holder lists the views to watch, and a
 * click goes to the bound model.
 */
package com.zenmerex.vchat.chat.ui

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel

internal class SplitChatClickEventHook(clazz: Class<BaseChatItemModel.BaseViewHolder>) :
    OnSafeClickEventHook<BaseChatItemModel.BaseViewHolder>(clazz) {
    /**
     * Each holder chooses its own clickable views.
     */
    override fun onBindMany(viewHolder: BaseChatItemModel.BaseViewHolder): MutableList<View> {
        return viewHolder.getBindClickView().toMutableList()
    }

    override fun onClick(
        view: View,
        viewHolder: BaseChatItemModel.BaseViewHolder,
        position: Int,
        rawModel: CementModel<*>,
    ) {
        // Models that are not BaseChatItemModel ignore the click.
        if (rawModel is BaseChatItemModel) {
            rawModel.onViewClick(view, viewHolder)
        }
    }
}
