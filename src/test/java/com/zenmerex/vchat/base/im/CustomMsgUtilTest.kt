/*
 * Tests CustomMsgUtil in three ways. First, handling a withdraw notice with the IM client logged
 * in against ImRelay, with the test registered on EventBus to collect each IMMessageEvent. Second,
 * turning the rich-text markup into styled text with names from a provider. Third, readdressing a
 * system notice to a group chat.
 */
package com.zenmerex.vchat.base.im

import android.app.Application
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.loginIm
import com.zenmerex.vchat.startIm
import com.zenmerex.vchat.stopIm
import com.zenmerex.vchat.stub.im.ImRelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The custom-message router's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomMsgUtilTest {

    /**
     * Thread-safe, because events may be added on another thread while the test polls it.
     */
    private val received = CopyOnWriteArrayList<PhotonIMMessage>()

    @Subscribe
    fun onMessage(event: IMMessageEvent) {
        received.add(event.message)
    }

    @Test
    fun withdrawNoticeTurnsTheOriginalIntoTheWithdrawnMessageAndGoesAway() {
        // Random ids keep this test's relay queues and stored messages apart from those of other
        // tests.
        val me = "me-" + UUID.randomUUID()
        val friend = "friend-" + UUID.randomUUID()
        startIm(RuntimeEnvironment.getApplication(), me)
        EventBus.getDefault().register(this)
        // The finally shuts IM down even when an await or assert fails.
        try {
            loginIm(me)
            val id = ImRelay.sendTextAs(friend, 1, me, "发错了")
            ImRelay.withdraw(friend, 1, me, id)
            // The text arrives first and the withdraw notice second.
            await("notice") { received.size == 2 }
            val notice = received[1]

            CustomMsgUtil.dispatchMsgWithdraw(notice)

            val db = PhotonIMDatabase.getInstance()
            // The original message, looked up by the text's id, is rewritten in place as a CUSTOM
            // message. Its arg1 becomes 40001, the withdraw code.
            await("rewritten") { db.findMessage(1, friend, id).messageType == PhotonIMMessage.CUSTOM }
            assertEquals(40001, (db.findMessage(1, friend, id).body as PhotonIMCustomBody).arg1)
            // Once handled, the notice itself is deleted from the store.
            await("notice deleted") { db.findMessage(1, friend, notice.id) == null }
        } finally {
            stopIm(this)
        }
    }

    @Test
    fun richTextNamesUsersByTheProviderAndBoldsTheMarkAfterThem() {
        // The old name inside the user tag gives way to the provider's answer. "欢迎 " takes 3
        // characters and "小明" takes 2, so the mark text "加入" spans offsets 5 to 7 and is the only
        // bold span.
        val text = CustomMsgUtil.parseRichText(
            "<body><text>欢迎 </text><user id=\"u1\">旧名</user><mark>加入</mark></body>", 0,
            userNameProvider = { id, _ -> if (id == "u1") "小明" else null })
        assertEquals("欢迎 小明加入", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(5, text.getSpanStart(bold))
        assertEquals(7, text.getSpanEnd(bold))
    }

    @Test
    fun groupNoticeIsReaddressedToTheGroupChat() {
        // A custom message from the "system" chat with arg1 30006 and a group_id in its JSON data.
        val message = PhotonIMMessage().apply {
            chatWith = "system"
            body = PhotonIMCustomBody().apply { arg1 = 30006; data = """{"group_id":"g7"}""".toByteArray() }
        }
        CustomMsgUtil.specialMessageFilter(message)
        // After the filter it is a chatType-2 message to g7 with messageType 1.
        assertEquals(2, message.chatType)
        assertEquals("g7", message.chatWith)
        assertEquals(1, message.messageType)
    }
}
