/*
 * Adapts ApplicationViewModelFactory.getApplicationViewModelStore into a no-argument function
 * object, so code expecting a store supplier can take it.
 */
package com.zenmerex.vchat.chat.controller

import androidx.lifecycle.ViewModelStore
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory

internal object ApplicationViewModelStoreProvider : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ApplicationViewModelFactory.getApplicationViewModelStore()
    }
}
