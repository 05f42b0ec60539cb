/*
 * Returns the activity's default ViewModelProvider.Factory on every call, as a no-argument
 * function usable wherever a factory producer is taken.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ChatActivityFactoryProducer1(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
