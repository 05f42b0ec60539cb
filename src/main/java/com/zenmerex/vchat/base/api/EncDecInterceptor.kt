/*
 * Encrypts the form body of POST requests to three sign-in and invite paths and decrypts their
 * responses, and passes every other request through unchanged. intercept picks the branch by URL.
 * process encodes the request, sends it down the chain and decodes the reply, and any exception on
 * that path is logged and rethrown as IOException. Each request gets a fresh 16-character key: the
 * form fields become a JSON object, which is AES-encrypted with that key and iv and sent as the
 * single field d. The key travels RSA-encoded in header k, and the response must carry its own key
 * in header k.
 */
package com.zenmerex.vchat.base.api

import com.galravan.mdlog.MDLog
import com.zenmerex.vchat.base.util.RSAUtils
import com.zenmerex.vchat.base.util.encrpt.AESUtil
import com.zenmerex.vchat.base.util.storage.UniqueIDentity
import android.util.Base64

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

class EncDecInterceptor : Interceptor {

    /**
     * Initialisation vector shared by request encryption and response decryption, so both
     * directions must use these same bytes.
     */
    private val iv = "#a8b!24m@d%g&%><".toByteArray()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestUrl = request.url.toString()
        return if (isEncUrl(requestUrl)) {
            try {
                process(chain)
            } catch (exception: Exception) {
                MDLog.printErrStackTrace("common_exception", exception)
                // The URL goes into the message, and wrapping as IOException hands the failure to
                // callers through OkHttp's normal call-failure path.
                throw IOException(
                    "[api encryption or decryption failed] url:${requestUrl}",
                    exception
                )
            }
        } else {
            chain.proceed(request)
        }
    }

    @Throws(Exception::class)
    private fun process(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // on any failure the exception is passed on to the caller
        val requestNew = encodeRequest(request)
        val responseNew = chain.proceed(requestNew)
        return decodeResponse(responseNew)
    }

    private fun encodeRequest(request: Request): Request {
        val requestBuilder = request.newBuilder()
        var body: FormBody? = null
        if ("POST".equals(request.method, ignoreCase = true)) {
            val bodyObj = request.body
            val json = JSONObject()
            // Each form field becomes a JSON string entry, e.g. a=1&b=2 gives {"a":"1","b":"2"}; a
            // repeated name keeps only its last value because JSONObject.put overwrites.
            if (bodyObj is FormBody) {
                val bodyFormParam = bodyObj
                (0 until bodyFormParam.size).forEach { index ->
                    json.put(bodyFormParam.name(index), bodyFormParam.value(index))
                }
                // A new random key per request; the same key must encrypt d and go into header k.
                val k = UniqueIDentity.randomString(16)
                val d = AESUtil.encryptAndBase64Encode(
                    json.toString().toByteArray(),
                    k.toByteArray(),
                    iv
                )
                body = FormBody.Builder().add("d", String(d)).build()
                //set k for rsa
                requestBuilder.addHeader("k", RSAUtils.encode(k.toByteArray()))
            }
        }
        // The rebuilt request keeps the original method and headers but carries only the body
        // prepared above.
        val requestNew = requestBuilder
            .method(request.method, body)
            .build()
        return requestNew
    }

    private fun decodeResponse(response: Response): Response {
        var responseBody = response.body!!
        val contentType = responseBody.contentType()
        // Header k holds Base64 text, which is decoded to bytes and then RSA-decoded into the AES
        // key; a missing header or body throws here and becomes IOException in intercept.
        val k = RSAUtils.decode(Base64.decode(response.header("k")!!.toByteArray(), Base64.DEFAULT))
        val responseData =
            AESUtil.decryptBase64EncodeData(responseBody.bytes(), k.toByteArray(), iv)
        var builder = response.newBuilder()
        // The decrypted bytes keep the original content type, so later response parsing treats
        // them as before.
        val responseBodyNew = responseData!!.toResponseBody(contentType)
        builder.body(responseBodyNew)
        return builder.build()
    }

    /**
     * Substring match, so the paths also match when followed by a query or a longer path.
     */
    private fun isEncUrl(url: String): Boolean {
        return url.contains("/v2/app/signin/signIn") ||
                url.contains("/v2/app/signin/ssoLogin") ||
                url.contains("/v2/app/invite/submitCode")
    }

}
