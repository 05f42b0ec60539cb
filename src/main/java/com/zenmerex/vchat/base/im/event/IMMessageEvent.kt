package com.zenmerex.vchat.base.im.event

import com.galravan.photon.im.PhotonIMMessage

/**
 * IM消息通知通知事件
 */
data class IMMessageEvent(val message: PhotonIMMessage)
