package com.zenmerex.vchat.base.im.event

/*
音频播放状态
 */
data class AudioStateEvent(var isPlaying:Boolean)
