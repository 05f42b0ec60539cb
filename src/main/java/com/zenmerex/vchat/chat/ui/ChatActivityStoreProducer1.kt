/*
 * Returns the activity's own ViewModelStore on each call, as a function fitting a () ->
 * ViewModelStore parameter.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ChatActivityStoreProducer1(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
