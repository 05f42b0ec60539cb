/*
 * Runs blocks on the main thread through one Handler on the main looper, or on a shared cached
 * pool that starts threads as needed and reuses idle ones.
 */
package app.base.util.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs work on the main thread or on a background pool. */
object ThreadUtil {
    private val main = Handler(Looper.getMainLooper())
    private val pool = Executors.newCachedThreadPool()

    /** On the main thread, after what is queued there now. */
    fun post(block: () -> Unit) {
        main.post(block)
    }

    /** At once when called on the main thread, else posted there. */
    fun runOnUiThread(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else main.post(r)
    }

    fun runAsync(block: () -> Unit) {
        pool.execute(block)
    }
}
