/*
 * Dexter multi-permission listener that passes every report, null included, straight to onChecked
 * without sorting grants from denials. The default rationale handler continues the request; a
 * replacement decides through the token whether to continue or cancel.
 */
package com.zenmerex.vchat.base.util.permission

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class KaMultiPermissionListener(
    private val onChecked: ((MultiplePermissionsReport?) -> Unit),
    private val onRationaleShouldShown: (MutableList<PermissionRequest>?, PermissionToken?) -> Unit = { _, token -> token?.continuePermissionRequest() },

    ) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
        onRationaleShouldShown(requests, token)
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        onChecked(report)
    }
}
