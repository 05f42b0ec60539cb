/*
 * For each new String id, queues scrollToLastShowPosition through recyclerView.post so the scroll
 * runs later on the UI thread.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer

internal class ChatActivityStringObserver(private val activity: ChatActivity) : Observer<String> {

    override fun onChanged(id: String) {
        activity.binding.recyclerView.post {
            activity.scrollToLastShowPosition(id)
        }
    }

}
