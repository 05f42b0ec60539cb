/*
 * For each new String, posts scrollToLastShowPosition with it on the recycler view.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer

internal class SplitChatScrollObserver(private val activity: SplitChatActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.binding.recyclerView.post {
            activity.scrollToLastShowPosition(value)
        }
    }
}
