/*
 * Hands back the activity's defaultViewModelProviderFactory each time it is invoked, shaped as a
 * () -> ViewModelProvider.Factory function value.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ChatActivityFactoryProducer2(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
