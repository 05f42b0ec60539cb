/*
 * Supplies the ComponentActivity's default ViewModelProvider.Factory on each invoke, packaged as a
 * Function0 so it can be passed as a lambda.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ChatActivityFactoryProducer3(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
