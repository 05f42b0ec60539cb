/*
 * Supplies the activity's ViewModelStore each time it is invoked, wrapped as a no-argument
 * function value.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ChatActivityStoreProducer3(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
