/*
 * Loads the user's friends and recommended friends for the home screen and merges both streams
 * into one LiveData. Friends come from the local IM database through load(), or from the network
 * through fetchFriendList(). Recommendations always come from the network. On success, each list
 * is cached in a public field before friendListLiveData changes, so observers read the lists from
 * those fields rather than from the emitted payload. The invite share configuration is fetched
 * separately into shareConfig.
 */
package com.zenmerex.vchat.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.RecommendFriendBean
import com.zenmerex.vchat.base.bean.network.RecommendFriendListBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.domain.app.UCGetShareConfig
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.domain.friend.RecommendListUseCase
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.ext.launchX

class FriendListViewModel : ViewModel() {

    // 推荐列表
    var recommendList: List<RecommendFriendBean> = emptyList()

    // 好友列表
    var friendList: List<UserInfoBean> = emptyList()

    /**
     * Carries results from both sources as WResult<Any>. An observer therefore gets friend and
     * recommendation results through the same stream and must check the data type to tell them
     * apart.
     */
    val friendListLiveData = MediatorLiveData<WResult<Any>>()

    private val _recommendList = MutableLiveData<WResult<RecommendFriendListBean>>()
    private val _friendList = MutableLiveData<WResult<UserListBean>>()

    private val getFriendListUseCase = GetFriendUseCase()
    private val getRecommendListUseCase = RecommendListUseCase()

    private val _shareConfig = MutableLiveData<WResult<ShareListBean>>()
    private val shareConfigUseCase = UCGetShareConfig()
    val shareConfig: LiveData<WResult<ShareListBean>> get() = _shareConfig

    fun getShareConfig() {
        viewModelScope.launchX {
            // The "invite" key selects which share configuration is requested, and the use case
            // writes its result into _shareConfig.
            shareConfigUseCase.invoke(ShareConfigParams("invite"), _shareConfig)
        }
    }

    init {
        // The list is cached before setValue so that friendList already holds the new data when
        // observers fire. Failures are still passed through but leave the previous list in place.
        friendListLiveData.addSource(_friendList, object : Observer<WResult<UserListBean>> {
            override fun onChanged(result: WResult<UserListBean>) {
                if (result is WResult.Success) {
                    friendList = result.data.list
                    GIOHelper.onGetFriendList(friendList.size)
                }
                friendListLiveData.setValue(result)
            }
        })
        friendListLiveData.addSource(_recommendList, object : Observer<WResult<RecommendFriendListBean>> {
            override fun onChanged(result: WResult<RecommendFriendListBean>) {
                if (result is WResult.Success) {
                    recommendList = result.data.list
                    // On success this also sets the app-wide friend state LiveData to 0, so other
                    // observers learn that recommendations were refreshed.
                    friendStateChangeLiveData.setValue(0)
                }
                friendListLiveData.setValue(result)
            }
        })
    }

    fun getFriendListFromDB() {
        viewModelScope.launchX {
            // Drops the logged-in user's own record so they never appear in their own friend list.
            // A null result from the database becomes null here and is handled like an empty list.
            val friendList = IMDBHelper.findAllFriendList()?.filter { it.id != AccountManager.loginUserId }
            if (friendList?.isNotEmpty() == true) {
                this@FriendListViewModel.friendList = friendList
                // The empty UserListBean is only a signal, and the real data is in friendList.
                // Nothing is emitted when the database holds no other friends, so the screen keeps
                // its previous state.
                friendListLiveData.setValue(WResult.Success(UserListBean()))
            }
        }
    }

    /**
     * Reads friends from the database, not the network, and starts the recommendation request
     * without waiting for it. Call fetchFriendList() to refresh from the network.
     */
    fun load() {
        getFriendListFromDB()
        fetchRecommendList()
    }

    private fun fetchRecommendList() {
        viewModelScope.launchX {
            getRecommendListUseCase.invoke(Unit, _recommendList)
        }
    }

    fun fetchFriendList() {
        viewModelScope.launchX {
            // 通过网络获取好友列表
            getFriendListUseCase.invoke(Unit, _friendList)
        }
    }
}
