/*
 * Finds the newest image or video on external storage by querying MediaStore sorted by date added,
 * descending, and reading the file path of the first row. Each lookup returns an empty string when
 * the resolver, cursor, rows or path is missing; the combined lookup prefers a video and falls
 * back to a photo.
 */
package com.zenmerex.vchat.base.util

import android.annotation.SuppressLint
import android.provider.MediaStore
import android.text.TextUtils
import com.zenmerex.vchat.base.WowoKit

@SuppressLint("Recycle")
fun getFirstPhotoPath(): String {
    val columns = arrayOf(MediaStore.Images.Media.DATA)
    // Three mime_type placeholders, matched in order against the three selectionArgs.
    val selection = "mime_type=? or mime_type=? or mime_type=?"
    val selectionArgs = arrayOf("image/jpeg", "image/png", "image/jpg")
    val orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC"
    val cursor = WowoKit.getapplicationContext().contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, orderBy)
    return if (cursor != null) {
        if (cursor.count == 0) {
            return ""
        }
        cursor.moveToFirst()
        val index = cursor.getColumnIndex(columns[0])
        val path = cursor.getString(index)
        cursor.close()
        path ?: ""
    } else {
        ""
    }
}

@SuppressLint("Recycle")
fun getFirstVideoPath(): String {
    val columns = arrayOf(MediaStore.Video.Media.DATA)
    val selection = "mime_type=?"
    val selectionArgs = arrayOf("video/mp4")
    val orderBy = MediaStore.Video.Media.DATE_ADDED + " DESC"
    val cursor = WowoKit.getapplicationContext().contentResolver?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, orderBy)
    return if (cursor != null) {
        if (cursor.count == 0) {
            return ""
        }
        cursor.moveToFirst()
        val index = cursor.getColumnIndex(columns[0])
        val path = cursor.getString(index)
        cursor.close()
        path ?: ""
    } else {
        ""
    }
}

@SuppressLint("Recycle")
fun getFirstVideoOrPhotoPath(): String {
    val videoPath = getFirstVideoPath()
    // The photo query only runs when no MP4 path came back, that is, when the result is an empty
    // string.
    if(TextUtils.isEmpty(videoPath)){
        return getFirstPhotoPath()
    }
    return videoPath
}
