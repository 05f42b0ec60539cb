/*
 * Forwards GIF panel requests to a GifPanelViewModel scoped to the activity. It can save a chat
 * message's GIF as a custom one or reload the GIF list.
 */
package com.zenmerex.vchat.chat.controller

import androidx.activity.viewModels
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.chat.viewmodel.GifPanelViewModel

class GifPanelController(callback: IChatCallback): BaseChatController(callback) {

    /**
     * Resolved lazily on first use, and shared with any other viewModels() caller in the same
     * activity.
     */
    private val gifPanelViewModel by activity.viewModels<GifPanelViewModel>()

    companion object {
        const val GIF_GROUP_CUSTOM = "custom"
    }

    fun addCustomGif(chatData: ChatData) {
        // Copies the message's GIF fields and tags the copy with the custom group.
        val gifInfoBean = GifInfoBean(chatData.gifId, GIF_GROUP_CUSTOM, chatData.gifName, chatData.url,
                chatData.thumbnailUrl, chatData.width, chatData.height)
        gifPanelViewModel.addCustomGif(activity, gifInfoBean)
    }

    fun refreshGifList() {
        gifPanelViewModel.getGifList(activity)
    }
}
