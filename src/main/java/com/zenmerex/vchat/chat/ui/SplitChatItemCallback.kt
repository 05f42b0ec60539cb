/*
 * Answers chat item requests: opening full-screen content first hides the capture layout and stops
 * audio, and resending asks for confirmation in a dialog.
 */
package com.zenmerex.vchat.chat.ui

import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.utils.KaDialog

internal class SplitChatItemCallback(
    private val activity: SplitChatActivity,
) : BaseChatItemModel.IChatItemCallback {
    override fun showFullScreenContent(args: Args.BrowserViewArgs, chatData: ChatData) {
        // The capture layout is hidden only when it is showing.
        if (activity.chatCaptureController.isCaptureShow()) {
            activity.chatCaptureController.hideCaptureLayout()
        }
        activity.chatSplitAudioController.stopPlayAudio()
        activity.chatLauncherController.gotoViewDetail(args, chatData)
    }

    override fun tryResendMsg(chatData: ChatData) {
        // args must be non-null when the right button is tapped, or the !! throws.
        KaDialog.showNormalDialog(activity, "重发消息", "是否要重发消息？", rightText = "重发", onRightClick = {
            if (activity.args!!.chatType == 2) {
                // no resend once moved out of the current group
                if (ChatViewModel.currentGroupInfoBean?.isMoveOutGroup() == true) {
                    // Leaves the dialog callback without calling reSendMsg, so the message is not
                    // resent.
                    return@showNormalDialog
                }
            }
            activity.reSendMsg(chatData)
        })
    }
}
