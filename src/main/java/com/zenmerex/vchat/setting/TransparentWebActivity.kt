/*
 * Shows a web page in a transparent, full-screen WebView over the previous screen. The screen
 * closes itself when the page fails, or when the user taps or presses back before the page has
 * loaded. load() either loads the url from the launch args directly or, for a logged-in user,
 * first asks WebViewModel for a web session; observeData() stores that session and then loads the
 * page, or finishes on error. overrideUrl() routes each navigation: app-scheme links go to
 * GotoExecutor, web links stay in the WebView, and other schemes are handed out as intents. The
 * two result launchers registered in initView() pass picked chats or a picked Uri back to
 * callbacks held by the BridgeWebView.
 */
package com.zenmerex.vchat.setting

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.SelectChatBean
import com.zenmerex.vchat.base.bean.network.app.WebSessionBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.ui.web.BridgeWebView
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityTransparentWebBinding
import com.zenmerex.vchat.setting.model.WebViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.go.GotoExecutor
import base.kit.common.ui.Toaster
import java.net.URL

class TransparentWebActivity : BaseImplActivity<ActivityTransparentWebBinding>() {

    // Set once the page has mostly loaded; until then a tap or back closes the activity.
    var finish = false

    lateinit var mSelectMsgLauncher: ActivityResultLauncher<Intent>
    lateinit var mSelectPicLauncher: ActivityResultLauncher<Intent>

    /**
     * Read lazily from the launch intent; when it or its url is missing, load() shows an error
     * toast and stops before anything is loaded.
     */
    val args: Args.WebViewArgs? by lazyX {
        getParcelArgs()
    }

    val model: WebViewModel by viewModels()

    var originUrl: String = ""

    /**
     * Takes the host of the stored app.unregisterLink value, or of the built-in default link when
     * nothing is stored; if the stored text is not a valid URL, the fixed fallback host is
     * returned instead.
     */
    private fun getKakaHost(): String {
        val url = MMKVDefault().decodeString("app.unregisterLink", "https://www.imkaka.com/")
        return try {
            URL(url).host
        } catch (e: Exception) {
            WowoLog.e(e)
            "imkaka.com"
        }
    }

    /**
     * Matches the exact host or any subdomain of it: with configured host H, both H and m.H match,
     * but xH does not, because the suffix must start with a dot. A null or malformed url makes
     * URL() throw, which yields false.
     */
    private fun isKakaHost(url: String?): Boolean {
        return try {
            val host = URL(url).host
            val kakaHost = getKakaHost()
            host == kakaHost || host.endsWith(".$kakaHost")
        } catch (e: Exception) {
            WowoLog.e(e)
            false
        }
    }

