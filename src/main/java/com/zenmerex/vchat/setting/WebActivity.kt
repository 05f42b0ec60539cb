/*
 * Shows a URL from parcelled Args.WebViewArgs in a BridgeWebView, switching the toolbar and status
 * bar between full-screen and plain white styles. When the account is logged in, load asks
 * WebViewModel for a web session, and observeData stores it and only then loads the page;
 * otherwise the page loads at once. Every navigation goes through overrideUrl: app-scheme links go
 * to GotoExecutor, web links stay in the WebView and re-run refreshToolBar, and other schemes
 * start as browsable intents. The bridge view gets this activity, the toolbar, the host check and
 * two result launchers whose results flow back through its callbacks.
 */
package com.zenmerex.vchat.setting

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.SelectChatBean
import com.zenmerex.vchat.base.bean.network.app.WebSessionBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.im.event.WebEvent
import com.zenmerex.vchat.base.ui.web.BridgeWebView
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityWebBinding
import com.zenmerex.vchat.setting.model.WebViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.go.GotoExecutor
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus
import java.net.URL

class WebActivity : BaseImplActivity<ActivityWebBinding>(){
    /**
     * Null when no args were parcelled, so every use below falls back to an empty URL or false.
     */
    val args by lazyX { parcelArgs as Args.WebViewArgs? }
    val model by viewModels<WebViewModel>()
    /**
     * Starts from the args in initView and is recomputed from the URL's mode query only when a URL
     * differs from originUrl.
     */
    var isfull: Boolean = true
    var originUrl: String = ""
    private val kakaHost: String
        get() {
            val host =
                MMKVDefault().decodeString("app.unregisterLink", "https://www.chatapp.example/")
            return try {
                URL(host).host
            } catch (e: Exception) {
                WowoLog.e(e)
                "chatapp.example"
            }
        }

    private fun String?.isKakaHost(): Boolean {
        return try {
            val host = URL(this).host
            val expected = kakaHost
            expected.isNotEmpty() && (host == expected || host.endsWith(".$expected"))
        } catch (e: Exception) {
            WowoLog.e(e)
            false
        }
    }

