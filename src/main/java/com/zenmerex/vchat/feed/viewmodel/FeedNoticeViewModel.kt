/*
 * Loads feed notices in pages of COUNT from an offset index and posts them to the UI as a
 * ListShowBean. It also fetches a like-or-comment count into its own LiveData. A refresh resets
 * the offset to 0. On success, the offset moves forward by the full number of items the server
 * returned. On error, ErrorDialogHelper handles the error and a bean with no list is posted; None
 * and Loading post nothing.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LikeOrCommentParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.FeedNoticeListUseCase
import com.zenmerex.vchat.base.domain.feed.LikeOrCommentFeedCountUseCase
import com.zenmerex.vchat.base.domain.profile.FeedListParam
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.feed.itemmodel.FeedNoticeItemModel
import com.zenmerex.vchat.profile.bean.ListShowBean

import kotlinx.coroutines.async

class FeedNoticeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Offset of the next page to request: set to 0 by a refresh and increased after each
     * successful page.
     */
    var index = 0

    private val repository = ProfileRepository()
    val feedNoticeListUseCase = FeedNoticeListUseCase(repository)
    private val likeOrCommentFeedCountUseCase = LikeOrCommentFeedCountUseCase(WRepository)

    val _feedNoticeListLiveData = MutableLiveData<ListShowBean>()
    val feedNoticeListLiveData: LiveData<ListShowBean>
        get() = _feedNoticeListLiveData

    private val _likeOrCommentFeedCountLiveData = MutableLiveData<WResult<Long>>()
    val likeOrCommentFeedCountLiveData: LiveData<WResult<Long>>
        get() = _likeOrCommentFeedCountLiveData

    fun getFeedNoticeList(contextWrap: IContextWrap, refresh: Boolean) {
        if (refresh) {
            index = 0
        }
        viewModelScope.launchX {
            // async followed at once by await runs the call and suspends until it finishes, the
            // same as calling executeNow directly.
            val ret = async {
                feedNoticeListUseCase.executeNow(FeedListParam(index, COUNT))
            }.await()
            val list = ArrayList<FeedNoticeItemModel>()
            when (ret) {
                is WResult.None -> {}
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, ret)
                    val bean = ListShowBean(null, false, false, true)
                    _feedNoticeListLiveData.value = bean
                }
                is WResult.Success -> {
                    // The list is filled after being passed to the bean; the bean is posted only
                    // once the loop ends.
                    var bean = ListShowBean(list)
                    val size = ret.data.list.size
                    for (i in 0 until size) {
                        val feedItemBean = ret.data.list[i]
                        // Only comment, like and profile-view notices are shown
                        if (feedItemBean.msgType == "comment" || feedItemBean.msgType == "like" || feedItemBean.msgType == "view_profile") {
                            val noticeItemModel = FeedNoticeItemModel(feedItemBean)
                            list.add(noticeItemModel)
                        }
                    }
                    bean.hasMoreData = ret.data.hasMore()
                    bean.refresh = refresh
                    _feedNoticeListLiveData.value = bean
                    // The offset moves by the server's page size, not the filtered count, so
                    // notices that were skipped are not fetched again. Example: 20 returned, 5 of
                    // other types, 15 shown, index goes 0 to 20.
                    index += ret.data.list.size
                }
            }
        }
    }

    fun getLikeOrCommentFeedCount() {
        viewModelScope.launchX {
            // Uses the fixed arguments 0 and 20, which do not depend on index or COUNT.
            val ret = likeOrCommentFeedCountUseCase.executeNow(LikeOrCommentParams(0, 20))
            _likeOrCommentFeedCountLiveData.value = ret
        }
    }

    companion object {
        /**
         * Page size sent with every notice-list request.
         */
        const val COUNT = 20
    }
}
