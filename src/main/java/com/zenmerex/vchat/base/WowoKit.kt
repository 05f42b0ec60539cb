/*
 * A process-wide singleton for the app's shared helpers. It holds the BaseApplication and the
 * Moshi instance, finds the current process name and package name, builds media URLs from bare
 * storage keys, and reads and writes the clipboard. It also parses URL query strings and gives
 * access to login and device identifiers. init must run before any member that reads app, or that
 * lateinit property throws. The process name and package name are computed once and then cached in
 * fields.
 */
package com.zenmerex.vchat.base

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.DataUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.go.IGotoExecutor
import com.zenmerex.vchat.base.util.moshi.JSONObjectAdapter
import com.zenmerex.vchat.base.util.moshi.NullBooleanAdapter
import com.zenmerex.vchat.base.util.moshi.NullDoubleAdapter
import com.zenmerex.vchat.base.util.moshi.NullIntAdapter
import com.zenmerex.vchat.base.util.moshi.NullLongAdapter
import com.zenmerex.vchat.base.util.moshi.NullStringAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import app.util.StringUtils
import app.util.AppContextHolder
import app.util.DebugLogger

import java.io.FileInputStream
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import java.util.Date
import java.util.concurrent.Executors

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object WowoKit {

    /**
     * Set only through init. It backs applicationContext, getPackageName, isRunningInMainProcess,
     * setClipboardText and isDebugger.
     */
    lateinit var app : BaseApplication

    var splash = false

    var agreementYes = false

    /**
     * Stays null unless the two-argument init overload is used.
     */
    var gotoExecutor: IGotoExecutor? = null

    private var gioInit = false
    /**
     * Cache for getCurrentProcessName. An empty result is cached too, because it is non-null.
     */
    private var processName: String? = null

    /**
     * Built on first access. Moshi consults added adapters in the order they were added, so the
     * Null* adapters and the nullSafe Date adapter are tried before KotlinJsonAdapterFactory.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder().apply {
            add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            add(NullStringAdapter)
            add(NullDoubleAdapter)
            add(NullBooleanAdapter)
            add(NullIntAdapter)
            add(NullLongAdapter)
            add(KotlinJsonAdapterFactory())
            add(JSONObjectAdapter)
        }.build()
    }

    val OFFICIAL_ACCOUNT = "aqW0I0L2Hk71"

    fun init(app : BaseApplication) {
        this.app = app
    }

    fun init(app : BaseApplication, gotoExecutor: IGotoExecutor) {
        this.app = app
        this.gotoExecutor = gotoExecutor
    }

    fun getapplicationContext(): Context = app.applicationContext
    val applicationContext: Context get() = app.applicationContext

    fun tryGetCurrentUserSessionId(): String? = AccountManager.getLoginToken()

    fun tryGetCurrentUserId(): String? = AccountManager.getLoginUserId()

    /**
     * Backed by a single-thread executor, so coroutines dispatched here run one at a time, in
     * submission order.
     */
    var messageThreadContext: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    fun getCurrentProcessName(context: Context): String {
        return processName ?: getProcessNameInternal(context).also { processName = it }
    }

    /**
     * Returns "" when context is null, when pid is not positive, or when both lookups fail.
     */
    private fun getProcessNameInternal(context: Context?): String {
        val pid = Process.myPid()
        if (context != null && pid > 0) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procList: List<ActivityManager.RunningAppProcessInfo>? = am.runningAppProcesses
            if (procList != null) {
                val myProc = try {
                    // first throws when no entry has this pid; the catch turns that into null so
                    // the /proc fallback runs.
                    procList.first { it.pid == pid }
                } catch (e: Exception) {
                    null
                }
                if (myProc != null) {
                    return myProc.processName
                }
            }
            // fallback
            try {
                // Only the first 128 bytes of cmdline are read, so longer names are truncated.
                val cmdline = ByteArray(128)
                val nread = FileInputStream("/proc/$pid/cmdline").use { it.read(cmdline) }

                return if (nread > 0) {
                    // the name ends at the first byte that is not a positive ASCII value
                    var count = nread
                    for (i in 0 until nread) {
                        // Example: the bytes of "com.x.y:push" followed by a NUL stop at that zero
                        // byte, giving "com.x.y:push".
                        if ((cmdline[i].toInt() and 0xFF) > 128 || cmdline[i] <= 0) {
                            count = i
                            break
                        }
                    }
                    String(cmdline, 0, count)
                } else ""
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }

    /**
     * Returns true when either name is empty. Otherwise it compares the process name with the
     * package name, so a process "com.x.y:push" of package "com.x.y" returns false.
     */
    fun isRunningInMainProcess(): Boolean {
        val proName = getCurrentProcessName(app)
        val packageName = getPackageName()
        return if (TextUtils.isEmpty(proName) || TextUtils.isEmpty(packageName)) {
            true
        } else TextUtils.equals(proName, packageName)
    }

    lateinit var sPackageName: String

    /**
     * Computed once. Anything from the last ':' onward is removed, so "a.b:c" becomes "a.b".
     */
    fun getPackageName(): String {
        if (!::sPackageName.isInitialized) {
            val packageName: String = app.getPackageName()
            sPackageName = packageName
            if (sPackageName.indexOf(":") >= 0) {
                val k = sPackageName.lastIndexOf(":")
                sPackageName = sPackageName.substring(0, k)
            }
        }
        return sPackageName
    }


    /**
     * A bare key (no ':', "http" or '/') is expanded. For example, "abcdef" with ".mp4" gives
     * VIDEO_V3_PREFIX + "/ab/cd/abcdef.mp4". Any other non-empty value is returned unchanged. Bare
     * keys need at least four characters, because substring throws here and nothing catches it.
     */
    private fun getVideoUrl(url: String?, subfix: String): String {
        return if (TextUtils.isEmpty(url)) {
            ""
        } else if (!url!!.contains(":") && !url.contains("http") && !url.contains("/")) String.format(
            "%s/%s/%s/%s%s",
            VIDEO_V3_PREFIX,
            url.substring(0, 2),
            url.substring(2, 4),
            url,
            subfix
        ) else url
    }

    fun getVideoUrl(url: String): String {
        return getVideoUrl(url, VIDEO_SUBFIX)
    }

    fun getVideoUrlS(url: String): String {
        return getVideoUrl(url, VIDEO_S_SUBFIX)
    }

    val baseImageUrl = "http://images.example/"

    /**
     * Plain concatenation with no check on the key. "k" with "png" gives baseImageUrl + "k.png".
     */
    fun getImage(url: String, ext: String):String{
        return baseImageUrl + url + "." +ext
    }


    /**
     * Same expansion as getVideoUrl, except that a key shorter than four characters yields ""
     * instead of throwing.
     */
    private fun getPhoto(url: String?, prefix: String, subfix: String): String {
        return if (TextUtils.isEmpty(url)) {
            ""
        } else if (!url!!.contains(":") && !url.contains("http") && !url.contains("/")) {
            try {
                // a bare key is stored under directories named after its first two character pairs
                String.format("%s/%s/%s/%s%s", prefix, url.substring(0, 2), url.substring(2, 4), url, subfix)
            }catch (e : Exception){
                return ""
            }
        } else url
    }


    fun getPhotoM(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_M_SUBFIX)
    }

    /**
     * Applies the same bare-key test before delegating to getPhotoM. Empty input gives "", and
     * full URLs come back unchanged.
     */
    fun getChatPhoto400(url: String): String {
        return if (TextUtils.isEmpty(url)) {
            ""
        } else if (!url.contains(":") && !url.contains("http") && !url.contains("/")){
            getPhotoM(url)
        } else url
    }



    fun getHeadPhoto(url: String): String {
        return getPhotoS(url)
    }

    fun getPhotoS(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_S_SUBFIX)
    }

    fun getPhotoL(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_L_SUBFIX)
    }

    fun getPhotoC(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_C_SUBFIX)
    }

    fun getPhotoB(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_B_SUBFIX)
    }

    fun getVideoPoster(url: String): String {
        return getPhoto(url, VIDEO_V3_PREFIX, PHOTO_V2_B_SUBFIX)
    }

    fun getVideoWebp(url: String): String {
        return getPhoto(url, VIDEO_V3_PREFIX, VIDEO_V3_SUBFIX)
    }

    fun getPhotoGif(url: String, zip: Boolean): String {
        return getPhoto(url, PHOTO_V3_PREFIX, if (zip) PHOTO_V2_GIF_Z_SUBFIX else PHOTO_V2_GIF_SUBFIX)
    }

    fun getTextFromClip(): String {
        // Reads through AppContextHolder's context rather than app. It returns only the first clip
        // item's text, or "" when nothing is there.
        val clipboardManager: ClipboardManager? = AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboardManager?.hasPrimaryClip() == true) {
            val clipData = clipboardManager.primaryClip
            if (clipData != null && clipData.itemCount >= 1) {
                val item = clipData.getItemAt(0)
                return (item?.text ?: "").toString()
            }
        }
        return ""
    }

    /**
     * A null text is ignored and no toast is shown. When showToast is set, msg is shown on success
     * and a fixed failure text is shown on any exception, which is also logged.
     */
    fun setClipboardText(text: CharSequence?, msg: String? = "复制成功", showToast: Boolean = true) {
        if (text == null) return
        try {
            val clipboardManager = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is left empty.
            val clipData = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(clipData)
            if (showToast) DebugLogger.show(msg)
        } catch (e: Exception) {
            WowoLog.e(e)
            if (showToast) DebugLogger.show("复制失败")
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, String> {
        // A LinkedHashMap keeps keys in first-seen order. A repeated key keeps its position but
        // takes the last value, so "a=1&b&a=2" gives {a=2, b=""}.
        val query_pairs: MutableMap<String, String> = LinkedHashMap()
        // With no query part, the result is an empty map.
        val query: String = url.query ?: return query_pairs
        val pairs = query.split("&").toTypedArray()
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            // Splits at the first '='. A pair without '=' becomes a key with an empty value.
            // URLDecoder also turns '+' into a space.
            val key = URLDecoder.decode(if (idx < 0) pair else pair.substring(0, idx), "UTF-8")
            val value = if (idx < 0) "" else URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            query_pairs[key] = value
        }
        return query_pairs
    }


    fun getDeviceId(): String {
        val imei = BaseDeviceUtils.getIMEI()
        // When DataUtil.hasValue rejects the IMEI, the id is "", not a hash.
        val deviceId = if (DataUtil.hasValue(imei)) {
            StringUtils.md5(imei)
        } else ""
        WowoLog.d("DeviceId==$deviceId")
        return deviceId
    }


    fun isLogin(): Boolean {
        return true
    }

    /**
     * TextUtils.equals handles null, so a null wid returns false.
     */
    fun isOfficialAccount(wid: String?) = TextUtils.equals(wid, OFFICIAL_ACCOUNT)

    val isDebugger: Boolean
        get() {
            // Checks two boolean flags in the store returned by MMKVUser(). Either flag being true
            // makes this true, and a null store counts as false.
            if (MMKVUser()?.getBoolean("user.is.qa.beta.up.grade.channel", false) == true) return true
            return if (MMKVUser()?.getBoolean("user.is.beta.up.grade.channel", false) == true) true else false
        }

    private val PHOTO_SUBFIX = ".jpg"
    private const val PHOTO_V2_B_SUBFIX = "_B.jpg"
    private const val PHOTO_V2_C_SUBFIX = "_C.jpg"
    private const val PHOTO_V2_L_SUBFIX = "_L.jpg"
    private const val PHOTO_V2_M_SUBFIX = "_M.jpg"
    private const val PHOTO_V2_S_SUBFIX = "_S.jpg"
    private const val PHOTO_V2_GIF_SUBFIX = ".webp"
    private const val PHOTO_V2_GIF_Z_SUBFIX = "_Z.webp"

    private val VIDEO_SUBFIX = ".mp4"
    private val VIDEO_S_SUBFIX = "_S.mp4"
    private const val VIDEO_V3_SUBFIX = "_G.webp"

    private val PHOTO_PREFIX = "http://storage.example/"

    private val PHOTO_V3_PREFIX = "http://images.example/image"

    private val VIDEO_V3_PREFIX = "http://images.example/video"

}
