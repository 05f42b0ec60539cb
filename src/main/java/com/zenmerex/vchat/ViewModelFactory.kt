package com.zenmerex.vchat

import com.zenmerex.vchat.base.data.IRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The suppression covers the unchecked cast of Unit to T in create.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val repository: IRepository) :
    ViewModelProvider.NewInstanceFactory() {

    // Creates no view model; Unit is handed back unchecked.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return Unit as T
    }
}
