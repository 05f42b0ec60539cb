/*
 * Extends the scanner library's CaptureManager so that decoded barcodes are passed to a
 * caller-supplied callback. Camera failures show a confirm dialog that closes the activity.
 */
package com.zenmerex.vchat.profile.util

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zenmerex.vchat.utils.KaDialog

class QrCodeManager(private val activity: FragmentActivity, barcodeView: DecoratedBarcodeView) :
    CaptureManager(
        activity,
        barcodeView
    ) {

    /**
     * Must be set by the owner before a scan completes. While it is null, decoded results are
     * dropped.
     */
    var resultBlock: ((result: BarcodeResult) -> Unit)? = null

    /**
     * Does nothing once the activity is finishing. A non-empty message from the library replaces
     * the default camera-permission text, and confirming the dialog finishes the activity.
     */
    override fun displayFrameworkBugMessageAndExit(message: String?) {

        if (activity.isFinishing) {
            return
        }
        var texts = "咔咔需要开启相机权限，允许后才可以拍摄照片和视频，以及使用扫一扫功能"

        if (!TextUtils.isEmpty(message)) {
            texts = message!!
        }
        KaDialog.showConfirmDialog(activity, "提醒", texts, onRightClick = {
            activity.finish()
        })
    }

    /**
     * Delegates to the base closeAndFinish.
     */
    fun release() {
        closeAndFinish()
    }


    /**
     * The base implementation is not called, so a result reaches only resultBlock, and a null
     * result is ignored.
     */
    override fun returnResult(rawResult: BarcodeResult?) {
        if (rawResult != null) {
            resultBlock?.let {
                it(rawResult)
            }
        }
    }
}
