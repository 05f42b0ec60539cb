/*
 * Collects app-wide helpers: screen and bar sizes from the system display, fixed video sizes and
 * rates, permission lists, links kept in the default MMKV store, a host check for the login
 * cookie, and shared live data. The size values are getters, so each read reflects the current
 * display. mSoftKeyboardHeight is the exception, a stored value that is computed once and can be
 * overwritten.
 */
package com.zenmerex.vchat.base

import com.zenmerex.vchat.base.api.WRetrofitClient
import com.zenmerex.vchat.base.api.WRetrofitFileClient
import android.Manifest
import android.content.res.Resources
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import java.net.URL

/** The app-wide store. */
fun MMKVDefault(): MMKV = MMKV.defaultMMKV()

val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels
val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels
val statusBarHeight: Int
    get() = Resources.getSystem().run {
        // Asks the platform's own resources for the status bar dimension; a missing resource gives
        // 0.
        val id = getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) getDimensionPixelSize(id) else 0
    }
/**
 * 56dp in pixels, which is 168 at density 3.0.
 */
val toolBarHeight: Int get() = (56 * Resources.getSystem().displayMetrics.density).toInt()

/** Height of the soft keyboard when it was last seen open; a guess until then. */
var mSoftKeyboardHeight: Int = (260 * Resources.getSystem().displayMetrics.density).toInt()

/** Side of the square capture dialog and of the album preview. */
val DIALOG_WIDTH: Int get() = screenWidth
val DIALOG_HEIGHT: Int get() = screenWidth
val ALBUM_PREVIEW_WIDTH: Int get() = screenWidth
val ALBUM_PREVIEW_HEIGHT: Int get() = screenWidth

const val PREVIEW_WIDTH = 720
const val PREVIEW_HEIGHT = 720
const val CAMERA_WIDTH = 720
const val CAMERA_HEIGHT = 1280
const val WIDTH_720 = 720
const val HEIGHT_720 = 1280
const val WIDTH_960 = 960
const val HEIGHT_960 = 1280
const val WIDTH_1080 = 1080
const val HEIGHT_1080 = 1920
const val RECORD_FPS = 30
/** In units of 2^20 bits per second. */
const val ENCODING_RATE = 4
/**
 * Unlike ENCODING_RATE this holds the full value: 2 shl 20 is 2,097,152.
 */
const val COMPRESS_ENCODING_RATE = 2 shl 20

val PERMISSION_RECORD = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
val PERMISSION_LOCATION = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
val PERMISSION_STORAGE = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
val PERMISSION_CONTACTS = listOf(Manifest.permission.READ_CONTACTS)
val PERMISSION_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)

/**
 * An unset key gives an empty string.
 */
val userAgreementLink: String get() = MMKVDefault().decodeString("app.userAgreementLink", "") ?: ""
val privacyAgreementLink: String get() = MMKVDefault().decodeString("app.privacyAgreementLink", "") ?: ""

/** Hosts whose requests carry the login cookie: the API server and the app's own web pages, and the
 * hosts the API address settings name. */
private val kakaResourceHosts = listOf("service.example", "chatapp.example")
/**
 * Lazy, so both base URLs are parsed on first need and never again; a later change to them is not
 * seen.
 */
private val settingHosts by lazy { listOf(WRetrofitClient.BASE_URL, WRetrofitFileClient.BASE_URL).map { URL(it).host } }

fun isKakaResource(url: String): Boolean = try {
    val host = URL(url).host
    // A host matches a listed one exactly or as a subdomain after a dot, so sub.<listed host>
    // matches but a name merely ending in the same letters does not. settingHosts is only touched
    // when no listed host matches.
    kakaResourceHosts.any { host == it || host.endsWith(".$it") } || host in settingHosts
} catch (e: Exception) {
    // A malformed url, or a failure parsing the base URLs, gives false.
    false
}

/**
 * A thread without a looper gets null here, so it never counts as the main thread.
 */
fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()

/** Runs onSuccess once storage may be read; a refusal does nothing. */
fun FragmentActivity.withReadStoragePermission(onSuccess: () -> Unit) {
    // Asks for both storage permissions in PERMISSION_STORAGE in one request.
    Dexter.withContext(this)
        .withPermissions(PERMISSION_STORAGE)
        .withListener(KaAllPermissionListener({ onSuccess() }, {}))
        .check()
}

/**
 * Plain live data with no initial value, so each value stays null until first posted or set.
 */
val imConnectionStatus = MutableLiveData<Int>()
val myProfileChangeLiveData = MutableLiveData<Boolean>()
val imGotMatchMessageLiveData = MutableLiveData<String>()
