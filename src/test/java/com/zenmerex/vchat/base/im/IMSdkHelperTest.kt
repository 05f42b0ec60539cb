/*
 * Runs IMSdkHelper and PhotonIMDatabase against ImRelay, which plays the server. Each test gets
 * fresh random user ids. setUp starts IM for me, resets imConnectionStatus to disconnected and
 * subscribes to EventBus, and tearDown stops IM. Messages sent out are checked in the relay's
 * pending queue for each user. Messages coming in are collected from IMMessageEvent and
 * IMDBChangeEvent into thread-safe lists, and each test polls them with await before asserting.
 */
package com.zenmerex.vchat.base.im

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.zenmerex.vchat.base.im.event.IMDBChangeEvent
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.base.imConnectionStatus
import com.zenmerex.vchat.await
import com.zenmerex.vchat.chat.SendMsgHelper
import com.zenmerex.vchat.loginIm
import com.zenmerex.vchat.startIm
import com.zenmerex.vchat.stopIm
import com.zenmerex.vchat.stub.im.ImRelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The IM client as IMSdkHelper joins it, against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMSdkHelperTest {

    private val received = CopyOnWriteArrayList<PhotonIMMessage>()
    private val dbEvents = CopyOnWriteArrayList<IMDBChangeEvent>()
    private val me = "me-" + UUID.randomUUID()
    private val friend = "friend-" + UUID.randomUUID()
    /**
     * A getter, so every use reads the instance that exists at that moment.
     */
    private val db get() = PhotonIMDatabase.getInstance()

    @Subscribe
    fun onMessage(event: IMMessageEvent) {
        received.add(event.message)
    }

    @Subscribe
    fun onDbChanged(event: IMDBChangeEvent) {
        dbEvents.add(event)
    }

    @Before
    fun setUp() {
        startIm(RuntimeEnvironment.getApplication(), me)
        // A known starting state; the repeated-login test expects to see exactly this one
        // disconnected value.
        imConnectionStatus.value = PhotonIMClient.STATE_DISCONNECTED
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = stopIm(this)

    /**
     * Builds an outgoing text from me. Status 2 is the value checkSendingMsg leaves alone on text
     * messages and changes to 3 on custom ones, as the last test shows.
     */
    private fun text(chatType: Int, to: String, content: String) = PhotonIMMessage().apply {
        id = UUID.randomUUID().toString()
        this.chatType = chatType
        chatWith = to
        from = me
        this.to = to
        time = System.currentTimeMillis()
        messageType = PhotonIMMessage.TEXT
        status = 2
        body = PhotonIMTextBody().apply { this.content = content }
    }

    @Test
    fun textGoesToTheOtherAccountAndAnswerCountsUnread() {
        loginIm(me)
        val message = text(1, friend, "你好")
        // Stored before sending, as a message in a chat would be.
        db.saveMessage(message)
        var code = -1
        IMSdkHelper.sendMessage(message) { c, _, _ -> code = c }
        await("ack") { code == 0 }
        // The relay keeps the message queued for friend, so its content can be read there.
        assertEquals("你好", ImRelay.pending(friend).single().getString("content"))

        ImRelay.sendTextAs(friend, 1, me, "hi")
        await("answer") { received.isNotEmpty() }
        assertEquals(friend, received[0].chatWith)
        assertEquals("hi", (received[0].body as PhotonIMTextBody).content)
        // The one incoming text gives an unread count of 1, both for the session and for the total
        // over chat types 2 and 1.
        assertEquals(1, db.getSessionUnreadCount(1, friend))
        assertEquals(1, db.getTotalUnreadCount(true, listOf(2, 1)))
        assertTrue(dbEvents.any { it.chatWith == friend })
        // The client acknowledges what it received, which empties the relay's queue for me.
        await("acked by the client") { ImRelay.pending(me).isEmpty() }
    }

    /** As a restored session and each sign-in listener log in again: the last login's connection stays up. */
    @Test
    fun quickRepeatedLoginsKeepTheLastConnection() {
        val states = mutableListOf<Int>()
        val seen = Observer<Int> { states.add(it) }
        imConnectionStatus.observeForever(seen)
        // Thirty rounds of three quick logins each. A round's message only arrives if a connection
        // is up, and after round n there must be n + 1 messages.
        repeat(30) { round ->
            repeat(3) { IMSdkHelper.login(me, "token-$me") }
            ImRelay.sendTextAs(friend, 1, me, "m$round")
            await("answer $round") { received.size > round }
        }
        imConnectionStatus.removeObserver(seen)
        // Only the state setUp left: no connection was lost.
        assertEquals(1, states.count { it == PhotonIMClient.STATE_DISCONNECTED })
    }

    /** Each sign-in listener logs in again as the same user: the connection stays, so no replaced one's late login can get it kicked. */
    @Test
    fun loggingInAgainWithTheSameTokenKeepsTheConnection() {
        loginIm(me)
        // Waiting first means the observer's first delivery is LOGGED_IN, since observeForever
        // hands over the current value at once.
        await("logged in") { imConnectionStatus.value == PhotonIMClient.STATE_LOGGED_IN }
        val states = mutableListOf<Int>()
        val seen = Observer<Int> { states.add(it) }
        imConnectionStatus.observeForever(seen)
        IMSdkHelper.login(me, "token-$me")
        var code = -1
        IMSdkHelper.sendMessage(text(1, friend, "hi")) { c, _, _ -> code = c }
        await("ack") { code != -1 }
        // Delivers any status change posted to the main thread before the observer is removed.
        shadowOf(Looper.getMainLooper()).idle()
        imConnectionStatus.removeObserver(seen)
        assertEquals(0, code)
        // Only the state it had: no new connection.
        assertEquals(listOf(PhotonIMClient.STATE_LOGGED_IN), states)
    }

    @Test
    fun messagesSentWhileOfflineArriveAtLogin() {
        // Sent before login; the relay holds it until me connects.
        ImRelay.sendTextAs(friend, 1, me, "while you were away")
        loginIm(me)
        await("offline message") { received.isNotEmpty() }
        assertEquals("while you were away", (received[0].body as PhotonIMTextBody).content)
    }

    @Test
    fun withdrawalReachesTheOtherSideWithoutCountingUnread() {
        loginIm(me)
        val id = ImRelay.sendTextAs(friend, 1, me, "oops")
        ImRelay.withdraw(friend, 1, me, id)
        await("withdrawal") { received.size == 2 }
        val notice = received[1].body as PhotonIMCustomBody
        assertEquals(40001, notice.arg1)
        assertEquals(id, JSONObject(String(notice.data)).getString("message_id"))
        // The count stays at 1: the original text counts and the withdraw notice does not.
        assertEquals(1, db.getSessionUnreadCount(1, friend))
    }

    @Test
    fun groupMessageGoesToTheOtherMembersOnly() {
        val other = "other-" + UUID.randomUUID()
        // A group of three, in which me is the sender.
        ImRelay.setGroup("g-$me", listOf(me, friend, other))
        loginIm(me)
        var code = -1
        IMSdkHelper.sendMessage(text(2, "g-$me", "大家好")) { c, _, _ -> code = c }
        await("ack") { code == 0 }
        assertEquals(1, ImRelay.pending(friend).size)
        assertEquals(1, ImRelay.pending(other).size)
        // Each other member gets one copy, and the sender gets none.
        assertTrue(ImRelay.pending(me).isEmpty())
    }

    @Test
    fun wrongTokenAsksForANewOne() {
        // The relay refuses a token that is not "token-" plus the user id, and the status becomes
        // auth-failed.
        IMSdkHelper.login(me, "stale")
        await("token refused") { imConnectionStatus.value == PhotonIMClient.STATE_AUTH_FAILED }
    }

    @Test
    fun sendingWithoutConnectionFails() {
        var code = -1
        IMSdkHelper.sendMessage(text(1, friend, "x")) { c, _, _ -> code = c }
        // Checked without waiting, so the callback must run before sendMessage returns when there
        // is no connection.
        assertEquals(PhotonIMClient.CODE_NOT_CONNECTED, code)
    }

    @Test
    fun historyPagesAreOldestFirstBeforeTheAnchor() {
        loginIm(me)
        // Times 1 to 5 put the ids in time order.
        val ids = (1..5).map { n -> text(1, friend, "m$n").also { it.time = n.toLong(); db.saveMessage(it) }.id }
        // An empty anchor gives the newest two, oldest first: m4 and m5 (indexes 3 and 4).
        // Anchoring on m4 then gives m2 and m3.
        val newest = db.findMessageListByMsgType(1, friend, mutableListOf(), 0, 0, "", 2, true)
        assertEquals(ids.subList(3, 5), newest.map { it.id })
        val older = db.findMessageListByMsgType(1, friend, mutableListOf(), 0, 0, newest[0].id, 2, true)
        assertEquals(ids.subList(1, 3), older.map { it.id })
    }

    @Test
    fun sendingCheckFailsLeftoverCustomMessagesOnly() {
        loginIm(me)
        val custom = text(1, friend, "c").apply { messageType = PhotonIMMessage.CUSTOM; body = PhotonIMCustomBody() }
        val plain = text(1, friend, "t")
        db.saveMessage(custom)
        db.saveMessage(plain)
        SendMsgHelper.checkSendingMsg()
        // Only the custom message moves from 2 to 3; the plain text keeps status 2.
        await("custom marked failed") { db.findMessage(1, friend, custom.id).status == 3 }
        assertEquals(2, db.findMessage(1, friend, plain.id).status)
    }
}
