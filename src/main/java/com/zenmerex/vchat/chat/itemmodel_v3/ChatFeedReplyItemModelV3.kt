/*
 * Binds a chat reply to a feed post into a two-part row: the upper part previews the quoted post's
 * author, time, title and first media item, and the lower part shows the reply's own image or
 * video with its text. normalModeBindData fills both parts from message.customBody. It also
 * records which side holds a video and which CommonVideoView belongs to each side. playVideo and
 * releaseVideo then act on those recorded views, so they do nothing until a bind has run.
 * setMsgState calls playVideo whenever the message state becomes 4.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.api.KaKaCookieJar
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.databinding.Chatv3ItemFeedReplyBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.TimeUtils

class ChatFeedReplyItemModelV3(var message: FeedReplyMessage) : BaseChatItemModelV3<ChatFeedReplyItemModelV3.ViewHolder>(message){
    /**
     * Set during binding from the first feed content item's type; it keeps its last value if the
     * feed has no content or the type matches no branch.
     */
    var topIsVideo = false
    /**
     * Set only when customBody.type is 10001 or 10002; any other type leaves the previous value.
     */
    var bottomIsVideo = false
    /**
     * These hold the holder's video views so playVideo and releaseVideo can reach them outside
     * binding; they stay null until normalModeBindData runs.
     */
    var topVideoView: CommonVideoView? = null
    var bottomVideoView: CommonVideoView? = null



    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_feed_reply
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        val binding = Chatv3ItemFeedReplyBinding.bind(itemView)
        /**
         * Long presses are taken on the reply's own container, not on the quoted post.
         */
        override fun getLongClickView(): View {
            return binding.bottomContainer
        }
    }


    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // Stored before any branching, so it is set even when the quoted feed is missing.
        topVideoView = holder.binding.topVideo

        holder.binding.apply {
            // Both upper media views start visible whenever a feed exists; the branches below hide
            // whichever one the first content item doesn't use.
            topImage.visibility = if(message.customBody?.feed != null) View.VISIBLE else View.GONE
            topVideo.visibility = if(message.customBody?.feed != null) View.VISIBLE else View.GONE
            message.customBody?.feed?.let {feed ->
                ivTopAvatar.load(feed.user?.photo?.thumbnail ?: "")
                tvTopTime.text = TimeUtils.getTimeFormat(message.msgTime)
                tvTopName.text = feed.user?.name ?: ""
                FeedUtil.setFeedText(tvTopText, feed.title)
                // With no content, both media views are hidden and topIsVideo keeps its previous
                // value.
                if(feed.content.isEmpty()){
                    topImage.visibility = View.GONE
                    topVideo.visibility = View.GONE
                }else {
                    // Only the first content entry is previewed; later entries are not shown.
                    val contentBean = feed.content[0]
                    when(contentBean.type){
                        "image" -> {
                            topIsVideo = false
                            topImage.load(contentBean.icon)
                            topVideo.visibility = View.GONE
                            topVideo.pause()
                        }
                        "video" -> {
                            topIsVideo = true
                            topImage.visibility = View.GONE
                            topVideo.apply {
                                coverView.load(contentBean.icon)
                                videoUrl = contentBean.url
                                setScaleType(25)
                                // For every video in this row, the play cookie comes from
                                // chatData.displayUrl.
                                playCookie = KaKaCookieJar.getVideoPlayCookie(chatData.displayUrl)
                                isMuteMode = true
                                // state 5: playback started
                                setOnStateChangedListener { state ->
                                    if (state == 5) {
                                        topVideo.startDurationCountDown()
                                    }
                                }
                            }
                        }
                        "burst_frames" -> {
                            // Burst frames play through the same muted video view as "video", so
                            // they also count as a video for playVideo.
                            topIsVideo = true
                            topImage.visibility = View.GONE
                            topVideo.apply {
                                coverView.load(contentBean.icon)
                                videoUrl = contentBean.url
                                setScaleType(25)
                                playCookie = KaKaCookieJar.getVideoPlayCookie(chatData.displayUrl)
                                isMuteMode = true
                                setOnStateChangedListener { state ->
                                    if (state == 5) {
                                        topVideo.startDurationCountDown()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            bottomVideoView = bottomVideo
            // The lower part is filled only when the reply has content; a type other than 10001 or
            // 10002 leaves the lower views as they were.
            if(message.customBody != null && message.customBody?.content != null){
                when(message.customBody?.type){
                    10001 -> {
                        bottomIsVideo = false
                        bottomImage.visibility = View.VISIBLE
                        bottomImage.load(message.displayUrl)
                        bottomVideo.visibility = View.GONE
                        bottomVideo.pause()
                        // Tapping copies the reply text into chatData.msgText before going full
                        // screen, so chatData carries that text at that point.
                        bottomContainer.setSafeOnClickListener {
                            this@ChatFeedReplyItemModelV3.chatData.msgText = message.customBody?.content?.msgText ?: ""
                            showFullScreenImage(topImage, message.displayUrl)
                        }

                    }
                    10002 -> {
                        bottomIsVideo = true
                        bottomImage.visibility = View.GONE
                        bottomVideo.visibility = View.VISIBLE
                        bottomVideo.apply {
                            coverView.load(message.displayThumbnailUrl)
                            videoUrl = message.displayUrl
                            setScaleType(25)
                            playCookie = KaKaCookieJar.getVideoPlayCookie(chatData.displayUrl)
                            isMuteMode = true
                            setOnStateChangedListener { state ->
                                if (state == 5) {
                                    bottomVideo.startDurationCountDown()
                                }
                            }
                            bottomContainer.setSafeOnClickListener {
                                this@ChatFeedReplyItemModelV3.chatData.msgText = message.customBody?.content?.msgText ?: ""
                                showFullScreenVideo(bottomVideo)
                            }
                        }

                    }
                }

            }
            // This is set outside the type check, so a null body or content leaves the text view
            // empty.
            tvBottomText.text = message.customBody?.content?.msgText
            topContainer.setSafeOnClickListener {
                val context: Context = it.context
                // A missing feed id becomes an empty string, while the feed object itself may be
                // passed as null.
                val feedDetailArgs = Args.FeedDetailArgs(message.customBody?.feed,message.customBody?.feed?.feedId ?: "")
                val intent = Intent(context, FeedDetailActivity::class.java)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = Bundle()
                // The args are keyed by the target class's toString(), so the detail screen must
                // read them with that same key.
                bundle.putParcelable(FeedDetailActivity::class.java.toString(), feedDetailArgs)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            ivTopAvatar.setSafeOnClickListener {
                val context: Context = it.context
                // Opens the quoted post author's profile; a missing user id becomes an empty
                // string.
                val userIdArgs = Args.UserIdArgs(userId = message.customBody?.feed?.user?.id ?: "")
                val intent = Intent(context, UserProfileActivity::class.java)
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = Bundle()
                bundle.putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

    }


    fun playVideo() {
        // The isPlaying check keeps a bottom video that is already running from being restarted.
        if (bottomIsVideo && !(bottomVideoView?.isPlaying == true)) {
            bottomVideoView?.playVideo()
        }
        // For the user's own continuous-shooting message, the upper video plays only when
        // topIsVideo is true, it isn't already playing, and msgStatus is 4. For every other
        // message, topVideoView.playVideo is called without these checks.
        if (chatData.isSelf && chatData.isContinuousShooting) {
            // 自己的连拍消息
            if (topIsVideo && !(topVideoView?.isPlaying == true) && chatData.msgStatus == 4) {
               topVideoView?.playVideo()
            }
        } else {
            topVideoView?.playVideo()
        }
    }

    fun releaseVideo() {
        // A view is released only when it reports a positive duration; a null view counts as 0 and
        // is skipped.
        if (topVideoView?.duration ?:0L > 0){
            topVideoView?.releaseVideo()
        }
        if ((bottomVideoView?.duration ?:0L) > 0){
            bottomVideoView?.releaseVideo()
        }
    }

    override fun setMsgState(chatMsgState: ChatMsgState) {
        super.setMsgState(chatMsgState)
        // Only state 4 has an effect here; other states get just the base class handling.
        when(chatMsgState.state){
            4 -> {
                playVideo()
            }
        }
    }

}
