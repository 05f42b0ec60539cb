/*
 * Keeps the match screen's topic state. At construction it puts a fixed default topic into
 * selectedTopic. It fetches topic lists through a use case into topicList, and decideTopic picks a
 * topic from whatever list is held in topics, using an index and a timestamp persisted through
 * MMKVDelegate. Nothing in this class copies a fetched result into topics, so decideTopic has an
 * effect only once topics has been assigned. Fetches are throttled by the in-memory
 * lastLoadTopicTime, which starts at zero for each new view model.
 */
package com.zenmerex.vchat.match.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.network.match.TopicListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.domain.match.GetTopicListUseCase
import com.zenmerex.vchat.base.util.delegate.MMKVDelegate
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX

@SuppressLint("NullSafeMutableLiveData")
class MatchViewModel : ViewModel() {

    private val getTopicListUseCase = GetTopicListUseCase()

    // 最近一次拉取话题的时间（ms）
    var lastLoadTopicTime = 0L

    var topics: TopicListBean? = null

    /**
     * This persisted value is compared with topics.updateTime, so the stored index is honoured
     * only while the list version it was saved for is still loaded.
     */
    var matchTopicTimeStamp by MMKVDelegate(
        "user.match.topic.time.stamp",
        0L,
        true
    )

    /**
     * This is taken modulo the list size, so a stored index of 7 with 3 topics selects the topic
     * at position 1.
     */
    var matchTopicIndex by MMKVDelegate(
        "user.match.topic.time.index",
        0,
        true
    )

    //选取的话题
    val selectedTopic = MutableLiveData<SelectTopicBean>()

    val changeTopic = MutableLiveData<WEvent<Boolean>>()

    //匹配话题进入轨迹发布界面
    val gotoPublish = MutableLiveData<WEvent<Args.MatchPublishArgs>>()

    private val _topicList = MutableLiveData<WResult<TopicListBean>>()
    val topicList: LiveData<WResult<TopicListBean>> = _topicList

    init {
        loadTopicFromMMKV()
    }

    private fun loadTopicFromMMKV() {
        val json = MMKVUser()?.getString("user.match.topic.json", "") ?: ""
        // Observers always get this fixed built-in topic before any list has been loaded or
        // decided on.
        this.selectedTopic.value = SelectTopicBean(
            listOf("\u5c31\u73b0\u5728\uff01\u62cd\u4e0b\u4f60\u89e6\u624b\u53ef\u53ca\u7684\u4e1c\u897f"),
            "topic_c9a5180bdc8dcde64a2edcc4cd018086",
            "\u968f\u624b\u62cd",
            "resident"
        )
    }

    //决定当前匹配用户使用的话题
    fun decideTopic() {
        // A null or empty list returns early, so the current selection stays as it is.
        if (topics?.list == null || topics?.list?.isEmpty() == true) {
            return
        }
        if (this.topics != null && this.topics?.updateTime == matchTopicTimeStamp) {
            this.topics?.apply {
                this.list.size.apply {
                    selectedTopic.value = list.getOrNull(matchTopicIndex % this)
                }
            }

        } else {
            this.topics?.apply {
                // A list with a different updateTime falls back to its first topic.
                selectedTopic.value = list.getOrNull(0)
            }
        }
    }

    fun loadTopicList() {
        viewModelScope.launchX {
            // The use case writes its results into _topicList, which observers read through
            // topicList.
            getTopicListUseCase.invoke(Unit, _topicList)
        }
    }

    fun tryLoadTopicIfAfterTenMinutes() {
        val now = System.currentTimeMillis()
        // 1000 * 60 * 30 is 1,800,000 ms. Because lastLoadTopicTime starts at 0, the first call
        // always loads, and the time is recorded before the request, so a failed load is not
        // retried until the window passes again.
        if (now - lastLoadTopicTime > 1000 * 60 * 30) { // 30分钟
            lastLoadTopicTime = now
            loadTopicList()
        }
    }
}
