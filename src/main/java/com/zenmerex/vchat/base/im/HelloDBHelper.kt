/*
 * Loads hello sessions from the local IM database on the IO dispatcher and sorts them into groups.
 * Each public function fetches sessions from PhotonIMDatabase through findSession and returns an
 * empty list when there are none. Otherwise a load helper appends a filtered, converted list to a
 * fresh result list. A session qualifies only when SessionData.needToConvertToHelloSession accepts
 * its chatWith and chatType. The high-grade and normal-grade lists then split sessions by whether
 * a FeedReplyMessage with level "high" appears among their unread messages.
 */
package com.zenmerex.vchat.base.im

import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HelloDBHelper {

    suspend fun findAllHelloSessionList(anchor: String): List<SessionData> = withContext(Dispatchers.IO) {
        val ret = mutableListOf<SessionData>()
        val sessionList = findSession(anchor)
        // A null or empty query result returns the empty ret list, so callers never receive null.
        if (sessionList.isNullOrEmpty()) return@withContext ret
        loadAllHelloSession(sessionList, ret)
    }

    suspend fun findHighGradeHelloSessionList(anchor: String): List<SessionData> = withContext(Dispatchers.IO) {
        val ret = mutableListOf<SessionData>()
        val realSessionList = mutableListOf<PhotonIMSession>()
        val sessionList = findSession(anchor)
        if (sessionList.isNullOrEmpty()) return@withContext ret
        realSessionList.addAll(sessionList)
        loadHelloSession(sessionList, ret)
    }

    suspend fun findNormalGradeHelloSessionList(anchor: String): List<SessionData> = withContext(Dispatchers.IO) {
        val ret = mutableListOf<SessionData>()
        val realSessionList = mutableListOf<PhotonIMSession>()
        val sessionList = findSession(anchor)
        if (sessionList.isNullOrEmpty()) return@withContext ret
        realSessionList.addAll(sessionList)
        loadNormalHelloSession(sessionList, ret)
    }

    private fun findSession(anchor: String): List<PhotonIMSession>? {
        // Int.MAX_VALUE is passed as the page size so that a single call asks for every session
        // from the anchor on, rather than one page.
        return PhotonIMDatabase.getInstance().findSessionListPage(anchor, Int.MAX_VALUE)
    }

    private suspend fun loadAllHelloSession(
            sessionList: List<PhotonIMSession>,
            ret: MutableList<SessionData>
    ): List<SessionData> {
        val list = getAllHelloList(sessionList)
        // Appends into the caller's list and returns that same instance, so the public function's
        // result is the list it created.
        ret.addAll(list)
        return ret
    }

    private suspend fun loadHelloSession(
            sessionList: List<PhotonIMSession>,
            ret: MutableList<SessionData>
    ): List<SessionData> {
        val list = getHelloList(sessionList)
        ret.addAll(list)
        return ret
    }

    private suspend fun loadNormalHelloSession(
            sessionList: List<PhotonIMSession>,
            ret: MutableList<SessionData>
    ): List<SessionData> {
        val list = getNormalHelloList(sessionList)
        ret.addAll(list)
        return ret
    }

    private suspend fun getAllHelloList(sessionList: List<PhotonIMSession>?): List<SessionData> {
        return (sessionList?.filter { SessionData.needToConvertToHelloSession(it.chatWith, it.chatType) }
                ?.map {
                    SessionData().convertFromPhotonIMSession(it).apply {
                        // Asks for 10 messages of this chat with an empty anchor string,
                        // independent of the unread count.
                        val msgs = IMDBHelper.findChatMsgList(chatType, chatWith, "", 10)
                        for (msg in msgs) {
                            val source = msg.extra["kaka.source"] as String? ?: ""
                            // The first non-empty "kaka.source" extra met in iteration order wins,
                            // because this.source is set only while it is still empty. A missing
                            // extra counts as empty through the elvis default.
                            if (source.isNotEmpty() && this.source.isEmpty()) {
                                this.source = source
                            }
                        }
                    }
                }) ?: emptyList()
    }

    private suspend fun getHelloList(sessionList: List<PhotonIMSession>?): List<SessionData> {
        // Only hello sessions with unread messages are kept, and unreadCount is then used as the
        // number of messages to look up.
        return sessionList?.filter { SessionData.needToConvertToHelloSession(it.chatWith, it.chatType) && it.unreadCount > 0 }
                ?.map {
                    SessionData().convertFromPhotonIMSession(it).apply {
                        val msgs = IMDBHelper.findChatMsgList(chatType, chatWith, "", unreadCount)
                        var tempMsg: FeedReplyMessage? = null
                        for (msg in msgs) {
                            if (msg is FeedReplyMessage) {
                                if (msg.customBody?.level == "high") {
                                    if (tempMsg == null) {
                                        tempMsg = msg
                                    }
                                    // keep the high-level reply with the highest score
                                    val body = msg.customBody
                                    val tempBody = tempMsg?.customBody
                                    if (body != null && tempBody != null) {
                                        // With >= a tie goes to the later message in iteration
                                        // order. For example, high replies scored 5, 7, 7 leave
                                        // the third one as tempMsg.
                                        if (body.score >= tempBody.score) {
                                            tempMsg = msg
                                        }
                                    }
                                }
                            }
                        }
                        // This stays null when no high-level reply was found, and the trailing
                        // filter then drops the session from the high-grade list.
                        showMessage = tempMsg
                    }
                }?.filter { it.showMessage != null } ?: emptyList()
    }

    /**
     * This is the complement of getHelloList: it keeps hello sessions with no high-level reply. It
     * has no unreadCount > 0 filter, so a session with 0 unread asks for zero messages and, unless
     * the lookup returns some anyway, lands here.
     */
    private suspend fun getNormalHelloList(sessionList: List<PhotonIMSession>?): List<SessionData> {
        return sessionList?.filter { SessionData.needToConvertToHelloSession(it.chatWith, it.chatType) }
                ?.map {
                    SessionData().convertFromPhotonIMSession(it).apply {
                        val msgs = IMDBHelper.findChatMsgList(chatType, chatWith, "", unreadCount)
                        var tempMsg: FeedReplyMessage? = null
                        for (msg in msgs) {
                            if (msg is FeedReplyMessage) {
                                if (msg.customBody?.level == "high") {
                                    if (tempMsg == null) {
                                        tempMsg = msg
                                    }
                                }
                            }
                        }
                        // Only whether a high reply exists matters here, and scores are ignored.
                        showMessage = tempMsg
                    }
                }?.filter { it.showMessage == null } ?: emptyList()
    }
}
