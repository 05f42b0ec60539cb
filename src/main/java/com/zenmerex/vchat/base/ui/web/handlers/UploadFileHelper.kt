/*
 * Uploads a local file for the web page and reports the outcome back through JavaScript.
 * uploadFile starts a coroutine in the hosting activity's lifecycleScope and runs the image upload
 * use case. It passes the resulting UploadResult to notifyUploadCompletion, which serializes it
 * with Moshi and evaluates it in the WebView. Each started job is stored in jobByTaskId under the
 * page's task id.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import androidx.lifecycle.lifecycleScope
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.ui.web.BridgeWebView
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Job
import app.kit.ui.tips.toast
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder

object UploadFileHelper {
  /**
   * The %s slot receives raw JSON, so the page gets an object literal as the argument.
   */
  const val NOTIFY_UPLOAD_COMPLETION =
    "javascript:window.kakaUploadController.notifyCompletion(%s);"

  // Running upload jobs keyed by task id
  val jobByTaskId: HashMap<String, Job> by lazy { HashMap<String, Job>() }

  /*
   * Webview notifies the js upload is complete
   * */
  fun notifyUploadCompletion(mWebView: BridgeWebView, uploadResult: UploadResult) {
    val json = WowoKit.moshi
          .adapter(UploadResult::class.java)
          .toJson(uploadResult)
    val javascriptCommand =
      String.format(NOTIFY_UPLOAD_COMPLETION, json)
    // Posted so that evaluateJavascript runs on the WebView's UI thread, whichever thread finishes
    // the upload.
    mWebView.post { mWebView.evaluateJavascript(javascriptCommand, null) }
  }

  fun uploadFile(mWebView: BridgeWebView, taskId: String, fileUrl: String, param: String) {

    // With no attached activity, nothing starts and the page never gets a completion callback.
    mWebView.activity?.let { activity ->

      try {
        val t = activity.lifecycleScope.launchX {
          val uc: UseCase<CommonUploadParams, ImgUploadResult> = UploadImageUseCase(WRepository)
          val param1 = MultipartBody.Part.createFormData(
            "file",
            URLEncoder.encode(fileUrl),
            File(fileUrl).asRequestBody(MultipartBody.FORM)
          )
          val params = CommonUploadParams(param1, path = fileUrl)
          val any = uc.executeNow(params)
          if (any is WResult.Success) {
            val result1 = UploadResult(taskId, Status(), any.data)
            notifyUploadCompletion(mWebView, result1)
          } else if (any is WResult.Error) {
            // A failure reports code -2 with the exception message and no data, while success uses
            // the default code 0.
            val result1 = UploadResult(taskId, Status(-2, any.exception.message), null)
            notifyUploadCompletion(mWebView, result1)
          }

        }


        jobByTaskId[taskId] = t
      } catch (e: Exception) {
        WowoLog.d(e)
        "\u53c2\u6570\u9519\u8bef".toast()
      }


    }


  }
}
