/*
 * A property delegate that keeps one Long, String, Int, Boolean or Float under a fixed key, in the
 * store returned by MMKVUser() when isUser is set and by MMKVDefault() otherwise. The store is
 * looked up again on every read and write. getValue goes through getPref, and setValue goes
 * through putPref.
 */
package com.zenmerex.vchat.base.util.delegate

import android.content.SharedPreferences
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.util.WowoLog
import kotlin.reflect.KProperty

class MMKVDelegate<T>(private val key: String, private val defaultValue: T, private val isUser: Boolean = false) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>) : T {
        WowoLog.d("MMKVDelegate=get=" + key)
        // getPref yields null when the store is null or the cast fails, and then defaultValue is
        // returned. A null defaultValue matches none of the types in getPref and throws.
        return getPref(key, defaultValue) ?: defaultValue
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Null assignments are dropped, so a stored value cannot be cleared through this delegate.
        value?.let {
            WowoLog.d("MMKVDelegate=set=" + key)
            putPref(key, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getPref(name: String, default: T): T? = with(if (isUser) MMKVUser() else MMKVDefault()) {
        // The type of the default value picks the getter. With a null store, every branch gives
        // null.
        val res: Any? = when (default) {
            is Long -> this?.getLong(name, default)
            is String -> this?.getString(name, default)
            is Int -> this?.getInt(name, default)
            is Boolean -> this?.getBoolean(name, default)
            is Float -> this?.getFloat(name, default)
            else -> {
                throw IllegalArgumentException("This type is not supported")
            }
        }
        res as? T
    }

    /**
     * The type of the written value picks the setter, not the type of defaultValue. setValue
     * ignores the returned editor.
     */
    private fun putPref(name: String, value: Any): SharedPreferences.Editor? = with(if (isUser) MMKVUser() else MMKVDefault()) {
        when(value){
            is Long -> this?.putLong(name, value)
            is String -> this?.putString(name, value)
            is Int -> this?.putInt(name, value)
            is Boolean -> this?.putBoolean(name, value)
            is Float -> this?.putFloat(name, value)
            else -> {
                throw IllegalArgumentException("This type is not supported")
            }
        }
    }
}
