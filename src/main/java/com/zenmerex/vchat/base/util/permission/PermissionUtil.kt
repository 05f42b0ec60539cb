package com.zenmerex.vchat.base.util.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager

object PermissionUtil {

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The phone's device id when READ_PHONE_STATE is granted and the system gives one, else the
     * Android id.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                @Suppress("DEPRECATION")
                tm.deviceId?.let { if (it.isNotEmpty()) return it }
            } catch (e: SecurityException) {
            }
        }
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
