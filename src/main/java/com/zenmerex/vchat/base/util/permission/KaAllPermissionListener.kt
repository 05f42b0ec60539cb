/*
 * Dexter multi-permission listener that sorts the report into all granted or at least one denied
 * and calls the matching callback. Rationale prompts go to a callback whose default continues the
 * request, so the system dialog still appears.
 */
package com.zenmerex.vchat.base.util.permission

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class KaAllPermissionListener(
    private val onAllGranted: ((MultiplePermissionsReport) -> Unit),
    private val onAnyDenied: ((MultiplePermissionsReport) -> Unit),
    private val onChecked: ((MultiplePermissionsReport?) -> Unit) = {},
    private val onRationaleShouldShown: (MutableList<PermissionRequest>?, PermissionToken?) -> Unit = { _, token -> token?.continuePermissionRequest() },
    ) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
        onRationaleShouldShown(requests, token)
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        when {
            report?.deniedPermissionResponses?.isEmpty() == true -> {
                onAllGranted(report)
            }
            report?.deniedPermissionResponses?.isNotEmpty() == true -> {
                onAnyDenied(report)
            }
            else -> {
                // Only a null report or a null denied list ends here, and onChecked does nothing
                // by default.
                onChecked(report)
            }
        }
    }
}
