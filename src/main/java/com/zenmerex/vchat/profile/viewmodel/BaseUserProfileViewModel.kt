/*
 * Maps an id posted to userProfileId or groupProfileId onto live user or group data, switching
 * sources each time a new id is posted.
 */
package com.zenmerex.vchat.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.IMDBHelper

open class BaseUserProfileViewModel : ViewModel() {
    val userProfileId: MutableLiveData<String> = MutableLiveData()
    val groupProfileId: MutableLiveData<String> = MutableLiveData()

    /**
     * Observers see nothing until an id is set, and posting a new id detaches the previous user's
     * source.
     */
    var userInfoLiveData: LiveData<UserInfoBean> = userProfileId.switchMap { id ->
        KAKAUserCache.getLiveUser(id) as LiveData<UserInfoBean>

    }
    var groupInfoLiveData: LiveData<GroupInfoBean> = groupProfileId.switchMap { gid ->
        IMDBHelper.getGroupProfile(gid)
    }
}
