/*
 * Binds one video chat message to a row view, choosing between a compact thumbnail-and-caption
 * layout and a full layout holding a playable CommonVideoView. bindData marks the bubble's side
 * and then defers to the base class. The small-mode and normal-mode bind methods each toggle
 * normalLayout and smallModeLayout so that only one is shown. Normal-mode binding stores the
 * holder's video view in a field, and playVideo and releaseVideo act on that stored view later.
 * unbind and detachedFromWindow release playback when the row leaves use.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.makeramen.roundedimageview.RoundedImageView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.api.KaKaCookieJar
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.ui.CommonVideoView
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.widget.ChatMsgRoundLayout
import com.zenmerex.vchat.widget.drag.DragTouchView
import com.mm.player.VideoPlayer

class ChatVideoItemModel(chatData: ChatData) :
    BaseChatItemModel<ChatVideoItemModel.ViewHolder>(chatData) {

    /**
     * Holds the video view from the latest normal-mode bind. It is null before any such bind and
     * after unbind clears it, and the safe calls below then do nothing.
     */
    private var videoView: CommonVideoView? = null

    override fun getFromLayoutRes(): Int {
        return R.layout.item_chat_from_video
    }

    override fun getToLayoutRes(): Int {
        return R.layout.item_chat_to_video
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {
        var smallModeLayout: LinearLayout = itemView.findViewById(R.id.smallModeLayout)
        var ivSmallImg: RoundedImageView = itemView.findViewById(R.id.ivSmallImg)
        var tvSmallImgText: TextView = itemView.findViewById(R.id.tvSmallImgText)
        var normalLayout: FrameLayout = itemView.findViewById(R.id.normalLayout)
        var videoLayout: ChatMsgRoundLayout = itemView.findViewById(R.id.videoLayout)
        var videoView: CommonVideoView = itemView.findViewById(R.id.videoView)
        var ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        var tvVideoText: TextView = itemView.findViewById(R.id.tvVideoText)
        var zoomLayout: DragTouchView = itemView.findViewById(R.id.zoomLayout)

        override fun getLongClickView(): View {
            // Long press goes to whichever layout is currently shown.
            return if (BaseChatItemModel.IS_SMALL_MODE && smallModeLayout.isVisible) smallModeLayout else zoomLayout
        }
    }

    override fun smallModeBindData(holder: ViewHolder) {
        super.smallModeBindData(holder)
        // Passing null drops any scale-drag listener left by an earlier bind of a reused holder.
        holder.zoomLayout.setOnScaleDragListener(null)
        // A null or empty caption switches to the cover-only full layout, and the return skips the
        // caption branch.
        if (chatData.msgText.isNullOrEmpty()) {
            smallModeTextEmptyBindData(holder)
            return
        } else {
            holder.normalLayout.isVisible = false
            holder.smallModeLayout.isVisible = true
            ImageLoadUtils.loadImage(
                holder.ivSmallImg,
                chatData.displayThumbnailUrl,
                R.drawable.ic_placeholder
            )

            holder.tvSmallImgText.text = chatData.msgText
        }

        if (selectChatMode) {
        }
    }

    private fun smallModeTextEmptyBindData(holder: ViewHolder) {
        holder.normalLayout.isVisible = true
        holder.smallModeLayout.isVisible = false
        holder.ivCover.isVisible = true
        holder.videoView.isVisible = false
        // The bubble is sized from the message's own width and height before the cover image
        // loads.
        setMediaLayoutSize(holder.videoLayout, chatData.width, chatData.height)
        ImageLoadUtils.loadImage(
            holder.ivCover,
            chatData.displayThumbnailUrl,
            R.drawable.ic_placeholder
        )
        // The caption view stays hidden because this path only runs when the caption is empty.
        holder.tvVideoText.isVisible = false
        if (selectChatMode) {
        }
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        holder.normalLayout.isVisible = true
        holder.smallModeLayout.isVisible = false
        holder.zoomLayout.setDragShowViewId(R.id.drag_show_view)
        setMediaLayoutSize(holder.videoLayout, chatData.width, chatData.height)
        holder.videoView.setScaleType(25)
        holder.videoView.isVisible = true
        // The video URL and the play cookie both come from displayUrl, so they refer to the same
        // resource.
        holder.videoView.videoUrl = chatData.displayUrl
        holder.videoView.playCookie = KaKaCookieJar.getVideoPlayCookie(chatData.displayUrl)
        holder.videoView.coverView.load(chatData.displayThumbnailUrl)
        // Keeping this view lets playVideo and releaseVideo reach it outside of binding.
        videoView = holder.videoView
        // The static cover is hidden here because the video view's own coverView shows the
        // thumbnail.
        holder.ivCover.isVisible = false
        if (chatData.msgText.isNullOrEmpty()) {
            holder.tvVideoText.isVisible = false
        } else {
            holder.tvVideoText.isVisible = true
            holder.tvVideoText.text = chatData.msgText
        }
        // Each bind replaces the listener. Only state 5 triggers an action, which starts the
        // duration countdown, and every other state is ignored.
        holder.videoView.setOnStateChangedListener(object : VideoPlayer.OnStateChangedListener {
            override fun onStateChanged(state: Int) {

                when (state) {

                    5 -> {
                        holder.videoView.startDurationCountDown()
                    }
                }

            }
        })

        if (selectChatMode) {
        }
    }

    override fun bindData(holder: ViewHolder) {
        // The bubble's side is set before the base bind runs.
        holder.videoLayout.setIsSelf(isSelf)
        super.bindData(holder)
    }


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(v: View): ViewHolder {
                return ViewHolder(v)
            }
        }
    }

    override fun unbind(holder: ViewHolder) {
        // Release happens only while the field still refers to this holder's view. Unbinding a
        // different holder therefore leaves the stored reference alone.
        if (videoView == holder.videoView) {
            videoView = null
            holder.videoView.releaseVideo()
        }
        super.unbind(holder)
    }

    fun releaseVideo() {
        // A null view counts as a duration of 0, so release is skipped both when nothing is bound
        // and when the duration is not positive.
        if ((videoView?.duration ?: 0L) > 0L) {
            videoView?.releaseVideo()
        }
    }

    override fun detachedFromWindow(holder: ViewHolder) {
        // Detaching releases the holder's video every time, whatever the field holds, and the
        // field itself is left unchanged.
        holder.videoView.releaseVideo()
        super.detachedFromWindow(holder)
    }

    fun playVideo() {
        // The user's own continuous-shooting messages only start when not already playing and
        // msgStatus equals 4. Every other message starts unconditionally, and both paths turn mute
        // mode on after calling playVideo.
        if (chatData.isSelf && chatData.isContinuousShooting) {
            if (videoView?.isPlaying != true && chatData.msgStatus == 4) {
                videoView?.playVideo()
                videoView?.isMuteMode = true

            }
        } else {
            videoView?.playVideo()
            videoView?.isMuteMode = true
        }
    }
}
