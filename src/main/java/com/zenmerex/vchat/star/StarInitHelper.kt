/*
 * Coordinates star start-up, login state and how often the guide dialog appears. init copies the
 * account's login state into MMKVDefault and asks a lazily created StarViewModel for the latest
 * cover, while the guide methods keep a count and a timestamp in MMKVUser.
 */
package com.zenmerex.vchat.star

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.star.StarContentBean

object StarInitHelper {

    private val viewModel: StarViewModel by lazy { StarViewModel() }

    private fun setLogin(isLogin: Boolean) {
        MMKVDefault().encode(StarConstants.STAR_LOGIN, isLogin)
    }

    fun init() {
        setLogin(AccountManager.isLogin())
        tryRefreshStar()
    }

    fun isShowGuideDialog(): Boolean {
        val guideCount = MMKVUser()?.decodeInt("user.show.star.guide.count", 0) ?: 0
        val guideMaxCount = MMKVUser()?.decodeInt("user.show.star.guide.max.count", 0) ?: 0
        val guideLastTime = MMKVUser()?.decodeLong("user.show.star.guide.last.time", 0L) ?: 0L
        val guideLineTime = MMKVUser()?.decodeLong("user.show.star.guide.interval", 0L) ?: 0L

        // The interval is stored in seconds and compared in milliseconds; an interval of 3600, a
        // last showing two hours ago and a count of 1 out of a max of 3 gives true, while a
        // missing max defaults to 0 and gives false.
        return guideCount < guideMaxCount && System.currentTimeMillis() - guideLastTime > guideLineTime * 1000

    }

    fun login() {
        MMKVDefault().encode(StarConstants.STAR_LOGIN, true)
    }

    fun logout() {
        MMKVDefault().encode(StarConstants.STAR_LOGIN, false)
        MMKVDefault().encode(StarConstants.LATEST_FEED_ID, "")
        //登出则全部widget展示默认页
        WidgetUtils.refreshAllWidget(StarContentBean())
    }

    /**
     * Only records a showing; call it after the dialog is displayed so that later
     * isShowGuideDialog checks see the new count and time.
     */
    fun showGuideDialog() {
        MMKVUser()?.encode("user.show.star.guide.last.time", System.currentTimeMillis())
        MMKVUser()?.encode(
            "user.show.star.guide.count",
            (MMKVUser()?.decodeInt("user.show.star.guide.count", 0) ?: 0) + 1
        )
    }


    fun tryRefreshStar() {
        viewModel.getStarCover()
    }
}
