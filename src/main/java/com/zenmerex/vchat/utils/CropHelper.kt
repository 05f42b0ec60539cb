/*
 * Builds a system crop intent for a square 720x720 JPEG of the image at inUri. It grants write and
 * read access to outUri to every activity that answers the intent, so the crop screen can save
 * there.
 */
package com.zenmerex.vchat.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Crop intents for devices whose crop screen does not take return-data (the Xiaomi case): the result
 * is only written to outUri.
 */
object CropHelper {

    @JvmStatic
    fun createXiaoMiFixClipIntent(inUri: Uri, outUri: Uri, activity: Activity): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(inUri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 720)
        intent.putExtra("outputY", 720)
        intent.putExtra("scale", true)
        // With false the bitmap stays out of the result intent, and the caller reads the crop from
        // outUri.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        // These flags cover the intent's data uri, inUri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // the crop screen writes to outUri: let every app that answers the intent write there
        activity.packageManager.queryIntentActivities(intent, 0).forEach {
            // Grant flags on an intent do not reach a uri passed in an extra, so outUri is granted
            // to each answering package explicitly.
            activity.grantUriPermission(
                it.activityInfo.packageName, outUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        return intent
    }
}
