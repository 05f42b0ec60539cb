/*
 * Extensions shared by views and activities. The startActivity helpers build an explicit Intent
 * for the reified Activity type before putParcelable runs. The component is therefore set, and the
 * extra's key comes from the target class. Caller blocks run after the args are put, so they can
 * add or replace extras. hasPermission maps a group code to a permission list and requires every
 * entry to be granted.
 */
package com.zenmerex.vchat.base.util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Parcelable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenmerex.vchat.base.PERMISSION_AUDIO
import com.zenmerex.vchat.base.PERMISSION_CONTACTS
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.PERMISSION_STORAGE
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.doubleclick.SafeClickListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import java.net.URLDecoder

/** A click listener that drops clicks coming within interval ms of the last accepted one. */
fun View.setSafeOnClickListener(interval: Int = 800, onSafeClick: (View) -> Unit) {
    // This replaces any click listener already set on the view.
    setOnClickListener(SafeClickListener(interval, onSafeClick))
}

/** lazy for values read and written on the main thread only. */
fun <T> lazyX(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // A null argument keeps the current margin. A view whose params are not MarginLayoutParams
        // is left unchanged.
        it.setMargins(left ?: it.leftMargin, top ?: it.topMargin, right ?: it.rightMargin, bottom ?: it.bottomMargin)
        // Assigning layoutParams again requests a layout, so the new margins take effect.
        layoutParams = it
    }
}

/** Widens the touch area of this view by extra pixels on every side, through its parent. */
fun View.changeTouchDelegate(extra: Int) {
    // A view without a View parent is left alone.
    val parent = parent as? View ?: return
    // Posted so that the hit rect is read after layout has given the view its bounds.
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        // A negative inset grows the rect, so a 40x40 view with extra 10 becomes 60x60.
        rect.inset(-extra, -extra)
        // A parent holds a single TouchDelegate, so calling this for a second child replaces the
        // first.
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

fun TextView.setTextBord() {
    // defaultFromStyle uses the default font family, which drops any custom typeface.
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
}

fun TextView.setTextNormal() {
    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
}

fun TextView.setTextStringColor(color: String) {
    // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on an
    // unparsable string.
    setTextColor(Color.parseColor(color))
}

/** A text form field of a multipart request. */
fun String.asRequestBody(): RequestBody = toRequestBody("text/plain".toMediaType())

/** The file extension of this path or URL with its dot (".mp4"), or "" when it has none. */
fun String.extension(): String {
    // The query and folders are stripped first. "/v/clip.MP4?x=1" gives ".MP4" with its case kept,
    // and "docs/readme" gives "".
    val name = substringBefore('?').substringAfterLast('/')
    return if (name.contains('.')) "." + name.substringAfterLast('.') else ""
}

/**
 * Pairs are split on '&' and URL-decoded, and a key without '=' maps to an empty value. associate
 * keeps the last of repeated keys, so "a=1&b&a=2" gives a=2 and b empty.
 */
fun URL.getQueryMap(): Map<String, String> = (query ?: "").split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

enum class ImageType { gif, webp, jpg, png, unknow }

/** Puts the args under the key that BaseActivity.getParcelArgs reads: the target's class string. */
fun Intent.putParcelable(args: Parcelable) {
    // For component com.x.ChatActivity the key is "class com.x.ChatActivity", the same text as
    // Class.toString() gives.
    putExtra(component?.className?.let { "class $it" } ?: "", args)
}

inline fun <reified T : Activity> Context.startActivity(block: Intent.() -> Unit = {}) {
    startActivity(Intent(this, T::class.java).apply(block))
}

inline fun <reified T : Activity> Context.startActivity(args: Parcelable, block: Intent.() -> Unit = {}) {
    // The args are put first and block runs after, so block can override them.
    startActivity(Intent(this, T::class.java).apply { putParcelable(args) }.apply(block))
}

inline fun <reified T : Activity> Activity.startActivityForResult(args: Parcelable, requestCode: Int, block: Intent.() -> Unit = {}) {
    startActivityForResult(Intent(this, T::class.java).apply { putParcelable(args) }.apply(block), requestCode)
}

/** Permission groups by code: 1 camera and microphone, 2 microphone, 3 storage, 4 location, 5 contacts. */
fun hasPermission(context: Context, type: Int): Boolean {
    // An unknown code gives an empty list, and all over an empty list is true, so such a code
    // reports granted.
    val permissions = when (type) {
        1 -> PERMISSION_RECORD
        2 -> PERMISSION_AUDIO.toList()
        3 -> PERMISSION_STORAGE
        4 -> PERMISSION_LOCATION
        5 -> PERMISSION_CONTACTS
        else -> emptyList()
    }
    // Every permission in the group must be granted for true.
    return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}

@JvmName("contextHasPermission")
fun Context.hasPermission(type: Int) = hasPermission(this, type)

/** Chat type 2 is a group chat, any other a one-to-one chat with a user. */
fun Int.toStringChatType() = if (this == 2) "group" else "user"

/**
 * Follows the same code rule as toStringChatType: 2 maps to the group scene, and anything else to
 * the chat scene.
 */
fun Int.toSceneType() = if (this == 2) SCENE.SCENE_GROUP else SCENE.SCENE_CHAT
