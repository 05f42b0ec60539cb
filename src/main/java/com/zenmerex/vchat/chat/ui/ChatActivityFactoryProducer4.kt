/*
 * Yields the activity's default view-model factory whenever invoked, wrapped as a Function0 that
 * fits a () -> ViewModelProvider.Factory parameter.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ChatActivityFactoryProducer4(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
