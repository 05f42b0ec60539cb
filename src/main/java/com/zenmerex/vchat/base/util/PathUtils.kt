/*
 * Callers must check for "" rather than null. A content uri is queried for the single DATA column,
 * and only its first row counts. A provider without that column makes getColumnIndexOrThrow throw;
 * that error, like any other query exception, is logged through WowoLog and also gives "".
 */
package com.zenmerex.vchat.base.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a picked uri: file uris directly, content uris through their data column; ""
 * when it has none.
 */
object PathUtils {

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return ""
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                // A row whose DATA value is null gives null here, which becomes "" below.
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            } ?: ""
        } catch (e: Exception) {
            WowoLog.e(e)
            ""
        }
    }
}
