/*
 * Holds a MediatorLiveData of WResult that subclasses fill from execute, so callers observe one
 * stream that may merge several sources.
 */
package com.zenmerex.vchat.base.domain

import androidx.lifecycle.MediatorLiveData

import com.zenmerex.vchat.base.bean.result.WResult

/**
 * @Description: 复杂 Business Logic
 */
abstract class MediatorUseCase<P, R>{

    /**
     *  返回结果
     */
    protected val result = MediatorLiveData<WResult<R>>()


    /**
     *  输入参数
     */
    abstract fun execute(parameters: P)


    fun observe(): MediatorLiveData<WResult<R>> { return result }
}
