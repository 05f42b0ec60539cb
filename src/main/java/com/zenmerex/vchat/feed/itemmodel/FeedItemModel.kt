/*
 * Binds one feed post to a list row: the author header, either a single video or a paged image
 * album, and, for non-official authors, the comment list, the like list and their buttons. The
 * full bindData stores the holder in mHolder, which the drag listener, page callback, video state
 * listener and countdown read later. unbind clears mHolder and detaches those listeners, so every
 * late access to the holder goes through a null-safe path. The payload overload of bindData
 * applies partial updates (play, stop, comment refresh, like refresh) without a full rebind. User
 * actions are not handled here; they are forwarded to commentClickBack with the adapter position
 * and, for content taps, the on-screen bounds of the tapped view.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutItemFeedBinding
import com.zenmerex.vchat.feed.widget.FeedAlbumAdapter
import com.zenmerex.vchat.feed.widget.LikeItemView
import com.zenmerex.vchat.utils.SpanUtil
import com.zenmerex.vchat.utils.TimeUtils
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.drag.DragTouchView

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.mm.player.VideoPlayer.OnStateChangedListener

/**
 * One model per feed item; isItemTheSame matches on feedId, so a refreshed bean with the same id
 * is treated as the same row.
 */
class FeedItemModel(val feedItem: FeedDetailBean) : CementModel<FeedItemModel.ViewHolder>() {

    /**
     * Non-null only between bindData and unbind; callbacks that fire after unbind see null and
     * fall back to defaults such as position -1, page 0 or position 0.
     */
    private var mHolder: ViewHolder? = null
    //用户操作
    var commentClickBack: ICommentCallback? = null

    /**
     * Built once in init over feedItem.content and handed to the pager on each bind, so the album
     * data is fixed for the life of the model.
     */
    private val albumAdapter: FeedAlbumAdapter
    /**
     * The running duration-overlay timer; stopVideo and the stop payload cancel it, and onTick
     * sets it to null once the overlay is hidden.
     */
    var countDownTimer:CountDownTimer?=null

    /**
     * Recomputed by every setLikeList call; the emoji button sends its inverse, so one tap means
     * like and the next means unlike.
     */
    private var liked = false

    /**
     * Tells the drag layout which view to scale: the video view when the first content item is a
     * video, otherwise the album pager.
     */
    private val onDragListener = object : DragTouchView.OnScaleDragListener {
        // The first item's type stands for the whole post; null when there is no content.
        fun getDragViewDataType(): String? {
            return if (feedItem.content.isNotEmpty()) {
                feedItem.content[0].type
            } else {
                null
            }
        }

        // For albums it returns the URL of the page on screen (page 0 once unbound); for any other
        // type, the first item's URL.
        fun getDragViewDataUrl(): String? {
            return if (feedItem.content.isNotEmpty()) {
                if (feedItem.content[0].type == "image") {
                    feedItem.content[mHolder?.binding?.contentAlbum?.currentItem ?: 0].url
                } else {
                    feedItem.content[0].url
                }
            } else {
                null
            }
        }

        // Drag start and end need no handling here.
        override fun onDragEnd() {

        }

        override fun onDragStart() {

        }

        // Reports 0 when no holder is bound.
        fun getVideoPosition(): Long {
            return mHolder?.binding?.contentVideo?.currentPosition ?: 0
        }

        override fun getScaleView(): View? {
            return if (getDragViewDataType() == "video") mHolder?.binding?.contentVideo else mHolder?.binding?.contentAlbum
        }

    }

    /**
     * Shared by the nickname spans in comments and by the like views; the position is -1 if the
     * row is no longer bound.
     */
    private val onTextClick: ((UserInfoBean) -> Unit) = { user: UserInfoBean ->
        commentClickBack?.onUserInfoClick(user, mHolder?.adapterPosition ?: -1)
    }

