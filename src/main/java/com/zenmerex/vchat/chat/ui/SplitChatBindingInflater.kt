/*
 * Supplies the split chat screen's view binding by inflating it from the given LayoutInflater,
 * without a parent view.
 */
package com.zenmerex.vchat.chat.ui

import android.view.LayoutInflater
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding

internal object SplitChatBindingInflater : (LayoutInflater) -> ActivitySplitChatBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySplitChatBinding {
        return ActivitySplitChatBinding.inflate(inflater)
    }
}
