/*
 * Loads a label's detail and its feed page by page, and publishes each WResult through LiveData
 * for the screen to observe. getLabelDetail and getTopicFeedList run as independent coroutines in
 * viewModelScope, each through its own use case backed by WRepository. The feed is paged by a
 * score cursor held between calls: a refresh clears it, and each successful response replaces it.
 * exposureFeed only sends an analytics event and changes no state.
 */
package com.zenmerex.vchat.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.label.LabelFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.GetLabelDetailParams
import com.zenmerex.vchat.base.data.GetLabelFeedListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.label.GetLabelDetailUseCase
import com.zenmerex.vchat.base.domain.label.GetLabelFeedListUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

/**
 * 话题动态列表
 */
class LabelFeedListViewModel : ViewModel() {

    private val getLabelFeedListUseCase = GetLabelFeedListUseCase(WRepository)

    private val getLabelDetailUseCase = GetLabelDetailUseCase(WRepository)

    /** 话题动态列表 */
    private val _feedList = MutableLiveData<WResult<LabelFeedListBean>>()
    val feedList: LiveData<WResult<LabelFeedListBean>> = _feedList

    /** 获取话题信息 */
    private val _labelDetailLiveData = MutableLiveData<WResult<LabelDetailBean>>()
    val labelDetailLiveData: LiveData<WResult<LabelDetailBean>> = _labelDetailLiveData

    /**
     * Page size sent with every feed request.
     */
    val count = 5
    var score: String = ""

    /**
     * This is set when a load starts, not when it finishes, so if calls overlap it reflects the
     * latest request rather than the response being delivered.
     */
    var isRefresh = true

    /** 上报动态曝光 */
    fun exposureFeed(feedId: String) {
        GIOBuilder()
            .track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", "")
            .build()
    }

    /**
     * 获取话题/标签信息
     */
    fun getLabelDetail(userId: String, labelId: String) {
        viewModelScope.launchX {
            val result = getLabelDetailUseCase.executeNow(
                GetLabelDetailParams(
                    userId, labelId
                )
            )
            _labelDetailLiveData.value = result
        }
    }

    fun getTopicFeedList(userId: String, labelId: String, refresh: Boolean = true) {
        this.isRefresh = refresh
        if (refresh) {
            // A refresh must not carry the cursor of an earlier page, so the score is cleared
            // before the request is built.
            score = ""
        }
        viewModelScope.launchX {
            val result = getLabelFeedListUseCase.executeNow(
                GetLabelFeedListParams(
                    userId,
                    labelId,
                    count,
                    score
                )
            )
            if (result is WResult.Success) {
                // The cursor is updated before the value is posted, so an observer that asks for
                // the next page as soon as it sees this result already sends the new score.
                score = result.data.score
            }
            _feedList.value = result
        }
    }

}
