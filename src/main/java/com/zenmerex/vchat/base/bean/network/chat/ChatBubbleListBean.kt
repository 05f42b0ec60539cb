/*
 * Plain holder for a list of bubble styles, empty when built without arguments.
 */
package com.zenmerex.vchat.base.bean.network.chat

import java.util.ArrayList

data class ChatBubbleListBean constructor(
    val list: List<ChatBubbleBean> = ArrayList()
)
