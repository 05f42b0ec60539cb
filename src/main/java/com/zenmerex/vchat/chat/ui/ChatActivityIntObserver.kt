/*
 * For each new Int message id, queues checkLastShowMsgHint through recyclerView.post so it runs
 * later on the UI thread.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer

internal class ChatActivityIntObserver(private val activity: ChatActivity) : Observer<Int> {

    override fun onChanged(msgId: Int) {
        activity.binding.recyclerView.post {
            activity.checkLastShowMsgHint(msgId)
        }
    }

}
