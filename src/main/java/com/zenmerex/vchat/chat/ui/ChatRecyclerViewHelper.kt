/*
 * Drives media in a chat list: it auto-plays videos that are fully on screen, requests downloads
 * for incoming voice messages whose files are missing, and chains playback from one incoming voice
 * message to the next. The audio player's listener is registered at construction. It turns player
 * events into item refreshes on the UI thread and, on completion, walks forward through the
 * adapter's data list. A scroll that comes to rest triggers the video and download checks. The
 * small-mode switch rebinds every item, then releases or resumes video. Visible positions come
 * from the layout manager and models from the adapter, so both must describe the same list.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.audio.player.IAudioPlayer
import app.base.util.thread.ThreadUtil
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.chat.IChatRecyclerViewHelper
import com.zenmerex.vchat.chat.adapter.BaseChatItemModel
import com.zenmerex.vchat.chat.adapter.ChatAudioItemModel
import com.zenmerex.vchat.chat.adapter.ChatVideoItemModel
import java.io.File

/**
 * getItemModel maps a message id to its model, or to null when none is known; autoPlayUnReadAudio
 * uses it to find the message now playing.
 */
class ChatRecyclerViewHelper(layoutManager: LinearLayoutManager, adapter: CementAdapter, delegate: Activity, getItemModel: (String) -> CementModel<*>?) : IChatRecyclerViewHelper() {

    var layoutManager = layoutManager
    var adapter = adapter
    var delegate = delegate
    var getItemModel = getItemModel

    /**
     * Holds the last state passed to onScrollStateChanged; the initial 0 equals
     * RecyclerView.SCROLL_STATE_IDLE.
     */
    private var chatRecyclerViewState :Int = 0//0静止

    /**
     * Every player event except onStart ends the playing animation; onComplete also moves playback
     * on to the next message.
     */
    private val audioPlayListener = object : IAudioPlayer.RecorderListener {

        override fun onStart() {
            startAudioAnim()
        }

        override fun onFinish() {
            stopAudioAnim()
        }

        override fun onError(errCode:Int) {
            stopAudioAnim()
        }

        override fun onComplete() {
            stopAudioAnim()
            autoPlayUnReadAudio()
        }

        fun onStop() {
            stopAudioAnim()
        }
    }

    /**
     * Registering here means the player reports to this helper from construction on.
     */
    init {
        audioPlayer.setListener(audioPlayListener)
    }