    /**
     * Returns true when the navigation was handled here and the WebView must not load it, and
     * false to let the WebView continue loading it itself.
     */
    private fun overrideUrl(url: String?, view: WebView?): Boolean {
        if (url?.startsWith("viewchat") == true) {
            // App links are dispatched through GotoExecutor and consumed; control falls through to
            // the final return true.
            GotoExecutor.goto(this, url)
        } else if (url?.startsWith("http") == true || url?.startsWith("https") == true || url?.startsWith(
                "ftp"
            ) == true
        ) {
            // Web links stay in this WebView; only links on the configured host are reloaded
            // explicitly, while other links still load because false is returned.
            if (isKakaHost(url.toString()) && view != null) {
                view.loadUrl(url.toString())
                VdsAgent.loadUrl(view, url.toString())
            }
            return false
        } else {
            // Other schemes are handed to a matching app as an intent.
            val intent: Intent = try {
                // A url that cannot be parsed as an intent is not handled, so the WebView is left
                // to try it itself.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: Exception) {
                WowoLog.e(e)
                return false
            }
            // Limiting the intent to browsable activities and clearing its component and selector
            // stops the link from addressing a specific component; if no app can take the intent,
            // startActivity throws and false is returned.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            return try {
                startActivity(intent)
                true
            } catch (e: Exception) {
                WowoLog.e(e)
                false
            }
        }
        return true
    }

    /**
     * Every exit path, including the error handlers and taps, goes through here, so the activity
     * always closes with the fade animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityTransparentWebBinding {
        return ActivityTransparentWebBinding::inflate
    }

    override fun initEvent() {
        val chromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                VdsAgent.onProgressChangedStart(view, newProgress)
                super.onProgressChanged(view, newProgress)
                // Once progress passes 70 percent the page counts as shown, so taps and back no
                // longer close the activity.
                if (newProgress > 70) {
                    finish = true
                }
                VdsAgent.onProgressChangedEnd(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Below API 23 the request-based error callbacks are not delivered, so error pages
                // are recognised by their title text instead.
                if (Build.VERSION.SDK_INT < 23 && title != null && (title.contains("404") || title.contains(
                        "500"
                    ) || title.contains("Error") || title.contains("找不到网页")
                    )
                ) {
                    finish()
                }
            }
        }
        binding.webView.run {
            webChromeClient = chromeClient
            VdsAgent.setWebChromeClient(this,chromeClient)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only a failing main document closes the screen; failures of images or
                    // scripts inside the page are ignored.
                    if (request?.isForMainFrame == true) {
                        finish()
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    val code = errorResponse?.statusCode
                    // Only 404 and 500 close the screen; other HTTP statuses, and a null
                    // errorResponse, leave it open.
                    if (code == 404 || code == 500) {
                        finish()
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return overrideUrl(url, view)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request or url becomes an empty string, which matches no scheme
                    // prefix and so goes down the intent branch.
                    return overrideUrl(request?.url?.toString() ?: "", view)
                }

                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // From API 23 the request-based onReceivedError above decides instead, so this
                    // older callback acts only on earlier versions.
                    if (Build.VERSION.SDK_INT < 23) {
                        finish()
                    }
                }
            }
        }

    }

    override fun initView() {
        originUrl = args?.url ?: ""
        StatusBarUtil.transparencyBar(this)
        // When the result carries no data nothing happens; when chats come back but the web view
        // holds no message callback, an error toast is shown instead.
        mSelectMsgLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val data = it?.data
            if (data == null) return@registerForActivityResult
            val chats = data.getParcelableArrayListExtra<SelectChatBean>("web.bridge.pick.msg")
            if (chats != null) {
                val callback = binding.webView.getMsgCallback()
                callback?.let { it1 -> it1(chats) } ?: Toaster.show("参数错误")
            }
        }
        binding.webView.setMSelectMsgLauncher(mSelectMsgLauncher)
        // A transparent background lets the previous activity show through until the page paints.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        mSelectPicLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val data = it?.data ?: return@registerForActivityResult
            val uri = data.data
            if (uri != null) {
                val callback = binding.webView.getFileCallback()
                callback?.let { it1 -> it1(uri) } ?: Toaster.show("参数错误")
            }
        }
        binding.webView.setMSelectPicLauncher(mSelectPicLauncher)
        // A tap anywhere on the web view dismisses the overlay, but only while finish is still
        // false.
        binding.webView.setSafeOnClickListener {
            if (!finish) finish()
        }
    }

    override fun load() {
        binding.webView.setActivity(this)
        // Tells the bridge whether the launch url is on the configured host; this runs before the
        // empty-url check, so a missing url reports false.
        binding.webView.setKakaHost(isKakaHost(args?.url))
        if (TextUtils.isEmpty(args?.url)) {
            Toaster.show("参数错误")
            return
        }
        // Logged-in users get a web session first; the page itself is then loaded from
        // observeData() once the session arrives.
        if (AccountManager.isLogin()) {
            model.getWebSession()
        } else {
            binding.webView.run {
                val url = args?.url
                loadUrl(url.orEmpty())
                VdsAgent.loadUrl(this,url)
            }
        }
    }

    override fun observeData() {
        // On success the session is stored under user.web.session before the page loads; if the
        // session request fails, the activity closes without loading anything.
        model.webSessionResult.observe(this, WResultObserver<WebSessionBean>(this,
            onSuccess = {
                MMKVUser()?.encode("user.web.session", it.data.webSession)
                binding.webView.run {
                    val url = args?.url
                    loadUrl(url.orEmpty())
                    VdsAgent.loadUrl(this, url)
                }
            },
            onError = {
                finish()
            },
            showLoading = false
        ))
    }

    override fun onBackPressed() {
        // Back never steps through WebView history; it closes the activity only before the page
        // has loaded and is ignored afterwards.
        if (!finish) {
            finish()
        }
    }

    /**
     * The WebView is detached from its parent before destroy() is called, so it is no longer in
     * the view tree when it is torn down.
     */
    override fun onDestroy() {
        (binding.webView.parent as? ViewGroup)?.removeView(findViewById<BridgeWebView>(R.id.webView))
        binding.webView.destroy()
        super.onDestroy()
    }
}
