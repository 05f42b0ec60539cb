/*
 * Drives a split-screen chat view with two panes: the "To" pane shows the current user's most
 * relevant camera photo or video (itemType 1 or 2 with mediaSource "camera") and the "From" pane
 * shows the other side's. A GravitySnapHelper snaps the message list to one item, and
 * refreshSplitContent turns that snapped item into new selfData/otherData values. setContentData
 * then renders both panes from those fields, and autoPlayVideo starts their videos after a short
 * delay. Each pane's LiveData observer is bound to whichever ChatData that pane shows, so it must
 * be removed before the field is replaced.
 */
package com.zenmerex.vchat.chat.controller

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.api.KaKaCookieJar
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatColorsData
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.GlideApp
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel
import com.zenmerex.vchat.chat.util.GravitySnapHelper
import com.zenmerex.vchat.chat.view.InputEnabledLoadMoreRecyclerView
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding
import com.zenmerex.vchat.utils.TimeUtils
import com.zenmerex.vchat.utils.dp
import app.util.AppContextHolder
import ui.mainthread.MainThreadPoster

/**
 * Every public entry point that moves the list ends in the same order of steps: snap, then
 * refreshSplitContent, then autoPlayVideo.
 */
class ChatSplitContentController(
        callback: IChatCallback,
        val binding: ActivitySplitChatBinding,
        val adapter: CementAdapter
) : BaseChatController(callback) {
    /**
     * Set while the list reports a long press, and used to hide both cover overlays during it.
     */
    private var longPress: Boolean = false
    /**
     * The item that was selected at the last snap. It lets a repeated snap on the same item be
     * skipped, and its msgTime and sender decide which pane gets updated.
     */
    private var lastSnapViewModel: BaseChatItemModel<*>? = null
    private var selfData: ChatData? = null
    private var otherData: ChatData? = null
    private val pagerSnapHelper: GravitySnapHelper = GravitySnapHelper(true, adapter)
    /**
     * Loads the avatar of the user whose content is in the "To" pane. It is attached in
     * setContentData and removed whenever selfData changes.
     */
    private val selfObserver = object : Observer<UserInfoBean?> {
        override fun onChanged(bean: UserInfoBean?) {
            bean?.let {
                binding.ivToAvatar.load(it.photo.thumbnail, placeholder = 0)
            }
        }

    }
    private val otherObserver = object : Observer<UserInfoBean?> {
        override fun onChanged(bean: UserInfoBean?) {
            bean?.let {
                binding.ivFromAvatar.load(it.photo.thumbnail, placeholder = 0)
            }
        }

    }

    /**
     * Fling distance is capped at half the list size, scrolling runs at 60 ms per inch, and the
     * snap line is offset by half of 15dp. setListBottomOffset later changes that offset.
     */
    init {
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        pagerSnapHelper.maxFlingSizeFraction = 0.5f
        pagerSnapHelper.setScrollMsPerInch(60f)
        pagerSnapHelper.setVerticalOffset((15.dp) / 2)
        // Starting or ending a long press re-renders both panes so that their covers hide or show.
        binding.recyclerView.listener = object : InputEnabledLoadMoreRecyclerView.OnLongPressListener {

            override fun onLongPressEnd() {
                longPress = false
                setContentData()
            }

            override fun onLongPressStart() {
                longPress = true
                setContentData()
            }
        }
        binding.coverFromAlpha.setTopRadius(true)
        binding.coverToAlpha.setTopRadius(false)
    }

    /**
     * Scans forward from position to the end of the adapter and returns the first camera photo or
     * video whose from field matches chatData. It returns null if nothing matches or if position
     * is past the end.
     */
    private fun findLastContent(chatData: ChatData, position: Int): ChatData? {
        val items = adapter.getModels()
        for (i in position until items.size) {
            val chatItemModel = (adapter.getModel(i) as? BaseChatItemModel<*>)?.chatData
            if (chatData.from == chatItemModel?.from
                    && (chatItemModel?.itemType == 1
                            || chatItemModel?.itemType == 2)
                    && chatItemModel.mediaSource == "camera"
            ) {
                return chatItemModel
            }
        }
        return null
    }

    /**
     * Returns the first index at or after position that holds a chat item, skipping other models
     * such as headers. If none exists it returns position itself.
     */
    private fun findLastVisibleItemPosition(position: Int): Int {
        val items = adapter.getModels()
        for (i in position until items.size) {
            if (adapter.getModel(i) is BaseChatItemModel<*>) {
                return i
            }
        }
        return position
    }

    /**
     * Highlights the pane of the snapped message: full alpha, a 33dp avatar, a colored border and
     * no background. The other pane is dimmed to 0.4 alpha, with a 30dp avatar, a white border and
     * its background shown. Self uses the fixed self color; the other side uses a color chosen
     * from the message and the current group info.
     */
    private fun refreshAvatarSelected(chatData: ChatData) {
        if (chatData.isSelf) {
            binding.tvToTime.alpha = 1f
            binding.coverToAlpha.setColor(ChatColorsData.selfColor)
            binding.ivToAvatar.setBorderColor(ChatColorsData.selfColor)
            binding.ivToAvatar.alpha = 1f
            binding.coverToAlpha.showBackground(false)
            binding.ivToAvatar.layoutParams = binding.ivToAvatar.layoutParams.apply {
                width = 33.dp
                height = 33.dp
            }
            binding.coverFromAlpha.setColor(Color.TRANSPARENT)
            binding.tvFromTime.alpha = 0.4f
            binding.ivFromAvatar.setBorderColor(Color.WHITE)
            binding.ivFromAvatar.alpha = 0.4f
            binding.coverFromAlpha.showBackground(true)
            binding.ivFromAvatar.layoutParams = binding.ivFromAvatar.layoutParams.apply {
                width = 30.dp
                height = 30.dp
            }
        } else {
            binding.tvToTime.alpha = 0.4f
            binding.coverToAlpha.setColor(Color.TRANSPARENT)
            binding.ivToAvatar.setBorderColor(Color.WHITE)
            binding.ivToAvatar.alpha = 0.4f
            binding.coverToAlpha.showBackground(true)
            binding.ivToAvatar.layoutParams = binding.ivToAvatar.layoutParams.apply {
                width = 30.dp
                height = 30.dp
            }

            binding.coverFromAlpha.setColor(ChatColorsData.getUserGroupColor(chatData, ChatViewModel.currentGroupInfoBean))
            binding.tvFromTime.alpha = 1f
            binding.ivFromAvatar.setBorderColor(ChatColorsData.getUserGroupColor(chatData, ChatViewModel.currentGroupInfoBean))
            binding.ivFromAvatar.alpha = 1f
            binding.coverFromAlpha.showBackground(false)
            binding.ivFromAvatar.layoutParams = binding.ivFromAvatar.layoutParams.apply {
                width = 33.dp
                height = 33.dp
            }
        }
    }

    /**
     * Renders both panes from selfData and otherData. A pane with data shows an image (type 1) or
     * a video cover (type 2). A pane without data releases its video, clears its time and avatar,
     * and shows its text placeholder.
     */
    private fun setContentData() {
        if (selfData != null) {
            when (selfData?.itemType) {
                1 -> {
                    binding.ivToContent.visibility = View.VISIBLE
                    binding.videoToContent.visibility = View.GONE
                    // The current drawable is used as the placeholder, and animation is turned
                    // off, so that swapping to another thumbnail does not flash an empty view.
                    GlideApp.with(AppContextHolder.instance)
                            .load(selfData?.displayThumbnailUrl)
                            .placeholder(binding.ivToContent.drawable)
                            .dontAnimate()
                            .into(binding.ivToContent)
                    binding.videoToContent.releaseVideo()
                }
                2 -> {
                    binding.ivToContent.visibility = View.GONE
                    binding.videoToContent.visibility = View.VISIBLE
                    GlideApp.with(AppContextHolder.instance)
                            .load(selfData?.displayThumbnailUrl)
                            .placeholder(binding.videoToContent.coverView.drawable)
                            .dontAnimate()
                            .into(binding.videoToContent.coverView)
                    // The player is released and reset only when the URL changes, so re-rendering
                    // the same video does not restart playback.
                    if (binding.videoToContent.videoUrl != selfData?.displayUrl) {
                        binding.videoToContent.releaseVideo()
                        binding.videoToContent.videoUrl = selfData?.displayUrl.orEmpty()
                        binding.videoToContent.playCookie = KaKaCookieJar.getVideoPlayCookie(selfData?.displayUrl.orEmpty())
                    }
                }
            }
            binding.tvToContent.visibility = View.GONE
            binding.tvToTime.text = TimeUtils.getTimeFormat(selfData?.msgTime ?: 0L)
            // Renders can repeat for the same data. LiveData ignores a repeat observe call with
            // the same owner and observer, so no duplicate observer is added.
            selfData?.userInfoLiveData?.observe(activity, selfObserver)
            binding.coverToAlpha.visibility = if (longPress) View.GONE else View.VISIBLE
        } else {
            binding.videoToContent.releaseVideo()
            binding.videoToContent.visibility = View.GONE
            binding.ivToContent.visibility = View.GONE
            binding.tvToTime.text = ""
            binding.ivToAvatar.load("", placeholder = 0)
            binding.ivToAvatar.setBorderColor(Color.TRANSPARENT)
            binding.tvToContent.visibility = View.VISIBLE
            binding.coverToAlpha.setColor(Color.TRANSPARENT)
        }
        if (otherData != null) {
            when (otherData?.itemType) {
                1 -> {
                    binding.ivFromContent.visibility = View.VISIBLE
                    binding.videoFromContent.visibility = View.GONE
                    GlideApp.with(AppContextHolder.instance)
                            .load(otherData?.displayThumbnailUrl)
                            .placeholder(binding.ivFromContent.drawable)
                            .dontAnimate()
                            .into(binding.ivFromContent)
                    binding.videoFromContent.releaseVideo()
                }
                2 -> {
                    binding.ivFromContent.visibility = View.GONE
                    binding.videoFromContent.visibility = View.VISIBLE
                    GlideApp.with(AppContextHolder.instance)
                            .load(otherData?.displayThumbnailUrl)
                            .placeholder(binding.videoFromContent.coverView.drawable)
                            .dontAnimate()
                            .into(binding.videoFromContent.coverView)
                    if (binding.videoFromContent.videoUrl != otherData?.displayUrl) {
                        binding.videoFromContent.releaseVideo()
                        binding.videoFromContent.videoUrl = otherData?.displayUrl.orEmpty()
                        binding.videoFromContent.playCookie = KaKaCookieJar.getVideoPlayCookie(otherData?.displayUrl.orEmpty())
                    }
                }
            }
            binding.tvFromContent.visibility = View.GONE
            binding.tvFromTime.text = TimeUtils.getTimeFormat(otherData?.msgTime ?: 0L)
            otherData?.userInfoLiveData?.observe(activity, otherObserver)
            binding.coverFromAlpha.visibility = if (longPress) View.GONE else View.VISIBLE
        } else {
            binding.videoFromContent.releaseVideo()
            binding.videoFromContent.visibility = View.GONE
            binding.ivFromContent.visibility = View.GONE
            binding.tvFromTime.text = ""
            binding.ivFromAvatar.load("", placeholder = 0)
            binding.ivFromAvatar.setBorderColor(Color.TRANSPARENT)
            binding.tvFromContent.visibility = View.VISIBLE
            binding.coverFromAlpha.setColor(Color.TRANSPARENT)
        }
    }

    /**
     * Posts a tagged task 200 ms ahead and first cancels any pending one, so a burst of calls
     * leads to a single playback attempt. The "To" video plays only when its item is type 2. For a
     * continuous-shooting item it also needs the player to be idle and msgStatus 4; other items
     * always play. The "From" video plays whenever it is type 2. Both are muted once started.
     */
    fun autoPlayVideo() {
        MainThreadPoster.instance.removeCallbacks("chat.play.message")
        MainThreadPoster.instance.postDelayedWithTag("chat.play.message", {
            if (selfData?.itemType == 2) {
                if (selfData?.isContinuousShooting == true) {
                    if (!binding.videoToContent.isPlaying) {
                        if (selfData?.msgStatus == 4) {
                            binding.videoToContent.playVideo()
                            binding.videoToContent.isMuteMode = true
                        }
                    }
                } else {
                    binding.videoToContent.playVideo()
                    binding.videoToContent.isMuteMode = true
                }
            }
            if (otherData?.itemType == 2) {
                binding.videoFromContent.playVideo()
                binding.videoFromContent.isMuteMode = true
            }
        }, 200)
    }

    /**
     * Picks the last self and the last non-self camera photo or video in dataList. Nothing is
     * rendered or observed here; a later setContentData or refreshSplitContent does that.
     */
    fun initSplitContent(dataList: List<ChatData>) {
        val selfDataItem = dataList.lastOrNull {
            it.isSelf
                    && (it.itemType == 1
                    || it.itemType == 2)
                    && it.mediaSource == "camera"
        }
        this.selfData = selfDataItem

        val otherDataItem = dataList.lastOrNull {
            !it.isSelf
                    && (it.itemType == 1
                    || it.itemType == 2)
                    && it.mediaSource == "camera"
        }

        this.otherData = otherDataItem
    }

    /**
     * Acts only when position is the item currently snapped. It then re-snaps to the first chat
     * item at or after that position, which refreshes the panes.
     */
    fun refreshSnappedPosition(position: Int) {
        if (pagerSnapHelper.currentSnappedPosition == position) {
            snapScrollToPosition(findLastVisibleItemPosition(position))
        }
    }

    /**
     * Stops early when nothing is snapped, when the snapped model is not a chat item, or when it
     * is the same item as last time. Otherwise the selection moves to the new item.
     */
    fun refreshSplitContent() {
        val position = pagerSnapHelper.currentSnappedPosition
        if (position != RecyclerView.NO_POSITION) {
            val item = adapter.getModel(position) as? BaseChatItemModel<*> ?: return
            if (lastSnapViewModel != null && lastSnapViewModel == item) {
                return
            }
            lastSnapViewModel?.setItemSelected(false)
            item.setItemSelected(true)

            val chatData = item.chatData
            val lastData = lastSnapViewModel?.chatData
            // A newer message only replaces its own sender's pane. For example, if the last snap
            // was self at time 100 and the new one is other at time 120, only otherData changes.
            if (chatData.msgTime > (lastData?.msgTime ?: 0L)) {
                if (chatData.isSelf) {
                    selfData?.userInfoLiveData?.removeObserver(selfObserver)
                    selfData = findLastContent(chatData,position)
                } else {
                    otherData?.userInfoLiveData?.removeObserver(otherObserver)
                    otherData = findLastContent(chatData,position)
                }
            } else if (chatData.isSelf && lastData != null && lastData.isSelf) {
                selfData?.userInfoLiveData?.removeObserver(selfObserver)
                selfData = findLastContent(chatData,position)
            } else if (!chatData.isSelf && lastData != null && !lastData.isSelf) {
                otherData?.userInfoLiveData?.removeObserver(otherObserver)
                otherData = findLastContent(chatData,position)
            } else {
                selfData?.userInfoLiveData?.removeObserver(selfObserver)
                otherData?.userInfoLiveData?.removeObserver(otherObserver)
                val data = findLastContent(chatData,position)
                val lastContent = if (lastData != null) {
                    findLastContent(lastData,position)
                } else {
                    null
                }
                if (chatData.isSelf) {
                    selfData = data
                    otherData = lastContent
                } else {
                    selfData = lastContent
                    otherData = data
                }
            }

            refreshAvatarSelected(chatData)
            setContentData()
            // Saved only after rendering, because the next call compares against this item.
            lastSnapViewModel = item
        }
    }


    /**
     * Observers are detached before the fields are nulled, otherwise they could no longer be
     * reached to remove. setContentData then renders both panes empty.
     */
    fun resetContent() {
        selfData?.userInfoLiveData?.removeObserver(selfObserver)
        otherData?.userInfoLiveData?.removeObserver(otherObserver)
        selfData = null
        otherData = null
        lastSnapViewModel = null
        longPress = false
        setContentData()
    }

    /**
     * Posted so the adapter and layout are up to date first. The search starts after the header
     * models, so it lands on the first chat item.
     */
    fun scrollBottom() {
        binding.recyclerView.post {
            val viewPosition = findLastVisibleItemPosition(adapter.getHeaders().size)
            snapScrollToPosition(viewPosition)
        }
    }

    /**
     * With a non-zero offset, clipToPadding is turned off so items can draw into the padding. The
     * snap offset becomes half of 15dp plus the offset; for example, with 45px for 15dp and an
     * offset of 40px it is (45 + 40) / 2 = 42px.
     */
    fun setListBottomOffset(bottomOffset: Int) {
        binding.recyclerView.setClipToPadding(bottomOffset == 0)
        pagerSnapHelper.setVerticalOffset(((15.dp + bottomOffset) / 2))
    }


    /**
     * When the target already has a view holder, the snap happens at once. Otherwise the list
     * first jumps there so a view gets laid out, and the snap, refresh and autoplay run on the
     * next post.
     */
    fun snapScrollToPosition(position: Int) {

        if (binding.recyclerView.findViewHolderForAdapterPosition(position) != null) {
            pagerSnapHelper.scrollToPosition(position)
            refreshSplitContent()
            autoPlayVideo()
        } else {
            binding.recyclerView.scrollToPosition(position)
            binding.recyclerView.post {
                pagerSnapHelper.scrollToPosition(position)
                refreshSplitContent()
                autoPlayVideo()
            }
        }
    }

    /**
     * Ignored while the list is scrolling. Once an upload finishes (progress of 100 or more, or
     * state 4) and the message is the continuous-shooting item shown in either pane, autoplay is
     * tried again. The "To" pane still checks its own msgStatus before playing.
     */
    fun updateMsgState(chatMsgState: ChatMsgState) {
        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (chatMsgState.progress >= 100 || chatMsgState.state == 4) {
            if (chatMsgState.msgId == selfData?.msgId && selfData?.isContinuousShooting == true) {
                autoPlayVideo()
            } else if (chatMsgState.msgId == otherData?.msgId && otherData?.isContinuousShooting == true) {
                autoPlayVideo()
            }
        }
    }
}
