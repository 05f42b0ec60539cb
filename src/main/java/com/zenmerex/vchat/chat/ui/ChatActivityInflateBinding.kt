/*
 * Wraps ActivityChatBinding.inflate as a stateless (LayoutInflater) -> ActivityChatBinding
 * function that builds the chat screen's view binding from an inflater.
 */
package com.zenmerex.vchat.chat.ui

import android.view.LayoutInflater
import com.zenmerex.vchat.databinding.ActivityChatBinding

internal object ChatActivityInflateBinding : Function1<LayoutInflater, ActivityChatBinding> {

    override fun invoke(p1: LayoutInflater): ActivityChatBinding {
        return ActivityChatBinding.inflate(p1)
    }

}
