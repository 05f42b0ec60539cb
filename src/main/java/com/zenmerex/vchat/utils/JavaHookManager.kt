/*
 * Runs at app start: it tries to load each listed class name through the app's class loader and
 * reports the names that load, together, in one exception.
 */
package com.zenmerex.vchat.utils

import android.app.Application
import com.mm.rifle.Rifle
import com.zenmerex.vchat.base.Debugger

/**
 * 检查器: looks for a Java hook framework (Xposed and its kin) loaded into the app and reports it to
 * crash reporting. Builds with Debugger.IS_HOOK_ENABLE allow hooks and skip the check.
 */
object JavaHookManager {

    private val HOOK_CLASSES = arrayOf(
        "de.robv.android.xposed.XposedBridge",
        "de.robv.android.xposed.XposedHelpers",
        "com.saurik.substrate.MS"
    )

    fun init(application: Application) {
        if (Debugger.IS_HOOK_ENABLE) {
            return
        }
        val found = HOOK_CLASSES.filter { isLoadable(application.classLoader, it) }
        if (found.isNotEmpty()) {
            // For example, if only XposedBridge loads, the message ends with
            // [de.robv.android.xposed.XposedBridge].
            Rifle.reportException(SecurityException("hook framework found: $found"))
        }
    }

    private fun isLoadable(loader: ClassLoader, name: String): Boolean = try {
        // false keeps the class's static initializer from running.
        Class.forName(name, false, loader)
        true
    } catch (e: Throwable) {
        false
    }
}
