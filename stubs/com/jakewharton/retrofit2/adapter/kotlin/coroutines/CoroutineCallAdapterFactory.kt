// Stands for com.jakewharton.retrofit:retrofit2-kotlin-coroutines-adapter, which no registry here
// serves. Every service method is a suspend function, which Retrofit 2.6+ serves itself, so this
// factory adapts nothing and Retrofit's built-in adapter answers.
package com.jakewharton.retrofit2.adapter.kotlin.coroutines

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

    companion object {
        @JvmStatic
        @JvmName("create")
        operator fun invoke() = CoroutineCallAdapterFactory()
    }
}
