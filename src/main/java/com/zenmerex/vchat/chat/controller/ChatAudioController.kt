/*
 * Drives the chat screen's hold-to-record voice input. The audio panel is inflated from a view
 * stub on first use, and its record view reports start, cancel, error and completion through a
 * listener. A press on the button gives the record view a new file path and then passes it every
 * touch event. On completion a voice ChatData is built and handed to callback.sendMsg. Every end
 * of a recording, whether it finishes, is cancelled or fails, restores the button's idle look.
 */
package com.zenmerex.vchat.chat.controller

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.chat.IChatRecyclerViewHelper
import com.zenmerex.vchat.databinding.ActivityChatBinding
import com.zenmerex.vchat.databinding.IncludeChatAudioBinding
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.widget.SessionAudioRecordView
import app.util.DebugLogger
import java.io.File
import java.util.UUID

class ChatAudioController(
    callback: IChatCallback,
    val binding: ActivityChatBinding
) : BaseChatController(callback) {

    /**
     * Stays null until the first showInputAudioLayout call inflates the stub, so hideAudioButton
     * and resetAudioButton do nothing before then.
     */
    private var chatAudioBinding: IncludeChatAudioBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    fun showInputAudioLayout(bubbleId: String) {
        // A ViewStub can be inflated only once, so this null check keeps inflation and listener
        // setup to the first call; later calls only restyle and show the panel.
        if (chatAudioBinding == null) {
            chatAudioBinding = IncludeChatAudioBinding.bind(binding.stubAudio.inflate())
            chatAudioBinding?.audioRecordStateView?.audioRecordListener = object :
                SessionAudioRecordView.AudioRecordListener() {
                override fun onStart(handleFile: File?) {
                    // Stops any voice message that is playing so playback is not captured in the
                    // new recording.
                    IChatRecyclerViewHelper.audioPlayer.stop()
                    chatAudioBinding?.layoutButton?.background =
                        ShapeBackgroundUtil.getRoundCornerDrawable(
                            UIUtils.getPixels(10.toFloat()),
                            Color.parseColor("#66FdFdFd")
                        )
                    chatAudioBinding?.ivAudioLeft?.let { it.isVisible = false }
                    chatAudioBinding?.ivAudioRight?.let { it.isVisible = false }
                    chatAudioBinding?.tvRecord?.text = "松开发送"
                    chatAudioBinding?.tvRecord?.setTextColor(Color.WHITE)
                    // The back icon is disabled while recording and enabled again in
                    // resetAudioButton, so the panel cannot be closed in the middle of a
                    // recording.
                    chatAudioBinding?.audioBackIcon?.isClickable = false
                    chatAudioBinding?.ivBackground?.let { it.isVisible = true }
                }

                override fun onCancel(handleFile: File?) {
                    resetAudioButton()
                }

                override fun onError(handleFile: File?, errCode: Int) {
                    resetAudioButton()
                    DebugLogger.log("录制失败")
                }

                // The type fields are fixed values that the send path reads; localFile points at
                // the recorded file, and the duration is cut to Int.
                override fun onRecordComplete(duration: Long, filePath: String) {
                    val chatData = ChatData().apply {
                        msgType = 1
                        arg1 = 10003
                        itemType = 3
                        localFile = filePath
                        audioBean.duration = duration.toInt()
                    }
                    callback.sendMsg(chatData)
                    resetAudioButton()
                }
            }
            // The return value tells Android whether the touch was consumed, so the record view's
            // answer decides whether later move and up events come back here.
            chatAudioBinding?.layoutButton?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Each press gets its own random UUID file name in the IM audio directory, so
                    // a new recording never overwrites an earlier file.
                    val audioPath =
                        File(
                            AppIoConfigs.getIMAudioDir(),
                            UUID.randomUUID().toString()
                        ).absolutePath
                    chatAudioBinding?.audioRecordStateView?.setAudioPath(audioPath)
                }
                chatAudioBinding?.audioRecordStateView?.dispatchButtonTouchEvent(event)!!
            }
            // Hides the panel and its bubble background, then asks the callback to restore the
            // normal input layout.
            chatAudioBinding?.audioBackIcon?.setSafeOnClickListener {
                chatAudioBinding?.root?.let { it.isVisible = false }
                binding.bgAudio.visibility = View.GONE
                callback.resetInputLayout()
            }
        }
        // The bubble background is applied on every call, not only on first inflation, so a
        // changed bubbleId takes effect the next time the panel is shown.
        binding.bgAudio.setBackground(BubbleUtils.getDrawableByBubbleID(bubbleId))
        binding.bgAudio.visibility = View.VISIBLE
        chatAudioBinding?.root?.let { it.isVisible = true }
    }

    /**
     * Hides the panel and its background without touching the input layout, unlike the back icon.
     */
    fun hideAudioButton() {
        chatAudioBinding?.root?.let { it.isVisible = false }
        binding.bgAudio.visibility = View.GONE
    }


    private fun resetAudioButton() {
        chatAudioBinding?.let {
            // The reset is posted to the root view's queue, so it runs on the UI thread after the
            // current record callback has returned.
            it.root.post {
                it.ivAudioLeft.visibility = View.VISIBLE
                it.ivAudioRight.visibility = View.VISIBLE
                it.layoutButton.setBackgroundResource(R.drawable.bg_white_corners_10)
                it.tvRecord.text = "按住说话"
                it.tvRecord.setTextColor(Color.parseColor("#00D381"))
                it.audioBackIcon.isClickable = true
                it.ivBackground.visibility = View.GONE
            }
        }
    }
}
