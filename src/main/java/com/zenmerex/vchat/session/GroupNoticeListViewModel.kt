/*
 * Loads group notices page by page and lets the user accept or refuse join requests, publishing
 * results through two LiveData streams. getNoticeList requests pages at offset index with page
 * size COUNT and keeps one ShowListBean in noticeListLiveData, reusing it across pages and errors.
 * agreeJoinGroup and refuseJoinGroup change the status of an item inside that same bean and emit
 * only its position on updateItemLiveData, so the view can rebind one row. Every error result goes
 * to ErrorDialogHelper; index is shared state that a refresh resets to 0.
 */
package com.zenmerex.vchat.session

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ListParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.profile.AgreeJoinGroupUseCase
import com.zenmerex.vchat.base.domain.profile.GroupNoticeListUseCase
import com.zenmerex.vchat.base.domain.profile.RefuseJoinGroupUseCase
import com.zenmerex.vchat.base.groupNoticeNumLiveData
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.profile.bean.ShowListBean
import org.greenrobot.eventbus.EventBus

class GroupNoticeListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Offset of the next page to request; it grows by the count each successful load reports, e.g.
     * 0, then 20, then 40 after two full pages.
     */
    private var index: Int = 0

    private val groupNoticeListUseCase = GroupNoticeListUseCase(WRepository)
    private val agreeJoinGroupUseCase = AgreeJoinGroupUseCase(WRepository)
    private val refuseJoinGroupUseCase = RefuseJoinGroupUseCase(WRepository)

    private val _noticeListLiveData = MutableLiveData<ShowListBean<GroupNoticeBean>>()
    val noticeListLiveData: LiveData<ShowListBean<GroupNoticeBean>> get() = _noticeListLiveData

    private val _updateItemLiveData = MutableLiveData<Int>()
    val updateItemLiveData: LiveData<Int> get() = _updateItemLiveData

    /**
     * A null bean, from an empty first page, skips everything; otherwise the global count is
     * zeroed and the bean, with num set to 0, goes out on EventBus to any subscribers.
     */
    private fun clearNotice(bean: GroupNoticeBean?) {
        if (bean == null) {
            return
        }
        groupNoticeNumLiveData.postValue(0) /*清掉小红点*/
        bean.num = 0
        EventBus.getDefault().post(bean)
    }

    /**
     * On success the status change only happens if a list is already loaded; position must index
     * into that list.
     */
    fun agreeJoinGroup(contextWrap: IContextWrap, msgId: String, position: Int) {
        viewModelScope.launchX {
            val result = agreeJoinGroupUseCase.executeNow(msgId)
            when (result) {
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    val bean = _noticeListLiveData.value
                    if (bean != null) {
                        bean.list[position].status = "3"
                        _updateItemLiveData.value = position
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * refresh true starts again from offset 0 and clears the held list once the page arrives;
     * false fetches the page after the items loaded so far.
     */
    fun getNoticeList(contextWrap: IContextWrap, refresh: Boolean) {
        if (refresh) {
            index = 0
        }
        viewModelScope.launchX {
            val result = groupNoticeListUseCase.executeNow(ListParams(index, COUNT))
            when (result) {
                is WResult.Loading -> {

                }
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                    // Keeps any list already loaded and only raises the failure flag, so a failed
                    // next page leaves earlier rows on screen.
                    val bean = _noticeListLiveData.value ?: ShowListBean()
                    bean.loadDataFail = true
                    _noticeListLiveData.value = bean
                }
                is WResult.Success -> {
                    /*清书小红点*/
                    clearNotice(result.data.list.getOrNull(0))
                    // The new page goes into loadMoreList, not list; refresh tells the observer
                    // whether it is the first page or an appended one.
                    val bean = _noticeListLiveData.value ?: ShowListBean()
                    if (refresh) {
                        bean.list.clear()
                    }
                    bean.loadMoreList = result.data.list
                    bean.hasMoreData = result.data.hasMore()
                    bean.refresh = refresh
                    bean.loadDataFail = false
                    _noticeListLiveData.value = bean
                    // Advances by the count the response reports, not by the size of its list, so
                    // the next request starts after the server's stated position.
                    index += result.data.count
                }
                else -> {}
            }
        }
    }

    /**
     * Same flow as agreeJoinGroup, writing status "2" instead of "3".
     */
    fun refuseJoinGroup(contextWrap: IContextWrap, msgId: String, position: Int) {
        viewModelScope.launchX {
            val result = refuseJoinGroupUseCase.executeNow(msgId)
            when (result) {
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Success -> {
                    val bean = _noticeListLiveData.value
                    if (bean != null) {
                        bean.list[position].status = "2"
                        _updateItemLiveData.value = position
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Page size sent with every notice list request.
         */
        const val COUNT = 20
    }
}
