/*
 * Fetches the latest star cover, pushes it to every widget and stores its id as LATEST_FEED_ID. It
 * is a plain class, not an Android ViewModel. It runs the fetch on GlobalScope with the IO
 * dispatcher and keeps only the newest Job, which onDestroyed can cancel.
 */
package com.zenmerex.vchat.star

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.star.GetStarCoverUseCase
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class StarViewModel {

    companion object {
        /**
         * Uses the stored STAR_LOGIN flag and falls back to the account's live login state only
         * when that flag was never written.
         */
        fun isLogin(): Boolean = MMKVDefault().decodeBool(
            StarConstants.STAR_LOGIN,
            AccountManager.isLogin()
        )
    }

    private val getStarCoverUseCase = GetStarCoverUseCase(WRepository)
    private var job: Job? = null

    fun getStarCover() {
        //未登陆或widget未添加可以放弃接口调用
        if (!isLogin() || WidgetUtils.getWidgetCount() == 0) {
            return
        }
        WowoLog.i("StarViewModel getStarCover");
        job = GlobalScope.launchX(Dispatchers.IO) {
            val starContentResult = getStarCoverUseCase.executeNow(Unit)
            // Any non-success result clears the stored feed id and resets every widget to the
            // default content built from an empty StarContentBean, so the widgets stop showing the
            // previous cover.
            if (starContentResult is WResult.Success) {
                val res = starContentResult.data
                //更新最新feedId
                MMKVDefault().encode(StarConstants.LATEST_FEED_ID, res.id ?: "")
                //通知widget展示更新
                WidgetUtils.refreshAllWidget(res)
                WowoLog.i("StarViewModel result:" + res + " ");
            } else {
                //清除本地最新feedid
                MMKVDefault().encode(StarConstants.LATEST_FEED_ID, "")
                //出现异常，手动触发全部widget展示默认页
                WidgetUtils.refreshAllWidget(StarContentBean())
            }
        }
    }

    fun onDestroyed() {
        job?.cancel()
    }

}
