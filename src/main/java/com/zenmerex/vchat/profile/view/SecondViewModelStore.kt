package com.zenmerex.vchat.profile.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Same store lookup as the first, tied to the activity's lifetime.
 */
private class SecondViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
