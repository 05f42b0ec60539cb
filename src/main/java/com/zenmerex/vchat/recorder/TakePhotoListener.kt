/*
 * Receives the photo-capture result for the view model. On an exception it posts an error
 * MediaParam with an empty path and logs the exception. Otherwise it passes the stored photoPath
 * to dealWithPhotoBitmap.
 */
package com.zenmerex.vchat.recorder

import com.talvetra.moment.e.w
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args

internal class TakePhotoListener(val model: RecorderViewModel, private val photoPath: String)
    : w {
    override fun onTakePhotoComplete(index: Int, e: Exception?) {
        if (null != e) {
            model._takePhotoEvent.postValue(WEvent(Args.MediaParam(isError = true, isCancel = false, path = "")))
            WowoLog.e("TakePhotodError", e)
            return
        }
        model.dealWithPhotoBitmap(photoPath)

    }
}
