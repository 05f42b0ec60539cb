/*
 * Passes operator token results to a one-click login activity held through a weak reference, so a
 * pending SDK callback does not keep that activity alive. ssoCallback runs only when the activity
 * still exists and the result is non-null; otherwise the result is dropped.
 */
package com.zenmerex.vchat.login.view

import com.galravan.authbase.TokenResult
import com.galravan.authbase.TokenResultListener

import java.lang.ref.WeakReference

/**
 * 使用弱引用持有 Activity
 */
class KakaTokenListener(activity: BaseOneClickLoginActivity<*>) : TokenResultListener {
    private val activityRef = WeakReference(activity)
    override fun onTokenResult(result: TokenResult?) {
        val activity = activityRef.get()
        if (activity != null && result?.also { activity.ssoCallback(it) } == null) {
            return
        }
    }
}
