/*
 * Models a withdraw result parsed from JSON: an action string plus an optional dialog, which stays
 * null when the dialog_config key is missing.
 */
package com.zenmerex.vchat.base.bean.network.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawResultBean(
    @Json(name = "action") val action: String = "",
    @Json(name = "dialog_config") val dialog: WithdrawDialogBean? = null
) {
    /**
     * Candidate values for action; each is a plain uppercase string, so a match needs the same
     * case.
     */
    companion object {
        /**
         * 绑定支付宝
         */
        const val BIND_ALIPAY = "BIND_ALIPAY"

        /**
         * 绑定真人
         */
        const val BIND_REAL_CERTIFICATION = "BIND_REAL_CERTIFICATION"

        /**
         * 发布视频
         */
        const val PUBLISH = "PUBLISH"

        /**
         * 邀请好友
         */
        const val INVITE = "INVITE"
    }
}
