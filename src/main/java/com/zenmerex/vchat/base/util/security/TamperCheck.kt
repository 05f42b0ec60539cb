/*
 * Hashes each certificate the package is signed with and compares it to one expected digest,
 * reporting a mismatch through Rifle's exception reporting. checkAppSignature gets the raw
 * certificate bytes from signatures, turns each into hex with sha256, and returns whether all of
 * them match. It does not stop the app itself; any reaction is left to the caller.
 */
package com.zenmerex.vchat.base.util.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.mm.rifle.Rifle
import com.zenmerex.vchat.base.util.WowoLog
import java.security.MessageDigest

/**
 * 防篡改: the app must be signed with the release certificate. Any other signature (a repackaged
 * app) is reported to crash reporting.
 */
object TamperCheck {

    // SHA-256 of the release signing certificate, upper-case hex.
    private const val RELEASE_CERT_SHA256 = "YOUR_RELEASE_CERT_SHA256"

    fun checkAppSignature(context: Context): Boolean {
        // A failure while reading package info counts as no digests, and so as a failed check.
        val digests = try {
            signatures(context).map { sha256(it) }
        } catch (e: Exception) {
            WowoLog.e(e)
            emptyList()
        }
        // The isNotEmpty test is needed because all() is true for an empty list, which would pass
        // an app whose signers could not be read.
        val passed = digests.isNotEmpty() && digests.all { it == RELEASE_CERT_SHA256 }
        if (!passed) {
            // The digests go into the message, so the report shows which certificates were found.
            Rifle.reportException(SecurityException("app signature mismatch: $digests"))
        }
        return passed
    }

    @Suppress("DEPRECATION")
    private fun signatures(context: Context): List<ByteArray> {
        val pm = context.packageManager
        // GET_SIGNING_CERTIFICATES exists from API 28. apkContentsSigners lists the signers of the
        // installed APK, and a null signingInfo gives an empty list.
        return if (Build.VERSION.SDK_INT >= 28) {
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            info?.apkContentsSigners?.map { it.toByteArray() }.orEmpty()
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.map { it.toByteArray() }.orEmpty()
        }
    }

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02X".format(it) }
}
