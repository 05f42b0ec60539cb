/*
 * Loads the friends and groups shared with a user and, for each group, fills in profile data for
 * up to its first three members before publishing the result. getCommonFriendList awaits the
 * common-friend use case, then queries the friends-info use case once per group in sequence with a
 * comma-joined id string, parsing the JSON reply through json2UserBean. The same CommonFriendBean
 * is changed in place and emitted once, after every group is processed. A failed first call emits
 * nothing, and a failed member query leaves that group's memberList untouched.
 */
package com.zenmerex.vchat.profile.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.CommonFriendBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.profile.CommonFriendListUseCase
import com.zenmerex.vchat.base.domain.profile.FriendsInfoUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Types
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class CommonFriendViewModel(application: Application): AndroidViewModel(application) {

    val repository = ProfileRepository()
    private val commonFriendListUseCase = CommonFriendListUseCase(repository)
    private val friendsInfoUseCase = FriendsInfoUseCase(repository)

    private val _showCommonFriendLiveData = MutableLiveData<CommonFriendBean>()
    val showCommonFriendLiveData: LiveData<CommonFriendBean> = _showCommonFriendLiveData

    fun getCommonFriendList(remoteId: String){
        viewModelScope.launchX {
            val result = commonFriendListUseCase.executeNow(remoteId)
            if (result is WResult.Success) {
                (result.data as CommonFriendBean).run {
                    // With no groups there is nothing to enrich, so the bean is emitted at once.
                    if(groups.isEmpty()){
                        _showCommonFriendLiveData.value = this
                    }else{
                        groups.forEach {group->
                            //获取群前3个成员的信息
                            val friends = group.memberIds
                            // Caps the query at three ids: 5 members give 3, 2 members give 2, and
                            // no members give 0 and an empty id string.
                            val queryNum = if(friends.size > 3) 3 else friends.size
                            var userIds = ""
                            for(i in 0 until queryNum){
                                // Builds the comma-separated list, so ids a, b and c become
                                // "a,b,c".
                                userIds += (if(i==0) "${friends[0]}" else ",${friends[i]}")
                            }
                            when(val userInfoResult = friendsInfoUseCase.executeNow(userIds)){
                                is WResult.Success -> {
                                    val destList = arrayListOf<UserInfoBean>()
                                    withContext(Dispatchers.IO){
                                        // Walking memberIds rather than the map keeps the group's
                                        // member order; ids missing from the parsed map are
                                        // skipped, and a null parse result adds nothing.
                                        json2UserBean(userInfoResult.data as String)?.let { map->
                                            for(id in group.memberIds){
                                                map[id]?.let { user->
                                                    destList.add(user)
                                                }
                                            }
                                        }

                                    }
                                    group.memberList = destList
                                }
                                else -> {}
                            }
                        }
                        _showCommonFriendLiveData.value = this
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty input or when parsing throws, logging the exception in that case.
     */
    private fun json2UserBean(json: String): Map<String, UserInfoBean>? {
        if (!TextUtils.isEmpty(json)) {
            // A parameterized Type is needed because Map<String, UserInfoBean> loses its type
            // arguments at runtime.
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java, UserInfoBean::class.java
            )
            val adapter = WowoKit.moshi.adapter<Map<String, UserInfoBean>?>(type)
            try {
                return adapter.fromJson(json)
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
        return null
    }
}
