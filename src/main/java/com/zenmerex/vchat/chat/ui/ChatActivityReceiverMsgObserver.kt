/*
 * Handles each incoming ChatData. It drops messages that fail checkObserveSafe or already have an
 * item model. Otherwise it builds a row, inserts it at adapter index 0 and swaps the empty
 * placeholder for the end row. It then starts video or poke playback and scrolls to the bottom
 * when the user is near it.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.chat.itemmodel_v3.ChatPokeItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatRealVideoItemModelV3

internal class ChatActivityReceiverMsgObserver(private val activity: ChatActivity) :
    Observer<ChatData> {

    override fun onChanged(item: ChatData) {
        if (!activity.checkObserveSafe(item.chatWith)) {
            return
        }
        // If an item model already exists for this msgId, the message is skipped, so repeated
        // delivery adds no duplicate row.
        if (activity.chatItemModelUtil.getItemModel(item.msgId) != null) {
            return
        }

        val adapterCementModel = activity.chatItemModelUtil.getAdapterCementModelV6(
            item,
            activity.chatItemCallback
        )

        if (null != adapterCementModel) {
            //有新消息过来说明有数据，移除空item
            activity.adapter.addModel(0, adapterCementModel)
            // A non-null emptyItemModelV3 means the list showed only the placeholder. The first
            // real message removes it, clears the field so this runs once, and appends
            // chatEndItemModelV3.
            activity.emptyItemModelV3?.let {
                activity.adapter.removeModel(it)
                activity.emptyItemModelV3 = null
                activity.adapter.addModel(activity.chatEndItemModelV3)
            }
            activity.removeFeedMatchGuide()

            // Playback is posted so it runs after the new row has been handed to the RecyclerView.
            if (adapterCementModel is ChatRealVideoItemModelV3) {
                //自动播放视频
                activity.binding.recyclerView.post {
                    activity.chatRecyclerViewHelper.autoPlayVideo()
                }
            } else if (adapterCementModel is ChatPokeItemModelV3) {
                activity.binding.recyclerView.post {
                    activity.chatRecyclerViewHelper.playPokeMsg(activity.binding.ivChuoBg, 1)
                }
            }
        }

        // This also runs when no item model could be built. The scroll is skipped while
        // isScrollMoreThanOneScreen reports the view is over a screen away.
        if (!activity.isScrollMoreThanOneScreen()) {
            activity.scrollBottom()
        }
    }

}
