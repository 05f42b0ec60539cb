/*
 * Parses a JSON config string from a successful WResult and writes each setting into either the
 * default or the per-user MMKV store, using built-in fallbacks for missing fields. One
 * process-wide flag, set through setLoginConfig, decides whether the widget banner settings are
 * written. Callers must set that flag before calling saveKV for it to count. Turning on image
 * audit also initializes LocalImageJustice with the app context.
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.LocalImageJustice

import org.json.JSONObject

object KVConfigHelper {

    /**
     * Read only at the banner step of saveKV, so its value at call time decides that step.
     */
    private var isLoginConfig: Boolean = false

    fun isLoginConfig(): Boolean = isLoginConfig

    fun saveKV(result: WResult<String>) {
        // Results that are not Success are ignored and leave every stored value as it was. Data
        // that is not valid JSON makes the JSONObject constructor throw before anything is
        // written.
        if (result is WResult.Success) {
            val config = JSONObject(result.data)
            // Each write uses a safe call, so if MMKVDefault() returns null that setting is
            // skipped silently.
            MMKVDefault()?.encode("login_agreement_check", config.optBoolean("login_agreement_check", true))
            MMKVDefault()?.encode(
                "ssologin_agreement_check",
                config.optBoolean("ssologin_agreement_check", true)
            )
            MMKVDefault()?.encode("max_dynamic_emoji_count", config.optInt("max_dynamic_emoji_count", 10))
            MMKVDefault()?.encode("app.sessionlistRecommendTitle",config.optString("sessionlist_recommend_title", "邀好友一起来玩咖咖"))
            MMKVDefault()?.encode("app.sessionlistRecommendDesc",config.optString("sessionlist_recommend_desc", "咖咖一下，用有趣的方式看世界"))
            MMKVDefault()?.encode("app.friendlistRecommendTitle",config.optString("friendlist_recommend_title","召唤好友"))
            MMKVDefault()?.encode("app.friendlistRecommendDesc",config.optString("friendlist_recommend_desc", "分享我的咖咖"))
            MMKVDefault()?.encode("app.shareAddGroupRegex", config.optString("share_add_group_regex", "：(.*)\\s"))
            MMKVDefault()?.encode("app.shareAddFriendRegex", config.optString("share_add_friend_regex", "##(.*)##"))
            MMKVDefault()?.encode("app.shareInviteRegex", config.optString("share_invite_regex", "下载：(.*)\\s"))
            MMKVDefault()?.encode("app.ssoToggle", config.optBoolean("sso_toggle", true))
            // Unlike its neighbours, this toggle goes to the per-user store.
            MMKVUser()?.encode("user.friend.label.float.enable", config.optBoolean("float_label_toggle", true))
            val icons = config.optJSONArray("wc_icons")
            // A missing array keeps the previously stored icon set, while an empty array stores an
            // empty set. Duplicate entries collapse in the set.
            if (icons != null) {
                val set = mutableSetOf<String>()
                for (i in 0 until icons.length()) {
                    set.add(icons.optString(i))
                }
                MMKVDefault()?.encode("app.record.textModeIcon", set)
            }
            val imageAuditToggle = config.optBoolean("image_audit_toggle", true)
            MMKVDefault()?.encode("user.image.audit.toggle", imageAuditToggle)
            // Stored as raw JSON text. An absent array passes null rather than an empty string.
            MMKVDefault()?.encode(
                "user.anti.spam.enabled.scenes",
                config.optJSONArray("anti_spam_enabled_scenes")?.toString()
            )
            // Init runs only when the toggle is true. A later false value does not undo an earlier
            // init.
            if (imageAuditToggle)
                LocalImageJustice.init(WowoKit.app)
            // Missing tip fields are stored as empty strings, which is the optString default.
            config.optJSONObject("discovery_tips")?.let {
                MMKVDefault()?.encode("app.moment.guide.title", it.optString("guide_title"))
                MMKVDefault()?.encode("app.moment.publish.title", it.optString("publish_title"))
                MMKVDefault()?.encode("app.moment.find.news.tip", it.optString("find_news_tip"))
                MMKVDefault()?.encode("app.moment.find.old.tip", it.optString("find_old_tip"))
                MMKVDefault()?.encode("app.moment.find.read.tip", it.optString("find_read_tip"))
            }
            // Missing recorder fields are stored as 0, which is the optInt default.
            config.optJSONObject("recorder_config")?.let {
                MMKVDefault()?.encode("recorder.video.bitrate", it.optInt("video_bitrate"))
                MMKVDefault()?.encode("recorder.video.resolution", it.optInt("resolution"))
                MMKVDefault()?.encode("recorder.video.frame_rate", it.optInt("frame_rate"))
            }
            // An absent array is stored as an empty string.
            val domainJson = config.optJSONArray("feed_style_domain")?.toString() ?: ""
            MMKVDefault()?.encode("feed.domain.json", domainJson)
            if (isLoginConfig) {
                val banner = config.optJSONObject("widget_banner")
                if (banner != null) {
                    MMKVUser()?.encode("user.show.star.guide.max.count", banner.optInt("stick_count", 0))
                    MMKVUser()?.encode("user.show.star.guide.interval", banner.optLong("interval", 0L))
                } else {
                    MMKVUser()?.removeValueForKey("user.show.star.guide.max.count")
                    MMKVUser()?.removeValueForKey("user.show.star.guide.last.time")
                }
            }
        }
    }

    /**
     * Must be called before saveKV for the banner settings to be applied or cleared.
     */
    fun setLoginConfig(isLogin: Boolean) {
        isLoginConfig = isLogin
    }
}
