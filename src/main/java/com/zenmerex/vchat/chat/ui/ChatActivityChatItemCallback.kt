/*
 * Shows a confirm dialog before resending a failed message and opens full-screen content through
 * the activity's chatLauncherController, serving as the chat item models' callback into
 * ChatActivity.
 */
package com.zenmerex.vchat.chat.ui

import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.itemmodel_v3.BaseChatItemModelV3
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.utils.KaDialog

internal class ChatActivityChatItemCallback(private val activity: ChatActivity) :
    BaseChatItemModelV3.IChatItemCallback {

    override fun showFullScreenContent(args: Args.BrowserViewArgs, chatData: ChatData) {
        activity.chatLauncherController.gotoViewDetail(args, chatData)
    }

    override fun tryResendMsg(chatData: ChatData) {
        KaDialog.showNormalDialog(activity, "重发消息", "是否要重发消息？", "取消", "重发",
            onRightClick = {
                if (activity.args!!.chatType == 2) {
                    val group = ChatViewModel.currentGroupInfoBean
                    // For chatType 2, no resend happens when the current group info reports the
                    // user as moved out. The dialog still closes in that case.
                    if (group != null && group.isMoveOutGroup()) return@showNormalDialog
                }
                activity.reSendMsg(chatData)
            })
    }

}
