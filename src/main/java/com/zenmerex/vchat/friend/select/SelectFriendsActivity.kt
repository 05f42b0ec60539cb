/*
 * Lets the user pick from their friend list. load asks the view model to fetch friends, and
 * observeData passes each successful result to display. display drops anyone already in the launch
 * arguments' memberList, then fills the adapter with unticked rows or shows the empty view.
 */
package com.zenmerex.vchat.friend.select

import androidx.activity.viewModels
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.friend.select.item.SelectFriendItemModel

class SelectFriendsActivity : BaseSelectUserActivity() {

    private val model: SelectFriendsViewModel by viewModels()

    override fun load() {
        model.getFriendList()
    }

    override fun observeData() {
        model.getFriendListLiveData().observe(this, WResultObserver<UserListBean>(this, {
            display(it.data.list)
        }, null, null, false))
    }

    private fun display(data: List<UserInfoBean>) {
        val firDisplayData = arrayListOf<UserInfoBean>()
        data.forEach {
            // Matches by id; for example, with friends A, B and C, where B is in memberList and C
            // is official, only A is shown. With no memberList, only official users are dropped.
            val user = args?.memberList?.find { h -> h.id == it.id }
            if (user == null) {
                if (!it.official) {//非官方用户
                    firDisplayData.add(it)
                }
            }
        }
        val displayData = firDisplayData.map {
            SelectFriendItemModel(it, false)
        }
        if (displayData.isEmpty()) {
            showEmptyView("暂无可邀请的好友")
        } else {
            hideEmptyView()
        }
        // Replaces the list even when it is empty, so rows from an earlier load do not linger.
        adapter.updateDataList(displayData)
    }

}
