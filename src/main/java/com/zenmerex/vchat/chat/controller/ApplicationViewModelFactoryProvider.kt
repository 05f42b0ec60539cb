/*
 * Adapts ApplicationViewModelFactory.getViewModelFactory into a no-argument function object, so
 * code expecting a factory supplier can receive it.
 */
package com.zenmerex.vchat.chat.controller

import androidx.lifecycle.ViewModelProvider
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory

internal object ApplicationViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ApplicationViewModelFactory.getViewModelFactory()
    }
}
