/*
 * Renders one page of chat history. It validates the page with checkObserveSafe and converts each
 * ChatData into an item model. When no older history remains, it adds a feed-match guide, empty
 * placeholder, or common and end rows. The first page replaces the adapter list, while later pages
 * are appended. A posted block then autoplays video, may play the poke animation and installs the
 * item animator.
 */
package com.zenmerex.vchat.chat.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.FeedMatchGuideMessage
import com.zenmerex.vchat.chat.itemmodel_v3.ChatEmptyItemModelV3
import com.zenmerex.vchat.feed.itemmodel.FeedMatchChatGuideItemModel
import com.zenmerex.vchat.profile.bean.ShowListBean

internal class ChatActivityShowListObserver(private val activity: ChatActivity) :
    Observer<ShowListBean<ChatData>> {

    override fun onChanged(data: ShowListBean<ChatData>) {
        // This flag is cleared for every page. Only the empty-history branch with a feedMatchBean
        // sets it back to true.
        activity.sendMatchFeedMessage = false
        activity.binding.recyclerView.setLoadMoreComplete()
        // Only the first message's chatWith is checked. An empty page skips the check, and a
        // rejected page returns after load-more was already marked complete.
        if (data.loadMoreList.isNotEmpty()) {
            val chatData = data.loadMoreList[0]
            if (!activity.checkObserveSafe(chatData.chatWith)) {
                return
            }
        }

        // This runs after the checkObserveSafe return, so a rejected page leaves the previous
        // message time untouched.
        activity.chatItemModelUtil.setPreMsgTime(0)

        val items = mutableListOf<CementModel<*>>()
        data.loadMoreList.forEach {
            // Messages for which no model is built are dropped, so items can be shorter than
            // loadMoreList.
            val adapterCementModel = activity.chatItemModelUtil.getAdapterCementModelV6(
                it,
                activity.chatItemCallback
            )
            if (null != adapterCementModel) {
                items.add(adapterCementModel)
            }
        }

        // This is read before any rows are added. loadMore false selects the replace-and-scroll
        // path below, and true selects appending.
        val isFirstIn = !activity.viewModel.loadMore
        // Extra rows are added only when hasMoreData is false, meaning this page is the last of
        // the history.
        if (!data.hasMoreData) {
            if (data.loadMoreList.isEmpty()) {
                // With empty history and a feedMatchBean, the guide row is kept on the activity
                // and sendMatchFeedMessage is set. It is followed by the common and end rows.
                if (activity.args?.feedMatchBean != null) {
                    activity.args?.feedMatchBean?.let {
                        val feedMatchChatGuideItemModel = FeedMatchChatGuideItemModel(
                            FeedMatchGuideMessage(it)
                        )
                        activity.sendMatchFeedMessage = true
                        activity.feedMatchChatGuideItemModel = feedMatchChatGuideItemModel
                        items.add(feedMatchChatGuideItemModel)
                        activity.addUserCommonAndEndItem(items)
                    }
                } else {
                    // Without feed-match data, empty history gets a placeholder only when
                    // peopleCommonItemModelV3 is null. The placeholder is stored on the activity
                    // so the message receiver can later remove it.
                    if (activity.peopleCommonItemModelV3 == null) {
                        //当前没有消息，添加空视图
                        activity.emptyItemModelV3 = ChatEmptyItemModelV3()
                        items.add(activity.emptyItemModelV3!!)
                    } else {
                        activity.addUserCommonAndEndItem(items)
                    }
                }

            } else {
                activity.addUserCommonAndEndItem(items)
            }
        }

        // The page is built oldest first and the list is reversed (index 0 at the bottom), so it
        // goes in newest first: the oldest and the rows above it at the top.
        if (isFirstIn) {
            // The first page replaces all rows; for example, items [m1, m2, guide] are passed as
            // [guide, m2, m1]. hasMoreData tells the adapter whether more can load.
            activity.adapter.updateDataList(items.reversed(), data.hasMoreData)
            activity.scrollBottom()
        } else {
            // Later pages go through addDataList, so rows already shown stay in place.
            activity.adapter.addDataList(items.reversed(), data.hasMoreData)
        }

        // Deferred with post, so it runs after the list update above.
        activity.binding.recyclerView.post {
            //自动播放视频
            activity.chatRecyclerViewHelper.autoPlayVideo()

            //播放戳一戳动画
            if (!activity.pokePlayed && activity.viewModel.sessionUnreadCount > 0) {
                // Setting pokePlayed stops later pages from replaying it here. The unread count is
                // passed through, so 3 unread messages passes 3.
                activity.pokePlayed = true
                activity.chatRecyclerViewHelper.playPokeMsg(
                    activity.binding.ivChuoBg,
                    activity.viewModel.sessionUnreadCount
                )
            }

            // A new DefaultItemAnimator instance is set inside the posted block on every page,
            // after the rows are in place.
            activity.binding.recyclerView.itemAnimator = DefaultItemAnimator()
        }
    }

}
