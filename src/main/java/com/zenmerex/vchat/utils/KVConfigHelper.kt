package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.LocalImageJustice

import org.json.JSONObject

/**
 * Copies the remote config JSON into MMKV stores, with a built-in default for each key the JSON
 * lacks.
 */
object KVConfigHelper {

    private var isLoginConfig: Boolean = false

    fun isLoginConfig(): Boolean = isLoginConfig

    /**
     * Only a Success result is read; any other result leaves previously stored values untouched.
     * Malformed JSON makes the JSONObject constructor throw.
     */
    fun saveKV(result: WResult<String>) {
        if (result is WResult.Success) {
            val config = JSONObject(result.data)
            MMKVDefault()?.t("login_agreement_check", config.optBoolean("login_agreement_check", true))
            MMKVDefault()?.t(
                "ssologin_agreement_check",
                config.optBoolean("ssologin_agreement_check", true)
            )
            MMKVDefault()?.p("max_dynamic_emoji_count", config.optInt("max_dynamic_emoji_count", 10))
            MMKVDefault()?.r("app.sessionlistRecommendTitle",config.optString("sessionlist_recommend_title", "邀好友一起来玩咖咖"))
            MMKVDefault()?.r("app.sessionlistRecommendDesc",config.optString("sessionlist_recommend_desc", "咖咖一下，用有趣的方式看世界"))
            MMKVDefault()?.r("app.friendlistRecommendTitle",config.optString("friendlist_recommend_title","召唤好友"))
            MMKVDefault()?.r("app.friendlistRecommendDesc",config.optString("friendlist_recommend_desc", "分享我的咖咖"))
            MMKVDefault()?.r("app.shareAddGroupRegex", config.optString("share_add_group_regex", "：(.*)\\s"))
            MMKVDefault()?.r("app.shareAddFriendRegex", config.optString("share_add_friend_regex", "##(.*)##"))
            MMKVDefault()?.r("app.shareInviteRegex", config.optString("share_invite_regex", "下载：(.*)\\s"))
            MMKVDefault()?.t("app.ssoToggle", config.optBoolean("sso_toggle", true))
            MMKVUser()?.t("user.friend.label.float.enable", config.optBoolean("float_label_toggle", true))
            // The icon set is replaced only when the array is present; duplicates collapse because
            // a set is stored.
            val icons = config.optJSONArray("wc_icons")
            if (icons != null) {
                val set = mutableSetOf<String>()
                for (i in 0 until icons.length()) {
                    set.add(icons.optString(i))
                }
                MMKVDefault()?.s("app.record.textModeIcon", set)
            }
            val imageAuditToggle = config.optBoolean("image_audit_toggle", true)
            MMKVDefault()?.t("user.image.audit.toggle", imageAuditToggle)
            MMKVDefault()?.r(
                "user.anti.spam.enabled.scenes",
                config.optJSONArray("anti_spam_enabled_scenes")?.toString()
            )
            // The local image checker is initialised only while the audit toggle, defaulting to
            // true, is on.
            if (imageAuditToggle)
                LocalImageJustice.init(WowoKit.getApp())
            config.optJSONObject("discovery_tips")?.let {
                MMKVDefault()?.r("app.moment.guide.title", it.optString("guide_title"))
                MMKVDefault()?.r("app.moment.publish.title", it.optString("publish_title"))
                MMKVDefault()?.r("app.moment.find.news.tip", it.optString("find_news_tip"))
                MMKVDefault()?.r("app.moment.find.old.tip", it.optString("find_old_tip"))
                MMKVDefault()?.r("app.moment.find.read.tip", it.optString("find_read_tip"))
            }
            // Each missing recorder field is stored as 0, since optInt without a fallback returns
            // 0.
            config.optJSONObject("recorder_config")?.let {
                MMKVDefault()?.p("recorder.video.bitrate", it.optInt("video_bitrate"))
                MMKVDefault()?.p("recorder.video.resolution", it.optInt("resolution"))
                MMKVDefault()?.p("recorder.video.frame_rate", it.optInt("frame_rate"))
            }
            // An absent domain array is stored as an empty string rather than skipped.
            val domainJson = config.optJSONArray("feed_style_domain")?.toString() ?: ""
            MMKVDefault()?.r("feed.domain.json", domainJson)
            // Banner settings go to the per-user store, so they are written only once
            // setLoginConfig(true) has been called.
            if (isLoginConfig) {
                val banner = config.optJSONObject("widget_banner")
                if (banner != null) {
                    MMKVUser()?.p("user.show.star.guide.max.count", banner.optInt("stick_count", 0))
                    MMKVUser()?.q("user.show.star.guide.last.time", banner.optLong("interval", 0L))
                } else {
                    MMKVUser()?.B("user.show.star.guide.max.count")
                    MMKVUser()?.B("user.show.star.guide.last.time")
                }
            }
        }
    }

    fun setLoginConfig(isLogin: Boolean) {
        isLoginConfig = isLogin
    }
}
