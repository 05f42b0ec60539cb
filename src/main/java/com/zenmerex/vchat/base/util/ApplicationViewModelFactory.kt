/*
 * Lazy delegates that fetch VM from ApplicationViewModelFactory's application or user store,
 * rather than the caller's own, using its shared factory.
 */
package com.zenmerex.vchat.base.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

/**
 * The store and factory are requested on the first access to value, not when the delegate is
 * declared.
 */
inline fun <reified VM : ViewModel> singleViewModels(): ViewModelLazy<VM> =
    ViewModelLazy(VM::class,
        { ApplicationViewModelFactory.getApplicationViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() })

inline fun <reified VM : ViewModel> singleUserViewModels(): ViewModelLazy<VM> =
    ViewModelLazy(VM::class,
        { ApplicationViewModelFactory.getUserViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() })
