/*
 * Shows a video chat message in a muted CommonVideoView with cover, cookie and caption, and keeps
 * the last bound view in videoView. playVideo, releaseVideo and setMsgState act on that stored
 * view. Binding stores the reference. Unbind clears it only when it still points at the holder's
 * view, and detaching from the window always releases playback. The sender's own
 * continuous-shooting videos wait for status 4 before playing, and setMsgState retries playback
 * when that state arrives.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.view.View
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.api.KaKaCookieJar
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.ChatMsgState

class ChatRealVideoItemModelV3(chatData: ChatData) :
    BaseChatItemModelV3<ChatRealVideoItemModelV3.ViewHolder>(chatData) {
    /**
     * This is null before the first bind and after a matching unbind, so the safe calls below do
     * nothing then.
     */
    private var videoView: CommonVideoView? = null

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder = ViewHolder(view)
        }
    }

    fun playVideo() {
        // The sender's own continuous-shooting video plays only when it is not already playing and
        // msgStatus equals 4; any other status leaves it idle. All other videos call playVideo
        // every time, even while playing.
        if (chatData.isSelf && chatData.isContinuousShooting) {
            if (videoView?.isPlaying != true) {
                if (chatData.msgStatus == 4) {
                    videoView?.playVideo()
                }
            }
        } else {
            videoView?.playVideo()
        }
    }

    fun releaseVideo() {
        // Release is skipped when there is no view or the reported duration is 0 or less.
        if ((videoView?.duration ?: 0L) > 0L) {
            videoView?.releaseVideo()
        }
    }

    override fun setMsgState(chatMsgState: ChatMsgState) {
        super.setMsgState(chatMsgState)
        // This retries playback when state 4 arrives, and playVideo still checks
        // chatData.msgStatus for continuous-shooting videos.
        if (chatMsgState.state == 4) {
            playVideo()
        }
    }

    override fun detachedFromWindow(holder: ViewHolder) {
        holder.videoView.releaseVideo()
        super.detachedFromWindow(holder)
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        holder.videoView.setScaleType(25)
        holder.videoView.visibility = View.VISIBLE
        holder.videoView.videoUrl = chatData.displayUrl
        holder.videoView.playCookie = KaKaCookieJar.getVideoPlayCookie(chatData.displayUrl)
        holder.videoView.coverView.load(chatData.displayThumbnailUrl)
        // The view is stored only after its URL, cookie and cover are set, so an outside playVideo
        // call gets a configured view.
        this.videoView = holder.videoView
        // Mute is set again on every bind as well as in the holder's init, since holders are
        // reused between models.
        holder.videoView.isMuteMode = true
        if (chatData.msgText.isEmpty()) {
            holder.tvVideoText.visibility = View.GONE
        } else {
            holder.tvVideoText.visibility = View.VISIBLE
            holder.tvVideoText.text = chatData.msgText
        }
        // The duration countdown starts only when the view reports state 5.
        holder.videoView.setOnStateChangedListener {
            if (it == 5) {
                holder.videoView.startDurationCountDown()
            }
        }
        holder.videoView.setSafeOnClickListener {
            showFullScreenVideo(it)
        }
        setReplyView(holder.tvReply)
    }

    override fun unbind(holder: ViewHolder) {
        // This model releases the view only if it was the last one to bind it, so a view now owned
        // by another model is left alone.
        if (videoView == holder.videoView) {
            videoView = null
            holder.videoView.releaseVideo()
        }
        super.unbind(holder)
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_realvideo
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var videoView: CommonVideoView = itemView.findViewById(R.id.videoView)
        var tvVideoText: TextView = itemView.findViewById(R.id.tvVideoText)
        var tvReply : TextView = itemView.findViewById(R.id.tvReply)

        init {
            videoView.isMuteMode = true
        }

        override fun getLongClickView(): View {
            return videoView
        }
    }
}
