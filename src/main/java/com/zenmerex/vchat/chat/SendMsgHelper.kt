/*
 * On the IO dispatcher in app scope, finds stored messages with status 2 and rewrites those with
 * messageType 1 to status 3, keyed by chat type, chat partner and id.
 */
package com.zenmerex.vchat.chat

import com.galravan.photon.im.PhotonIMDatabase
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Dispatchers

object SendMsgHelper {

    /***
     * 检查上条未发送完成的消息
     * */
    fun checkSendingMsg() {
        appScope.launchX(Dispatchers.IO) {
            val dbMessageList = PhotonIMDatabase.getInstance().findMessageListByStatus(2)
            // A null result is treated like an empty list.
            dbMessageList?.forEach {
                //仅 messageType 为 1 的消息直接更新状态
                if (it.messageType == 1) {
                    PhotonIMDatabase.getInstance().updateMessageStatus(
                        it.chatType,
                        it.chatWith,
                        it.id,
                        3
                    )
                }
            }
        }
    }


}
