/*
 * Drives audio and video playback for the version-3 chat rows that are currently on screen, using
 * the layout manager for the visible range and the adapter for the models. The init block
 * registers a listener on the shared audioPlayer: start triggers startAudioAnim, finish and error
 * trigger stopAudioAnim, and completion stops the animation and then calls autoPlayUnReadAudio.
 * currentAudioPlayMsgId links the methods together. autoPlayUnReadAudio advances it to the next
 * incoming audio message, and audioCompletePlay plays a message only when its id matches. Video
 * rows are scanned from the bottom visible row up to the top one, both for playing and for
 * releasing.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import app.media.audio.player.IAudioPlayer
import app.base.util.thread.ThreadUtil
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.chat.IChatRecyclerViewHelper
import com.zenmerex.vchat.chat.itemmodel_v3.BaseChatItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatAudioItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatFeedReplyItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatPokeItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatRealVideoItemModelV3
import com.zenmerex.vchat.chat.util.PokeUtils

import java.io.File

/**
 * getItemModel maps a message id to its row model, or null; autoPlayUnReadAudio uses it to locate
 * the message that just finished.
 */
class ChatV3RecyclerViewHelper(
    var layoutManager: LinearLayoutManager,
    var adapter: CementAdapter,
    var delegate: Activity,
    var getItemModel: (String) -> CementModel<*>?

) : IChatRecyclerViewHelper() {

    /**
     * Always reports false and ignores writes, so the small-mode early return in autoPlayVideo
     * never fires here.
     */
    override var isSmallMode: Boolean
        get() = false
        set(value) {}

    /**
     * Requests a download for each visible incoming audio message whose local file is missing, so
     * that playback can find the file later.
     */
    override fun checkAudioFileIsExists() {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // The positions are -1 when nothing is laid out, and this check skips the loop in that
        // case.
        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible)
            return
        for (i in firstVisible..lastVisible) {
            val model = adapter.getModel(i)
            if (model is ChatAudioItemModelV3 && !model.isSelf()) {
                val chatData = model.chatData
                // isNullOrEmpty short-circuits before a File is built from an empty or null path.
                if (chatData.localFile.isNullOrEmpty() || !File(chatData.localFile).exists()) {
                    // Skips URLs that already have a download in progress, so repeated calls do
                    // not queue duplicates.
                    if (!KaDownloadUtil.get().isDownloading(chatData.audioBean.url)) {
                        IMExtraInfoManager.downLoadAudioFile(
                            chatData.chatType,
                            chatData.chatWith,
                            chatData.msgId,
                            chatData.audioBean.url
                        )
                    }
                }
            }
        }
    }

    override fun audioCompletePlay(baseChatItemModel: CementModel<*>) {
        // The cast throws if the model is not a BaseChatItemModelV3.
        val model = baseChatItemModel as BaseChatItemModelV3
        // Plays only the message auto-play selected, and never while the player is recording.
        if (currentAudioPlayMsgId == model.chatData.msgId && !audioPlayer.isRecording()) {
            audioPlayer.setOutputFile(File(model.chatData.localFile))
            audioPlayer.start()
            model.chatData.setAudioPlayed()
        }
    }

    override fun autoPlayUnReadAudio() {
        // Posted to the UI thread because it reads the adapter's list and starts playback in
        // response to player callbacks.
        ThreadUtil.runOnUiThread(Runnable {
            if (isAutoPlayUnReadAudio) {
                val model = getItemModel(currentAudioPlayMsgId)
                model?.let {
                    // the message right after the one that just finished playing
                    val index = adapter.getDataList().indexOf(it) + 1
                    // When the finished message is the last row, index equals size and the chain
                    // ends.
                    if (index < adapter.getDataList().size) {
                        val lastModel = adapter.getDataList()[index]
                        if (lastModel is ChatAudioItemModelV3 && lastModel.isSelf().not() && !lastModel.chatData.isAudioPlay) {
                            // Set before the download branch too, so audioCompletePlay will match
                            // this message once its file is ready.
                            currentAudioPlayMsgId = lastModel.chatData.msgId
                            // Messages without a local file go to download
                            // instead of playing right away.
                            if (lastModel.chatData.localFile.length <= 0) {
                                if (!KaDownloadUtil.get()
                                        .isDownloading(lastModel.chatData.audioBean.url)
                                ) {
                                    IMExtraInfoManager.downLoadAudioFile(
                                        lastModel.chatData.chatType,
                                        lastModel.chatData.chatWith,
                                        lastModel.chatData.msgId,
                                        lastModel.chatData.audioBean.url
                                    )
                                }
                            } else {
                                audioPlayer.setOutputFile(File(lastModel.chatData.localFile))
                                audioPlayer.start()
                                lastModel.chatData.setAudioPlayed()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * first > last gives an empty downTo range, for example last 3 and first 5, so no separate
     * check is needed.
     */
    override fun releasePlayVideo() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < 0)
            return
        for (i in last downTo first) {
            val itemModel = adapter.getModel(i)
            if (itemModel is ChatRealVideoItemModelV3) {
                itemModel.releaseVideo()
            }
            if (itemModel is ChatFeedReplyItemModelV3) {
                itemModel.releaseVideo()
            }
        }
    }

    /**
     * Scans visible rows from the top. The first incoming poke ends the scan, and it plays only if
     * the row's bottom edge is more than a third of the way down the screen.
     */
    override fun playPokeMsg(pokePlayView: ImageView, sessionUnreadCount: Int) {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible)
            return
        var count = 0
        for (i in firstVisible..lastVisible) {
            val model = adapter.getModel(i)
            if (model is ChatPokeItemModelV3 && model.isSelf().not()) {
                val location = intArrayOf(0, 0)
                model.itemView?.let { itemView ->
                    itemView.getLocationOnScreen(location)
                    val height = location[1] + itemView.height
                    // Example: with a 1800 px screen the threshold is 600. A row at y=500 with
                    // height 200 gives 700, so it plays.
                    if (height > UIUtils.getScreenHeight() / 3) {
                        PokeUtils.adjustLocationThenPlayChuo(itemView, height, pokePlayView)
                        return
                    }
                }
                // A poke that has no bound view, or that sits too high, also ends the scan without
                // playing.
                return
            }
            count++
            if (count < sessionUnreadCount)
                continue
            break
        }
    }

    override fun autoPlayVideo() {
        if (isSmallMode)
            return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < 0)
            return
        // Bottom-up order matches releasePlayVideo. Every visible video model is started, not just
        // one.
        for (i in last downTo first) {
            when (val itemModel = adapter.getModel(i)) {
                is ChatRealVideoItemModelV3 -> {
                    itemModel.playVideo()
                }
                is ChatFeedReplyItemModelV3 ->{
                    itemModel.playVideo()
                }
            }
        }
    }

    override fun startAudioAnim() {
        ThreadUtil.runOnUiThread(Runnable {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first < 0 || last < 0 || first > last)
                return@Runnable
            for (i in first..last) {
                val model = adapter.getModel(i)
                if (model != null && model is ChatAudioItemModelV3) {
                    // Uses payload 3 for every visible audio row, whereas stopAudioAnim uses 2, so
                    // only the changed part of each bound row is notified.
                    adapter.notifyModelChanged(model, 3)
                }
            }
        })
    }

    override fun stopAudioAnim() {
        ThreadUtil.runOnUiThread(Runnable {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first < 0 || last < 0 || first > last)
                return@Runnable
            for (i in first..last) {
                val model = adapter.getModel(i)
                if (model != null && model is ChatAudioItemModelV3) {
                    adapter.notifyModelChanged(model, 2)
                }
            }
        })
    }

    override fun stopAudioPlay() {
        audioPlayer.stop()
    }

    override val activity: Activity
        get() = delegate

    private val audioPlayListener = object : IAudioPlayer.RecorderListener {
        override fun onStart() {
            startAudioAnim()
        }

        override fun onFinish() {
            stopAudioAnim()
        }

        override fun onComplete() {
            stopAudioAnim()
            // The animation is stopped before the next unread message is chained, so
            // startAudioAnim from the new playback runs after it.
            autoPlayUnReadAudio()
        }

        fun onStop() {
            stopAudioAnim()
        }

        override fun onError(errCode: Int) {
            stopAudioAnim()
        }
    }

    init {
        // audioPlayListener is declared above this block, so it is already initialized when it is
        // registered.
        audioPlayer.setListener(audioPlayListener)
    }
}
