package com.zenmerex.vchat

import com.zenmerex.vchat.base.data.IRepository

import f.o.d0
import f.o.g0

/**
 * The suppression covers the unchecked cast of Unit to T in create.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val repository: IRepository) :
    g0.d() {

    // Creates no view model; Unit is handed back unchecked.
    override fun <T : d0> create(modelClass: Class<T>): T {
        return Unit as T
    }
}
