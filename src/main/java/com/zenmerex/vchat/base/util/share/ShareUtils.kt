/*
 * Routes share requests to WeChat, QQ, QQ Zone or the Android system share sheet, picking the
 * target by matching a channel id string against the constants below. The public entry points
 * shareImage, shareNormal and shareWeb first branch on a share way: the "text" and "save_image"
 * ways only copy content to the clipboard (or skip sending altogether) and then launch the target
 * app through shareToWechat or shareToQQ, while other ways pass link or image data to the
 * WeixinApi or QQApi singletons. Each SDK-backed private helper first checks that the target app
 * is installed and otherwise only logs a message; unmatched ids fall back to Share2 system
 * sharing. shareNormal also sends an analytics event and stores the copied text in MMKV under one
 * fixed key.
 */
package com.zenmerex.vchat.base.util.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.util.AppContextHolder
import app.util.DebugLogger
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.qq.QQApi
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.weixin.WeixinApi
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.io.File

/**
 * Holds no state of its own; the only side effects go to the SDK singletons, the clipboard and
 * MMKV.
 */
object ShareUtils {
    /**
     * SYSTEM is read only by getLogValue; during routing a "system" id falls through to the else
     * branches and reaches the system share sheet.
     */
    const val SYSTEM = "system"
    const val QQ = "qq"
    const val QQ_ZONE = "qqzone"
    const val WECHAT = "weixin"
    /**
     * These values are compared with PlatformsItem.id and with the type argument of shareImage, so
     * they must equal the ids those callers carry.
     */
    const val WECHAT_TIMELINE = "wefriend" //wechattimeline


    /**
     * Each call overwrites the value stored under the same key, so only the most recent copied
     * text is kept; if MMKVUser() returns null, the write is skipped without any signal.
     */
    private fun saveCopyText(text: String) {
        MMKVUser()?.encode("user.share.copy.text", text)
    }

