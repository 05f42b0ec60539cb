/*
 * Sends a form POST to a URL taken from a string map and turns the JSON reply into either an event
 * or an error passed to ErrorDialogHelper. execute builds the request and enqueues it on the
 * shared client. The callback parses the body into GotoResponse and hands it to result. result
 * posts GotoRequestEvent only for code 200 and throws for every other code. Its throws land in
 * onResponse's catch, so every failure path ends in dealWithError.
 */
package com.zenmerex.vchat.utils.go

import app.util.DebugLogger
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.api.WRetrofitClient
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.VerificationCommand
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.FailException
import com.zenmerex.vchat.base.bean.result.WException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.event.goto_.GotoRequestEvent
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.WowoLog

import java.io.IOException

import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

object GotoRequestHelper {

    fun execute(map: Map<String,String>){
        val url = map["url"] ?: ""
        WowoLog.i("GotoRequestHelper url:$url")
        // If "url" is absent or empty, nothing is sent and no error is reported.
        if(url.isEmpty()) return
        // Every entry except "url" is sent as a form field
        val formBody = FormBody.Builder().apply {
            map.forEach { entry ->
                if(entry.key != "url"){
                    WowoLog.i("GotoRequestHelper parms:${entry.key},value:${entry.value}")
                    add(entry.key,entry.value ?: "")

                }
            }
        }.build()
        val request = Request.Builder().url(url).post(formBody).build()
        // enqueue runs the call asynchronously, so both callbacks run on an OkHttp worker thread
        // rather than the caller's thread.
        WRetrofitClient.client.newCall(request).enqueue(object : okhttp3.Callback{
            override fun onFailure(call: Call, e: IOException) {
                ErrorDialogHelper.dealWithError(null, WResult.Error(e))
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status skips parsing and reports a generic error with the fallback
                // message.
                if(!response.isSuccessful){
                    ErrorDialogHelper.dealWithError(null, WResult.Error(Exception("请求错误")))
                    return
                }
                // A missing body becomes an empty string, which Moshi cannot parse, so that case
                // also reaches the catch below.
                val responseString = response.body?.string() ?: ""
                try {
                    val result = WowoKit.moshi.adapter<GotoResponse>(GotoResponse::class.java).fromJson(responseString)
                    // Exceptions thrown by result are caught just below, so its throws become
                    // error dialogs instead of crashes.
                    result(result)
                }catch (e:Exception){
                    ErrorDialogHelper.dealWithError(null, WResult.Error(e))
                }
            }
        })
    }

    /**
     * A null result falls to the else branch and throws the fallback message. For example, ec 4002
     * throws a FailException that carries geeVerify and geeToken.
     */
    fun result(result:GotoResponse?){
        when(result?.ec){
            200 -> {
                EventBus.getDefault().post(GotoRequestEvent())
            }
            401 -> {
                AccountManager.loginOut()
                // For 401 and 402 the account is logged out before the throw, and an ecmd, when
                // present, takes precedence over em.
                if(result!!.ecmd == null) throw Exception(result.em) else throw WException(result.ecmd)
            }
            403 -> {
                if (result!!.ecmd == null) throw FailException(null, result.em)
                else throw WException(result.ecmd)
            }
            402 -> {
                DebugLogger.show(result!!.em)
                AccountManager.loginOut()
                if(result.ecmd == null) throw Exception(result.em) else throw WException(result.ecmd)
            }
            405 ->{
                throw FailException(null, result!!.em)
            }
            // These codes keep their numeric code inside the CommonException.
            420,421,422,404, 50001 -> {
                throw CommonException(result!!.ec, result.em, null)
            }
            4002 -> {
                //人机验证
                throw FailException(VerificationCommand(result!!.geeVerify, result.geeToken), result.em)
            }
            else -> {
                if (result?.ecmd != null) {
                    throw WException(result.ecmd)
                } else {
                    throw Exception(result?.em?: "请求错误")
                }
            }
        }
    }
}
