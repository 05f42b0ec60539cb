/*
 * Loads the likes and replies list in pages of 20, using an offset index kept between calls, and
 * posts each WResult to likeOrCommentFeedList. A refresh resets the offset to 0, and each success
 * advances it by the count the response reports. exposureFeed reports a feed impression with
 * source like_page.
 */
package com.zenmerex.vchat.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.feed.LikeOrCommentFeedListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LikeOrCommentParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.LikeOrCommentFeedListUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

/**
 * 点赞/回复我的/动态列表
 */
class LikeOrCommentFeedListViewModel : ViewModel() {

    private val likeOrCommentFeedListUseCase = LikeOrCommentFeedListUseCase(WRepository)

    /** 点赞/回复我的/动态列表 */
    private val _likeOrCommentFeedList = MutableLiveData<WResult<LikeOrCommentFeedListBean>>()
    val likeOrCommentFeedList: LiveData<WResult<LikeOrCommentFeedListBean>> = _likeOrCommentFeedList

    val count = 20
    var index = 0
    var refresh: Boolean = true

    /** 上报动态曝光 */
    fun exposureFeed(feedId: String) {
        GIOBuilder()
                .track("exposure_feed")
                .withAttributeToString("feed_id", feedId)
                .withAttributeToString("source", "like_page")
                .build()
    }

    fun getLikeOrCommentFeedList(refresh: Boolean) {
        this.refresh = refresh
        if (refresh) {
            index = 0
        }
        viewModelScope.launchX {
            val result = likeOrCommentFeedListUseCase.executeNow(
                LikeOrCommentParams(
                        index,
                        count
                )
            )
            if (result is WResult.Success) {
                // The offset advances by data.count, not by the page size, so it stays right after
                // a short page. Starting at 0, a full page moves it to 20, while a page of 7
                // leaves it at 7. A failure leaves it unchanged, so the same offset is requested
                // again.
                index += result.data.count
            }
            _likeOrCommentFeedList.value = result
        }
    }
}