    /**
     * Pager positions start at 0, so selecting position 2 of a four-image album shows "3/4".
     */
    private val onAlbumChangeCallback = object : ViewPager.SimpleOnPageChangeListener() {
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            mHolder?.binding?.tvAlbumIndex?.text =
                "${position + 1}/${feedItem.content.size}"
        }
    }
    private val onStatusChangeListener = OnStateChangedListener {
        // 状态 5 时开始显示时长倒计时
        if (it == 5) {
            // Falls back to 0 when the row has been unbound before the state change arrives.
            val duration = mHolder?.binding?.contentVideo?.duration ?: 0L
            startDurationCountDown(duration)
        }
    }

    /**
     * Payload codes read by the payload overload of bindData; an adapter notifies with one of them
     * to run only that partial update.
     */
    companion object {
        //视频播放
        const val PAYLOAD_VIDEO_PLAY = 1

        // 视频销毁
        const val PAYLOAD_VIDEO_STOP = 2
        //评论状态变化
        const val PAYLOAD_COMMENT_CHANGE = 3
        const val PAYLOAD_LIKE_CHANGE = 4

    }

    init {
        // The album click measures the tapped page on screen and passes its bounds with the
        // current page; a page at (40, 300) sized 600x400 gives Rect(40, 300, 640, 700).
        albumAdapter = FeedAlbumAdapter(feedItem.content, View.OnClickListener { view ->
            mHolder?.let {
                val locationArray = intArrayOf(0, 0)
                view.getLocationOnScreen(locationArray)
                val rect = Rect(
                    locationArray[0],
                    locationArray[1],
                    locationArray[0] + view.width,
                    locationArray[1] + view.height
                )
                commentClickBack?.onContentClick(
                    feedItem, rect, it.binding.contentAlbum.currentItem
                )
            }
        })
    }

    /**
     * The ViewHolder binds the layout and applies its corner radii in its own init, so that work
     * runs once per created view.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }

        }
    }

    /**
     * A fresh TextView is made for each comment every time the list is rebuilt.
     */
    private fun getCommentView(context: Context): TextView {
        return TextView(context).apply {
            textSize = 13f
        }
    }

    private fun getLikeView(context: Context): LikeItemView {
        return LikeItemView(context)
    }

    /**
     * An empty content list counts as not a video.
     */
    fun isVideo(): Boolean {
        return if (feedItem.content.isNotEmpty()) {
            feedItem.content[0].type == "video"
        } else false
    }

    /**
     * Releases the player only if it is playing, but cancels the countdown in every case, even
     * with no holder bound.
     */
    fun stopVideo() {
        mHolder?.let {
            if (it.binding.contentVideo.isPlaying) {
                it.binding.contentVideo.releaseVideo()
            }
        }
        countDownTimer?.cancel()
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is FeedItemModel) {
            item.feedItem.feedId == feedItem.feedId
        } else {
            false
        }
    }

    /**
     * Rebuilds the list from scratch: removeAllViews runs first, so calling it again for a comment
     * payload does not duplicate rows.
     */
    @SuppressLint("SetTextI18n")
    private fun setCommentList(holder: ViewHolder) {
        holder.binding.layoutCommentList.removeAllViews()
        if (feedItem.comment.isEmpty()) {
            holder.binding.layoutCommentList.visibility = View.GONE
            holder.binding.tvAllComment.visibility = View.GONE
        } else {
            holder.binding.layoutCommentList.visibility = View.VISIBLE
            // The "all comments" link needs more than three comments; commentCount 5 shows
            // "共5条评论", while 3 hides it. Every entry in feedItem.comment is still listed either
            // way.
            if (feedItem.commentCount > 3) {
                holder.binding.tvAllComment.visibility = View.VISIBLE
                holder.binding.tvAllComment.text = "共${feedItem.commentCount}条评论"
            } else {
                holder.binding.tvAllComment.visibility = View.GONE
            }
            feedItem.comment.forEach {
                // LayoutParams(-2, -2) is WRAP_CONTENT in both dimensions.
                holder.binding.layoutCommentList.addView(
                    getCommentView(holder.binding.layoutCommentList.context)
                        .apply {
                            //可点击部分变色
                            movementMethod = LinkMovementMethod.getInstance()
                            // Spans are appended as nickname, then, for replies, " 回复 " and the
                            // replied user's name, then a space and the text; A replying to B with
                            // "hi" reads "A 回复 B hi". Only the name spans get onTextClick.
                            val builder = SpannableStringBuilder()
                            //评论者昵称
                            SpanUtil.appendUserText(
                                builder,
                                it.user?.displayName ?: "",
                                Color.parseColor("#34936e"),
                                it.user,
                                onTextClick
                            )
                            //回复
                            val reUser = it.reUser
                            if (reUser != null) {
                                SpanUtil.appendUserText(
                                    builder,
                                    " 回复 ",
                                    Color.parseColor("#3d3e45"),
                                )
                                SpanUtil.appendUserText(
                                    builder,
                                    reUser.displayName,
                                    Color.parseColor("#34936e"),
                                    reUser,
                                    onTextClick
                                )
                            }
                            //文字
                            SpanUtil.appendUserText(
                                builder,
                                " ${it.content}",
                                Color.parseColor("#3d3e45"),
                            )
                            text = builder
                        }, LinearLayout.LayoutParams(-2, -2)
                )
            }
        }
    }

    /**
     * liked is reset before the scan, so a value left from an earlier bind cannot survive when the
     * current user's like is gone.
     */
    private fun setLikeList(holder: ViewHolder) {
        liked = false
        holder.binding.tvEmojiList.removeAllViews()
        if (feedItem.likeInfo.isEmpty()) {
            holder.binding.tvEmojiList.visibility = View.GONE
        } else {
            holder.binding.tvEmojiList.visibility = View.VISIBLE
            feedItem.likeInfo.forEach {
                // A like counts as the current user's when its user id equals the logged-in id; a
                // like whose user is null yields a null id here.
                if (it.user?.id == AccountManager.getLoginUserId()) {
                    liked = true
                }
                holder.binding.tvEmojiList.addView(
                    getLikeView(holder.binding.tvEmojiList.context).apply {
                        setData(it, onTextClick)
                    }
                )
            }
        }
        // The icon is set after the loop, so it reflects every like, and an empty list leaves the
        // normal icon.
        if (liked) {
            holder.binding.ivEmoji.setImageResource(R.mipmap.ic_feed_emoji_entry_liked)
        } else {
            holder.binding.ivEmoji.setImageResource(R.mipmap.ic_feed_emoji_entry_normal)
        }
    }

    /**
     * Shows the full duration at once, then ticks every second. While under 3000 ms have passed,
     * it shows the time left. After that it cancels itself, clears the field and hides the
     * overlay. For 10000 ms, the ticks near 9000 and 8000 left show the time, and the tick at 7000
     * left hides it. For 2000 ms, every tick shows the time and onFinish hides it. Nothing starts
     * when no holder is bound.
     */
    private fun startDurationCountDown(duration: Long) {
        mHolder?.binding?.contentVideo?.let { videoView ->
            val remainingText = TimeUtils.getCountDownFormat(duration)
            videoView.showProgress(remainingText)
            countDownTimer = object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (duration - millisUntilFinished < 3 * 1000) {
                        val millisFormat = TimeUtils.getCountDownFormat(millisUntilFinished)
                        videoView.showProgress(millisFormat)
                    } else {
                        countDownTimer?.cancel()
                        countDownTimer = null
                        videoView.hideProgress()
                    }
                }

                override fun onFinish() {
                    videoView.hideProgress()
                }


            }
            countDownTimer?.start()
        }
    }

    /**
     * Detaches every listener bindData attached so a recycled view stops calling into this model;
     * video posts are released whether or not they are playing.
     */
    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        mHolder = null
        holder.binding.layoutContent.setOnScaleDragListener(null)
        holder.binding.contentAlbum.removeOnPageChangeListener(onAlbumChangeCallback)
        holder.binding.contentVideo.setOnStateChangedListener(null)
        if (feedItem.content.isNotEmpty() && feedItem.content[0].type == "video") {
            holder.binding.contentVideo.releaseVideo()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Set before any listener is attached, so callbacks fired during the bind already see this
        // holder.
        mHolder = holder
        //基本内容
        ImageLoadUtils.loadImage(holder.binding.ivAvatar, feedItem.user?.photo?.thumbnail)
        holder.binding.layoutContent.setOnScaleDragListener(onDragListener)
        holder.binding.tvNikeName.text = feedItem.user?.displayName
        if (TextUtils.isEmpty(feedItem.title)) {
            holder.binding.tvDesc.visibility = View.GONE
        } else {
            holder.binding.tvDesc.visibility = View.VISIBLE
            holder.binding.tvDesc.text = feedItem.title
        }
        // timeStamp is scaled by 1000 before it is formatted.
        holder.binding.tvTime.text = TimeUtils.getTimeFormat2(feedItem.timeStamp * 1000)

        // With empty content, the video view, the album and the album index are all hidden.
        if (feedItem.content.isNotEmpty()) {
            val content = feedItem.content[0]
            // Video posts hide the album and its index and register the state listener that starts
            // the countdown.
            if (content.type == "video") {
                holder.binding.contentVideo.visibility = View.VISIBLE
                holder.binding.contentAlbum.visibility = View.GONE
                holder.binding.tvAlbumIndex.visibility = View.GONE
                holder.binding.contentVideo.coverView.load(content.icon)
                holder.binding.contentVideo.videoUrl = content.url
                holder.binding.contentVideo.setOnStateChangedListener(onStatusChangeListener)
            } else {
                holder.binding.contentVideo.visibility = View.GONE
                holder.binding.contentAlbum.visibility = View.VISIBLE
                // The index label shows only for more than one image, though its text is always
                // reset to the first page.
                holder.binding.tvAlbumIndex.visibility =
                    if (feedItem.content.size > 1) View.VISIBLE else View.GONE
                holder.binding.tvAlbumIndex.text = "1/${feedItem.content.size}"
                // unbind removes this listener, so each bind and unbind pair leaves no extra
                // listener on the pager.
                holder.binding.contentAlbum.addOnPageChangeListener(onAlbumChangeCallback)
                holder.binding.contentAlbum.adapter = albumAdapter
            }
        } else {
            holder.binding.contentVideo.visibility = View.GONE
            holder.binding.contentAlbum.visibility = View.GONE
            holder.binding.tvAlbumIndex.visibility = View.GONE
        }

        // Official authors get no interaction UI, and their comment and like lists are not
        // rebuilt.
        if (feedItem.user?.official == true) {
            holder.binding.ivSetting.visibility = View.GONE
            holder.binding.tvEmojiList.visibility = View.GONE
            holder.binding.layoutCommentList.visibility = View.GONE
            holder.binding.tvAllComment.visibility = View.GONE
            holder.binding.ivEmoji.visibility = View.GONE
            holder.binding.tvComment.visibility = View.GONE
        } else {
            //interactive
            holder.binding.ivSetting.visibility = View.VISIBLE
            holder.binding.tvEmojiList.visibility = View.VISIBLE
            holder.binding.layoutCommentList.visibility = View.VISIBLE
            holder.binding.tvAllComment.visibility = View.VISIBLE
            holder.binding.ivEmoji.visibility = View.VISIBLE
            holder.binding.tvComment.visibility = View.VISIBLE
            // These run after the views are forced visible, so they can hide the lists again when
            // they are empty.
            setCommentList(holder)
            setLikeList(holder)
        }
        // Video taps report index 0, since a video post is handled through its first content item.
        holder.binding.contentVideo.setOnClickListener {
            val locationArray = intArrayOf(0, 0)
            it.getLocationOnScreen(locationArray)
            val rect = Rect(
                locationArray[0],
                locationArray[1],
                locationArray[0] + it.width,
                locationArray[1] + it.height
            )
            commentClickBack?.onContentClick(
                feedItem, rect, 0
            )
        }
        // Opens comment input with an empty comment id and a placeholder hint.
        holder.binding.tvComment.setOnClickListener {
            commentClickBack?.onCommentClick(
                holder.adapterPosition,
                "",
                feedItem.feedId,
                "说点什么..."
            )
        }
        // Sends the toggled state and the button's window y position; the position is read at tap
        // time, so it follows scrolling.
        holder.binding.ivEmoji.setOnClickListener {
            val location = intArrayOf(0, 0)
            it.getLocationInWindow(location)
            commentClickBack?.onLikeClick(
                feedItem.feedId,
                !liked,
                holder.adapterPosition,
                location[1]
            )
        }
        // No callback fires when the post has no user.
        holder.binding.ivAvatar.setOnClickListener {
            feedItem.user?.let { it1 ->
                commentClickBack?.onUserInfoClick(it1, holder.adapterPosition)
            }
        }
        // The "all comments" link and a tap on the comment list area both lead to the same
        // callback.
        holder.binding.tvAllComment.setOnClickListener {
            commentClickBack?.onAllCommentClick(feedItem.feedId, holder.adapterPosition)
        }
        holder.binding.ivSetting.setOnClickListener {
            commentClickBack?.onFeedSettingClick(feedItem, holder.adapterPosition)
        }
        holder.binding.layoutCommentList.setOnClickListener {
            commentClickBack?.onAllCommentClick(feedItem.feedId, holder.adapterPosition)
        }
    }

    /**
     * Payloads run in order. Known codes do only their partial update and never reach the full
     * bind; any other payload falls through to the base implementation with the whole list.
     */
    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        payloads.forEach {
            when (it) {
                PAYLOAD_VIDEO_PLAY -> {
                    // Starts only when idle, then turns on mute mode, so a repeated play payload
                    // does not restart playback.
                    if (!holder.binding.contentVideo.isPlaying) {
                        holder.binding.contentVideo.playVideo()
                        holder.binding.contentVideo.isMuteMode = true
                    }
                }

                PAYLOAD_VIDEO_STOP -> {
                    if (holder.binding.contentVideo.isPlaying) {
                        holder.binding.contentVideo.releaseVideo()
                    }
                    // The countdown is cancelled even when the video was not playing.
                    countDownTimer?.cancel()
                }

                PAYLOAD_COMMENT_CHANGE -> {
                    setCommentList(holder)
                }

                PAYLOAD_LIKE_CHANGE -> {
                    setLikeList(holder)
                }
                else -> {
                    super.bindData(holder, payloads)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed
    }

    /**
     * The binding is made once per item view and reused by every model bound to that holder.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        /**
         * Binds to the given item view rather than inflating, so the layout must come from
         * getLayoutRes.
         */
        val binding: LayoutItemFeedBinding = LayoutItemFeedBinding.bind(itemView)

        init {
            itemView.isClickable = true
            //设置圆角
            with(binding) {
                //内容
                layoutContent.setRadius(getDp(10))
                // This id tells the drag layout where the drag preview is shown.
                layoutContent.setDragShowViewId(R.id.drag_show_view)
                //表情
                ivEmoji.setRadius(getDp(17.5f))
                //评论
                tvComment.setRadius(getDp(17.5f))
                //图片索引
                tvAlbumIndex.setRadius(getDp(14))
            }
        }
    }

    /**
     * Position arguments are the adapter position captured at click time.
     */
    interface ICommentCallback {

        fun onCommentClick(
            position: Int,
            commentId: String,
            feedId: String,
            hint: String = ""
        )

        /**
         * liked is the state the user is asking for, not the current one; locationY is the emoji
         * button's y position in the window.
         */
        fun onLikeClick(feedId: String, liked: Boolean, position: Int, locationY: Int)

        fun onUserInfoClick(userInfo: UserInfoBean, position: Int)

        fun onAllCommentClick(feedId: String, position: Int)

        /**
         * currentIndex is the pager page for albums and 0 for videos; rect is the tapped view's
         * screen bounds.
         */
        fun onContentClick(feedItem: FeedDetailBean, rect: Rect, currentIndex: Int)

        fun onFeedSettingClick(feedItem: FeedDetailBean, position: Int)
    }

}
