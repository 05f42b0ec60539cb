/*
 * Single-permission Dexter listener that forwards the grant, denial and rationale callbacks to the
 * supplied lambdas, passing each response through unchanged and possibly null, so callers must
 * handle null.
 */
package com.zenmerex.vchat.base.util.permission

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class KaPermissionListener(

    private val onGranted: ((PermissionGrantedResponse?) -> Unit),
    private val onDenied: ((PermissionDeniedResponse?) -> Unit),
    private val onRationaleShouldShown: (PermissionRequest?, PermissionToken?) -> Unit = { _, token -> token?.continuePermissionRequest() }

) : PermissionListener {
    override fun onPermissionDenied(resp: PermissionDeniedResponse?) {
        onDenied(resp)
    }

    override fun onPermissionGranted(resp: PermissionGrantedResponse?) {
        onGranted(resp)
    }

    // With the default handler, a null token does nothing; otherwise the request continues without
    // showing any explanation.
    override fun onPermissionRationaleShouldBeShown(req: PermissionRequest?, token: PermissionToken?) {
        onRationaleShouldShown(req, token)
    }
}
