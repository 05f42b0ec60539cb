/*
 * Configures the shared Retrofit client: a lazily built WService on BASE_URL, and an OkHttp setup
 * with a 10 MiB response cache and two interceptors. The first tags API-host requests with an fr
 * query and sets User-Agent on every request. The second sets the inherited logging level for each
 * request before passing it on.
 */
package com.zenmerex.vchat.base.api

import app.util.AppContextHolder
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.BaseDeviceUtils

import android.text.TextUtils

import java.io.File

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object WRetrofitClient : BaseRetrofitClient() {

    /**
     * The system property vchat.api.url overrides the API base; without it the default URL is
     * used.
     */
    val BASE_URL: String = System.getProperty("vchat.api.url", "https://api.service.example")

    const val HEAD_KEY_COOKIE = "Cookie"
    const val HEAD_KEY_USER_AGENT = "User-Agent"

    val service by lazy { getService(WService::class.java, BASE_URL) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        val context = AppContextHolder.getContext()
        val cacheFile = File(context.cacheDir, "responses")
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache under cacheDir/responses.
        val cacheSize = 10 * 1024 * 1024
        val cache = Cache(cacheFile, cacheSize.toLong())
        builder.cache(cache)
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originRequest = chain.request()
                var originHttpUrl = originRequest.url
                // requests to the API host carry the user id or the device OAID as the "fr" query
                if (BASE_URL.contains(chain.request().url.host)) {
                    // A logged-in user with a non-empty id sends that id; otherwise the OAID is
                    // sent only once agreementYes is set, and the fallback empty value gives
                    // "fr=".
                    val tokenDeviceValue =
                        if (WowoKit.isLogin() && !TextUtils.isEmpty(WowoKit.tryGetCurrentUserId()))
                            WowoKit.tryGetCurrentUserId()!!
                        else if (WowoKit.agreementYes) BaseDeviceUtils.getOAID() else ""
                    val urlBuilder = originHttpUrl.newBuilder()
                    urlBuilder.scheme(originHttpUrl.scheme)
                    urlBuilder.host(originHttpUrl.host)
                    urlBuilder.port(originHttpUrl.port)
                    // Sets the query to exactly fr=value, taking the value as already encoded.
                    urlBuilder.encodedQuery("fr=$tokenDeviceValue")
                    originHttpUrl = urlBuilder.build()
                }
                val authorizedRequest =
                    originRequest.newBuilder().header(
                        HEAD_KEY_USER_AGENT,
                        BaseDeviceUtils.getUserAgent()
                    ).url(originHttpUrl).build()
                return chain.proceed(authorizedRequest)
            }
        })

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder().build()
                // Upload URLs log only request and response lines, so large file bodies are kept
                // out of the log.
                logging.level = (
                    if (chain.request().url.toString().contains("/upload"))
                        HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.BODY
                )
                return chain.proceed(request)
            }
        })
    }
}
