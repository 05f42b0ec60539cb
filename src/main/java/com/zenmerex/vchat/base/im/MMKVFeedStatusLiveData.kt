/*
 * Keeps a FeedStatusBean in LiveData, mirrored to a JSON string under one MMKV key. refresh()
 * reloads and republishes the stored bean, and every set or post writes the bean's serialized form
 * back.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.util.WowoLog

class MMKVFeedStatusLiveData(val mmkvKey: String) :MutableLiveData<FeedStatusBean>(){
    init {
        refresh()
    }

    fun refresh(){
        try {
            // The "{}" default lets a missing key parse as an empty object. A parse error is only
            // logged and a null result is ignored; in either case no value is posted and the
            // current one stays.
            val str = MMKVUser()?.getString(mmkvKey, "{}") ?: "{}"

            val status = WowoKit.moshi.adapter(FeedStatusBean::class.java).fromJson(str)

            status?.let {
                postValue(it)
            }
        } catch (e: Exception) {
            WowoLog.i(e)
        }
    }

    override fun postValue(value: FeedStatusBean) {
        super.postValue(value)
        MMKVUser()?.putString(mmkvKey, WowoKit.moshi.adapter(FeedStatusBean::class.java).toJson(value))
    }

    override fun setValue(value: FeedStatusBean) {
        super.setValue(value)
        MMKVUser()?.putString(mmkvKey, WowoKit.moshi.adapter(FeedStatusBean::class.java).toJson(value))
    }
}
