/*
 * Runs the Message tab, a message notification and the hello list against messages sent through
 * ImRelay to an account signed in with StubServer. setUp starts the app, logs the account and its
 * IM client in, and makes a group of the account and a stranger. It also registers this class with
 * EventBus, so onMessage counts every IMMessageEvent. Tests wait on that count or on view state
 * through a local await with a 20 ms tick, and tearDown hands this instance to stopIm.
 */
package com.zenmerex.vchat.session

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.SplashActivity
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.bean.HelloNoticeSessionData
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.loginWithIm
import com.zenmerex.vchat.opened
import com.zenmerex.vchat.session.hello.HelloSessionItemModel
import com.zenmerex.vchat.session.hello.HighGradeHelloSessionActivity
import com.zenmerex.vchat.session.itemmodel.OpenNoticeSessionItemModel
import com.zenmerex.vchat.session.itemmodel.SessionItemModel
import com.zenmerex.vchat.session.itemmodel.SessionListAdapter
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.stopIm
import com.zenmerex.vchat.utils.PushSdkHelper
import com.zenmerex.vchat.stub.im.ImRelay
import com.zenmerex.vchat.stub.server.StubServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/** The Message tab and the hello list as the app opens them, fed through the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class; it only keys the sandbox): the application registers
// listeners in the app's singletons, which must not reach other tests.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.session.screens"])
class SessionScreensTest {

    private lateinit var me: String
    /**
     * These ids are random per instance, and JUnit builds a new instance for each test, so every
     * test gets its own stranger and group.
     */
    private val stranger = "stranger-" + UUID.randomUUID()
    private val group = "group-" + UUID.randomUUID()
    /**
     * The count is atomic because EventBus's default delivery runs the subscriber on whichever
     * thread posts the event.
     */
    private val received = AtomicInteger()

    @Subscribe
    fun onMessage(event: IMMessageEvent) {
        received.incrementAndGet()
    }

    /** Agreement accepted and signed in as the app does (its account listener logs the IM client in), online. */
    @Before
    fun setUp() {
        startAgreedOnline(RuntimeEnvironment.getApplication())
        // loginWithIm returns the id used below as me, both as a message target and as a group
        // member.
        me = loginWithIm(StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Ann", "F"), "Ann")
        ImRelay.setGroup(group, listOf(me, stranger))
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = stopIm(this)

    private fun await(what: String, condition: () -> Boolean) =
        com.zenmerex.vchat.await(what, tick = Duration.ofMillis(20), condition = condition)

    @Test
    fun theMessageTabListsAGroupChatWithItsUnreadCountAndCountsANewMessage() {
        ImRelay.sendTextAs(stranger, 1, me, "hi")
        ImRelay.sendTextAs(stranger, 2, group, "大家好")
        // One direct message and one group message must both arrive before the tab is opened.
        await("two messages") { received.get() == 2 }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(2)) })
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SessionFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as SessionListAdapter
        // Looks a row up by its session id across the adapter's models and gives null when no row
        // has that id.
        val row = { id: String -> (0 until adapter.itemCount).map { adapter.getModel(it)!! }.firstOrNull { it.sessionData.getId() == id } }
        // Reads the text from the row's bound holder, so it stays null until the list has bound
        // the group row.
        val unread = { (row(group) as? SessionItemModel)?.mHolder?.binding?.tvUnRead?.text?.toString() }
        await("the group row") { unread() == "1" }
        // The stranger's direct message shows up in the hello_notice row's count, not as a row of
        // its own.
        assertEquals(1, (row("hello_notice")!!.sessionData as HelloNoticeSessionData).num)

        ImRelay.sendTextAs(stranger, 2, group, "在吗")
        // The group's second message must raise its row's unread count from 1 to 2.
        await("the new unread count") { unread() == "2" }
        // The tab shows the total: the group's two and the stranger's hello.
        await("the tab's unread total") { activity.findViewById<TextView>(R.id.message_tvMessageUnread).text.toString() == "3" }
    }

    @Test
    fun aTapOnAMessagesNoticeOpensItsChat() {
        val app = RuntimeEnvironment.getApplication()
        PushSdkHelper.init(app) // as each start after the agreement does
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE) // asked at the first start
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        ImRelay.sendTextAs(stranger, 1, me, "hi")
        // Waits until the direct message has posted a notification.
        await("the notice") { notices.allNotifications.isNotEmpty() }
        // The splash screen starts from the intent inside the latest notification's PendingIntent,
        // which is the intent a tap would deliver.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notices.allNotifications.last().contentIntent).savedIntent).setup().get()
        // Main is built from what the splash screen opened, and the chat intent is then taken from
        // what main opened.
        val main = Robolectric.buildActivity(MainActivity::class.java, opened(splash, MainActivity::class.java)).setup().get()
        assertEquals(stranger, opened(main, ChatActivity::class.java).getParcelableExtra<Args.ChatArgs>(ChatActivity::class.java.toString())!!.chatWith)
    }

    @Test
    fun theHelloListOpensAStrangersChat() {
        ImRelay.sendTextAs(stranger, 1, me, "hi")
        await("the hello") { received.get() == 1 }
        val activity = Robolectric.buildActivity(HighGradeHelloSessionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Both the single row and its holder must exist before the click, since the click goes
        // through the holder.
        await("the row") { (list.adapter as CementAdapter).itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(stranger, ((list.adapter as CementAdapter).getModel(0) as HelloSessionItemModel).session.chatWith)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the rows' double-tap guard
        (list.findViewHolderForAdapterPosition(0) as HelloSessionItemModel.ItemHolder).binding.rootView.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(stranger, chat.getParcelableExtra<Args.ChatArgs>(ChatActivity::class.java.toString())!!.chatWith)
    }

    @Test
    fun theOpenNoticesPromptShowsWhileNoticesAreOffAndItsCloseButtonHidesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(2)) })
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Notices turned off in the system settings while the app is away, then back to the tab.
        val notices = activity.getSystemService(NotificationManager::class.java)
        // A channel with this id exists before notices are turned off.
        notices.createNotificationChannel(NotificationChannel("com.zenmerex.vchat.default", "默认通知", NotificationManager.IMPORTANCE_DEFAULT))
        shadowOf(notices).setNotificationsEnabled(false)
        // Pausing and then resuming mimics leaving for the system settings and coming back to the
        // tab.
        controller.pause().resume()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SessionFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as SessionListAdapter
        await("the prompt") { adapter.contains("open_notice") }
        // The tab's placeholder layout gives the list no height: the row is bound as the list binds it.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)) as OpenNoticeSessionItemModel.ViewHolder
        adapter.bindViewHolder(row, 0)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        row.binding.ivClose.performClick()
        // The close click removes the prompt row from the adapter.
        assertFalse(adapter.contains("open_notice"))
    }
}
