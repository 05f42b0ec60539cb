package com.zenmerex.vchat.base.api

import app.util.AppContextHolder
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.BaseDeviceUtils

import android.text.TextUtils

import java.io.File

import k.c
import k.d0
import k.w
import k.z

/**
 * Shared HTTP client for the API host, with a 10 MB response cache, a tagging interceptor and
 * logging.
 */
object WRetrofitClient : BaseRetrofitClient() {

    const val BASE_URL = "https://api.service.example"

    const val HEAD_KEY_COOKIE = "Cookie"
    const val HEAD_KEY_USER_AGENT = "User-Agent"

    val service by lazy { getService(WService::class.java, BASE_URL) }

    override fun handleBuilder(builder: z.a) {
        val context = AppContextHolder.getContext()
        val cacheFile = File(context.cacheDir, "responses")
        // 10 * 1024 * 1024 = 10485760 bytes.
        val cacheSize = 10 * 1024 * 1024
        val cache = c(cacheFile, cacheSize.toLong())
        builder.d(cache)
        builder.a(object : w {
            override fun intercept(chain: w.a): d0 {
                val originRequest = chain.request()
                var originHttpUrl = originRequest.k()
                // requests to the API host carry the user id or the device OAID as the "fr" query
                if (BASE_URL.contains(chain.request().k().i())) {
                    val tokenDeviceValue =
                        if (WowoKit.isLogin() && !TextUtils.isEmpty(WowoKit.tryGetCurrentUserId()))
                            WowoKit.tryGetCurrentUserId()!!
                        else if (WowoKit.agreementYes) BaseDeviceUtils.getOAID() else ""
                    val urlBuilder = originHttpUrl.k()
                    urlBuilder.r(originHttpUrl.r())
                    urlBuilder.g(originHttpUrl.i())
                    urlBuilder.m(originHttpUrl.n())
                    // Sets the encoded query to just "fr=...", so it replaces any query the URL
                    // already had.
                    urlBuilder.o("fr=$tokenDeviceValue")
                    originHttpUrl = urlBuilder.c()
                }
                val authorizedRequest =
                    originRequest.i().d(
                        HEAD_KEY_USER_AGENT,
                        BaseDeviceUtils.getUserAgent()
                    ).l(originHttpUrl).b()
                return chain.a(authorizedRequest)
            }
        })

        builder.a(object : w {
            override fun intercept(chain: w.a): d0 {
                val request = chain.request().i().b()
                // Upload URLs log only basic info so file bodies are not written to the log.
                getLogging().b(
                    if (chain.request().k().toString().contains("/upload"))
                        k.i0.a.a_2.BASIC else k.i0.a.a_2.BODY
                )
                return chain.a(request)
            }
        })
    }
}
