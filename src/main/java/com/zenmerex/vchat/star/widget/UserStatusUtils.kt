/*
 * Keeps the service pull interval in default MMKV under one key; reads return 60 until a value is
 * saved.
 */
package com.zenmerex.vchat.star.widget

import com.tencent.mmkv.MMKV

object UserStatusUtils {

    fun getServicePullInterval(): Int {
        return MMKV.defaultMMKV()
            .getInt("key_service_pull_interval", 60)
    }

    fun saveServicePullInterval(interval: Int) {
        MMKV.defaultMMKV().putInt("key_service_pull_interval", interval)
    }

}
