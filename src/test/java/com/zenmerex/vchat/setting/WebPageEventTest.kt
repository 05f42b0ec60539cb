/*
 * Opens WebActivity on a page URL with the setMenu bridge handler registered, then calls the
 * JavaScript interface's setRightItemTitle directly, as the page would. It checks that the toolbar
 * menu shows the given title. A tap on that menu must then reach the page as a tapOnRightItem DOM
 * event, read from Robolectric's record of the last evaluated JavaScript. Each idle of the main
 * looper lets posted UI work run before the next check.
 */
package com.zenmerex.vchat.setting

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.web.Bridge
import com.zenmerex.vchat.base.ui.web.BridgeWebView
import com.zenmerex.vchat.base.ui.web.CommonBridgeJavascritInterface
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.bridge.SetMenuBridgeHandler
import com.zenmerex.vchat.databinding.BindingInflateTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's web page hears back from the screen that hosts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BindingInflateTest.App::class)
class WebPageEventTest {

    @Test
    fun aTapOnTheRightItemThePageSetReachesThePage() {
        val app = RuntimeEnvironment.getApplication()
        Bridge.registerHandler(mapOf("setMenu" to SetMenuBridgeHandler()))
        val intent = Intent(app, WebActivity::class.java).putExtras(Bundle().apply {
            // The extras are keyed by the activity class's toString, the same key shape that
            // open() uses in SocialScreensTest.
            putParcelable(WebActivity::class.java.toString(), Args.WebViewArgs("https://www.chatapp.example/vote"))
        })
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<BridgeWebView>(R.id.webView)

        // Built on the web view's own bridge and callbacks, so the title set here goes to the
        // handler registered for this activity.
        CommonBridgeJavascritInterface(webView.bridge.callbacks, webView.bridge, webView).setRightItemTitle("""{"title":"规则"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<TextView>(R.id.toolbar_menu)
        assertEquals("规则", menu.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the tap guard
        menu.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The escaped quotes match the exact script string, so any change to the spacing or
        // quoting of the dispatched script fails this comparison.
        assertEquals("document.dispatchEvent(new CustomEvent(\"tapOnRightItem\"));", shadowOf(webView).lastEvaluatedJavascript)
    }
}
