/*
 * Checks that a custom GIF chosen in the chat's emoji panel is sent as a message to the other
 * account. IM is started and logged in as this test's user, and then the account is signed in with
 * a token. After that, the chat activity is built for the friend and the panel's GIF callback is
 * fired. The relay's pending queue for the friend is polled until the message shows up, and its
 * arg1 field is checked.
 */
package com.zenmerex.vchat.chat.controller

import android.content.Intent
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.endIm
import com.zenmerex.vchat.loginIm
import com.zenmerex.vchat.startIm
import com.zenmerex.vchat.stub.im.ImRelay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** The chat screen's bottom bar: a custom GIF picked in the emoji panel goes to the other account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BindingInflateTest.App::class)
class ChatBottomGifTest {

    /**
     * Random ids keep this test's accounts and relay queues apart from every other run.
     */
    private val me = "me-" + UUID.randomUUID()
    private val friend = "friend-" + UUID.randomUUID()

    @After
    fun tearDown() {
        // Shuts IM down after each test so no client or relay state carries into the next one.
        endIm()
    }

    @Test
    fun pickedCustomGifIsSentToTheOtherAccount() {
        val app = RuntimeEnvironment.getApplication()
        // IM is started for this user before the IM login and the account login that follow.
        startIm(app, me)
        loginIm(me)
        AccountManager.login(AccountUser(userInfo = UserInfoBean(id = me)), "token-$me")

        val intent = Intent(app, ChatActivity::class.java)
            .putExtra(ChatActivity::class.java.toString(), Args.ChatArgs(1, friend))
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        activity.binding.includeChatBottomPanel.layoutEmojiPanel.customGifCallback!!
            .onGifClick(GifInfoBean(id = "g1", url = "https://example.org/g1.webp", width = 200, height = 200))

        await("delivered") { ImRelay.pending(friend).isNotEmpty() }
        // single() asserts that exactly one message is pending, and its arg1 must be 10008.
        assertEquals(10008, ImRelay.pending(friend).single().getInt("arg1"))
    }
}
