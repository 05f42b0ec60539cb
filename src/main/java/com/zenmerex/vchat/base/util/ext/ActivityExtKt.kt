/*
 * Extensions that build explicit intents for a reified activity class T, clear fragments and post
 * work through LifecycleHandler. Every intent gets an extras Bundle filled by the optional args
 * builder, even when it stays empty. Flags are added only when flag is positive.
 */
package com.zenmerex.vchat.base.util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.base.util.jetpack.LifecycleHandler

/**
 * T is resolved at the call site, so the function must stay inline; args is noinline because it is
 * stored in a nullable value. requestCode defaults to 0.
 */
inline fun <reified T> Activity.startForResultX(flag: Int = 0, noinline args: (Bundle.() -> Unit)? = null, requestCode: Int = 0) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(Bundle().apply { args?.invoke(this) })
    if (flag > 0) intent.addFlags(flag)
    this.startActivityForResult(intent, requestCode)
}

/**
 * The intent uses the host activity as its context. A fragment that is not attached passes a null
 * context.
 */
inline fun <reified T> Fragment.startX(flag: Int = 0, noinline args: (Bundle.() -> Unit)? = null) {
    val intent = Intent(this.activity, T::class.java)
    intent.putExtras(Bundle().apply { args?.invoke(this) })
    if (flag > 0) intent.addFlags(flag)
    this.startActivity(intent)
}

inline fun <reified T> Fragment.startForResultX(flag: Int = 0, noinline args: (Bundle.() -> Unit)? = null, requestCode: Int = 0) {
    val intent = Intent(this.activity, T::class.java)
    intent.putExtras(Bundle().apply { args?.invoke(this) })
    if (flag > 0) intent.addFlags(flag)
    this.startActivityForResult(intent, requestCode)
}

inline fun <reified T> View.startActivityX(flag: Int = 0, noinline args: (Bundle.() -> Unit)? = null) {
    val intent = Intent(this.context, T::class.java)
    intent.putExtras(Bundle().apply { args?.invoke(this) })
    if (flag > 0) intent.addFlags(flag)
    this.context.startActivity(intent)
}

/**
 * The view's context must itself be an Activity, or the cast throws ClassCastException.
 */
inline fun <reified T> View.startForResultX(flag: Int = 0, noinline args: (Bundle.() -> Unit)? = null, requestCode: Int = 0) {
    val intent = Intent(this.context, T::class.java)
    intent.putExtras(Bundle().apply { args?.invoke(this) })
    if (flag > 0) intent.addFlags(flag)
    (this.context as Activity).startActivityForResult(intent, requestCode)
}

/**
 * bundle is passed to startActivity as the options argument, separate from the extras that args
 * fills.
 */
inline fun <reified T> Context.startActivityX(flag: Int = 0, noinline args: (Bundle.() -> Unit)? = null, bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(Bundle().apply { args?.invoke(this) })
    if (flag > 0) intent.addFlags(flag)
    this.startActivity(intent, bundle)
}

/**
 * All attached fragments are removed in one transaction. commitAllowingStateLoss lets this run
 * after state is saved, but the removal may not be kept when the activity is restored.
 */
fun FragmentActivity.clearFragments() {
    val fragmentManager = supportFragmentManager
    if (fragmentManager.fragments.isNotEmpty()) {
        val transaction = fragmentManager.beginTransaction()
        for (fragment in fragmentManager.fragments) {
            transaction.remove(fragment)
        }
        transaction.commitAllowingStateLoss()
    }
}

/**
 * Each call creates a new LifecycleHandler for this activity on the main looper, so nothing is
 * shared between calls.
 */
fun FragmentActivity.getHandler(): LifecycleHandler {
    return LifecycleHandler(this, Looper.getMainLooper())
}

/**
 * Uses the single-argument LifecycleHandler constructor, unlike getHandler, which passes the main
 * looper.
 */
fun FragmentActivity.post(action: () -> Unit) {
    LifecycleHandler(this).post {
        action()
    }
}

fun FragmentActivity.postDelay(delayMillis: Long = 0L, action: () -> Unit) {
    LifecycleHandler(this).postDelayed({
        action()
    }, delayMillis)
}

/**
 * The default 1 ms delay makes finish run on a later message instead of immediately.
 */
fun FragmentActivity.finishDelay(delayMillis: Long = 1L) {
    LifecycleHandler(this).postDelayed({
        finish()
    }, delayMillis)
}

fun Fragment.getHandler(): LifecycleHandler {
    return LifecycleHandler(this, Looper.getMainLooper())
}
