/*
 * Dexter multi-permission listener that tells a grant the user already had apart from one just
 * obtained. It checks the listed permissions once, when the listener is built. On the report, an
 * all-granted result goes to onAllGranted if they were held before and to onFirstAllGranted if
 * not. Any denial goes to onAnyDenied.
 */
package com.zenmerex.vchat.base.util.permission

import app.util.AppContextHolder
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class KaAllPermissionFirstListener(
    private val permissions: List<String>,
    private val onAllGranted: ((MultiplePermissionsReport) -> Unit),
    private val onAnyDenied: ((MultiplePermissionsReport) -> Unit),
    private val onFirstAllGranted: ((MultiplePermissionsReport) -> Unit) = {},
    private val onChecked: ((MultiplePermissionsReport?) -> Unit) = {},
    private val onRationaleShouldShown: (MutableList<PermissionRequest>?, PermissionToken?) -> Unit = { _, token -> token?.continuePermissionRequest() },
    ) : MultiplePermissionsListener {

    // True when every permission was already granted before the request was made
    var hasPermission: Boolean = PermissionUtil.getInstance().checkSelfPermission(AppContextHolder.getContext(), *permissions.toTypedArray()).run {
        // Runs once at construction and is never refreshed here, so build the listener just before
        // the request; a null check result counts as not granted.
        this?.let {
            return@run it.isEmpty()
        }
        false
    }

    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
        onRationaleShouldShown(requests, token)
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        when {
            report?.deniedPermissionResponses?.isEmpty() == true -> {
                if (hasPermission) {
                    onAllGranted(report)
                } else {
                    onFirstAllGranted(report)
                }
            }
            report?.deniedPermissionResponses?.isNotEmpty() == true -> {
                onAnyDenied(report)
            }
            else -> {
                // Reached only when the report or its denied list is null, for example a null
                // report from Dexter.
                onChecked(report)
            }
        }
    }
}
