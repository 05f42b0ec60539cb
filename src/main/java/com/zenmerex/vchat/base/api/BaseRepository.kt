/*
 * Turns server replies into either a payload or a thrown exception by branching on the numeric ec
 * code, and runs the request on Dispatchers.IO. apiCall takes replies already decoded into
 * WResponse, while apiCallString parses a raw JSON body itself. Codes 401 and 402 log the account
 * out through AccountManager before throwing, and an ecmd error command, when present, is thrown
 * as WException rather than a plain message.
 */
package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.ErrorCommand
import com.zenmerex.vchat.base.bean.VerificationCommand
import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.ErrorException
import com.zenmerex.vchat.base.bean.result.FailException
import com.zenmerex.vchat.base.bean.result.WException
import app.util.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

open class BaseRepository {

    /**
     * These codes reach the caller as CommonException carrying the reply's ec, em and data, so the
     * caller can tell the cases apart.
     */
    companion object {
        const val NOT_FOUND = 404
        const val MOMENT_DELETE = 421
        const val MOMENT_NOT_PASS = 422
        const val MOMENT_INVALID = 420
        const val AUDIO_TRANSLATING = 50001
    }

    open var onLogout:(() -> Unit) = {}

    /**
     * Returns data for ec 200 or 601 and throws for every other code. A success with null data
     * also throws, so the returned T is never null, and exceptions from call() itself propagate
     * unchanged.
     */
    suspend fun <T : Any> apiCall(call: suspend () -> WResponse<T>): T {
        return withContext(Dispatchers.IO) {
            val response = call()
            when (response.ec) {
                200, 601 -> {
                    val data = response.data ?: throw Exception("数据异常")
                    data
                }
                // 405 hands the reply's data back inside FailException together with the message,
                // for callers that need it on failure.
                405 -> {
                    throw FailException(data = response.data, msg = response.em)
                }
                // 4002 packs the geeVerify and geeToken fields into a VerificationCommand so the
                // caller can run a verification step.
                4002 -> {
                    throw FailException(
                        data = VerificationCommand(
                            response.geeVerify,
                            response.geeToken
                        ), msg = response.em
                    )
                }
                // The local session is cleared before throwing, so the caller gets the exception
                // already logged out.
                401 -> {
                    AccountManager.loginOut()
                    if (response.ecmd == null) {
                        throw Exception(response.em)
                    } else {
                        throw WException(response.ecmd)
                    }
                }
                402 -> {
                    DebugLogger.log(response.em)
                    AccountManager.loginOut()
                    if (response.ecmd == null) {
                        throw Exception(response.em)
                    } else {
                        throw WException(response.ecmd)
                    }
                }
                AUDIO_TRANSLATING -> {
                    throw CommonException(response.ec, response.em, response.data)
                }
                MOMENT_DELETE, MOMENT_INVALID, MOMENT_NOT_PASS, NOT_FOUND -> {
                    throw CommonException(response.ec, response.em, response.data)
                }
                // Unlike the default branch, a 403 without ecmd keeps the whole response inside
                // ErrorException.
                403 -> {
                    if(response.ecmd == null) {
                        throw ErrorException(response, response.em)
                    } else {
                        throw WException(response.ecmd)
                    }
                }
                else -> {
                    if (response.ecmd == null) {
                        throw Exception(response.em)
                    } else {
                        throw WException(response.ecmd)
                    }
                }
            }
        }
    }

    /**
     * Applies the same mapping as apiCall to a text body, but only ec 200 counts as success, not
     * 601. A non-JSON body makes JSONObject throw, and a missing ec reads as 0 and falls to the
     * default branch. A missing data reads as "", so a 200 without data returns "" instead of
     * throwing.
     */
    suspend fun apiCallString(call: suspend () -> String): String {
        return withContext(Dispatchers.IO) {
            val response = call()
            val jsonObject = JSONObject(response)
            val ec = jsonObject.optInt("ec")
            val em = jsonObject.optString("em")
            // When data is a JSON object or array, optString yields its JSON text, and that text
            // is what the caller receives.
            val data = jsonObject.optString("data")
            val ecmd = jsonObject.optString("ecmd","")
            // ecmd is decoded with the shared Moshi adapter only when it is non-blank. If decoding
            // yields null, the branches below fall back to the plain em message.
            val errorMesaage = if(ecmd.isBlank()){
                null
            } else {
                val adapter = WowoKit.moshi.adapter(ErrorCommand::class.java)
                adapter.fromJson(jsonObject.optString("ecmd", "{}"))
            }
            when (ec) {
                200 -> {
                    data
                }
                405 -> {
                    throw FailException(data = data, msg = em)
                }
                401 -> {
                    AccountManager.loginOut()
                    if (errorMesaage == null) {
                        throw Exception(em)
                    } else {
                        throw WException(errorMesaage)
                    }
                }
                402 -> {
                    DebugLogger.log(em)
                    AccountManager.loginOut()
                    if (errorMesaage == null) {
                        throw Exception(em)
                    } else {
                        throw WException(errorMesaage)
                    }
                }
                AUDIO_TRANSLATING -> {
                    throw CommonException(ec, em, data)
                }
                MOMENT_DELETE, MOMENT_INVALID, MOMENT_NOT_PASS, NOT_FOUND -> {
                    throw CommonException(ec, em, data)
                }
                403 -> {
                    if(errorMesaage == null) {
                        // A WResponse is rebuilt from the parsed fields so that ErrorException
                        // receives the same shape as in apiCall.
                        val errResponse = WResponse<String>(ec, em, data, errorMesaage)
                        throw ErrorException(errResponse, em)
                    }

                    throw WException(errorMesaage)
                }
                4002 -> {
                    val verToken = jsonObject.optString("gee_verify")
                    val geeToken = jsonObject.optString("gee_token")
                    throw FailException(data = VerificationCommand(verToken, geeToken), msg = em)
                }
                else -> {
                    if (errorMesaage == null) {
                        throw Exception(em)
                    } else {
                        throw WException(errorMesaage)
                    }
                }
            }
        }

    }
}