    override fun autoPlayUnReadAudio() {
        // Runs on a background thread, which is why the animation methods post their work through
        // runOnUiThread.
        ThreadUtil.runAsync {
            if (isAutoPlayUnReadAudio) {
                val itemModel = getItemModel.invoke(currentAudioPlayMsgId)
                if (itemModel != null) {
                    // Checks only the item right after the one playing. If it sits at index 4 of a
                    // 5-item list, index becomes 5 and nothing plays; a model missing from the
                    // list gives -1, so index 0 is checked.
                    var index = adapter.getDataList().indexOf(itemModel)
                    index ++
                    if (index < adapter.getDataList().size) {
                        val nextItemModel = adapter.getDataList()[index]
                        if (nextItemModel is ChatAudioItemModel) {
                            if (nextItemModel.isSelf == false) {
                                // The id moves before the file check, so when a download is
                                // requested instead, audioCompletePlay later recognises this
                                // message as the one to start.
                                currentAudioPlayMsgId = nextItemModel.chatData.msgId
                                if (nextItemModel.chatData.isAudioPlay == false && nextItemModel.chatData.localFile.isNotEmpty() == true) {
                                    audioPlayer.setOutputFile(File(nextItemModel.chatData.localFile))
                                    audioPlayer.start()
                                    nextItemModel.chatData.setAudioPlayed()
                                } else {
                                    if (KaDownloadUtil.get().isDownloading(nextItemModel.chatData.audioBean.url) == false) {
                                        IMExtraInfoManager.downLoadAudioFile(nextItemModel.chatData.chatType, nextItemModel.chatData.chatWith, nextItemModel.chatData.msgId, nextItemModel.chatData.audioBean.url)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override var isSmallMode: Boolean
        get() = BaseChatItemModel.IS_SMALL_MODE
        set(isSmallMode) {
        // The flag is static on BaseChatItemModel, so it applies to every item;
        // notifyDataSetChanged rebinds them in the new mode before video is released or restarted.
        BaseChatItemModel.IS_SMALL_MODE = isSmallMode
        adapter.notifyDataSetChanged()
        if (isSmallMode) {
            this.releasePlayVideo()
        } else {
            autoPlayVideo()
        }
    }

    override val activity: Activity get() = delegate

    override fun playPokeMsg(pokePlayView: ImageView, sessionUnreadCount: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        chatRecyclerViewState = newState
        // Work waits until scrolling stops, so video and download checks don't run during a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlayVideo()
            checkAudioFileIsExists()
        }
    }

    override fun checkAudioFileIsExists() {
        // Uses partly visible positions, so a voice message at the screen edge still gets its file
        // fetched; -1 from either end means there are no visible rows.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        if (firstPosition >= 0 && lastPosition >= 0 && firstPosition <= lastPosition) {
            for (position in firstPosition..lastPosition) {
                val itemModel = adapter.getModel(position)
                if (itemModel is ChatAudioItemModel) {
                    if (itemModel.isSelf == false) {
                        // Downloads when the path is empty or the file is no longer on disk; the
                        // user's own messages are skipped.
                        if (itemModel.chatData.localFile.isNullOrEmpty() || File(itemModel.chatData.localFile).exists() == false) {
                            if (KaDownloadUtil.get().isDownloading(itemModel.chatData.audioBean.url) == false) {
                                IMExtraInfoManager.downLoadAudioFile(itemModel.chatData.chatType, itemModel.chatData.chatWith, itemModel.chatData.msgId, itemModel.chatData.audioBean.url)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun autoPlayVideo() {
        if (isSmallMode == true) {
            return
        }
        // Only fully visible rows are played, from the bottom up; nothing plays in small mode.
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (firstPosition >= 0 && lastPosition >= 0) {
            for (position in lastPosition downTo firstPosition) {
                val itemModel = adapter.getModel(position)
                if (itemModel is ChatVideoItemModel) {
                    itemModel.playVideo()
                }
            }
        }
    }

    override fun releasePlayVideo() {
        // Covers the same fully visible range as autoPlayVideo, so rows only partly on screen are
        // left as they are.
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (firstPosition >= 0 && lastPosition >= 0) {
            for (position in lastPosition downTo firstPosition) {
                val itemModel = adapter.getModel(position)
                if (itemModel is ChatVideoItemModel) {
                    itemModel.releaseVideo()
                }
            }
        }
    }

    override fun startAudioAnim() {
        delegate.runOnUiThread {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (firstPosition >= 0 && lastPosition >= 0 && firstPosition <= lastPosition) {
                for (position in firstPosition..lastPosition) {
                    val itemModel = adapter.getModel(position)
                    if (itemModel != null && itemModel is ChatAudioItemModel) {
                        // Payload 3 here and 2 in stopAudioAnim let a partial rebind tell the
                        // start refresh from the stop refresh.
                        adapter.notifyModelChanged(itemModel, 3)
                    }
                }
            }
        }
    }

    override fun stopAudioAnim() {
        delegate.runOnUiThread {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (firstPosition >= 0 && lastPosition >= 0 && firstPosition <= lastPosition) {
                for (position in firstPosition..lastPosition) {
                    val itemModel = adapter.getModel(position)
                    if (itemModel != null && itemModel is ChatAudioItemModel) {
                        adapter.notifyModelChanged(itemModel, 2)
                    }
                }
            }
        }
    }

    override fun stopAudioPlay() {
        audioPlayer.stop()
    }

    override fun audioCompletePlay(baseChatItemModel: CementModel<*>) {
        // The cast throws if the model is not a BaseChatItemModel.
        val itemModel = baseChatItemModel as BaseChatItemModel

        // Starts only for the message currently chosen for playback and only when the player is
        // not already running, then marks that message as played.
        if (currentAudioPlayMsgId == itemModel.chatData.msgId &&  audioPlayer.isRecording() == false) {
            audioPlayer.setOutputFile(File(itemModel.chatData.localFile))
            audioPlayer.start()
            itemModel.chatData.setAudioPlayed()
        }
    }
}
