/*
 * Abstract scroll listener for a chat list that links media playback and keyboard hiding to scroll
 * and lifecycle events, while subclasses supply the real audio and video work. When scrolling
 * settles it auto-plays video and checks audio files. The first drag after that hides the
 * keyboard. onPause releases video and stops the shared player. The companion state is shared by
 * every instance.
 */
package com.zenmerex.vchat.chat

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.util.KeyBoardUtil
import app.media.audio.player.IAudioPlayer

abstract class IChatRecyclerViewHelper : RecyclerView.OnScrollListener() {
    companion object {
        /**
         * Created once with the companion, so every helper drives the same player, and one
         * helper's onPause stops audio started by another.
         */
        val audioPlayer: IAudioPlayer = IAudioPlayer.create()
        var isAutoPlayUnReadAudio: Boolean = false
        var currentAudioPlayMsgId = ""
        //是否标记为键盘隐藏过了
        var hideSoftInput = false
    }

    private var chatRecyclerViewState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Makes onResume skip the first call, so auto-play only runs when the screen comes back.
     */
    private var isFirstResume = true

    /**小窗口模式*/
    abstract var isSmallMode: Boolean
    abstract fun playPokeMsg(pokePlayView: ImageView, sessionUnreadCount: Int)
    abstract fun autoPlayUnReadAudio()
    abstract fun stopAudioPlay()
    abstract fun checkAudioFileIsExists()
    abstract fun startAudioAnim()
    abstract fun stopAudioAnim()
    abstract fun autoPlayVideo()
    abstract fun releasePlayVideo()
    abstract fun audioCompletePlay(item: CementModel<*>)

    abstract val activity: Activity

    fun onPause() {
        releasePlayVideo()
        currentAudioPlayMsgId = ""
        audioPlayer.stop()
    }

    fun onDestroy() {

    }

    fun onResume() {
        if (!isFirstResume) {
            autoPlayVideo()
        }
        isFirstResume = false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        chatRecyclerViewState = newState
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                autoPlayVideo()
                checkAudioFileIsExists()
                // Clearing the flag lets the next drag hide the keyboard again, so it is hidden at
                // most once per drag-to-idle cycle.
                hideSoftInput = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (!hideSoftInput) {
                    KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
                    hideSoftInput = true
                }
            }
        }
    }

}
