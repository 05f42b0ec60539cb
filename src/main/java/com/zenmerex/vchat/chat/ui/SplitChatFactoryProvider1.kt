/*
 * Returns the given activity's default ViewModelProvider.Factory, read from the activity on each
 * call rather than kept here.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class SplitChatFactoryProvider1(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
