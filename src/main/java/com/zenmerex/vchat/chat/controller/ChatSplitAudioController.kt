/*
 * Runs voice messages in split-screen chat, covering both playback and recording. Playback goes
 * through one player shared by every instance of this controller, and player events start or stop
 * the animation on audio items currently on screen. A record panel is inflated on first use, and
 * its button's touches are passed to the record view. A finished recording becomes a ChatData sent
 * through the callback, and the button look is reset after complete, error or cancel.
 * audioCompletePlay plays only when currentAudioPlayMsgId already holds the item's msgId, so that
 * id must be set first.
 */
package com.zenmerex.vchat.chat.controller

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.audio.player.IAudioPlayer
import app.util.DebugLogger
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.chat.itemmodel.ChatSplitAudioItemModel
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding
import com.zenmerex.vchat.databinding.StubChatSplitAudioInputViewBinding
import com.zenmerex.vchat.widget.SessionAudioRecordView
import java.io.File
import java.util.UUID

/**
 * 分屏模式音频控制Controller
 */
class ChatSplitAudioController(callback: IChatCallback, val binding: ActivitySplitChatBinding,
                               val layoutManager: LinearLayoutManager,
                               val adapter: CementAdapter)
    : BaseChatController(callback) {

    /**
     * State here is shared by all instances, and each init replaces the player's listener, so the
     * newest controller receives every playback event.
     */
    companion object {
        //音频播放预览
        val audioPlayer: IAudioPlayer = IAudioPlayer.create()
        /**
         * This class only reads the id, comparing it in audioCompletePlay against the item about
         * to play.
         */
        var currentAudioPlayMsgId = ""
    }

    //音频播放结果监听
    private val  audioPlayListener= object : IAudioPlayer.RecorderListener {
        override fun onStart() {
            startAudioAnim()
        }
        override fun onError(errCode: Int) {
            stopAudioAnim()
        }
        fun onStop() {
            stopAudioAnim()
        }
        override fun onComplete() {
            stopAudioAnim()
        }
        override fun onFinish() {
            stopAudioAnim()
        }
    }

    /**
     * Stays null until showInputAudioLayout first runs, so every later access goes through safe
     * calls.
     */
    private var splitAudioBinding: StubChatSplitAudioInputViewBinding? = null


    init {
        audioPlayer.setListener(audioPlayListener)
    }

    //开始音频动画
    private fun startAudioAnim() {
        // Only laid-out rows are visited; for example, first visible 4 and last 7 checks models 4,
        // 5, 6 and 7, and off-screen items are not updated.
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // With no rows laid out, the positions come back negative, so the loop is skipped.
        if (start < 0 || end < 0 || start > end) return
        for (index in start..end) {
            val item = adapter.getModel(index)
            if (item is ChatSplitAudioItemModel) {
                item.startAudioAnim()
            }
        }
    }

    //停止音频动画
    private fun stopAudioAnim() {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        if (start < 0 || end < 0 || start > end) return
        for (index in start..end) {
            val item = adapter.getModel(index)
            if (item is ChatSplitAudioItemModel) {
                item.stopAudioAnim()
            }
        }
    }

    //当前消息的语音未在播放时开始播放
    fun audioCompletePlay(itemModel: ChatSplitAudioItemModel) {
        // Returns unless this item's msgId matches the shared id, so a stale request for another
        // message plays nothing.
        if (currentAudioPlayMsgId != itemModel.chatData.msgId) return
        //播放语音
        if (!audioPlayer.isRecording) {
            audioPlayer.setOutputFile(File(itemModel.chatData.localFile))
            audioPlayer.start()
            // The message is marked played only once playback has actually been started.
            itemModel.chatData.setAudioPlayed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showInputAudioLayout() {
        // A view stub can be inflated only once, so the panel is built and wired here and later
        // calls just show it again.
        if (splitAudioBinding == null) {
            splitAudioBinding = StubChatSplitAudioInputViewBinding.bind(binding.stubSplitAudio.inflate())
            // A random file path is chosen when the view is first built, and a new one after each
            // completed recording.
            val audioPath = File(AppIoConfigs.getIMAudioDir(), UUID.randomUUID().toString()).absolutePath
            splitAudioBinding?.audioRecordStateView?.setAudioPath(audioPath)
            splitAudioBinding?.audioRecordStateView?.audioRecordListener = object : SessionAudioRecordView.AudioRecordListener() {

                override fun onStart(handleFile: File?) {
                    // Any message being played is stopped as soon as recording begins.
                    audioPlayer.stop()
                    splitAudioBinding?.tvRecord?.background = ShapeBackgroundUtil.getRoundCornerDrawable(UIUtils.getPixels(10f), Color.parseColor("#61F0F0F0"))
                    splitAudioBinding?.tvRecord?.setText("松开发送")
                    splitAudioBinding?.tvRecord?.setTextColor(Color.WHITE)
                }

                override fun onRecordComplete(duration: Long, filePath: String) {
                    val sendModel = ChatData()
                    sendModel.msgType = 1
                    sendModel.arg1 = 10003
                    sendModel.itemType = 3
                    sendModel.localFile = filePath
                    sendModel.audioBean.duration = duration.toInt()
                    callback.sendMsg(sendModel)
                    // A new random path is set so the next recording does not write over the file
                    // just sent.
                    splitAudioBinding?.audioRecordStateView?.setAudioPath(File(AppIoConfigs.getIMAudioDir(), UUID.randomUUID().toString()).absolutePath)
                    splitAudioBinding?.tvRecord?.setBackgroundResource(R.drawable.bg_white_corners_10)
                    splitAudioBinding?.tvRecord?.setText("按住说话")
                    splitAudioBinding?.tvRecord?.setTextColor(Color.parseColor("#7B7D89"))
                }

                // On error, the button returns to its idle look and a failure toast is shown.
                override fun onError(handleFile: File?, errCode: Int) {
                    splitAudioBinding?.tvRecord?.setBackgroundResource(R.drawable.bg_white_corners_10)
                    splitAudioBinding?.tvRecord?.setText("按住说话")
                    splitAudioBinding?.tvRecord?.setTextColor(Color.parseColor("#7B7D89"))
                    DebugLogger.toast("录制失败")
                }

                override fun onCancel(handleFile: File?) {
                    splitAudioBinding?.tvRecord?.setBackgroundResource(R.drawable.bg_white_corners_10)
                    splitAudioBinding?.tvRecord?.setText("按住说话")
                    splitAudioBinding?.tvRecord?.setTextColor(Color.parseColor("#7B7D89"))
                }

            }

            splitAudioBinding?.tvRecord?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                    // The record view's result decides whether the touch is consumed, so press,
                    // move and release all reach it.
                    return splitAudioBinding?.audioRecordStateView?.dispatchButtonTouchEvent(event)!!
                }
            })

            // Back hides the panel and asks the callback to restore the normal input layout.
            splitAudioBinding?.audioBackIcon?.setSafeOnClickListener {
                splitAudioBinding?.root?.isVisible = false
                callback.resetInputLayout()
            }
        }
        // Runs on every call, showing the panel while hiding the regular bottom bar and the
        // more-input icon.
        splitAudioBinding?.root?.isVisible = true
        binding.layoutBottom.visibility = View.GONE
        binding.ivMoreInput.visibility = View.GONE
    }

    //停止播放
    fun stopPlayAudio() {
        // Stops playback and clears animations only while the player reports isRecording, and does
        // nothing otherwise.
        if (audioPlayer.isRecording) {
            audioPlayer.stop()
            stopAudioAnim()
        }
    }

}
