/*
 * Sends a bridge message through the JavaScript interface the way a page would, then reads the
 * latest toast to see whether the registered handler ran. The helper registers the toast handler
 * under its name and flags the web view as on or off the app's host. It then calls the interface
 * with the handler name, a JSON payload and a callback id, and idles the main looper so posted
 * work runs.
 */
package com.zenmerex.vchat.base.ui.web

import android.os.Looper
import app.util.DebugLogger
import com.zenmerex.vchat.base.ui.web.handlers.ToastBridgeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A page's bridge message goes to the handler registered under its name, on the app's own pages only. */
@RunWith(RobolectricTestRunner::class)
class BridgeMessageTest {

    private fun toastAfterPageSends(onAppHost: Boolean): CharSequence? {
        val app = RuntimeEnvironment.getApplication()
        DebugLogger.init(app)
        Bridge.registerHandler(mapOf("toast" to ToastBridgeHandler()))
        val webView = BridgeWebView(app)
        // This flag alone separates the two tests: off the app's host, the message must reach no
        // handler.
        webView.isKakaHost = onAppHost
        BridgeJavascritInterface(webView.bridge.callbacks, webView.bridge, webView)
            .handler("toast", "{\"text\":\"已复制\"}", "cb1")
        // The toast is shown through work posted to the main looper, so it must run before the
        // toast text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when no toast was shown at all.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun messageFromTheAppsPageReachesItsHandler() {
        assertEquals("已复制", toastAfterPageSends(onAppHost = true))
    }

    @Test
    fun messageFromAnotherHostIsDropped() {
        assertNull(toastAfterPageSends(onAppHost = false))
    }
}
