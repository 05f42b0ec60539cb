/*
 * Lists what a chat controller can ask of the hosting chat screen: its activity, layout resets,
 * capture hints, and sending, replying to or reverting messages.
 */
package com.zenmerex.vchat.chat.controller

import android.graphics.Rect
import android.net.Uri
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.ui.BaseActivity

interface IChatCallback {
    fun getActivity(): BaseActivity<*>

    fun resetCaptureLayout()

    fun resetInputLayout()

    fun showCaptureHint()

    fun showCaptureHint(focus: Rect)

    fun sendMsg(chatData: ChatData)

    fun sendMsgForUri(isImg: Boolean, uri: Uri)

    fun replyMsg(chatData: ChatData)

    fun showTextModeText()

    fun showCaptureLayout()

    fun revertMsg(chatData: ChatData)

    fun sendUser(userInfoBean: UserInfoBean)

    fun sendLocation(locationBean: LocationBean)

    /**
     * When this is true, ChatSplitMoreInputController logs taps on its actions instead of running
     * them.
     */
    fun isHelloSession(): Boolean
}
