/*
 * Watches the external images content URI and, on each change, reads the newest image row to
 * decide whether a screenshot was just taken. startListen records the start time and registers the
 * observer; stopListen unregisters it. setListener may be called before or after starting, because
 * the observer reads the listener field on every change. The observer's Handler uses the main
 * looper, so its reads and writes of lastPath happen on the main thread.
 */
package com.zenmerex.vchat.base.util.screen

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Hears screenshots: watches the media store for new pictures whose path names a screenshot,
 * and hands each path to the listener once.
 */
class ScreenShotListenManager private constructor(private val context: Context) {

    private var listener: ((String) -> Unit)? = null
    /**
     * Wall-clock milliseconds at startListen; images added earlier are ignored.
     */
    private var startTime = 0L
    /**
     * Path last reported; onChange can fire more than once for one image, and this stops a second
     * report.
     */
    private var lastPath = ""

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val resolver = context.contentResolver
            val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED)
            resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
                // Only the newest row by DATE_ADDED descending is checked. An empty result or a
                // null path ends the callback.
                if (!it.moveToFirst()) return
                val path = it.getString(0) ?: return
                // DATE_ADDED is in seconds. Adding one second before scaling keeps an image
                // stamped in the same second as the start: start 1000500 ms and DATE_ADDED 1000 s
                // give 1001000, which is not below the start, so the image passes.
                if ((it.getLong(1) + 1) * 1000 < startTime || path == lastPath) return
                // Lower-cases the whole path, so a keyword in the folder name matches as well as
                // one in the file name.
                if (KEYWORDS.any { key -> path.lowercase().contains(key) }) {
                    lastPath = path
                    listener?.invoke(path)
                }
            }
        }
    }

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun startListen() {
        startTime = System.currentTimeMillis()
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopListen() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    companion object {
        private val KEYWORDS = listOf("screenshot", "screen_shot", "screen-shot", "screencapture", "截屏")

        fun newInstance(context: Context) = ScreenShotListenManager(context)
    }
}
