/*
 * Builds the OkHttp clients and Retrofit services for the API layer. Subclasses adjust each
 * builder through handleBuilder. The general client adds parameter and encryption interceptors
 * with a short connect timeout, while flieClient skips them and allows longer transfers over
 * HTTP/1.1. getService wraps whichever client it is given into a Retrofit service.
 */
package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.WowoLog
import me.jessyan.progressmanager.ProgressManager
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {

    companion object {
        /**
         * 超时的定义
         */
        private const val TIME_OUT = 10
        private const val FILE_READ_TIME_OUT = 30
        private const val FILE_WRITE_TIME_OUT = 30
        private const val FILE_TIME_OUT = 30
    }

    val logging = HttpLoggingInterceptor { message -> WowoLog.d(message) }

    /**
     * Called at the start of both lazy client builders. Interceptors added here therefore run
     * before the ones the base class adds, because OkHttp calls application interceptors in the
     * order they were added.
     */
    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)


    /**
     * Built once, on first access. Only the connect timeout is set, so reads and writes use
     * OkHttp's defaults.
     */
    val client: OkHttpClient by lazy {

        val builder: OkHttpClient.Builder =
            ProgressManager.getInstance().with(OkHttpClient.Builder())
        handleBuilder(builder)
        builder.addInterceptor(ParamsInterceptor())
        builder.addInterceptor(EncDecInterceptor())
        builder.cookieJar(KaKaCookieJar())
        builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            builder.pingInterval(3, TimeUnit.SECONDS)
        }
        builder.build()
    }

    /**
     * Gets no ParamsInterceptor or EncDecInterceptor, so request and response bodies pass through
     * unchanged. Connect, read and write each allow 30 seconds.
     */
    val flieClient: OkHttpClient by lazy {

        val builder: OkHttpClient.Builder =
            ProgressManager.getInstance().with(OkHttpClient.Builder())
        handleBuilder(builder)
        builder.cookieJar(KaKaCookieJar())
        builder.connectTimeout(FILE_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(FILE_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(FILE_WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            builder.pingInterval(3, TimeUnit.SECONDS)
        }

        builder.build()
    }

    /**
     * 获取Retrofit请求
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String, client: OkHttpClient = this.client): S {
        // A new Retrofit instance is built on each call, using the general client unless another
        // one is passed in.
        val builder = Retrofit.Builder()
        builder.client(client)
        // Call adapter from CoroutineCallAdapterFactory; the service interface's return types must match what it supports.
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory())
        // String answers are the raw body, which apiCallString reads as the whole envelope.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        // Scalars is registered first, so only types it cannot convert reach Moshi. Moshi here
        // uses the same WowoKit.moshi instance as apiCallString.
        builder.addConverterFactory(MoshiConverterFactory.create(WowoKit.moshi))
        builder.baseUrl(baseUrl)
        return builder.build().create(serviceClass)
    }

}
