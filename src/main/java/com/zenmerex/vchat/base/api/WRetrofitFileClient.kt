/*
 * Configures the OkHttp client used for the file API and exposes its lazily built service.
 * Requests pass through a 10 MiB on-disk response cache, then two interceptors in the order they
 * are added. The first rewrites the query of requests aimed at the file host to carry an fr
 * identifier, and sets User-Agent on every request. The second adjusts the shared logging level
 * before each call proceeds.
 */
package com.zenmerex.vchat.base.api

import android.text.TextUtils
import app.util.AppContextHolder
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

object WRetrofitFileClient : BaseRetrofitClient() {
    val BASE_URL: String = System.getProperty("vchat.file.api.url", "https://file-api.service.example")
    const val HEAD_KEY_USER_AGENT = "User-Agent"
    const val HEAD_KEY_COOKIE = "Cookie"

    override fun handleBuilder(builder: OkHttpClient.Builder) {

        val cacheFile = File(AppContextHolder.getContext().cacheDir, "responses")
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored under the responses folder in the app cache
        // dir.
        val cacheSize = (10 * 1024 * 1024).toLong()
        val cache = Cache(cacheFile, cacheSize)
        builder.cache(cache)

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                var httpHost = chain.request().url
                // Substring check, so a request host counts as the file host whenever its text
                // appears anywhere in BASE_URL.
                if (BASE_URL.contains(httpHost.host)) {
                    val fr: String =
                        if (WowoKit.isLogin() && !TextUtils.isEmpty(WowoKit.tryGetCurrentUserId())) {
                            WowoKit.tryGetCurrentUserId()!!
                        } else if (WowoKit.agreementYes) {
                            BaseDeviceUtils.getOAID()
                        } else {
                            ""
                        }

                    val urlBuilder = httpHost.newBuilder()
                    urlBuilder.scheme(httpHost.scheme)
                    urlBuilder.host(httpHost.host)
                    urlBuilder.port(httpHost.port)
                    // Replaces the whole existing query, so only fr=… is sent to the file host.
                    urlBuilder.encodedQuery("fr=$fr")
                    httpHost = urlBuilder.build()
                }

                val builder = chain.request().newBuilder()
                val userAgent = BaseDeviceUtils.getUserAgent()
                builder.header(HEAD_KEY_USER_AGENT, userAgent)
                builder.url(httpHost)
                return chain.proceed(builder.build())
            }
        })

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // Upload URLs log only request and response lines, which avoids dumping file
                // bodies; all other calls log full bodies.
                val isUploadApi = chain.request().url.toString().contains("/upload")
                logging.level =
                    if (isUploadApi) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.BODY
                return chain.proceed(chain.request().newBuilder().build())
            }
        })
    }

    val service: WFileService by lazy {
        getService(
            WFileService::class.java, BASE_URL, flieClient
        )
    }
}
