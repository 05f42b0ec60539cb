/*
 * Loads a topic's feed list through TopicFeedListUseCase and the topic creator's user info from
 * KAKAUserCache, and exposes both through LiveData. The two loads are independent coroutines in
 * viewModelScope. The feed list keeps no paging state: each call fetches with just the user and
 * topic ids and replaces the previous result. exposureFeed reports an impression with source
 * topic_list.
 */
package com.zenmerex.vchat.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.feed.TopicFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.TopicFeedParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.domain.feed.TopicFeedListUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 话题动态列表
 */
class TopicFeedListViewModel : ViewModel() {

    private val topicFeedListUseCase = TopicFeedListUseCase(WRepository)

    /** 话题动态列表 */
    private val _topicFeedList = MutableLiveData<WResult<TopicFeedListBean>>()
    val topicFeedList: LiveData<WResult<TopicFeedListBean>> = _topicFeedList

    /**
     * 话题创建者信息
     */
    private val _userInfo = MutableLiveData<UserInfoBean?>()
    /**
     * This is the same object as _userInfo, so getUserInfo hands callers the MutableLiveData that
     * getUser writes to.
     */
    private val userInfo: MutableLiveData<UserInfoBean?> = _userInfo

    /** 上报动态曝光 */
    fun exposureFeed(feedId: String) {
        GIOBuilder()
            .track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", "topic_list")
            .build()
    }

    /**
     * 获取用户信息
     */
    fun getUser(userId: String) {
        viewModelScope.launchX {
            // The cache read runs on the IO dispatcher, and the result is then set back in the
            // launching coroutine. A null user is posted as null.
            val bean = withContext(Dispatchers.IO) {
                return@withContext KAKAUserCache.getUser(userId)
            }
            _userInfo.value = bean
        }
    }

    fun getUserInfo(): MutableLiveData<UserInfoBean?> = userInfo

    /**
     * 获取话题动态列表
     * @param topicId: 话题ID
     */
    fun getTopicFeedList(userId: String, topicId: String) {
        viewModelScope.launchX {
            val result = topicFeedListUseCase.executeNow(
                TopicFeedParams(
                    userId,
                    topicId
                )
            )
            _topicFeedList.value = result
        }
    }

}
