/*
 * Backs the create-group screen with three actions: loading the friend list, creating a group and
 * saving group details. Each call starts a coroutine in viewModelScope through launchX, so the
 * work is cancelled when the ViewModel is cleared. The two use cases post their WResult into the
 * matching LiveData, which the screen observes.
 */
package com.zenmerex.vchat.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.friend.CreateGroupUseCase
import com.zenmerex.vchat.base.domain.friend.GetFriendUseCase
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.ext.launchX

class CreateGroupViewModel : ViewModel() {
    private val getFriendListUseCase = GetFriendUseCase()
    private val createGroupUseCase = CreateGroupUseCase()

    val friendList = MutableLiveData<WResult<UserListBean>>()
    val createGroupResult = MutableLiveData<WResult<GroupInfoBean>>()

    fun getFriendList() {
        viewModelScope.launchX {
            getFriendListUseCase.invoke(Unit, friendList)
        }
    }

    /**
     * remoteIds is passed to the use case unchanged, as one string.
     */
    fun createGroup(remoteIds: String) {
        viewModelScope.launchX {
            createGroupUseCase.invoke(remoteIds, createGroupResult)
        }
    }

    /**
     * 保存群信息
     */
    fun saveGroupInfo(groupInfoBean: GroupInfoBean) {
        viewModelScope.launchX{
            IMExtraInfoManager.saveGroupProfile(groupInfoBean)
        }
    }
}
