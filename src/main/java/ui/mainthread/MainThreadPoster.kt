/*
 * Schedules Runnables on the main thread's Looper and can tag each one so that a group can be
 * cancelled together later. A tagged post is sent as a Message whose obj is the normalized tag,
 * and removal looks up that same normalized object. This matters because Handler compares tokens
 * by identity, not by equality.
 */
package ui.mainthread

import android.os.Handler
import android.os.Looper
import android.os.Message

object MainThreadPoster {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    val instance get() = this

    /*
     * Numbers and char sequences become interned strings, so equal tags are the same object
     */
    private fun normalizeTag(tag: Any): Any {
        // For example, Int 5, Long 5L and the String "5" all become the same interned "5", so
        // removing with any one of them cancels posts made with the others.
        return if (tag is Number || tag is CharSequence) {
            tag.toString().intern()
        } else {
            tag
        }
    }

    fun postWithTag(tag: Any?, runnable: Runnable) {
        if (tag == null) {
            mainHandler.post(runnable)
        } else {
            val m = Message.obtain(mainHandler, runnable)
            m.obj = normalizeTag(tag)
            mainHandler.sendMessage(m)
        }
    }

    fun post(runnable: Runnable) {
        postWithTag(null, runnable)
    }

    fun postDelayedWithTag(tag: Any?, runnable: Runnable, delay: Long) {
        if (tag == null) {
            mainHandler.postDelayed(runnable, delay)
        } else {
            val m = Message.obtain(mainHandler, runnable)
            m.obj = normalizeTag(tag)
            mainHandler.sendMessageDelayed(m, delay)
        }
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        postDelayedWithTag(null, runnable, delay)
    }

    fun removeCallbacksWithTag(tag: Any, runnable: Runnable? = null) {
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable, normalizeTag(tag))
        } else {
            // With no runnable given, every pending callback and message whose obj is this tag is
            // dropped.
            mainHandler.removeCallbacksAndMessages(normalizeTag(tag))
        }
    }

    fun removeCallbacks(tag: Any) = removeCallbacksWithTag(tag)
}
