/*
 * Wraps one SDK call: getDeviceIds starts the SDK with this object as its callback. The listener
 * hears the outcome either at once on failure or later through OnSupport.
 */
package com.zenmerex.vchat.utils

import android.content.Context
import com.bun.miitmdid.core.ErrorCode
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.zenmerex.vchat.base.util.WowoLog

/**
 * 获取 OAID: reads the device's advertising id through the MSA SDK and hands it to the listener with
 * whether it is valid and the SDK's code.
 */
class OAIDHelper(private val listener: (isValid: Boolean, code: Int, oaid: String?) -> Unit) :
    IIdentifierListener {

    fun getDeviceIds(context: Context) {
        val code = try {
            MdidSdkHelper.InitSdk(context, false, this)
        } catch (e: Throwable) {
            WowoLog.e(e)
            -1
        }
        // Any code other than 0 or the delayed-result code means no callback follows, so the caller hears of the failure here.
        if (code != 0 && code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            listener(false, code, null)
        }
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        // The id is valid only when supported and a supplier came; the code is always 0 here, and
        // oaid may still be null.
        listener(isSupport && supplier != null, 0, supplier?.oaid)
    }
}
