/*
 * Holds the settings page entry list and tracks which entries were read by saving each key's
 * version in per-user MMKV storage. isShowAboutRedPoint is true while any About entry has a stored
 * version below the server version and a positive bubble count; reading an entry stores its
 * version, zeroes its bubble and reports the read to the server from the app scope.
 */
package com.zenmerex.vchat.setting

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.SettingListBean
import com.zenmerex.vchat.base.data.ReadSettingGotoParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.app.UCReadSetting
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX

/**
 *@func:设置页面-导航数据管理
 */
object SettingGotoManager {

    private val ucReadSetting: UCReadSetting = UCReadSetting(WRepository)

    var settingListBean: SettingListBean? = null
        set(value) {
            // 清除小红点
            value?.settingAbout?.let {
                // A stored version above the server's is rewritten through readSettingKey, which
                // still sees the previous list because field is assigned only after these loops.
                for (settingBean in it) {
                    if ((MMKVUser()?.decodeInt(settingBean.key) ?: 0) > settingBean.version) {
                        readSettingKey(settingBean.key)
                    }
                }
            }
            value?.settingMore?.let {
                for (settingBean in it) {
                    if ((MMKVUser()?.decodeInt(settingBean.key) ?: 0) > settingBean.version) {
                        readSettingKey(settingBean.key)
                    }
                }
            }
            field = value
        }


    fun isShowAboutRedPoint(): Boolean {
        settingListBean?.settingAbout?.let {
            for (settingBean in it) {
                if ((MMKVUser()?.decodeInt(settingBean.key) ?: 0) < settingBean.version && settingBean.bubbleCount > 0) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Only settingAbout is searched, so keys that exist only in settingMore change nothing.
     */
    fun readSettingKey(key : String) {
        settingListBean?.settingAbout?.let {
            for (settingBean in it) {
                if (settingBean.key == key) {
                    MMKVUser()?.encode(settingBean.key,settingBean.version)
                    settingBean.bubbleCount = 0
                    appScope.launchX {
                        ucReadSetting.executeNow(ReadSettingGotoParams(key, settingBean.version))
                    }
                }
            }
        }
    }
}
