/*
 * Embeds a capture fragment in the record container, toggles its visibility through fragment
 * transactions, and turns the fragment's callbacks into ChatData messages passed to
 * callback.sendMsg. The init block waits until the container has been laid out, so that the
 * fragment's maximum height can be taken from the root height. showCaptureLayout may attach the
 * fragment before that posted block runs. The isCaptureShow flag, shared by both, makes the posted
 * block step aside in that case. hideCaptureLayout clears the flag, and showNewMessageAnim only
 * plays its animation while the flag is set.
 */
package com.zenmerex.vchat.chat.controller

import android.graphics.Rect
import com.zenmerex.vchat.R
import com.zenmerex.vchat.app.UserViewModel
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.MediaFileUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.ui.ChatCaptureFragment
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding
import com.zenmerex.vchat.utils.getDp

/**采集控制器*/
class ChatCaptureController(
    callback: IChatCallback,
    val binding: ActivitySplitChatBinding
) : BaseChatController(callback) {
    private val captureFragment = ChatCaptureFragment()

    private var isCaptureShow = false
    private val chatCaptureListener: ChatCaptureFragment.OnChatCaptureListener
    private val userViewModel = UserViewModel.getInstance()

    init {
        // Attach the capture fragment once the container is laid out, but keep it hidden
        binding.recordContainer.post {
            activity.supportFragmentManager.beginTransaction().apply {
                // maxHeight is assigned before the early return, so it is refreshed even when the
                // panel is already showing; for example, with a 2000-pixel root and getDp(64) at
                // 168, the limit is 1832.
                captureFragment.maxHeight = binding.root.height - getDp(64)
                // The panel was already attached and shown by showCaptureLayout, so leave it visible.
                if (isCaptureShow) return@post
                replace(
                    R.id.record_container,
                    captureFragment
                )
                // Replace and hide happen in one transaction, so the fragment is created and
                // attached but never appears until showCaptureLayout shows it.
                hide(captureFragment)
                commit()
            }
        }

        chatCaptureListener = object : ChatCaptureFragment.OnChatCaptureListener {
            override fun onRecordSuccess(
                param: Args.MediaParam,
                replay: ChatData?,
                atList: List<UserInfoBean>
            ) {
                val chatData = ChatData()

                chatData.msgType = 1
                // Video files get arg1 10002 and itemType 2, and anything else gets 10001 and
                // itemType 1; showNewMessageAnim accepts both item types when the source is
                // "camera".
                if (MediaFileUtils.isVideoFileType(param.path)) {
                    chatData.arg1 = 10002
                    chatData.itemType = 2
                } else {
                    chatData.arg1 = 10001
                    chatData.itemType = 1
                }
                chatData.localFile = param.path
                chatData.width = PREVIEW_WIDTH
                chatData.height = PREVIEW_HEIGHT
                chatData.msgText = param.msg ?: ""
                chatData.isContinuousShooting = param.isContinuousShooting
                // The rendered flag is the inverse of the continuous-shooting flag, so a single
                // shot counts as already rendered.
                chatData.isContinuousShootingRendered = !param.isContinuousShooting
                chatData.isAdvanceConfig = param.isAdvanceConfig
                chatData.atList = atList.map { it.id }
                chatData.mediaSource = "camera"
                // Integer conversion after dividing by 1000 truncates, so a duration of 2500
                // becomes 2.
                chatData.duration = (param.duration / 1000).toInt()
                // Without a reply target, the reply fields become empty strings and replyChatData
                // stays null.
                chatData.replyMsg.from = replay?.from ?: ""
                chatData.replyMsg.id = replay?.msgId ?: ""
                chatData.replyMsg.summary = replay?.getReplyStr(false) ?: ""
                chatData.replyMsg.replyChatData = replay
                callback.sendMsg(chatData)
            }

            // A text message has no local file; the user's chosen text-mode background serves as
            // both url and thumbnail.
            override fun onSendText(text: String, replay: ChatData?, atList: List<UserInfoBean>) {
                val chatData = ChatData()
                chatData.msgType = 1
                chatData.arg1 = 10001
                chatData.itemType = 1
                // Setting wcMode makes showNewMessageAnim return early for this message.
                chatData.wcMode = true
                chatData.url = userViewModel.chatTextModeBackground
                chatData.thumbnailUrl = userViewModel.chatTextModeBackground
                chatData.width = PREVIEW_WIDTH
                chatData.height = PREVIEW_HEIGHT
                chatData.msgText = text
                chatData.atList = atList.map { it.id }
                chatData.mediaSource = "camera"
                chatData.replyMsg.from = replay?.from ?: ""
                chatData.replyMsg.id = replay?.msgId ?: ""
                chatData.replyMsg.summary = replay?.getReplyStr(false) ?: ""
                chatData.replyMsg.replyChatData = replay
                callback.sendMsg(chatData)
            }

            override fun closeCapture() {
                hideCaptureLayout()
            }

            override fun showCaptureHint(rect: Rect) {
                callback.showCaptureHint(rect)
            }
        }
        captureFragment.chatCaptureListener = chatCaptureListener
    }


    /**作用：隐藏采集*/
    fun hideCaptureLayout() {
        // If the transaction throws, the error is only logged; the flag stays set and
        // resetCaptureLayout is not called.
        try {
            activity.supportFragmentManager.beginTransaction().apply {
                hide(captureFragment)
                commit()
            }
            isCaptureShow = false
            callback.resetCaptureLayout()
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun isCaptureShow() = isCaptureShow
    /**
     * This changes only the flag and runs no fragment transaction, so the flag can disagree with
     * the fragment's real visibility.
     */
    fun setCaptureShow(captureShow: Boolean) {
        isCaptureShow = captureShow
    }

    /**作用：设置聊天对象列表*/
    fun setMemberList(list: List<UserInfoBean>) {
        captureFragment.memberList = list
    }

    /**作用：显示采集提示*/
    fun showCaptureHint() {
        captureFragment.showCaptureHint = true
    }

    /**作用：显示采集*/
    fun showCaptureLayout(chatData:ChatData? = null) {
        // The reply target is stored before the transaction, so it is in place whenever the
        // fragment becomes visible.
        captureFragment.replyChatData = chatData

        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        if (captureFragment.isAdded) {
            beginTransaction.show(captureFragment)
        } else {
            captureFragment.maxHeight = binding.root.height - getDp(64)
            beginTransaction.replace(R.id.record_container, captureFragment)
        }
        beginTransaction.commit()
        isCaptureShow = true
    }

    fun showNewMessageAnim(chatData: ChatData) {
        if (chatData.wcMode)return
        if (isCaptureShow()) {
            // Together these two cases mean: an item type of 1 or 2 that came from the camera.
            if ((chatData.itemType == 1 && chatData.mediaSource == "camera")
                || (chatData.itemType == 2 && chatData.mediaSource == "camera")
            ) {
                captureFragment.showNewMessageAnim()
            }
        }
    }

    fun showTextModeText() {
        captureFragment.showTextModeHint()
    }
}
