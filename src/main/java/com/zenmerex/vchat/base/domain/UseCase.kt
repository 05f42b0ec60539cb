/*
 * Runs a suspend execute step and hands callers WResult values instead of exceptions. executeLocal
 * reads an optional local source, executeNow checks the network and returns one result, and the
 * invoke operators post Loading and then the outcome into LiveData. Exceptions are logged and
 * become Error, while cancellation becomes None or posts nothing.
 */
package com.zenmerex.vchat.base.domain

import android.accounts.NetworkErrorException

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.NetUtils
import com.zenmerex.vchat.base.util.WowoLog

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * @Description: 简单 Business Logic
 */
abstract class UseCase<P, R> {

    /**
     *   执行逻辑
     */
    @Throws(RuntimeException::class, IOException::class)
    protected abstract suspend fun execute(parameters: P): R


    /**
     *  本地获取数据
     */
    @Throws(RuntimeException::class)
    protected open suspend fun local(parameters: P?): R? {
        // With this default there is no local source, so executeLocal yields None unless a
        // subclass overrides this.
        return null
    }



    suspend fun executeLocal(parameters: P? = null): WResult<R> {
        return try {
            // A null from local maps to None, and a value maps to Success.
            val result = local(parameters)?.let {
                WResult.Success(it)
            } ?: WResult.None()
            result
        } catch (e: CancellationException) {
            WowoLog.e(e)
            WResult.None()
        } catch (e: Exception) {
            WowoLog.e(e)
            WResult.Error(e)
        }
    }


    suspend fun executeNow(parameters: P): WResult<R> {
        // The network is checked before execute, so with no network no work starts and an Error
        // returns at once.
        if (!NetUtils.isNetworkAvailable()) {
            return WResult.Error(NetworkErrorException("网络连接异常，请稍后重试"))
        }
        return try {
            val result = execute(parameters)
            WResult.Success(result)
        } catch (e: CancellationException) {
            WowoLog.e(e)
            WResult.None()
        } catch (e: Exception) {
            WowoLog.e(e)
            WResult.Error(e)
        }
    }


    /**
     *  带状态
     */
    suspend operator fun invoke(parameters: P, result: MutableLiveData<WResult<R>>) {
        if (!NetUtils.isNetworkAvailable()) {
            result.postValue(WResult.Error(NetworkErrorException("网络连接异常，请稍后重试")))
            return
        }
        // postValue lets this run off the main thread, but posts made before the main thread
        // handles them can collapse to the last one.
        result.postValue(WResult.Loading())

        try {
            val value = execute(parameters) // 业务逻辑执行
            result.postValue(WResult.Success(value))
            WowoLog.d(value.toString())
        } catch (e: CancellationException) {
            // Cancellation posts nothing, so observers keep seeing Loading.
            WowoLog.e(e)
        } catch (e: Exception) {
            result.postValue(WResult.Error(e))
            WowoLog.e(e)
        }
    }


    /**
     * 执行
     */
    suspend operator fun invoke(parameters: P): LiveData<WResult<R>> {
        // The inner invoke suspends until execute finishes, so the returned LiveData already has
        // its final value posted.
        val result = MutableLiveData<WResult<R>>()
        this.invoke(parameters, result)
        return result
    }
}
