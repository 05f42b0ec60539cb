/*
 * Handles a web page's request to pick an image and reports the result back into the page.
 * pickFile parses the JSON parameters, registers a URI callback on the BridgeWebView and then
 * launches the system image picker. When a URI arrives, the callback resolves it to a file path
 * and, on an IO coroutine, builds a thumbnail with createImageThumbnail. It then encodes the
 * thumbnail as a PNG data URI with getPicDataUri and passes a one-file PickerResult to
 * notifyPickCompletion.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.util.Size
import androidx.lifecycle.lifecycleScope
import app.util.AppContextHolder
import app.util.DebugLogger
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.base.ui.web.BridgeWebView
import com.zenmerex.vchat.base.util.ImageUtil
import com.zenmerex.vchat.base.util.PathUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Dispatchers
import kotlin.math.max
import kotlin.math.roundToInt
import java.io.ByteArrayOutputStream
import java.io.File

object PickFileHelper {
    /**
     * Longest-side limit for thumbnails, in pixels; it is a float so the scale division below is
     * not integer division.
     */
    private const val IMAGE_THUMBNAIL_SIZE = 200f

    private const val MEDIA_TYPE_IMAGE = "image"
    private const val MEDIA_TYPE_VIDEO = "video"

    /**
     * The %s slot receives the serialized PickerResult JSON, so the page gets it as a JavaScript
     * object literal.
     */
    const val NOTIFY_PICK_COMPLETION =
        "javascript:window.kakaFilePickerController.notifyCompletion(%s);"

    /**
     * Callers may be on an IO coroutine, so evaluation is posted to the WebView's own thread,
     * where WebView calls must run.
     */
    internal fun notifyPickCompletion(mWebView: BridgeWebView, pickResult: PickerResult) {
        val json = WowoKit.moshi.adapter(PickerResult::class.java).toJson(pickResult)
        val js = String.format(NOTIFY_PICK_COMPLETION, json)
        mWebView.post { mWebView.evaluateJavascript(js, null) }
    }

    /**
     * Only sizes whose longest side exceeds 200 are scaled, keeping the aspect ratio: 800x600
     * gives scale 0.25 and a 200x150 request. The size comes from the caller rather than the file,
     * and Glide's get() blocks until loading ends, so pickFile calls this off the main thread.
     */
    fun createImageThumbnail(file: File, size: Size): Bitmap? {
        var thumbnailBitmap: Bitmap? = null
        val origWidth = size.width
        val origHeight = size.height
        val max = max(origWidth, origHeight)
        if (max > IMAGE_THUMBNAIL_SIZE) {
            val scale = IMAGE_THUMBNAIL_SIZE / max
            val thumbnailWidth = (origWidth * scale).roundToInt()
            val thumbnailHeight = (origHeight * scale).roundToInt()
            val thumbnailFuture = GlideApp.with(AppContextHolder.context)
                .asBitmap()
                .load(file)
                .override(thumbnailWidth, thumbnailHeight)
                .submit()
            thumbnailBitmap = thumbnailFuture.get()
        } else {
            // Images at or under 200 on their longest side are decoded at full size; a file that
            // cannot be decoded yields null.
            thumbnailBitmap = BitmapFactory.decodeFile(file.absolutePath)
        }
        return thumbnailBitmap
    }

    /**
     * Compresses to PNG, which is lossless, and wraps the Base64 text as a data URI the page can
     * use directly as an image source.
     */
    fun getPicDataUri(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val data = stream.toByteArray()
        val encoded = Base64.encodeToString(data, Base64.DEFAULT)
        val mime = "image/png"
        return String.format("data:%1s;base64,%2s", mime, encoded)
    }

    fun pickFile(mWebView: BridgeWebView, data: String) {
        try {
            val parameterAdapter = WowoKit.moshi.adapter(PickerParameters::class.java)
            val parameterObj =
                parameterAdapter.fromJson(data) ?: return
            if (parameterObj.fileTypes.contains(MEDIA_TYPE_IMAGE)) {

            }
            // Any request that lists video is rejected, even if it also lists image.
            if (parameterObj.fileTypes.contains(MEDIA_TYPE_VIDEO)) {
                DebugLogger.log("暂不支持视频选择")
                return
            }
            // The activity is needed both for path resolution and for its lifecycleScope, which
            // cancels the thumbnail work if the activity is destroyed.
            val activity = mWebView.getActivity() ?: run {
                DebugLogger.log("参数错误")
                return
            }
            val selectMaxCount = parameterObj.selectMaxCount
            mWebView.setFileCallback { uri ->
                //将选择结果的URI解析为实际文件路径
                val owner = activity.lifecycleScope
                val path = PathUtils.getPath(activity, uri)
                // An unresolvable URI returns without notifying the page, so the page gets no
                // completion call for that pick.
                if (TextUtils.isEmpty(path)) return@setFileCallback
                // Index 0 is used as the width and index 1 as the height.
                val  imageWH = ImageUtil.getImageWidthHeight(path)
                owner.launchX(Dispatchers.IO) {
                    val thumbnailBitmap = createImageThumbnail(
                        File(path),
                        Size(imageWH[0], imageWH[1])
                    )
                    val thumbnailAddress = if (thumbnailBitmap != null) {
                        getPicDataUri(thumbnailBitmap)
                    } else {
                        null
                    }
                    // If no thumbnail was produced, the raw file path is sent as the thumbnail;
                    // the size and thumbnail dimension fields keep PickerFile's defaults.
                    val pickerFile = PickerFile(
                        url = path, type = MEDIA_TYPE_IMAGE,
                        thumbnail = thumbnailAddress ?: path
                    )
                    val pickResult = PickerResult(
                        requestId = parameterObj.requestId,
                        status = Status(),
                        files = listOf(pickerFile)
                    )
                    notifyPickCompletion(mWebView, pickResult)
                }
            }
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            mWebView.mSelectPicLauncher.launch(intent)
        } catch (e: Exception) {
            WowoLog.d(e)
            DebugLogger.log("参数错误")
        }
    }
}
