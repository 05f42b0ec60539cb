package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.profile.bean.ShowListBean

internal class SplitChatDataObserver(
    private val activity: SplitChatActivity,
) : Observer<ShowListBean<ChatData>> {
    override fun onChanged(value: ShowListBean<ChatData>) {
        // Load-more is marked complete first, so an early return still clears the loading state.
        activity.binding.recyclerView.setLoadMoreComplete()
        if (value.loadMoreList.isNotEmpty()) {
            val cData = value.loadMoreList[0]
            // Results for a different conversation are dropped. An empty page skips this check.
            if (!activity.checkObserveSafe(cData.chatWith)) {
                return
            }
        }
        // Resets the previous message time so time headers are worked out fresh for this batch.
        activity.chatItemModelUtil.setPreMsgTime(0L)
        val modelList = mutableListOf<CementModel<*>>()
        value.loadMoreList.forEach {
            modelList.addAll(activity.chatItemModelUtil.getSplitModel(it, activity.chatItemCallback))
        }
        // An empty adapter means first load: it fills the list and scrolls to the bottom after
        // layout. Later pages are added as more history.
        // Built oldest first, each time row before its message, a page goes in reversed, as the
        // list is (index 0 at the bottom): the oldest at the top, an older page above.
        if (activity.adapter.getDataList().isEmpty()) {
            activity.chatSplitContentController.initSplitContent(value.loadMoreList)
            activity.adapter.updateDataList(modelList.reversed(), value.hasMoreData)
            activity.binding.recyclerView.postDelayed({
                activity.chatSplitContentController.scrollBottom()
            }, 50L)
        } else {
            activity.adapter.addDataList(modelList.reversed(), value.hasMoreData)
        }
    }
}
