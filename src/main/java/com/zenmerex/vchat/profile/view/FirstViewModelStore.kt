/*
 * Returns the activity's own ViewModelStore when invoked, so ViewModels are scoped to that
 * activity.
 */
package com.zenmerex.vchat.profile.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class FirstViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
