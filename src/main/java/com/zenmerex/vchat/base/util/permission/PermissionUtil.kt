/*
 * Runtime permission checks and a device identifier for the app. Every check ends in
 * checkPermission, which compares Context.checkSelfPermission with PERMISSION_GRANTED; the
 * overloads that take a nullable context answer false for null before reaching it. The vararg
 * check also requests the missing permissions when it is given an activity. The object keeps no
 * state apart from a fixed request code, and getInstance returns the object itself for callers
 * that expect an instance.
 */
package com.zenmerex.vchat.base.util.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import app.util.AppContextHolder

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
        // Without READ_PHONE_STATE the telephony service is never queried and the Android id is
        // used directly.
        if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // A SecurityException from the telephony call is swallowed, so control falls through
            // to the Android id instead of failing.
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A null or empty device id also falls through; only a non-empty one returns
                // early.
                @Suppress("DEPRECATION")
                tm.deviceId?.let { if (it.isNotEmpty()) return it }
            } catch (e: SecurityException) {
            }
        }
        // When even the Android id is null, the result is an empty string, never null.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Sent with every request from the vararg checkSelfPermission, so the activity's
     * onRequestPermissionsResult gets this code back.
     */
    private const val REQUEST_CODE = 1001

    @JvmStatic
    fun getInstance() = this

    fun checkSelfPermission(context: Context?, permission: String): Boolean =
        context != null && checkPermission(context, permission)

    /** The permissions not granted yet; when context is an activity, they are requested. */
    fun checkSelfPermission(context: Context?, vararg permissions: String): List<String> {
        // Keeps the argument order. With a null context every permission counts as denied, so
        // (null, CAMERA, RECORD_AUDIO) returns both.
        val denied = permissions.filterNot { checkSelfPermission(context, it) }
        // A plain Context only reports what is missing, because requesting needs an activity.
        // Nothing is requested when all are granted.
        if (denied.isNotEmpty() && context is Activity) {
            ActivityCompat.requestPermissions(context, denied.toTypedArray(), REQUEST_CODE)
        }
        return denied
    }

    /**
     * A vararg String and an Array<String> compile to the same JVM parameter type, so without the
     * rename the two overloads would clash.
     */
    @JvmName("checkSelfPermissionArray")
    fun checkSelfPermission(context: Context?, permissions: Array<String>): List<String> =
        checkSelfPermission(context, *permissions)

    /**
     * True for an empty array; false for a null context whenever the array has any permission.
     */
    fun hasSelfPermissions(context: Context?, permissions: Array<String>): Boolean =
        permissions.all { checkSelfPermission(context, it) }

    /** 1 when a location permission is granted, 0 otherwise. */
    fun checkLocationP(): Int {
        // Either fine or coarse location is enough for 1.
        val context = AppContextHolder.getContext()
        return if (checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) 1 else 0
    }
}
