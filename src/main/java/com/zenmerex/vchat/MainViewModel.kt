/*
 * Main-screen view model that, once a user is logged in, starts the per-user startup syncs and
 * exposes LiveData for tab switches, banners, the recommended feed match and a publish-guide
 * prompt. checkAllConfig fans out to private checks that each launch their own coroutine, so their
 * results arrive in no fixed order. Results go either into this class's LiveData or into app-wide
 * holders: groupNoticeNumLiveData, feedMatchEnterLiveData, EventBus and the per-user MMKV store.
 * The once-a-day recommendation limit is shared state: showRecommendFeedMatch writes the timestamp
 * that isShowRecommendFeedMatch reads back.
 */
package com.zenmerex.vchat

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.bean.network.banner.BannerListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchRecommendBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.data.ExposureFeedMatchParams
import com.zenmerex.vchat.base.data.UploadContact
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.app.UCGetWebSession
import com.zenmerex.vchat.base.domain.banner.BannerUseCase
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.domain.friend.RequestListUseCase
import com.zenmerex.vchat.base.domain.friend.UploadContactUseCase
import com.zenmerex.vchat.base.domain.im.GetGroupNoticeNumUseCase
import com.zenmerex.vchat.base.domain.match.ExposureFeedMatchUseCase
import com.zenmerex.vchat.base.domain.match.GetRecommendFeedMatchUseCase
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.MD5Utils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.encrpt.AESUtil
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.groupNoticeNumLiveData
import com.zenmerex.vchat.base.feedMatchEnterLiveData
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.TimeUtils
import java.security.SecureRandom
import kotlinx.coroutines.NonCancellable
import org.greenrobot.eventbus.EventBus

class MainViewModel : ViewModel() {

    /**
     * Returns at once when nobody is logged in, because every step below reads or fetches per-user
     * data. The five calls only start work and do not wait for each other, so the order of calls
     * here is not the order in which results land.
     */
    fun checkAllConfig() {
        if (!AccountManager.isLogin()) {
            return
        }
        checkWebSession()
        checkNoticeNum()
        loadSessionCoverForFirstTime()
        initMatchFilterConfig()
        initFriendList()
    }

    private val ucGetWebSession = UCGetWebSession()
    private val uploadContact = UploadContactUseCase()
    private val getGroupNoticeNumUseCase = GetGroupNoticeNumUseCase()
    private val getRequestListUseCase = RequestListUseCase()
    /**
     * The two friend-list instances differ only in needToNotify: updateFriendList uses the
     * notifying one, and the startup load uses the silent one.
     */
    private val getFriendListUseCase = GetFriendUseCase(needToNotify = true)
    private val initGetFriendListUseCase = GetFriendUseCase(needToNotify = false)
    private val getRecommendFeedMatchUseCase = GetRecommendFeedMatchUseCase(WRepository)
    private var exposureFeedMatchUseCase = ExposureFeedMatchUseCase(WRepository)
    private var bannerUseCase = BannerUseCase(WRepository)

    /**
     * Written only by gotoTab, which sets a new WEvent on every call, even when the position
     * repeats.
     */
    private val _gotoTabLiveData = MutableLiveData<WEvent<Int>>()
    val gotoTabLiveData: LiveData<WEvent<Int>> = _gotoTabLiveData

    private val _feedMatchRecommend = MutableLiveData<WResult<FeedMatchRecommendBean>>()
    val feedMatchRecommend: LiveData<WResult<FeedMatchRecommendBean>> = _feedMatchRecommend

    private val _bannerLiveData = MutableLiveData<WResult<BannerListBean>>()
    val bannerLiveData: LiveData<WResult<BannerListBean>> = _bannerLiveData
    /**
     * The use-case result is published as-is, so observers receive errors as well as successes.
     */
    fun getBannerData() {
        viewModelScope.launchX {
            val result=bannerUseCase.executeNow(Unit)
            _bannerLiveData.value=result
        }
    }

    /**
     * 获取气泡列表 包括静态和动态
     */
    fun getChatBubbleList() {
        // Both checks run one after the other in a single coroutine, so the dynamic list is
        // checked only after the static check returns.
        viewModelScope.launchX {
            BubbleUtils.checkBubbleList()
            BubbleUtils.checkDynamicBubbleList()
        }
    }


    /**
     * The result goes to one of three places. With showFeedMatch true and no recommendation
     * stamped today, it is published whole, errors included. Otherwise, with isInit true, a
     * success triggers the publish-guide event instead. For example, showFeedMatch=true with a
     * stamp from earlier today and isInit=true shows the guide. Any success also updates the
     * app-wide feedMatchEnterLiveData.
     */
    fun getRecommendFeedMatch(showFeedMatch: Boolean, isInit: Boolean = false) {
        viewModelScope.launchX {
            val result = getRecommendFeedMatchUseCase.executeNow(Unit)
            if (showFeedMatch && isShowRecommendFeedMatch()) {
                _feedMatchRecommend.value = result
            } else if (isInit) {
                if (result is WResult.Success) {
                    _showPublishGuideDialog.value = WEvent(true)
                }
            }
            if (result is WResult.Success) {
                feedMatchEnterLiveData.setValue(result.data as FeedMatchRecommendBean)
            }
        }
    }

    private val _showPublishGuideDialog = MutableLiveData<WEvent<Boolean>>()
    val showPublishGuideDialog: LiveData<WEvent<Boolean>> = _showPublishGuideDialog

