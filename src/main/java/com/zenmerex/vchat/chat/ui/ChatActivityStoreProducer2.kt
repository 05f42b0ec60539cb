/*
 * Hands back the ComponentActivity's viewModelStore whenever invoked, packaged as a Function0 so
 * it passes as a lambda.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ChatActivityStoreProducer2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
