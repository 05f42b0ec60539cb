/*
 * Opens the chat screens as the app opens them, against the IM relay, and drives them as a user
 * would. Each test starts IM as a fresh random account, and setUp signs that account in, which
 * logs IM in too. Messages are injected through the relay as if the friend sent them, and tests
 * wait until the screen's adapter or the IM database shows them. Sent messages are read back from
 * the relay's pending queue for the friend. Timing depends on the main looper's virtual clock: the
 * safe click guard counts from its start, and the chat reloads its list later, so many tests idle
 * it or poll with short ticks. Other screens in the flow are covered too: chat settings, group
 * member removal, the older split window and the web message picker.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galravan.photon.im.PhotonIMDatabase
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.SelectChatBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.ui.web.handlers.PickMessageHelper
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel
import com.zenmerex.vchat.chat.itemmodel_v3.BaseChatItemModelV3
import com.zenmerex.vchat.endIm
import com.zenmerex.vchat.friend.select.item.SelectFriendItemModel
import com.zenmerex.vchat.startIm
import com.zenmerex.vchat.tapOver
import com.zenmerex.vchat.stub.im.ImRelay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID

/** The chat window opened as the session list opens it, against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class; it only keys the sandbox): the application registers
// listeners in the app's singletons, which must not reach other tests.
@Config(application = XApplication::class, instrumentedPackages = ["sandbox.chat.screens"])
class ChatScreensTest {

    /**
     * Random ids keep sessions and relay queues apart between tests in the same sandbox.
     */
    private val me = "me-" + UUID.randomUUID()
    private val friend = "friend-" + UUID.randomUUID()

    @Before
    fun setUp() {
        // IM must be started for this account before signing in, since signing in logs the client
        // in.
        startIm(RuntimeEnvironment.getApplication(), me)
        // Signing in logs the IM client in with the account's IM token (GlobalAccountListener).
        AccountManager.login(AccountUser(userInfo = UserInfoBean(id = me)), "token-$me")
    }

    @After
    fun tearDown() {
        // Ends IM so the relay and client state do not outlive the test.
        endIm()
    }

    /** As the session list opens a one-to-one chat. */
    private fun chatIntent() = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtras(Bundle().apply {
        // The activity reads its arguments under its class's toString() as the key.
        putParcelable(ChatActivity::class.java.toString(), Args.ChatArgs(1, friend))
    })

    /** Waits until [listed]; a message within 300 ms of opening is listed by a reload 300 ms later by the main looper's clock. */
    private fun awaitListed(listed: () -> Boolean) = await("received and listed", tick = Duration.ofMillis(100), condition = listed)

    /**
     * Only message cells are read; other rows are skipped. The order is the adapter's, newest
     * first.
     */
    private fun texts(activity: ChatActivity) =
        activity.adapter.getDataList().filterIsInstance<BaseChatItemModelV3<*>>().map { it.chatData.msgText }

    @Test
    fun theAnswerIsListedAndTypedTextGoesToTheOtherAccount() {
        val activity = Robolectric.buildActivity(ChatActivity::class.java, chatIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Delivered as if the friend had sent "在吗" to this account in a chat of type 1.
        ImRelay.sendTextAs(friend, 1, me, "在吗")
        awaitListed { texts(activity).contains("在吗") }

        // A tap on the round button in text mode sends what was typed.
        val input = activity.binding.includeChatBottomInput
        // The tap goes to the round button as raw down and up events at one point 50 ms apart, so
        // its touch handling sees a short press.
        input.inputEditText.setText("你好")
        val now = SystemClock.uptimeMillis()
        input.recordLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        input.recordLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        await("delivered") { ImRelay.pending(friend).isNotEmpty() }
        // single() also proves that exactly one message was sent.
        assertEquals("你好", ImRelay.pending(friend).single().getString("content"))
        // The sent message can reach the relay before the chat lists it: wait for the list. It is reversed: the newest first.
        await("sent and listed", tick = Duration.ofMillis(100)) { texts(activity).contains("你好") }
        // Rows with empty text are filtered out so that only the two messages are compared, newest
        // first.
        assertEquals(listOf("你好", "在吗"), texts(activity).filter { it.isNotEmpty() })
        // Sending clears the input.
        assertEquals("", input.inputEditText.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theEmojiButtonLiesInTheWindowAndOpensTheEmojiPanelInsideIt() {
        val activity = Robolectric.buildActivity(ChatActivity::class.java, chatIntent()).setup().get()
        // Past the 800 ms guard of the safe click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val window = activity.window.decorView.height
        // The bottom edge of a view in window coordinates: its top y in the window plus its
        // height.
        val bottom = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height }
        val emoji = activity.binding.includeChatBottomInput.ivEmojiMode
        // The button must be laid out with some height and lie fully inside the window.
        assertTrue(emoji.height > 0 && bottom(emoji) <= window)

        emoji.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.binding.includeChatBottomPanel.layoutEmojiPanel
        // After the panel opens, the panel and the button must both fit in the window, so opening
        // it pushed neither past the bottom.
        assertTrue(panel.isShown && panel.height > 0 && bottom(panel) <= window && bottom(emoji) <= window)
    }

    @Test
    fun theDetailButtonOpensTheChatSettingsWherePinningSticksTheSession() {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, chatIntent()).setup().get()
        ImRelay.sendTextAs(friend, 1, me, "在吗")
        // The session must exist in the IM database before the settings can pin it, so the test
        // waits for the message to create it.
        await("session") { PhotonIMDatabase.getInstance().findSession(1, friend) != null }

        // Taps closer than 800 ms to the clock's start count as repeats; the clock starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chat.binding.ivDetail.performClick()
        // nextStartedActivity takes the intent the chat started, so the settings screen is built
        // with the same extras.
        val next = shadowOf(chat).nextStartedActivity
        assertEquals(ChatSingleDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(ChatSingleDetailActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The session starts out unpinned, so the switch's effect can be seen.
        assertFalse(PhotonIMDatabase.getInstance().isSessionSticky(1, friend))
        detail.binding.stickySwitch.performClick()
        // Pinning reaches the database asynchronously, hence the wait rather than an assertion.
        await("pinned") { PhotonIMDatabase.getInstance().isSessionSticky(1, friend) }
    }

    @Test
    fun removingGroupMembersOffersNeitherMeNorOfficialAccounts() {
        // Three members: this account, the friend, and an official account with id "10000".
        val members = listOf(UserInfoBean(id = me), UserInfoBean(id = friend), UserInfoBean(id = "10000", official = true))
        // As the group settings' remove-member row starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), DeleteGroupUserActivity::class.java).putExtras(Bundle().apply {
            putParcelable(DeleteGroupUserActivity::class.java.toString(), Args.SelectFriendArgs(members, "删除成员"))
        })
        val activity = Robolectric.buildActivity(DeleteGroupUserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the friend is offered. This account and the official one are left out, and the
        // friend's place in the list is checked as well.
        assertEquals(listOf(friend), activity.adapter.getDataList().map { (it as SelectFriendItemModel).user.id })
    }

    @Test
    fun theOlderSplitWindowListsAnAnswer() {
        // The window startChatActivity opens when app.useImV6 is off.
        val intent = Intent(RuntimeEnvironment.getApplication(), SplitChatActivity::class.java).putExtras(Bundle().apply {
            putParcelable(SplitChatActivity::class.java.toString(), Args.ChatArgs(1, friend))
        })
        val activity = Robolectric.buildActivity(SplitChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ImRelay.sendTextAs(friend, 1, me, "在吗")
        // The older window lists BaseChatItemModel rows rather than the V3 ones.
        awaitListed { activity.adapter.getDataList().any { it is BaseChatItemModel && it.chatData.msgText == "在吗" } }
    }

    @Test
    fun aWebPagePicksAMessageFromTheChat() {
        ImRelay.sendTextAs(friend, 1, me, "在吗")
        // The picker lists an existing chat, so the test waits for the session first.
        await("received") { PhotonIMDatabase.getInstance().findSession(1, friend) != null }
        // As PickMessageHelper asks for it: the implicit action reaches the picker.
        val intent = Intent(PickMessageHelper.PICK_MSG_ACTION).putExtras(Bundle().apply {
            // This literal has the same form as the toString() key used for the other activities'
            // arguments.
            putParcelable("class com.zenmerex.vchat.chat.ui.SelectChatActivity", Args.ChatArgs(1, friend))
        })
        val app = RuntimeEnvironment.getApplication()
        // Checks that the manifest routes the implicit action to SelectChatActivity before the
        // activity is built directly.
        assertEquals(SelectChatActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setClass keeps the action and extras but makes the intent explicit, as Robolectric's
        // builder needs it.
        val controller = Robolectric.buildActivity(SelectChatActivity::class.java, intent.setClass(app, SelectChatActivity::class.java)).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        await("listed") { list.findViewHolderForAdapterPosition(0) != null }

        // One second past the clock's start, beyond the tap guard, so the taps below are not
        // dropped as repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<View>(R.id.tvComplete).performClick()
        // The activity sets its result and finishes after the tap on complete, so finishing marks
        // the result as ready.
        await("picked") { activity.isFinishing }
        // The picked messages come back as a parcelable list under PICK_MSG_KEY.
        val picked = shadowOf(activity).resultIntent.getParcelableArrayListExtra<SelectChatBean>(PickMessageHelper.PICK_MSG_KEY)!!
        assertEquals(listOf("在吗"), picked.map { it.body.text })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theUnreadHintLiesOverTheListAndATapOnItJumpsToTheFirstUnread() {
        // A chat read once, then 20 messages come while it is closed.
        ImRelay.sendTextAs(friend, 1, me, "早")
        // getSessionUnreadCount suspends, so each poll blocks on it.
        await("received") { runBlocking { IMDBHelper.getSessionUnreadCount(1, friend) } == 1 }
        val read = Robolectric.buildActivity(ChatActivity::class.java, chatIntent()).setup()
        awaitListed { texts(read.get()).contains("早") }
        // Opening the chat reads the first message: once it closes, the 20 new ones below give an
        // unread count of exactly 20, not 21.
        read.pause().stop().destroy()
        // The messages are numbered 消息0 to 消息19; 消息0 is the first unread.
        repeat(20) { ImRelay.sendTextAs(friend, 1, me, "消息$it") }
        await("received") { runBlocking { IMDBHelper.getSessionUnreadCount(1, friend) } == 20 }

        val activity = Robolectric.buildActivity(ChatActivity::class.java, chatIntent()).setup().get()
        val hint = activity.binding.btnScrollLastShow
        awaitListed { hint.isShown }
        // The hint's label shows the unread count, 20.
        assertEquals("20条新消息", activity.binding.unreadCount.text.toString())
        // Drawn over the list: its green shows at its left end.
        val root = activity.window.decorView
        val at = IntArray(2).also { hint.getLocationInWindow(it) }
        // The whole window is drawn into a bitmap, so what shows on top at a point can be sampled.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Sampled 8 px in from the hint's left edge, at half its height: it must be opaque
        // 0xFF00D381, so nothing covers the hint there.
        assertEquals(0xFF00D381.toInt(), picture.getPixel(at[0] + 8, at[1] + hint.height / 2))
        // A tap there through the window reaches it: it hides and the list shows the first unread.
        tapOver(root, hint)
        // Recomputed on each poll, since the adapter's contents can change as older rows load.
        val first = { activity.adapter.getDataList().indexOfFirst { it is BaseChatItemModelV3<*> && it.chatData.msgText == "消息0" } }
        // Done when the hint is hidden and the row holding 消息0 is laid out on screen.
        awaitListed { !hint.isShown && activity.binding.recyclerView.layoutManager!!.findViewByPosition(first()) != null }
    }
}
