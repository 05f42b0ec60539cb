/*
 * Loads a feed's detail and the first page of its comments in two separate coroutines, then merges
 * them into one FeedDetail for the screen. Each request stores its WResult in a field and calls
 * loadFeedDetail, so whichever finishes last triggers the combined Success, while an Error from
 * either is published as it arrives. Later comment pages take the same path and republish the
 * merge. Posting and deleting comments hand their LiveData to use cases, and GIOBuilder tracks
 * analytics events.
 */
package com.zenmerex.vchat.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.bean.network.feed.FeedCommentListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedDetail
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommentFeedParams
import com.zenmerex.vchat.base.data.DeleteCommentParams
import com.zenmerex.vchat.base.data.FeedCommentParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.CommentFeedUseCase
import com.zenmerex.vchat.base.domain.feed.DeleteCommentUseCase
import com.zenmerex.vchat.base.domain.feed.FeedCommentListUseCase
import com.zenmerex.vchat.base.domain.feed.FeedDetailUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

class FeedDetailViewModel : ViewModel() {

    private val feedDetailUseCase = FeedDetailUseCase(ProfileRepository())
    private var commentFeedUseCase = CommentFeedUseCase(WRepository)
    private val feedCommentListUseCase = FeedCommentListUseCase(WRepository)
    private val deleteCommentUseCase = DeleteCommentUseCase(WRepository)

    private val _feedDetail = MutableLiveData<WResult<FeedDetail>>()
    val feedDetail: LiveData<WResult<FeedDetail>> = _feedDetail

    private val _commentResult = MutableLiveData<WResult<CommentBean>>()
    val commentResult: LiveData<WResult<CommentBean>> = _commentResult

    private val _commentDelete = MutableLiveData<WResult<EmptyData>>()
    val commentDelete: LiveData<WResult<EmptyData>> = _commentDelete

    /**
     * Kept between calls so loadFeedDetail can pair it with whichever comment result arrives
     * later.
     */
    var feedDetailResult: WResult<FeedDetailBean>? = null
    private var commentListBeanResult: WResult<FeedCommentListBean>? = null

    // Publishes the first error, or the combined detail once both requests have succeeded.
    private fun loadFeedDetail() {
        val feedDetail = feedDetailResult
        val commentList = commentListBeanResult
        // The detail error is checked first, so if both requests failed only the detail's
        // exception is published.
        if (feedDetail is WResult.Error) {
            _feedDetail.value = WResult.Error(feedDetail.exception)
            return
        }
        if (commentList is WResult.Error) {
            _feedDetail.value = WResult.Error(commentList.exception)
            return
        }
        // While one result is still null nothing is published; the later completion calls this
        // method again and fills the gap.
        if (feedDetail is WResult.Success && commentList is WResult.Success) {
            val result = FeedDetail(feedDetail.data, commentList.data)
            _feedDetail.value = WResult.Success(result)
        }
    }

    private fun logComment(
        feedId: String,
        replyId: String,
        replyUid: String,
        feedSourceUid: String,
        source: String
    ) {
        // Logged before the request is launched, so the event is recorded whether or not posting
        // succeeds.
        GIOBuilder().track("comment_feed")
            .withAttributeToString("feed_comment_is_reply", replyId)
            .withAttributeToString("source", source)
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("feed_uid", feedSourceUid)
            .build()
    }

    fun commentFeed(
        feedId: String,
        replyId: String = "",
        replyUid: String = "",
        content: String,
        feedSourceUid: String,
        source: String
    ) {
        logComment(feedId, replyId, replyUid, feedSourceUid, source)
        viewModelScope.launchX {
            commentFeedUseCase.invoke(CommentFeedParams(feedId, replyId, content), _commentResult)
        }
    }

    /**
     * Page size; index is the offset of the next comment page and advances by the count the server
     * returns.
     */
    val count = 50
    var index = 0
    var score = ""
    var refresh = true

    /**
     * A refresh resets index to 0. For example, if the first page returns count 50, index becomes
     * 50 and the next non-refresh call asks from offset 50. On Error index is unchanged, so a
     * retry repeats the same offset.
     */
    fun getFeedComment(feedId: String, refresh: Boolean) {
        this.refresh = refresh
        if (refresh) {
            index = 0
        }
        viewModelScope.launchX {
            val result = feedCommentListUseCase.executeNow(FeedCommentParams(feedId, index, count))
            commentListBeanResult = result
            if (result is WResult.Success) {
                index += result.data.count
            }
            loadFeedDetail()
        }
    }

    /**
     * Starts the comment refresh first and the detail request second; the two run independently,
     * so either may complete first.
     */
    fun getFeedDetail(feedId: String) {
        getFeedComment(feedId, true)
        viewModelScope.launchX {
            val result = feedDetailUseCase.executeNow(feedId)
            feedDetailResult = result
            loadFeedDetail()
        }
    }

    fun exposureFeed(feedId: String) {
        GIOBuilder().track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", "real_shot_square_detail")
            .build()
    }

    /**
     * Holds the id of the most recently requested deletion; a new call overwrites it even if an
     * earlier delete is still running.
     */
    var deleteCommentId = ""

    fun deleteComment(feedId: String, comment: CommentBean) {
        deleteCommentId = comment.commentId
        viewModelScope.launchX {
            deleteCommentUseCase.invoke(DeleteCommentParams(feedId, comment.commentId), _commentDelete)
        }
    }
}
