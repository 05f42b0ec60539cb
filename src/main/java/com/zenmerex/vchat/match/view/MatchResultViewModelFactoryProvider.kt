/*
 * Supplies the shared factory from ApplicationViewModelFactory, so ViewModels are built by it
 * instead of an activity default.
 */
package com.zenmerex.vchat.match.view

import androidx.lifecycle.ViewModelProvider
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory

internal object MatchResultViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ApplicationViewModelFactory.viewModelFactory
    }
}