    override fun initEvent() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                    // Titles starting with a scheme-like prefix are skipped, so a raw address
                    // never replaces the toolbar title.
                    if (!title.startsWith("http") && !title.startsWith("file") && !title.startsWith(
                            "ftp"
                        ) &&
                        title.isNotEmpty()
                    ) {
                        binding.toolbar.title = title
                    }
                }
            }

        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                return overrideUrl(url, view)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request becomes an empty string before the shared routing.
                val toString = request?.url?.toString() ?: ""
                return overrideUrl(toString, view)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Unlike onReceivedTitle, this applies any non-empty title without the scheme
                // filter.
                val title = view?.title
                if (!title.isNullOrEmpty()) {
                    binding.toolbar.title = title
                }
            }
        }
    }

    override fun observeData() {
        model.webSessionResult.observe(this, WResultObserver(this, { result: WResult.Success<WebSessionBean> ->
            MMKVUser()?.encode("user.web.session", result.data.webSession)
            binding.webView.loadUrl(args?.url.orEmpty())
        }))
    }

    /**
     * Returns true when the link was handed off outside the WebView and false to let the WebView
     * load it itself.
     */
    private fun overrideUrl(
        url: String?,
        view: WebView?
    ): Boolean {
        if (url != null && url.startsWith("viewchat")) {
            GotoExecutor.goto(this, url)
            return true
        } else if ((url != null && url.startsWith("http")) ||
            (url != null && url.startsWith("https")) ||
            (url != null && url.startsWith("ftp"))
        ) {
            // Hides any menu that setMenu added for the previous page.
            binding.toolbarMenu.visibility = View.GONE
            if (url.toString().isKakaHost()) {
                view?.loadUrl(url.toString())
            }
            refreshToolBar(url.toString())
            return false
        } else {
            val intent: Intent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: Exception) {
                WowoLog.e(e)
                // An unparsable URI is left to the WebView and logged.
                return false
            }

            // Clearing component and selector leaves only implicit resolution, and the BROWSABLE
            // category limits matches to activities that accept browser links.
            intent.component = null
            intent.selector = null
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            try {
                startActivity(intent)
                return true
            } catch (e: Exception) {
                // No matching activity or a refused start falls back to returning false.
                WowoLog.e(e)
                return false
            }
        }
    }

    private fun refreshToolBar(url: String) {
        binding.toolbarMenu.visibility = View.GONE
        if (originUrl != url) {
            isfull = WebNavigation.isFull(url)
        }

        if (isfull) {
            StatusBarUtil.transparencyBar(this)
            binding.space.visibility = View.GONE
            binding.toolbar.background = null
            // Top padding equal to the status bar height keeps toolbar content below the
            // transparent bar.
            binding.toolbar.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        } else {
            // Undoes the transparent styling so that a page leaving full-screen mode gets a white
            // status bar with dark icons.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
            StatusBarUtil.StatusBarLightMode(this, false)
            window.statusBarColor = Color.WHITE
            binding.space.visibility = View.VISIBLE
            binding.toolbar.setBackgroundColor(Color.parseColor("#ffffff"))
            binding.toolbar.setPadding(0, 0, 0, 0)
        }

    }

    override fun initView() {
        isfull = args?.isFull ?: false
        originUrl = args?.url ?: ""
        refreshToolBar(originUrl)
        // Both launchers are registered here and passed to the bridge, which fills msgCallback or
        // fileCallback before it launches a picker.
        mSelectMsgLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val selectMsgs =
                    it?.data?.getParcelableArrayListExtra<SelectChatBean>("web.bridge.pick.msg")
                if (selectMsgs != null) {
                    // Picked messages are forwarded only when the result carries the list; a
                    // missing callback is just logged.
                    binding.webView.msgCallback?.invoke(selectMsgs) ?: DebugLogger.log("参数错误")
                }
            }
        binding.webView.mSelectMsgLauncher = mSelectMsgLauncher
        mSelectPicLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The picked file's Uri comes from the result intent's data.
                val uri = it?.data?.data
                if (uri != null) {
                    binding.webView.fileCallback?.invoke(uri) ?: DebugLogger.log("参数错误")
                }
            }
        binding.webView.mSelectPicLauncher = mSelectPicLauncher
    }

    lateinit var mSelectMsgLauncher: ActivityResultLauncher<Intent>

    lateinit var mSelectPicLauncher: ActivityResultLauncher<Intent>

    override fun load() {
        binding.webView.activity = this
        binding.webView.toolbar = binding.toolbar
        // Computed once from the starting URL, not from later navigations.
        binding.webView.isKakaHost = args?.url.isKakaHost()
        if (args?.url.isNullOrEmpty()) {
            DebugLogger.log("参数错误")
        } else {
            // For a logged-in user the page is loaded only in observeData, once the session
            // request succeeds.
            if (AccountManager.isLogin()) {
                model.getWebSession()
            } else {
                binding.webView.loadUrl(args?.url.orEmpty())
            }
        }
    }

    override fun onBackPressed() {
        // Back walks the WebView history before closing the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        val webView = binding.webView
        val parent = webView.parent
        // The view is removed from its parent before destroy is called on it.
        if (parent is ViewGroup) {
            parent.removeView(findViewById<BridgeWebView>(R.id.webView))
        }
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityWebBinding =
        ActivityWebBinding::inflate

    fun setMenu(text: String) {
        binding.toolbarMenu.visibility = View.VISIBLE
        binding.toolbarMenu.text = text
        // A tap on the menu posts a tapOnRightItem WebEvent on the default EventBus.
        binding.toolbarMenu.setSafeOnClickListener {
            EventBus.getDefault().post(WebEvent("tapOnRightItem"))
        }
    }
}
