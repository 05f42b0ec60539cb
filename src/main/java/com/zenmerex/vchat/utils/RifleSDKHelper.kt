/*
 * Starts the crash-collection SDK with this build's version name, version code and market channel.
 * It collects both Java and native crashes and records page history, with consumeCrash and
 * isBetaVersion both set to false.
 */
package com.zenmerex.vchat.utils

import android.app.Application
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.mm.rifle.Rifle
import com.mm.rifle.UserStrategy

object RifleSDKHelper {

    fun init(app: Application) {
        Rifle.init(app, "YOUR_APP_ID", false, UserStrategy.Builder()
                .versionName(BaseDeviceUtils.getVersionName())
                .versionCode(BaseDeviceUtils.getOutVersionCode().toString())
                .channel(BaseDeviceUtils.getMarketSource())
                .enableJavaCollector(true)
                .enableNativeCollector(true)
                .consumeCrash(false)
                .nativePrintOtherThread(true)
                .recordPageHistory(true)
                .isBetaVersion(false).build())
    }


}
