/*
 * Drives the chat screen's view models through a signed-in IM session and checks what they publish
 * against ImRelay and PhotonIMDatabase. setUp starts the IM client and logs it in for a new random
 * account. It then binds a ChatViewModel to a random peer in chat type 1 and registers the test on
 * the default EventBus, so posted IMMessageEvents reach onReceiveMsg. Each test acts through
 * ImRelay or a view model, then polls LiveData or the database with await, because delivery is
 * asynchronous. tearDown hands the test instance to stopIm.
 */
package com.zenmerex.vchat.chat.viewmodel

import android.app.Application
import com.galravan.photon.im.PhotonIMDatabase
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.im.ChatData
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

/** The chat window's view models as ChatActivity drives them, against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class): the account listener an XApplication test leaves in the
// default one would log the IM client in again when this test signs in.
@Config(application = Application::class, instrumentedPackages = ["sandbox.chat.viewmodel"])
class ChatViewModelTest {

    /**
     * Random suffixes give every test instance new account ids, so single() and the unread count
     * below see only what this test produced.
     */
    private val me = "me-" + UUID.randomUUID()
    private val friend = "friend-" + UUID.randomUUID()
    private lateinit var viewModel: ChatViewModel

    /** What ChatActivity.onReceiveMsg does for the open chat. */
    @Subscribe
    fun onReceiveMsg(event: IMMessageEvent) {
        // Messages of any other chat are dropped, so receiveMsg only ever holds the peer's
        // messages.
        if (event.message.chatWith == friend) viewModel.onReceiveMsg(event.message)
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The IM client is started before it logs in, and both happen before the view model is
        // built.
        startIm(app, me)
        loginIm(me)
        viewModel = ChatViewModel(app)
        viewModel.initChatWith(1, friend)
        // Registering comes last so that an event arriving at once never reaches the lateinit
        // viewModel before it is assigned.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = stopIm(this)

    @Test
    fun sentTextReachesTheOtherAccountAndIsMarkedSent() {
        // Signs AccountManager in with the same id the IM client logged in with, before the
        // sending view model is built.
        AccountManager.login(AccountUser(userInfo = UserInfoBean(id = me)), "token-$me")
        val chat = CommonChatViewModel(RuntimeEnvironment.getApplication())
        // What ChatBottomController.sendTextMsg hands to the screen's sendMsg.
        chat.sendMsg(ChatData().apply { msgType = 2; itemType = 0; msgText = "你好" }, 1, friend)
        // Polls until the state is 4, the same value the stored message status must then have.
        await("sent") { chat.msgStateLiveData.value?.state == 4 }
        // single() also proves the text was queued for the peer exactly once.
        assertEquals("你好", ImRelay.pending(friend).single().getString("content"))
        // sendMsg holds the ChatData that was sent, and its msgId keys the database lookup.
        val id = chat.sendMsg.value!!.msgId
        assertEquals(4, PhotonIMDatabase.getInstance().findMessage(1, friend, id).status)
    }

    @Test
    fun receivedTextIsShownAndReadingTheChatClearsItsUnreadCount() {
        ImRelay.sendTextAs(friend, 1, me, "在吗")
        await("received") { viewModel.receiveMsg.value != null }
        assertEquals("在吗", viewModel.receiveMsg.value!!.msgText)
        // The received message stays unread until the history is loaded below.
        assertEquals(1, PhotonIMDatabase.getInstance().getSessionUnreadCount(1, friend))

        viewModel.getChatList("")
        await("history") { viewModel.chatListResult.value != null }
        assertEquals(listOf("在吗"), viewModel.chatListResult.value!!.loadMoreList.map { it.msgText })
        // Clearing is awaited on its own, because it can land after the history result.
        await("unread cleared") { PhotonIMDatabase.getInstance().getSessionUnreadCount(1, friend) == 0 }
    }

    @Test
    fun withdrawalFromTheOtherSideNamesTheWithdrawnMessage() {
        // sendTextAs returns the message id, which is then withdrawn and expected back.
        val id = ImRelay.sendTextAs(friend, 1, me, "发错了")
        await("received") { viewModel.receiveMsg.value != null }
        ImRelay.withdraw(friend, 1, me, id)
        await("withdrawn") { viewModel.revertMsgSuccess.value != null }
        // The pair's first value must be the id of the withdrawn message.
        assertEquals(id, viewModel.revertMsgSuccess.value!!.first)
    }
}
