/*
 * Caches a device id fetched from MDevice once, and answers two checks that combine the device
 * maker with the API level for image cropping.
 */
package com.zenmerex.vchat.base.util

import android.os.Build
import com.talvetra.hdata.android.MDevice
import com.zenmerex.vchat.base.WowoKit

object DeviceUtils {

    @Volatile
    private var mmUid: String? = null

    @Synchronized
    private fun getSingleMMUid(oaId: String): String {
        if (mmUid.isNullOrEmpty()) {
            mmUid = MDevice.getmmuid(WowoKit.applicationContext, oaId)
        }
        return mmUid ?: ""
    }

    /**
     * The volatile field gives a lock-free fast path, and only an empty cache enters the
     * synchronized fetch; an empty fetch result is tried again on the next call.
     */
    fun getMMUid(oaId: String): String {
        if (mmUid.isNullOrEmpty()) {
            mmUid = getSingleMMUid(oaId)
        }
        return mmUid ?: ""
    }

    fun isFixVivoCropImage(): Boolean {
        return BaseDeviceUtils.isVivo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    }

    fun isFixXiaomiCrop(): Boolean {
        return BaseDeviceUtils.isXiaoMi() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }


}
