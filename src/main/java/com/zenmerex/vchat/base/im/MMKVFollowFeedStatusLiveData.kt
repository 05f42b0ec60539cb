/*
 * Keeps a nullable FeedDetailBean in LiveData, mirrored as JSON under one MMKV key. Construction
 * and refresh() parse the stored string and post the result. Every set or post, including null, is
 * written back through the private set helper.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.WowoLog

class MMKVFollowFeedStatusLiveData (val mmkvKey: String) :MutableLiveData<FeedDetailBean>(){
    init {
        refresh()
    }
    private fun set(value: FeedDetailBean?){
        // Clearing to null stores "{}" rather than removing the key. A later refresh() therefore
        // posts whatever bean "{}" parses into, not null.
        if (value == null){
            MMKVUser()?.putString(mmkvKey, "{}")
        }else{
            MMKVUser()?.putString(mmkvKey, WowoKit.moshi.adapter(FeedDetailBean::class.java).toJson(value))
        }
    }

    fun refresh(){
        try {
            // A parse error is only logged and a null result is ignored, leaving the current value
            // unchanged.
            val str = MMKVUser()?.getString(mmkvKey, "{}") ?: "{}"

            val detail = WowoKit.moshi.adapter(FeedDetailBean::class.java).fromJson(str)

            detail?.let {
                postValue(it)
            }
        } catch (e: Exception) {
            WowoLog.i(e)
        }
    }

    override fun postValue(value: FeedDetailBean?) {
        super.postValue(value)
        set(value)
    }

    override fun setValue(value: FeedDetailBean?) {
        super.setValue(value)
        set(value)
    }
}
