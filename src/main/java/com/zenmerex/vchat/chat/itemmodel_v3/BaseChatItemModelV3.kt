/*
 * Binds one chat message row in a Cement list and serves as the base for concrete message types.
 * bindData stores the bound holder, runs the subclass hook normalModeBindData, then fills the time
 * label and the send-state icon from chatData.msgStatus. It also registers a user-info observer,
 * so the name and avatar refresh while the row is bound; unbind removes that observer again.
 * setMsgState and the observer only reach the view through mHolder. The reply-preview,
 * media-sizing and full-screen helpers hand their results to chatClickCallBack, which must be set
 * for taps to do anything.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.base.im.ReplyMsg
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.location.LocationDetailActivity
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.TimeUtils
import app.util.DebugLogger

/**
 * @Description: Base  Chat Item ModelV3
 */
abstract class BaseChatItemModelV3<VH : BaseChatItemModelV3.ViewHolder>(var chatData: ChatData) : CementModel<VH>() {

    /**
     * Avatar and name are looked up as non-null views, so every subclass layout must contain
     * ivAvatar and tvName or building the holder fails. Time and send-state views are nullable, so
     * layouts may leave them out.
     */
    abstract class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val avatarImageView: ImageView = itemView.findViewById(R.id.ivAvatar)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val msgTimeView: TextView? = itemView.findViewById(R.id.tvTime)
        val ivSendState: ImageView? = itemView.findViewById(R.id.ivSendState)
        init {
            itemView.isClickable = true
        }

