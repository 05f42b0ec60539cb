/*
 * Checks that SessionViewModel splits stored IM messages into a session list, a hello notice and a
 * total unread count. setUp starts IM for a random user, registers a group holding that user and a
 * stranger, logs in, then registers the test on the default EventBus so that onMessage counts each
 * IMMessageEvent. tearDown passes the test to stopIm. The test sends three messages as the
 * stranger and builds the view model only after all three are counted, so its queries read
 * messages already stored.
 */
package com.zenmerex.vchat.session

import android.app.Application
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.loginIm
import com.zenmerex.vchat.startIm
import com.zenmerex.vchat.stopIm
import com.zenmerex.vchat.stub.im.ImRelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/** The Message tab's view model over the local IM store the relay stand-in fills. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionViewModelTest {

    private val me = "me-" + UUID.randomUUID()
    private val stranger = "stranger-" + UUID.randomUUID()
    private val group = "group-" + UUID.randomUUID()
    /**
     * Atomic because onMessage may run on the thread that posts the event, while the test reads
     * the count in its await condition.
     */
    private val received = AtomicInteger()

    @Subscribe
    fun onMessage(event: IMMessageEvent) {
        received.incrementAndGet()
    }

    @Before
    fun setUp() {
        startIm(RuntimeEnvironment.getApplication(), me)
        ImRelay.setGroup(group, listOf(me, stranger))
        loginIm(me)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = stopIm(this)

    @Test
    fun groupChatIsListedWithItsUnreadCountAndAStrangersHelloIsSummedUp() {
        // The two texts sent straight to me are expected as a hello notice of 2, and the group
        // text as the one listed session with 1 unread; 2 + 1 gives the total of 3 checked at the
        // end.
        ImRelay.sendTextAs(stranger, 1, me, "hi")
        ImRelay.sendTextAs(stranger, 1, me, "在吗")
        ImRelay.sendTextAs(stranger, 2, group, "大家好")
        await("three messages") { received.get() == 3 }
        val viewModel = SessionViewModel()

        viewModel.getSessionList()
        viewModel.refreshHelloNotice()
        viewModel.refreshTotalUnreadCount()
        await("lists") { viewModel.getSessionListResult().value != null && viewModel.getHelloNoticeSession().value != null }

        val sessions = viewModel.getSessionListResult().value!!
        assertEquals(listOf(group), sessions.map { it.chatWith })
        assertEquals(1, sessions[0].unreadCount)
        assertEquals(2, viewModel.getHelloNoticeSession().value!!.num)
        await("total") { viewModel.getTotalUnreadCount().value == 3 }
    }
}
