/*
 * Wraps a list of chat bubbles, defaulting to an empty list.
 */
package com.zenmerex.vchat.base.bean.network.chat

import java.util.ArrayList

data class ChatDynamicBubbleListBean(
    val list: List<ChatDynamicBubbleBean> = ArrayList()
)