        /**
         * Not called within this class; each subclass chooses which view it returns.
         */
        abstract fun getLongClickView(): View
    }

    /**
     * Appended to the display name in refreshUserProfile; the empty default leaves the name
     * unchanged.
     */
    open fun getTitleSuffix(): String {
        return ""
    }

    /**
     * One observer instance per model, so the removeObserver call in unbind matches the one
     * registered in bindData. Null values are ignored, and updates are dropped while no holder is
     * bound.
     */
    private val userInfoObserve = object : Observer<UserInfoBean?> {
        override fun onChanged(t: UserInfoBean?) {
            t?.let {
                mHolder?.let { refreshUserProfile(it, t) }
            }

        }
    }

    /**
     * Set in bindData and cleared in unbind only when the same holder is unbound; the observer and
     * setMsgState use it to reach the row currently on screen.
     */
    private var mHolder: VH? = null

    companion object {
        const val PAYLOAD_AUDIO_ANIM_STOP = 2

        const val PAYLOAD_AUDIO_ANIM_START = 3
    }

    // A new animation is created on every access
    private val sendingAnim: Animation
        get() = RotateAnimation(
            0f, 359f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // With a linear interpolator and infinite repeats, the icon spins at a steady rate of
            // one turn per 600 ms. Ending at 359 rather than 360 keeps the last frame from
            // matching the first.
            interpolator = LinearInterpolator()
            duration = 600
            repeatCount = Animation.INFINITE
        }

    /**
     * Default subtitle is the formatted message time; bindData writes it into msgTimeView, and
     * subclasses may override it.
     */
    open fun getSubTitle(): String {
        return TimeUtils.getTimeFormat(chatData.msgTime)
    }

    /**
     * One-to-one chats (chatType 1) use displayName. Other chats ask the current group info for a
     * group remark and fall back to displayName when no group info is loaded. For example, name
     * "Ann" with an empty suffix shows "Ann", and an empty name hides tvName.
     */
    private fun refreshUserProfile(holder: ViewHolder, userInfoBean: UserInfoBean) {
        val name = if (chatData.chatType == 1) {
            userInfoBean.displayName
        } else {
            ChatViewModel.currentGroupInfoBean?.getGroupRemark(
                userInfoBean.id,
                userInfoBean.remark,
                userInfoBean.name
            ) ?: userInfoBean.displayName
        }
        if (name.isNotEmpty()) {
            holder.tvName.text = "$name${getTitleSuffix()}"
        } else {
            holder.tvName.visibility = View.GONE
        }
        ImageLoadUtils.loadImage(
            holder.avatarImageView,
            userInfoBean.photo.thumbnail,
            R.drawable.ic_placeholder
        )
    }

    /**
     * mHolder is assigned before the observer is registered because LiveData can deliver its
     * current value during observe when the owner is active. That callback needs mHolder to be
     * present already.
     */
    override fun bindData(holder: VH) {
        super.bindData(holder)
        mHolder = holder
        normalModeBindData(holder)
        holder.msgTimeView?.text = getSubTitle()
        // Status 2 shows a spinning sending icon, status 3 shows a static failure icon, and any
        // other value hides the icon. This matches the states handled in setMsgState.
        when (chatData.msgStatus) {
            2 -> {
                holder.ivSendState?.isVisible = true
                holder.ivSendState?.setImageResource(R.drawable.ic_chat_sending)
                holder.ivSendState?.startAnimation(sendingAnim)
            }
            3 -> {
                holder.ivSendState?.isVisible = true
                holder.ivSendState?.clearAnimation()
                holder.ivSendState?.setImageResource(R.drawable.ic_chat_send_fail)
            }
            else -> {
                holder.ivSendState?.clearAnimation()
                holder.ivSendState?.isVisible = false
            }
        }
        // The listener is attached for every status, but it reads msgStatus at tap time, so only a
        // message that is failed when tapped is resent.
        holder.ivSendState?.setOnClickListener {
            if (chatData.msgStatus == 3) {
                chatClickCallBack?.tryResendMsg(chatData)
            }
        }
        // The item view's context must be a LifecycleOwner, or this cast throws. LiveData also
        // drops the observer on its own when that owner is destroyed.
        chatData.userInfoLiveData?.observe(holder.itemView.context as LifecycleOwner, userInfoObserve)
        // Opens the sender's profile, tagging the source as "group" for chatType 2.
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. The extras key is
        // the target class's toString().
        holder.avatarImageView.setSafeOnClickListener {
            val context: Context = it.context
            val args = Args.UserIdArgs(
                userId = chatData.from,
                source = if (chatData.chatType == 2) "group" else ""
            )
            val intent = Intent(context, UserProfileActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                putParcelable(UserProfileActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
    }

    /**
     * The holder check keeps a late unbind of an old holder from clearing a newer binding. The
     * animation is cleared in every case so a recycled view does not keep spinning.
     */
    override fun unbind(holder: VH) {
        super.unbind(holder)
        if (mHolder == holder) {
            mHolder = null
            chatData.userInfoLiveData?.removeObserver(userInfoObserve)
        }
        holder.ivSendState?.clearAnimation()
    }

    /**
     * Runs before the base class sets the time and send state, so values those steps write replace
     * anything the subclass puts in the same views.
     */
    open fun normalModeBindData(holder: VH) {

    }

    /**
     * Compares the sender with the logged-in user id. Other code here reads the separate
     * chatData.isSelf flag instead.
     */
    fun isSelf(): Boolean {
        return chatData.from == AccountManager.getLoginUserId()
    }

    /**
     * A feed reply takes priority over a message reply. With a feed id, the text is the feed
     * author's name plus a fixed label chosen by the "kaka.source" extra and the message
     * direction, and a tap opens the moment detail. Otherwise the view is hidden when there is no
     * reply message id.
     */
    @SuppressLint("SetTextI18n")
    protected fun setReplyView(replyView: TextView) {
        if (chatData.replyFeed.id.isNotEmpty()) {
            replyView.visibility = View.VISIBLE
            // The cast accepts null, but a non-String value under this key throws.
            val mediaSource = chatData.extra["kaka.source"] as String?
            replyView.text = if (mediaSource == "slip_card") {
                if (chatData.isSelf) {
                    "${chatData.replyFeed.feedUser?.displayName}: 你通过【看看】给对方打招呼"
                } else {
                    "${chatData.replyFeed.feedUser?.displayName}: 对方通过【看看】给你打招呼"
                }
            } else {
                "${chatData.replyFeed.feedUser?.displayName}: [咔咔时刻]"
            }
            replyView.setSafeOnClickListener {
                val args = Args.MomentDetailArgs(
                    "other",
                    chatData.replyFeed.id,
                    null
                )
                val context: Context = replyView.context
                val intent = Intent(context, MomentDetailActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtras(Bundle().apply {
                    putParcelable(MomentDetailActivity::class.java.toString(), args)
                })
                context.startActivity(intent)
            }
        } else {
            // Returns before any click listener is set, so a hidden view keeps whatever listener
            // an earlier binding gave it.
            if (chatData.replyMsg.id.isEmpty()) {
                replyView.visibility = View.GONE
                return
            }
            replyView.visibility = View.VISIBLE
            // The sender's remark comes from the current group's remark list; orEmpty() yields an
            // empty remark when no group info is loaded or the sender has no entry.
            replyView.text = chatData.replyMsg.getDisplayContent(
                ChatViewModel.currentGroupInfoBean?.remarkList?.get(
                    chatData.replyMsg.from
                ).orEmpty()
            )
            replyView.setSafeOnClickListener {
                replyClick()
            }
        }
    }

    protected fun replyClick() {
        // Returns without doing anything when the replied-to data's arg1 is 40001.
        if (chatData.replyMsg.replyChatData?.arg1 == 40001) return
        // Item types: 1 image, 2 video, 16 feed reply, 6 location
        when (chatData.replyMsg.replyChatData?.itemType) {
            1 -> {
                showFullScreenImage(chatData.replyMsg)
            }
            2 -> {
                showFullScreenVideo(chatData.replyMsg)
            }
            16 -> {
                (chatData.replyMsg.replyChatData as? FeedReplyMessage)?.let {
                    if (it.customBody?.content != null) {
                        when (it.customBody?.type) {
                            10001 -> {
                                chatData.replyMsg.replyChatData?.msgText =
                                    it.customBody?.content?.msgText ?: ""
                                showFullScreenImage(chatData.replyMsg)
                            }
                            10002 -> {
                                chatData.replyMsg.replyChatData?.msgText =
                                    it.customBody?.content?.msgText ?: ""
                                showFullScreenVideo(chatData.replyMsg)
                            }
                        }
                    }
                }
            }
            // Location replies start from the top activity rather than a view context, and are
            // skipped when no activity is available or it is finishing.
            6 -> {
                val topActivity = ActivityLifecycleMonitor.getTopActivity()
                if (topActivity != null && !topActivity.isFinishing) {
                    chatData.replyMsg.replyChatData?.locationBean?.let {
                        val args = Args.LocationDetailArgs(locationBean = it)
                        val intent = Intent(topActivity, LocationDetailActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putParcelable(LocationDetailActivity::class.java.toString(), args)
                        })
                        topActivity.startActivity(intent)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The width is the screen width minus 102dp. The height follows the media aspect ratio, capped
     * at 4/3 of the width. For example, with maxWidth 900 px, 1000x500 media gives 450 px and
     * 1000x2000 gives 1800, capped to 1200. A zero width with a positive height divides to
     * Infinity, which converts to Int.MAX_VALUE and is then capped. 0x0 gives NaN, which converts
     * to a height of 0.
     */
    protected fun setMediaLayoutSize(layout: View, width: Int, height: Int) {
        val maxWidth = UIUtils.getScreenWidth() - UIUtils.getPixels(102f)
        val maxHeight = (4 / 3f * maxWidth).toInt()
        val currentHeight = maxHeight.coerceAtMost((height * 1.0f / width * maxWidth).toInt())
        (layout.layoutParams as ViewGroup.LayoutParams).apply {
            this.width = maxWidth
            this.height = currentHeight
            layout.layoutParams = this
        }
    }

    /**
     * Same sizing as setMediaLayoutSize, but the width is fixWidthDp converted to pixels instead
     * of being based on the screen width.
     */
    protected fun setMediaLayoutSizeByWidth(fixWidthDp: Int, layout: View, width: Int, height: Int) {
        val maxWidth = UIUtils.getPixels(fixWidthDp.toFloat())
        val maxHeight = (4 / 3f * maxWidth).toInt()
        val currentHeight = maxHeight.coerceAtMost((height * 1.0f / width * maxWidth).toInt())
        (layout.layoutParams as ViewGroup.LayoutParams).apply {
            this.width = maxWidth
            this.height = currentHeight
            layout.layoutParams = this
        }
    }

    /**
     * Updates only the currently bound row; nothing happens while no holder is bound, so the next
     * bindData reads the state from chatData instead.
     */
    open fun setMsgState(chatMsgState: ChatMsgState) {
        mHolder?.ivSendState?.apply {
            when(chatMsgState.state) {
                2 -> {
                    visibility = View.VISIBLE
                    this.setImageResource(R.drawable.ic_chat_sending)
                    startAnimation(sendingAnim)
                }
                3 -> {
                    visibility = View.VISIBLE
                    clearAnimation()
                    this.setImageResource(R.drawable.ic_chat_send_fail)
                }
                else -> {
                    clearAnimation()
                    visibility = View.GONE
                }
            }
        }
    }
    /**
     * While this is null, resend taps and full-screen requests do nothing.
     */
    var chatClickCallBack: IChatItemCallback? = null

    /**
     * Failed messages (status 3) never open. Your own burst captures whose status is not 4 show a
     * notice and return. The view's visible on-screen bounds are passed along. Camera messages
     * also carry the caption and the sender's avatar, while other sources carry the media size
     * instead.
     */
    protected fun showFullScreenVideo(view: View) {
        if (chatData.msgStatus == 3) {
            return
        }
        if (chatData.isSelf && chatData.isContinuousShooting && chatData.msgStatus != 4) {
            DebugLogger.show("视频渲染中，请稍后重试")
            return
        }

        val rect = Rect()
        view.getGlobalVisibleRect(rect)

        val browserViewArgs = if (chatData.mediaSource == "camera") {
            Args.BrowserViewArgs(
                rect,
                "from_chat_camera_message",
                listOf(
                    FeedContentBean(
                        icon = chatData.displayThumbnailUrl,
                        type = if (chatData.isContinuousShooting) "burst_frames" else "video",
                        url = chatData.displayUrl
                    )
                ),
                content = chatData.msgText,
                userAvatar = chatData.userInfoLiveData?.value?.photo?.thumbnail ?: "",
                showRight = isSelf()
            )
        } else {
            Args.BrowserViewArgs(
                rect,
                "from_chat_media",
                listOf(
                    FeedContentBean(
                        icon = chatData.displayThumbnailUrl,
                        type = if (chatData.isContinuousShooting) "burst_frames" else "video",
                        url = chatData.displayUrl
                    )
                ),
                showRight = isSelf(),
                mediaSize = Point(chatData.width, chatData.height)
            )
        }
        chatClickCallBack?.showFullScreenContent(browserViewArgs, chatData)
    }

    /**
     * displayUrl goes into icon and thumbnailUrl into url, along with the message's width and
     * height. As with video, failed messages never open.
     */
    protected fun showFullScreenImage(view: View, displayUrl: String) {
        if (chatData.msgStatus == 3) {
            return
        }

        val rect = Rect()
        view.getGlobalVisibleRect(rect)

        val browserViewArgs = if (chatData.mediaSource == "camera") {
            Args.BrowserViewArgs(
                rect,
                "from_chat_camera_message",
                listOf(
                    FeedContentBean(
                        icon = displayUrl,
                        type = "image",
                        url = chatData.thumbnailUrl,
                        width = chatData.width,
                        height = chatData.height
                    )
                ),
                content = chatData.msgText,
                userAvatar = chatData.userInfoLiveData?.value?.photo?.thumbnail ?: "",
                showRight = isSelf()
            )
        } else {
            Args.BrowserViewArgs(
                rect,
                "from_chat_media",
                listOf(
                    FeedContentBean(
                        icon = displayUrl,
                        type = "image",
                        url = chatData.thumbnailUrl,
                        width = chatData.width,
                        height = chatData.height
                    )
                ),
                showRight = isSelf(),
                mediaSize = Point(chatData.width, chatData.height)
            )
        }
        chatClickCallBack?.showFullScreenContent(browserViewArgs, chatData)
    }

    /**
     * There is no source view for a reply, so an empty Rect is passed. showRight compares the
     * replied message's sender with the logged-in user. The callback receives the replied-to data
     * rather than this model's chatData.
     */
    private fun showFullScreenVideo(replyMsg: ReplyMsg) {
        replyMsg.replyChatData?.let {
            val rect = Rect()
            val browserViewArgs = if (it.mediaSource == "camera") {
                Args.BrowserViewArgs(
                    rect,
                    "from_chat_camera_message",
                    listOf(
                        FeedContentBean(
                            icon = it.displayThumbnailUrl,
                            type = "video",
                            url = it.displayUrl
                        )
                    ),
                    content = it.msgText,
                    userAvatar = replyMsg.getFromAvatar(),
                    showRight = it.from == AccountManager.getLoginUserId()
                )
            } else {
                Args.BrowserViewArgs(
                    rect,
                    "from_chat_media",
                    listOf(
                        FeedContentBean(
                            icon = it.displayThumbnailUrl,
                            type = "video",
                            url = it.displayUrl
                        )
                    ),
                    showRight = it.from == AccountManager.getLoginUserId(),
                    mediaSize = Point(it.width, it.height)
                )
            }
            chatClickCallBack?.showFullScreenContent(browserViewArgs, it)
        }
    }

    /**
     * Uses the replied message's display thumbnail as both icon and url. In the same way as the
     * video variant, it passes an empty Rect and the replied-to data.
     */
    private fun showFullScreenImage(replyMsg: ReplyMsg) {
        replyMsg.replyChatData?.let {
            val rect = Rect()
            val browserViewArgs = if (it.mediaSource == "camera") {
                Args.BrowserViewArgs(
                    rect,
                    "from_chat_camera_message",
                    listOf(
                        FeedContentBean(
                            icon = it.displayThumbnailUrl,
                            type = "image",
                            url = it.displayThumbnailUrl
                        )
                    ),
                    content = it.msgText,
                    userAvatar = replyMsg.getFromAvatar(),
                    showRight = it.from == AccountManager.getLoginUserId()
                )
            } else {
                Args.BrowserViewArgs(
                    rect,
                    "from_chat_media",
                    listOf(
                        FeedContentBean(
                            icon = it.displayThumbnailUrl,
                            type = "image",
                            url = it.displayThumbnailUrl
                        )
                    ),
                    showRight = it.from == AccountManager.getLoginUserId(),
                    mediaSize = Point(it.width, it.height)
                )
            }
            chatClickCallBack?.showFullScreenContent(browserViewArgs, it)
        }
    }

    /**
     * Implemented by the host that sets chatClickCallBack; it receives full-screen open requests
     * and resend requests for failed messages.
     */
    interface IChatItemCallback {
        fun showFullScreenContent(
            browserViewArgs: Args.BrowserViewArgs,
            chatData: ChatData
        )

        fun tryResendMsg(
            chatData: ChatData
        )
    }
}
