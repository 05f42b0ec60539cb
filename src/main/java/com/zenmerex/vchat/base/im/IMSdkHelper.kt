/*
 * Wraps the IM client as a singleton: init must run first and registers the SDK's listeners, and
 * login, logout and sendMessage then pass straight to the client. Incoming messages go through
 * onReceiveMessage to the event bus and, for chat content, to a system notification. The
 * feed-cover methods share two keys in each session's extra map: the cover JSON and a read flag of
 * "0" or "1", which updateCoverForSession writes, updateFeedCoverReadForSession sets to "1" and
 * deleteCoverForSession removes along with the cover.
 */
package com.zenmerex.vchat.base.im

import android.app.Application
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.galravan.photon.push.PhotonPushManager
import com.galravan.photon.push.notification.MoNotify
import com.zenmerex.vchat.base.im.event.IMDBChangeEvent
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.base.imConnectionStatus
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The app's side of the IM SDK: starts the client, logs in and out with the IM token from the
 * backend and sends. What the SDK reports becomes the app's events: IMMessageEvent and a push
 * notice for each received message, IMDBChangeEvent for each session change, and
 * imConnectionStatus for the connection (the client's states: 0 connecting, 1 connected, 2 the
 * token must be registered again, 3 logged in elsewhere, 4 not connected). A session's feed cover
 * (a friend's newest feed) is kept in the session's extra values.
 */
object IMSdkHelper {

    private const val KEY_FEED_COVER = "kaka.feed_cover"
    private const val KEY_FEED_COVER_READ = "kaka.feed_cover_read"
    private const val SEND_TIMEOUT = 15000

    /**
     * Guards the listener setup, so a second init call does not register the session observer
     * twice.
     */
    private var isInit = false

    private val db: PhotonIMDatabase
        get() = PhotonIMDatabase.getInstance()

    fun init(application: Application) {
        val client = PhotonIMClient.getInstance()
        client.init(application)
        if (isInit) {
            return
        }
        isInit = true
        client.setStateListener { imConnectionStatus.postValue(it) }
        client.setReceiveCallback { onReceiveMessage(it) }
        db.addSessionDataChangeObserver { event, chatType, chatWith ->
            EventBus.getDefault().post(IMDBChangeEvent(event, chatType, chatWith))
        }
    }

    fun login(uid: String, imToken: String) {
        PhotonIMClient.getInstance().login(uid, imToken)
    }

    fun logout() {
        PhotonIMClient.getInstance().logout()
    }

    fun refreshImToken(uid: String, imToken: String) {
        login(uid, imToken)
    }

    fun sendMessage(message: PhotonIMMessage, callback: PhotonIMClient.PhotonIMSendCallback) {
        sendMessage(message, SEND_TIMEOUT, callback)
    }

    fun sendMessage(message: PhotonIMMessage, timeout: Int, callback: PhotonIMClient.PhotonIMSendCallback) {
        PhotonIMClient.getInstance().sendMessage(message, timeout, callback)
    }

    private fun onReceiveMessage(message: PhotonIMMessage) {
        // Every message is posted to the bus first, before the filter below can return, so notices
        // still reach listeners without a notification.
        EventBus.getDefault().post(IMMessageEvent(message))
        val body = message.body
        // Chat messages (text and the custom kinds 10001..19999) are announced; notices are not.
        val content = when {
            body is PhotonIMTextBody -> body.content
            // Custom bodies get a fixed placeholder instead of their content; arg1 20000, or any
            // other body kind, falls to the return below and shows no notification.
            body is PhotonIMCustomBody && body.arg1 in 10001..19999 -> "[新消息]"
            else -> return
        }
        // chatType 2 opens a group chat; every other type opens a user chat.
        val goto = if (message.chatType == 2) "goto_group_chat" else "goto_user_chat"
        PhotonPushManager.getInstance().showNotification(MoNotify().apply {
            title = "新消息"
            this.content = content
            // The whole link, query included, is URL-encoded as UTF-8 before it becomes the
            // notification's action.
            action = URLEncoder.encode("viewchat://$goto?chat_id=${message.chatWith}", "UTF-8")
        })
    }

    /** Keeps a friend's new feed (JSON) as the unread cover of the session with them. */
    fun updateCoverForSession(uid: String, chatType: Int, feed: String) {
        // When the database gives no extra map for the session, nothing is stored; otherwise the
        // map is edited and written back whole.
        val extra = db.getSessionExtra(chatType, uid) ?: return
        extra[KEY_FEED_COVER] = feed
        // A new cover always starts unread, even if the cover it replaces was read.
        extra[KEY_FEED_COVER_READ] = "0"
        db.updateSessionExtra(chatType, uid, extra)
    }

    fun updateFeedCoverReadForSession(chatWith: String, chatType: Int) {
        // Marks the cover read only where one exists, so a session without a cover never gets a
        // stray flag.
        if (db.getSessionExtraValue(chatType, chatWith, KEY_FEED_COVER) != null) {
            db.setSessionExtraValue(chatType, chatWith, KEY_FEED_COVER_READ, "1")
        }
    }

    /** Drops the session's feed cover; with a feed id, only when the cover is that feed. */
    fun deleteFeedCoverForSession(chatWith: String, chatType: Int, feedId: String = "") {
        val feed = db.getSessionExtraValue(chatType, chatWith, KEY_FEED_COVER) ?: return
        // optString gives an empty string when the cover has no feed_id, so with feedId "abc" such
        // a cover is kept.
        if (feedId.isEmpty() || JSONObject(feed).optString("feed_id") == feedId) {
            deleteCoverForSession(chatWith, chatType)
        }
    }

    fun deleteCoverForSession(chatWith: String, chatType: Int) {
        val extra = db.getSessionExtra(chatType, chatWith) ?: return
        // The database is written only when a cover was actually removed, and the read flag goes
        // with it.
        if (extra.remove(KEY_FEED_COVER) != null) {
            extra.remove(KEY_FEED_COVER_READ)
            db.updateSessionExtra(chatType, chatWith, extra)
        }
    }

    /** A message of the session changed (withdrawn, violation): its row is shown again. */
    fun reloadSessionCover(msgId: String, chatWith: String, chatType: Int) {
        if (db.isSessionExist(chatType, chatWith)) {
            // Posting an update for an existing session makes the observers reload its row; for an
            // unknown session nothing is posted.
            EventBus.getDefault().post(IMDBChangeEvent(PhotonIMDatabase.SESSION_UPDATE, chatType, chatWith))
        }
    }

    /** On the first start: covers already read are dropped, so those rows show their last message. */
    fun tryLoadCoverForAllSession(sessionList: List<BaseSessionSortData>) {
        sessionList.forEach {
            // Only chatType 1 sessions are checked; a cover whose flag is "0" or missing stays.
            if (db.getSessionExtraValue(1, it.getId(), KEY_FEED_COVER_READ) == "1") {
                deleteCoverForSession(it.getId(), 1)
            }
        }
    }
}
