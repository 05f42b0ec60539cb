/*
 * Timber tree that passes every priority except VERBOSE, DEBUG and INFO to Rifle.reportException.
 */
package com.zenmerex.vchat.base.util

import android.util.Log
import com.mm.rifle.Rifle
import timber.log.Timber

/**
 * 自定义 Timber Tree，将 INFO 以上级别的日志上报到 Rifle
 */
class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
            // Without a throwable, the message is wrapped in a new Exception so it can still be
            // reported.
            if (t == null) {
                Rifle.reportException(Exception(message))
            } else {
                Rifle.reportException(t)
            }
        }
    }
}
