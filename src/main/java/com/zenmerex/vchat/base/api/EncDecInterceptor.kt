package com.zenmerex.vchat.base.api

import com.galravan.mdlog.MDLog
import com.zenmerex.vchat.base.util.RSAUtils
import com.zenmerex.vchat.base.util.encrpt.AESUtil
import com.zenmerex.vchat.base.util.storage.UniqueIDentity
import app.util.common.Base64

import java.io.IOException

import k.b0
import k.d0
import k.e0
import k.s
import k.w

import org.json.JSONObject

/**
 * Encrypts form bodies of a few sign-in and invite endpoints and decrypts their responses; all
 * other requests pass through unchanged.
 */
class EncDecInterceptor : w {

    /**
     * The same fixed IV is used to encrypt requests and decrypt responses.
     */
    private val iv = "#a8b!24m@d%g&%><".toByteArray()

    override fun intercept(chain: w.a): d0 {
        var request = chain.request()
        val requestUrl = request.k().toString()
        return if (isEncUrl(requestUrl)) {
            try {
                // Any failure in encoding, the call or decoding is rethrown as an IOException
                // carrying the URL, so callers see an ordinary network error.
                process(chain)
            } catch (exception: Exception) {
                MDLog.printErrStackTrace("common_exception", exception)
                throw IOException(
                    "[api encryption or decryption failed] url:${requestUrl}",
                    exception
                )
            }
        } else {
            chain.a(request)
        }
    }

    @Throws(Exception::class)
    private fun process(chain: w.a): d0 {
        var request = chain.request()
        // on any failure the exception is passed on to the caller
        val requestNew = encodeRequest(request)
        val responseNew = chain.a(requestNew)
        var response = decodeResponse(responseNew)
        return response
    }

    private fun encodeRequest(request: b0): b0 {
        val requestBuilder = request.i()
        var body: s? = null
        // Only a POST whose body is a form is re-encoded; a GET keeps a null body.
        if ("POST".equals(request.h(), ignoreCase = true)) {
            val bodyObj = request.a()
            val json = JSONObject()
            if (bodyObj is s) {
                val bodyFormParam = bodyObj
                (0 until bodyFormParam.d()).forEach { index ->
                    json.put(bodyFormParam.c(index), bodyFormParam.e(index))
                }
                // A fresh 16-character AES key per request; it is sent RSA-encoded in the "k"
                // header so the server can decrypt "d".
                val k = UniqueIDentity.randomString(16)
                val d = AESUtil.encryptAndBase64Encode(
                    json.toString().toByteArray(),
                    k.toByteArray(),
                    iv
                )
                // The whole form is replaced by a single field "d" holding the encrypted JSON of
                // all the original fields.
                body = s.a().a("d", String(d)).c()
                //set k for rsa
                requestBuilder.a("k", RSAUtils.encode(k.toByteArray()))
            }
        }
        // Rebuilt with the original method; for a POST whose body is not a form, body stays null.
        val requestNew = requestBuilder
            .f(request.h(), body)
            .b()
        return requestNew
    }

    private fun decodeResponse(response: d0): d0 {
        var responseBody = response.a()!!
        val contentType = responseBody.contentType()
        // The response must carry a "k" header and a body, or the non-null assertions throw and
        // the call fails as an IOException.
        val k = RSAUtils.decode(Base64.decode(response.m("k")!!.toByteArray()))
        val responseData =
            AESUtil.decryptBase64EncodeData(responseBody.bytes(), k.toByteArray(), iv)
        var builder = response.s()
        // The decrypted body keeps the original content type.
        val responseBodyNew = e0.h(responseData!!, contentType)
        builder.b(responseBodyNew)
        return builder.c()
    }

    private fun isEncUrl(url: String): Boolean {
        // Matching is by substring, so any URL containing one of these paths is encrypted.
        return url.contains("/v2/app/signin/signIn") ||
                url.contains("/v2/app/signin/ssoLogin") ||
                url.contains("/v2/app/invite/submitCode")
    }

}
