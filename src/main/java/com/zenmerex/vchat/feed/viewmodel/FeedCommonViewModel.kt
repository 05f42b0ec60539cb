/*
 * Loads paged feed lists and comment lists and applies comment, like and delete results to the
 * loaded data. getUserFeedList pages by a string cursor taken from each result's score,
 * getFeedList pages by a running item offset plus an lv token, and getFeedCommentList pages by a
 * running offset. Both feed loaders write to the same _feedListLiveData, mutating one ShowListBean
 * in place and reassigning it to notify observers. The write methods find the affected feed with
 * feedAt, which checks both position and feedId. Each then posts the position on a success
 * LiveData even when no local feed matched.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.EmojiListBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.LikeContentBean
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.data.CommentFeedParams
import com.zenmerex.vchat.base.data.DeleteCommentParams
import com.zenmerex.vchat.base.data.FeedCommentParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.CancelLikeFeedUseCase
import com.zenmerex.vchat.base.domain.feed.CommentFeedUseCase
import com.zenmerex.vchat.base.domain.feed.DeleteCommentUseCase
import com.zenmerex.vchat.base.domain.feed.DeleteFeedUseCase
import com.zenmerex.vchat.base.domain.feed.EmojiListUseCase
import com.zenmerex.vchat.base.domain.feed.FeedCommentListUseCase
import com.zenmerex.vchat.base.domain.feed.LikeFeedUseCase
import com.zenmerex.vchat.base.domain.feed.UserFeedUseCase
import com.zenmerex.vchat.base.domain.profile.CommentFeedParam
import com.zenmerex.vchat.base.domain.profile.CommentParam
import com.zenmerex.vchat.base.domain.profile.FeedListParam
import com.zenmerex.vchat.base.domain.profile.FeedListUseCase
import com.zenmerex.vchat.base.domain.profile.LikeFeedParam
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.UserFeedParam
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.profile.bean.ShowListBean

class FeedCommonViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ProfileRepository()

    private val userFeedUseCase = UserFeedUseCase(repository)

    /**
     * Cursor for the next user-feed page; "" requests the first page.
     */
    private var feedIndex = ""

    private val _feedListLiveData = MutableLiveData<ShowListBean<FeedDetailBean>>()
    val feedListLiveData: LiveData<ShowListBean<FeedDetailBean>> = _feedListLiveData

    /**
     * A refresh resets the cursor before the request is launched, so the request always asks for
     * the first page.
     */
    fun getUserFeedList(contextWrap: IContextWrap, refresh: Boolean, userId: String) {
        if (refresh) {
            feedIndex = ""
        }
        viewModelScope.launchX {
            val result = userFeedUseCase.executeNow(UserFeedParam(feedIndex, COUNT, userId))
            // A Loading result is ignored, leaving the LiveData and cursor unchanged.
            if (result is WResult.Loading) return@launchX
            if (result is WResult.Success) {
                // The existing bean is reused, so a non-refresh page keeps the already loaded
                // list; a refresh empties it first, and loadMoreList carries only the new page.
                val value = _feedListLiveData.value ?: ShowListBean()
                if (refresh) {
                    value.list.clear()
                }
                val resultData = result.data
                value.loadMoreList = resultData.list
                value.hasMoreData = resultData.hasMore()
                value.total = resultData.total
                value.refresh = refresh
                value.loadDataFail = false
                _feedListLiveData.value = value
                // The next request continues from the score returned by this page.
                feedIndex = resultData.score
                // The own-feed flag is updated only from a first page of the logged-in user's
                // feed, because total is read from that page.
                if (refresh && userId == AccountManager.getLoginUserId()) {
                    FeedUtil.myHasFeed = resultData.total > 0
                }
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
                // On failure the loaded list is kept and only loadDataFail is raised.
                val value = _feedListLiveData.value ?: ShowListBean()
                value.loadDataFail = true
                _feedListLiveData.value = value
            }
        }
    }

    private val feedListUseCase = FeedListUseCase(repository)
    private val emojiListUseCase = EmojiListUseCase(repository)
    private val likeFeedUseCase = LikeFeedUseCase(repository)
    private val cancelLikeFeedUseCase = CancelLikeFeedUseCase(repository)
    private val deleteFeedUseCase = DeleteFeedUseCase(repository)
    private val commentFeedUseCase = CommentFeedUseCase(WRepository)
    private val feedCommentListUseCase = FeedCommentListUseCase(WRepository)
    private val deleteCommentUseCase = DeleteCommentUseCase(WRepository)

    /**
     * Offset of the next feed-list item; it grows by each page's size, so two pages of 20 give 40.
     */
    private var feedListIndex = 0
    /**
     * Token returned with each feed-list page and sent back with the next request; "" on refresh.
     */
    private var feedListLv = ""
    /**
     * Offset of the next comment to request, advanced the same way as feedListIndex.
     */
    private var commentIndex = 0

    private val _emojiListLiveData = MutableLiveData<EmojiListBean>()
    val emojiListLiveData: LiveData<EmojiListBean> = _emojiListLiveData

    // Each success carries the list position of the changed feed.
    private val _commentFeedSuccessLiveData = MutableLiveData<Int>()
    val commentFeedSuccessLiveData: LiveData<Int> = _commentFeedSuccessLiveData
    private val _likeFeedSuccessLiveData = MutableLiveData<Int>()
    val likeFeedSuccessLiveData: LiveData<Int> = _likeFeedSuccessLiveData
    private val _deleteFeedSuccessLiveData = MutableLiveData<Int>()
    val deleteFeedSuccessLiveData: LiveData<Int> = _deleteFeedSuccessLiveData
    private val _deleteCommentSuccessLiveData = MutableLiveData<WEvent<Int>>()
    val deleteCommentSuccessLiveData: LiveData<WEvent<Int>> = _deleteCommentSuccessLiveData

    private val _feedCommentListLiveData = MutableLiveData<WEvent<ShowListBean<CommentBean>>>()
    val feedCommentListLiveData: LiveData<WEvent<ShowListBean<CommentBean>>> = _feedCommentListLiveData

    /**
     * Returns null when the position is out of range or the feed there now has another id, so a
     * shifted list is not updated at the wrong row.
     */
    private fun feedAt(position: Int, feedId: String?): FeedDetailBean? =
        _feedListLiveData.value?.list?.getOrNull(position)?.takeIf { it.feedId == feedId }

    fun getFeedList(contextWrap: IContextWrap, refresh: Boolean) {
        if (refresh) {
            feedListIndex = 0
            feedListLv = ""
        }
        viewModelScope.launchX {
            val result = feedListUseCase.executeNow(FeedListParam(feedListIndex, COUNT, feedListLv))
            if (result is WResult.Success) {
                val value = _feedListLiveData.value ?: ShowListBean()
                if (refresh) {
                    value.list.clear()
                }
                val resultData = result.data
                value.loadMoreList = resultData.list
                value.hasMoreData = resultData.hasMore()
                value.total = resultData.total
                value.refresh = refresh
                value.loadDataFail = false
                _feedListLiveData.value = value
                feedListIndex += resultData.list.size
                feedListLv = resultData.lv
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
                val value = _feedListLiveData.value ?: ShowListBean()
                value.loadDataFail = true
                _feedListLiveData.value = value
            }
        }
    }

    fun getEmojiList(contextWrap: IContextWrap) {
        viewModelScope.launchX {
            // The emoji list is always requested as the first page of COUNT items.
            val result = emojiListUseCase.executeNow(FeedListParam(0, COUNT))
            if (result is WResult.Success) {
                _emojiListLiveData.value = result.data
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    /**
     * A sent comment is added to the feed at the param's position, and to the open comment list.
     */
    fun commentFeed(contextWrap: IContextWrap?, param: CommentFeedParam) {
        viewModelScope.launchX {
            // Null feed id, reply target or content are sent as empty strings.
            val result = commentFeedUseCase.executeNow(CommentFeedParams(param.feedId ?: "", param.reCommentId ?: "", param.content ?: ""))
            if (result is WResult.Success) {
                feedAt(param.position, param.feedId)?.let {
                    it.comment.add(result.data)
                    it.commentCount++
                }
                // peekContent reads the open comment list without consuming the event; a new bean
                // with the returned comment appended and refresh set is posted as a fresh event.
                // Nothing is posted when no comment list has been loaded.
                _feedCommentListLiveData.value?.peekContent()?.let {
                    val list = ShowListBean(it.list + result.data, refresh = true, hasMoreData = it.hasMoreData)
                    _feedCommentListLiveData.value = WEvent(list)
                }
                _commentFeedSuccessLiveData.value = param.position
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    /**
     * Liking sends the picked emoji and adds the returned like to the feed; unliking removes the
     * login user's like.
     */
    fun realLikeFeed(contextWrap: IContextWrap, feedId: String, like: Boolean, likeId: String, position: Int) {
        viewModelScope.launchX {
            val param = LikeFeedParam(feedId, likeId, position)
            // Both use cases take the same param; like selects which request is sent.
            val result = if (like) likeFeedUseCase.executeNow(param) else cancelLikeFeedUseCase.executeNow(param)
            if (result is WResult.Success) {
                feedAt(position, feedId)?.let { feed ->
                    feed.likeInfo.removeAll { it.user?.id == AccountManager.getLoginUserId() }
                    val data = result.data
                    // Only a LikeContentBean result is added; any other result leaves the feed
                    // with its like removed.
                    if (data is LikeContentBean) {
                        feed.likeInfo.add(data)
                    }
                }
                _likeFeedSuccessLiveData.value = position
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun deleteFeed(contextWrap: IContextWrap, feedId: String, position: Int) {
        viewModelScope.launchX {
            val result = deleteFeedUseCase.executeNow(feedId)
            if (result is WResult.Success) {
                // The feed is removed from the current list in place without reassigning the
                // LiveData, so observers learn of it only through the position posted next.
                feedAt(position, feedId)?.let { _feedListLiveData.value?.list?.remove(it) }
                _deleteFeedSuccessLiveData.value = position
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun deleteFeedComment(contextWrap: IContextWrap?, param: CommentParam) {
        viewModelScope.launchX {
            val result = deleteCommentUseCase.executeNow(DeleteCommentParams(param.feedId, param.commentId))
            if (result is WResult.Success) {
                feedAt(param.position, param.feedId)?.let { feed ->
                    if (feed.comment.removeAll { it.commentId == param.commentId }) feed.commentCount--
                }
                // The open comment list is edited in place and no new comment-list event is
                // posted.
                _feedCommentListLiveData.value?.peekContent()?.list?.removeAll { it.commentId == param.commentId }
                // Wrapped in a WEvent, unlike the other success positions.
                _deleteCommentSuccessLiveData.value = WEvent(param.position)
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
            }
        }
    }

    fun getFeedCommentList(contextWrap: IContextWrap?, isRefresh: Boolean, feedId: String) {
        if (isRefresh) {
            commentIndex = 0
        }
        viewModelScope.launchX {
            val result = feedCommentListUseCase.executeNow(FeedCommentParams(feedId, commentIndex, COUNT))
            if (result is WResult.Success) {
                val old = _feedCommentListLiveData.value?.peekContent()
                // A refresh, or a first load with no earlier list, starts empty; otherwise it
                // starts from a copy of the previously loaded comments, so the old bean is not
                // mutated.
                val value = ShowListBean(if (isRefresh || old == null) emptyList() else old.list.toList(), refresh = isRefresh)
                value.loadMoreList = result.data.list
                value.hasMoreData = result.data.hasMore()
                value.total = result.data.total
                // For example, an offset of 20 and a page of 15 comments make the next request
                // start at 35.
                commentIndex += result.data.list.size
                _feedCommentListLiveData.value = WEvent(value)
            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(contextWrap, result)
                // A failure replaces the whole comment list with an empty bean marked as failed.
                _feedCommentListLiveData.value = WEvent(ShowListBean(loadDataFail = true))
            }
        }
    }

    companion object {
        /**
         * Page size sent with every list request.
         */
        const val COUNT = 20
    }

}
