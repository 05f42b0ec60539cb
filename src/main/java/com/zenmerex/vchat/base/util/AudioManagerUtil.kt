package com.zenmerex.vchat.base.util

import android.content.Context
import android.media.AudioManager
import app.util.AppContextHolder

object AudioManagerUtil {
    private val audioManager: AudioManager
        get() {
            // Looked up lazily from the application context on first use and cached afterwards.
            if (mAudioManager == null) {
                mAudioManager = AppContextHolder.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            return mAudioManager!!
        }
    // 记录音频输出的音量
    var volume = 0
    private var mAudioManager: AudioManager? = null
    fun setMediaMute(isMute: Boolean) {
        if (isMute) {
            // The pre-mute level is saved so unmuting can restore it; a level of 0 is not saved,
            // so muting twice keeps it.
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (current != 0) volume = current
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND)
        } else {
            // A saved level of 0 means there is nothing to restore, so unmute leaves the volume as
            // it is.
            if (volume == 0) return
            //当前音频音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND)
            volume = 0
        }
    }

    // 开关扬声器
    fun setSpeakerphoneOn(isOn: Boolean) {
        audioManager.isSpeakerphoneOn = isOn
    }
}