    fun gotoTab(position: Int) {
        _gotoTabLiveData.value = WEvent(position)
    }

    /**
     * Error results are ignored. A null latest resets the count to 0, overriding the num posted
     * just before, and blanks the stored notice. Otherwise the notice is saved as JSON before num
     * is copied onto it, so the saved copy keeps the server's value. Only the in-memory object
     * posted on EventBus carries the copied count. Exceptions raised while serializing, storing or
     * posting are logged and swallowed.
     */
    private fun checkNoticeNum() {
        CustomMsgUtil.dispatchFeedStateChange()
        viewModelScope.launchX {
            val result = getGroupNoticeNumUseCase.executeNow(Unit)
            if (result is WResult.Success) {
                groupNoticeNumLiveData.postValue(result.data?.num ?: 0)
                try {
                    val latest = result.data?.latest
                    if (latest == null) {
                        groupNoticeNumLiveData.postValue(0)
                        MMKVUser()?.putString("groupnotice", "")
                    } else {
                        val infoBeanJson = WowoKit.moshi.adapter(GroupNoticeBean::class.java)
                            .toJson(latest)
                        MMKVUser()?.putString("groupnotice", infoBeanJson)
                        latest.num = result.data?.num ?: 0
                        EventBus.getDefault().post(latest)
                    }
                } catch (e: Exception) {
                    WowoLog.d(e)
                }

            }
        }
    }

    /**
     * uploading address list.
     */
    fun overloadContact() {
        // The key is the MD5 string of login token plus user agent, taken as bytes. A fresh
        // 16-byte random IV is made on each call and sent Base64-encoded with the payload, which
        // is the literal "[]". If encryption returns null, nothing is uploaded and the timestamp
        // is left alone. Otherwise the timestamp is stored once the upload call returns, without
        // checking its result.
        viewModelScope.launchX {
            val loginToken = AccountManager.loginToken.plus(BaseDeviceUtils.getUserAgent())
            val key = MD5Utils.getMD5(loginToken).toByteArray()
            val iv = ByteArray(16).also {
                val secureRandom = SecureRandom()
                secureRandom.nextBytes(it)
            }
            val data = AESUtil.encryptAndBase64Encode("[]".toByteArray(), key, iv) ?: return@launchX
            val uploadContact = UploadContact(String(data), String(Base64.encode(iv, Base64.DEFAULT)))
            uploadContact(uploadContact)
            MMKVUser()?.putLong("user.last.overload.contact", System.currentTimeMillis())
        }
    }

    /**
     * A success stores the web session in MMKV, an error is only logged, and any other result
     * state is ignored.
     */
    private fun checkWebSession() {
        viewModelScope.launchX {
            when (val result = ucGetWebSession.executeNow(Unit)) {
                is WResult.Success -> {
                    MMKVUser()?.encode("user.web.session", result.data.webSession)
                }
                is WResult.Error -> {
                    WowoLog.e(result.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * Runs in appScope under NonCancellable, so the silent fetch keeps going after this view model
     * is cleared.
     */
    private fun initFriendList() {
        appScope.launchX(NonCancellable) {
            initGetFriendListUseCase.executeNow(Unit)
        }
    }

    /**
     * The stored -1 marks "never set", so an existing value, including one the user chose, is
     * never overwritten. Only gender "1" writes the default of 2. Any other gender leaves the key
     * unset, so this check repeats on every call.
     */
    private fun initMatchFilterConfig() {
        MMKVUser()?.apply {
            val configFilter = getInt("user.match.gender.filter", -1)
            if (configFilter == -1) {
                val accountUser = AccountManager.accountUser
                if (accountUser != null) {
                    val userInfo = accountUser.userInfo
                    if (userInfo?.gender == "1") {
                        putInt("user.match.gender.filter", 2)
                    }
                }
            }
        }
    }

    /**
     * A missing store or key yields 0L, which is not today, so the recommendation is shown.
     */
    private fun isShowRecommendFeedMatch(): Boolean {
        val lastTime = MMKVUser()?.decodeLong("user.feed.match.recommend", 0L)
        return !TimeUtils.isToday(lastTime ?: 0L)
    }

    /**
     * The day is stamped before the exposure request, so a failed request still counts as shown
     * today. On success, the refetch passes showFeedMatch=false and the default isInit=false, so
     * only feedMatchEnterLiveData is refreshed.
     */
    fun showRecommendFeedMatch(feedMatchBean: FeedMatchBean) {
        MMKVUser()?.encode("user.feed.match.recommend", System.currentTimeMillis())
        viewModelScope.launchX {
            val result = exposureFeedMatchUseCase.executeNow(ExposureFeedMatchParams(feedMatchBean.id))
            if (result is WResult.Success) {
                getRecommendFeedMatch(false)
            }
        }
    }

    /**
     * NonCancellable keeps this coroutine running even if viewModelScope is cancelled. An empty
     * session list skips the cover loading entirely.
     */
    private fun loadSessionCoverForFirstTime() {
        viewModelScope.launchX(NonCancellable) {
            val sessionList = IMDBHelper.findSessionList("", Int.MAX_VALUE)
            if (sessionList.isEmpty()) {
                return@launchX
            }
            IMSdkHelper.tryLoadCoverForAllSession(sessionList)
        }
    }

    /**
     * Uses the notifying instance and, like initFriendList, survives this view model through
     * appScope.
     */
    fun updateFriendList() {
        appScope.launchX(NonCancellable) {
            getFriendListUseCase.executeNow(Unit)
        }
    }
}
