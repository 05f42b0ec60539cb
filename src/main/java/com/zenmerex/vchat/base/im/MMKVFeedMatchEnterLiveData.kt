/*
 * Keeps a FeedMatchRecommendBean in LiveData, backed by a JSON string under one MMKV key.
 * Construction and refresh() parse the stored JSON and publish the result. Each set or post
 * serializes the new bean back to storage with the shared Moshi instance.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchRecommendBean

class MMKVFeedMatchEnterLiveData(val mmkvKey: String) : MutableLiveData<FeedMatchRecommendBean>() {
    init {
        // Because postValue writes back, this also stores the default bean's JSON when nothing
        // valid was saved.
        postValue(getLocal())
    }

    private fun getLocal(): FeedMatchRecommendBean {

        // A missing key reads as empty. If parsing fails or returns null, the error is swallowed
        // and a fresh default bean is returned instead.
        val str = MMKVUser()?.getString(mmkvKey, "") ?: ""
        try {

            val local = WowoKit.moshi.adapter(FeedMatchRecommendBean::class.java).fromJson(str)
            if (local != null) {
                return local
            }
        } catch (e: Exception) {
        }
        return FeedMatchRecommendBean()
    }

    fun refresh() {
        postValue(getLocal())
    }

    override fun postValue(value: FeedMatchRecommendBean) {
        super.postValue(value)

        val str = WowoKit.moshi.adapter(FeedMatchRecommendBean::class.java).toJson(value)

        MMKVUser()?.putString(mmkvKey, str)
    }

    override fun setValue(value: FeedMatchRecommendBean) {
        super.setValue(value)
        val str = WowoKit.moshi.adapter(FeedMatchRecommendBean::class.java).toJson(value)
        MMKVUser()?.putString(mmkvKey, str)
    }
}
