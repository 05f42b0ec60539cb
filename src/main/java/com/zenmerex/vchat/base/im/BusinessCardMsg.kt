/*
 * Moshi card message with an id, an avatar and a name, plus a transient LiveData pair. Setting
 * userProfileId switches userInfoLiveData to the cached live user for that id.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BusinessCardMsg {
    var id = ""
    var avatar = Avatar()
    var name = ""

    @Transient
    val userProfileId = MutableLiveData<String>()

    /**
     * This emits only once it is observed and userProfileId holds a value, and each new id
     * replaces the previous source.
     */
    @Transient
    var userInfoLiveData: LiveData<UserInfoBean?> = userProfileId.switchMap { id ->
        KAKAUserCache.getLiveUser(id)
    }

}
