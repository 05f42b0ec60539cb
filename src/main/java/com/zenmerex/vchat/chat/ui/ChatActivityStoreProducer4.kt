/*
 * Yields the activity's viewModelStore on every invoke, shaped as a Function0 usable wherever a
 * store producer is taken.
 */
package com.zenmerex.vchat.chat.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ChatActivityStoreProducer4(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