    /**
     * 分享图片到微信
     */
    private fun shareImageToWechatFriend(url: String, activity: BaseActivity<*>) {
        if (WeixinApi.get().isWXAppInstalled()) {
            // Turns the absolute path into a content URI under the authority
            // "<package>.fileprovider"; FileProvider throws IllegalArgumentException if the file
            // lies outside the provider's configured paths.
            val uri = FileProvider.getUriForFile(
                activity,
                "${AppContextHolder.getPackageName()}.fileprovider",
                File(url)
            )
            // WeChat runs as another app, so it cannot open this content URI until read permission
            // is granted to its package.
            activity.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            // The SDK receives the URI as a string, not the raw file path.
            WeixinApi.get().shareImageToFriendSession(uri.toString())
        } else {
            DebugLogger.log("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    private fun shareImageToQqFriend(picUrl: String, activity: Activity) {
        if (QQApi.getInstance().isQqAppInstalled) {
            // The listener only logs errors; completion, cancel and warning are ignored, so the
            // caller never learns the outcome.
            QQApi.getInstance().shareImageOnlyToQQWithLocalImg(picUrl, activity,
                object : IUiListener {
                    override fun onComplete(response: Any?) {
                    }

                    override fun onCancel() {
                    }

                    override fun onError(error: UiError?) {
                        error?.run {
                            DebugLogger.log(errorMessage)
                        }
                    }

                    override fun onWarning(code: Int) {
                    }
                })
        } else {
            DebugLogger.log("检查到您手机没有安装qq，请安装后使用该功能")
        }
    }

    private fun shareImageToQQZone(picUrl: String, activity: Activity) {
        if (QQApi.getInstance().isQqAppInstalled) {
            QQApi.getInstance().shareImageOnlyToQQZoneWithLocalImg(picUrl, activity,
                object : IUiListener {
                    override fun onComplete(response: Any?) {
                    }

                    override fun onCancel() {
                    }

                    override fun onError(error: UiError?) {
                        error?.run {
                            DebugLogger.log(errorMessage)
                        }
                    }

                    override fun onWarning(code: Int) {
                    }

                })
        } else {
            DebugLogger.log("检查到您手机没有安装qq，请安装后使用该功能")
        }
    }

    /**
     * Unlike the QQ variants, the WeChat web share needs no Activity because WeixinApi is called
     * directly.
     */
    private fun shareWebToWechatFriend(
        url: String,
        picUrl: String,
        title: String,
        desc: String
    ) {
        if (WeixinApi.get().isWXAppInstalled) {
            WeixinApi.get().shareWebpageToFriendSessionWithUrl(url, picUrl, title, desc)
        } else {
            DebugLogger.log("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    /**
     * 分享链接到微信时光线
     */
    private fun shareWebpageToTimeLineWithUrl(
        url: String,
        picUrl: String,
        title: String,
        desc: String
    ) {
        if (WeixinApi.get().isWXAppInstalled) {
            WeixinApi.get().shareWebpageToTimeLineWithUrl(url, picUrl, title, desc)
        } else {
            DebugLogger.log("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    private fun shareWebToQqFriend(
        url: String,
        picUrl: String,
        title: String,
        desc: String,
        activity: Activity
    ) {
        if (QQApi.getInstance().isQqAppInstalled) {
            // The SDK argument order is (title, picUrl, desc, url), which differs from this
            // helper's (url, picUrl, title, desc), so keep the mapping in step when editing either
            // signature.
            QQApi.getInstance().shareToQQWithUrlImg(title, picUrl, desc, url, activity,
                object : IUiListener {
                    override fun onComplete(response: Any?) {
                    }

                    override fun onCancel() {
                    }

                    override fun onError(error: UiError?) {
                        error?.run {
                            DebugLogger.log(errorMessage)
                        }
                    }

                    override fun onWarning(code: Int) {
                    }
                })
        } else {
            DebugLogger.log("检查到您手机没有安装qq，请安装后使用该功能")
        }
    }

    private fun shareWebToQQZone(
        url: String,
        picUrl: String,
        title: String,
        desc: String,
        activity: Activity
    ) {
        if (QQApi.getInstance().isQqAppInstalled) {
            // Same argument reordering as the QQ friend share, but it targets QQ Zone.
            QQApi.getInstance().shareToQQZoneWithUrlImg(title, picUrl, desc, url, activity,
                object : IUiListener {
                    override fun onComplete(response: Any?) {
                    }

                    override fun onCancel() {
                    }

                    override fun onError(error: UiError?) {
                        error?.run {
                            DebugLogger.log(errorMessage)
                        }
                    }

                    override fun onWarning(code: Int) {
                    }

                })
        } else {
            DebugLogger.log("检查到您手机没有安装qq，请安装后使用该功能")
        }
    }

    /**
     * Opens the system chooser with plain text only; no app is preselected.
     */
    fun shareText(activity: BaseActivity<*>, text: String) {
        Share2.Builder(activity)
            .setContentType("text/plain")
            .setTextContent(text)
            .setTitle("咔咔")
            .build()
            .shareBySystem()
    }

    /**
     * This private overload takes a URI that is already built; the public overload below builds it
     * from a file path.
     */
    private fun shareImage(
        activity: BaseActivity<*>,
        uri: Uri
    ) {
        Share2.Builder(activity)
            .setContentType("image/*")
            .setShareFileUri(uri)
            .setTitle("Share Image")
            .build().shareBySystem()
    }

    /**
     * 分享图片：save_image 时只打开对应应用，否则分享到微信、QQ、QQ空间或系统分享
     */
    fun shareImage(
        activity: BaseActivity<*>,
        type: String,
        path: String,
        shareWay: String? = null
    ) {
        //名片保存
        if (shareWay == "save_image") {
            // With "save_image" no image is sent: the card is expected to be saved already, and
            // the matching app is only launched so the user can pick it there. QQ_ZONE also
            // launches QQ, because shareToQQ is the only QQ launcher here. Each message is logged
            // only when the launch returned true.
            when (type) {
                WECHAT -> {
                    if (shareToWechat(activity)) {
                        DebugLogger.log("名片已保存，即将打开微信")
                    }
                }
                QQ -> {

                    if (shareToQQ(activity)) {
                        DebugLogger.log("名片已保存，即将打开QQ")
                    }

                }
                QQ_ZONE -> {
                    if (shareToQQ(activity)) {
                        DebugLogger.log("名片已保存，即将打开QQ")
                    }

                }
                else -> {
                    // Ids that match no branch, for example "system", fall back to the system
                    // share sheet with a content URI for the file.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "${AppContextHolder.getPackageName()}.fileprovider",
                        File(path)
                    )
                    shareImage(activity, uri)
                }
            }
        } else {
            // Otherwise the image goes through the SDKs; for example type "weixin" with path
            // "/x/card.png" reaches shareImageToWechatFriend, which builds and grants the content
            // URI itself.
            when (type) {
                WECHAT -> shareImageToWechatFriend(path, activity)
                QQ -> shareImageToQqFriend(path, activity)
                QQ_ZONE -> shareImageToQQZone(path, activity)
                else -> {
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "${AppContextHolder.getPackageName()}.fileprovider",
                        File(path)
                    )
                    shareImage(activity, uri)
                }
            }
        }

    }

    /**
     * 按渠道分享；文本方式会先复制内容再打开对应应用
     */
    fun shareNormal(
        activity: BaseActivity<*>,
        item: PlatformsItem,
        code: String,
        source: String
    ) {
        // The event is sent before any install check or launch, so it is recorded even when the
        // share later fails; share_channel comes from getLogValue.
        GIOBuilder().track("share_channe_btn").withAttributeToString("source", source)
            .withAttributeToString("share_channel", getLogValue(item))
            .build()
        // In the "text" way, code is copied to the clipboard along with a prompt message,
        // persisted through saveCopyText, and then the app is opened; the user pastes it there.
        // WECHAT_TIMELINE opens the same WeChat main screen as WECHAT.
        if (item.shareWay == "text") {
            when (item.id) {
                WECHAT -> {
                    WowoKit.setClipboardText(code, "内容已复制，即将打开微信")
                    saveCopyText(code)
                    shareToWechat(activity)
                }
                QQ -> {
                    WowoKit.setClipboardText(code, "内容已复制，即将打开QQ")
                    saveCopyText(code)
                    shareToQQ(activity)
                }
                QQ_ZONE -> {
                    WowoKit.setClipboardText(code, "内容已复制，即将打开QQ")
                    saveCopyText(code)
                    shareToQQ(activity)
                }
                WECHAT_TIMELINE -> {
                    WowoKit.setClipboardText(code, "内容已复制，即将打开微信")
                    saveCopyText(code)
                    shareToWechat(activity)
                }
                else -> {
                    // The fallback stores and shares item.linkUrl rather than code.
                    saveCopyText(item.linkUrl)
                    shareText(activity, item.linkUrl)
                }
            }
        } else {
            // Any other share way sends a link card built from linkUrl, thumbnail, linkTitle and
            // linkDesc.
            when (item.id) {
                WECHAT -> {
                    shareWebToWechatFriend(
                        item.linkUrl,
                        item.thumbnail,
                        item.linkTitle,
                        item.linkDesc
                    )
                }
                QQ -> {
                    shareWebToQqFriend(
                        item.linkUrl, item.thumbnail,
                        item.linkTitle, item.linkDesc, activity
                    )
                }
                QQ_ZONE -> {
                    shareWebToQQZone(
                        item.linkUrl, item.thumbnail,
                        item.linkTitle, item.linkDesc, activity
                    )
                }
                WECHAT_TIMELINE -> {
                    shareWebpageToTimeLineWithUrl(
                        item.linkUrl,
                        item.thumbnail,
                        item.linkTitle,
                        item.linkDesc
                    )
                }
                else -> {
                    saveCopyText(item.linkUrl)
                    shareText(activity, item.linkUrl)
                }
            }
        }
    }

    /**
     * Works like shareNormal but sends no analytics event and never calls saveCopyText.
     * WECHAT_TIMELINE has no branch here, so that id reaches the system share sheet in both ways.
     */
    fun shareWeb(
        activity: BaseActivity<*>,
        item: PlatformsItem,
        code: String
    ) {

        if (item.shareWay == "text") {
            when (item.id) {
                WECHAT -> {
                    WowoKit.setClipboardText(code, "邀请码已复制，即将打开微信")
                    shareToWechat(activity)
                }
                QQ -> {
                    WowoKit.setClipboardText(code, "邀请码已复制，即将打开QQ")
                    shareToQQ(activity)
                }
                QQ_ZONE -> {
                    WowoKit.setClipboardText(code, "邀请码已复制，即将打开QQ")
                    shareToQQ(activity)
                }
                else -> {
                    shareText(activity, item.linkUrl)
                }
            }
        } else {
            when (item.id) {
                WECHAT -> {
                    shareWebToWechatFriend(
                        item.linkUrl,
                        item.thumbnail,
                        item.linkTitle,
                        item.linkDesc
                    )
                }
                QQ -> {
                    shareWebToQqFriend(
                        item.linkUrl, item.thumbnail,
                        item.linkTitle, item.linkDesc, activity
                    )
                }
                QQ_ZONE -> {
                    shareWebToQQZone(
                        item.linkUrl, item.thumbnail,
                        item.linkTitle, item.linkDesc, activity
                    )
                }
                else -> {
                    shareText(activity, item.linkUrl)
                }
            }
        }
    }

    /**
     * Maps a channel id to its analytics label; QQ_ZONE and any unmatched id both yield "".
     */
    fun getLogValue(item: PlatformsItem): String {
        when (item.id) {
            WECHAT -> {
                return "wechat"
            }
            QQ -> {
                return "qq"
            }
            QQ_ZONE -> {
                return ""
            }
            WECHAT_TIMELINE -> {
                return "moments"
            }
            SYSTEM -> {
                return "other"
            }
        }
        return ""
    }


    fun shareToWechat(activity: Activity): Boolean {
        // Returns true as soon as startActivity returns without throwing; only
        // ActivityNotFoundException is caught, so other exceptions reach the caller.
        return try {
            val intent = Intent(Intent.ACTION_MAIN)
            // WeChat's launcher activity is targeted by explicit component, so the intent fails
            // with ActivityNotFoundException when the app is absent rather than resolving
            // elsewhere.
            val cmp =
                ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // FLAG_ACTIVITY_NEW_TASK opens WeChat in its own task rather than on top of this
            // activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            DebugLogger.log("检查到您手机没有安装微信，请安装后使用该功能")
            false
        }
    }

    fun shareToQQ(activity: Activity, isShowToaster: Boolean = true): Boolean {
        try {
            // getLaunchIntentForPackage returns null when QQ is not installed. Because
            // startActivity returns Unit, which is non-null, the run block executes only in that
            // null case and not after a launch.
            activity.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                ?.let { activity.startActivity(it) } ?: run {
                // isShowToaster only silences the not-installed log in the null case; the catch
                // block below logs regardless of it.
                if (isShowToaster) {
                    DebugLogger.log("检查到您手机没有安装qq，请安装后使用该功能")
                }
                return false
            }
        } catch (e: ActivityNotFoundException) {
            DebugLogger.log("检查到您手机没有安装qq，请安装后使用该功能")
            return false
        }
        return true
    }
}
