package com.zenmerex.vchat.home

import androidx.lifecycle.g0
import androidx.lifecycle.h0
import androidx.lifecycle.v
import androidx.lifecycle.x
import androidx.lifecycle.y

import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.RecommendFriendBean
import com.zenmerex.vchat.base.bean.network.RecommendFriendListBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.domain.friend.RecommendListUseCase
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.ext.launchX

class FriendListViewModel : g0() {

    // 推荐列表
    var recommendList: List<RecommendFriendBean> = emptyList()

    // 好友列表
    var friendList: List<UserInfoBean> = emptyList()

    /**
     * Single stream for both results, so observers get WResult<Any> and must check whether data is
     * a user list or a recommend list.
     */
    val friendListLiveData = v<WResult<Any>>()

    private val _recommendList = x<WResult<RecommendFriendListBean>>()
    private val _friendList = x<WResult<UserListBean>>()

    private val getFriendListUseCase = GetFriendUseCase()
    private val getRecommendListUseCase = RecommendListUseCase()

    init {
        // Cache the list before setValue below, so observers reading friendList on a success see
        // the new data.
        friendListLiveData.b(_friendList, object : y<WResult<UserListBean>> {
            override fun onChanged(result: WResult<UserListBean>) {
                if (result is WResult.Success) {
                    friendList = result.data.list
                    GIOHelper.onGetFriendList(friendList.size)
                }
                friendListLiveData.setValue(result)
            }
        })
        // On success this sets friendStateChangeLiveData to 0 before republishing the result.
        friendListLiveData.b(_recommendList, object : y<WResult<RecommendFriendListBean>> {
            override fun onChanged(result: WResult<RecommendFriendListBean>) {
                if (result is WResult.Success) {
                    recommendList = result.data.list
                    friendStateChangeLiveData.setValue(0)
                }
                friendListLiveData.setValue(result)
            }
        })
    }

    fun getFriendListFromDB() {
        h0.a(this).launchX {
            // The logged-in user is filtered out so the account never appears as its own friend.
            val friendList = IMDBHelper.findAllFriendList()?.filter { it.id != AccountManager.loginUserId }
            // A null or empty database result leaves friendList untouched and emits nothing.
            if (friendList?.isNotEmpty() == true) {
                this@FriendListViewModel.friendList = friendList
                // The emitted bean is empty, so observers must read friendList, not the payload.
                friendListLiveData.setValue(WResult.Success(UserListBean()))
            }
        }
    }

    /**
     * Shows cached friends from the database and requests recommendations; the network friend list
     * is only fetched through fetchFriendList.
     */
    fun load() {
        getFriendListFromDB()
        fetchRecommendList()
    }

    private fun fetchRecommendList() {
        h0.a(this).launchX {
            getRecommendListUseCase.invoke(Unit, _recommendList)
        }
    }

    fun fetchFriendList() {
        h0.a(this).launchX {
            // 通过网络获取好友列表
            getFriendListUseCase.invoke(Unit, _friendList)
        }
    }
}
