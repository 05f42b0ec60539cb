/*
 * Swaps an updated message into the list: the pair's key finds the shown item model, the new
 * ChatData is rebuilt into a model that replaces it, then the snapped position is refreshed.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel

internal class SplitChatReceiverMsgObserver(
    private val activity: SplitChatActivity,
) : Observer<Pair<String, ChatData>> {
    override fun onChanged(value: Pair<String, ChatData>) {
        // No model for the key means the update is dropped.
        val itemModel = activity.chatItemModelUtil.getItemModel(value.first)
        if (itemModel != null) {
            if (itemModel is BaseChatItemModel) {
                // The new data takes the shown message's msgTime.
                value.second.msgTime = itemModel.chatData.msgTime
            }
            val splitModel = activity.chatItemModelUtil
                .getSplitModel(value.second, activity.chatItemCallback, false)
            if (splitModel.isNotEmpty()) {
                // The index is read before the replace; only the first built model is used.
                val pos = activity.adapter.getModels().indexOf(itemModel)
                activity.adapter.replaceModel(splitModel[0], itemModel)
                activity.binding.recyclerView.post {
                    activity.chatSplitContentController.refreshSnappedPosition(pos)
                }
            }

        }

    }
}
