/*
 * Puts received messages through the same cell builder the chat screen uses and binds them in a
 * real RecyclerView, so the shown text and tap handling can be inspected. The show helper builds
 * an activity and a Cement adapter with one model per message. It then measures and lays the list
 * out by hand so view holders exist at once. The callback records every full-screen request, which
 * lets the photo test check the arguments a tap produces.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.os.Looper
import android.text.Spanned
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.util.ChatItemModelUtil
import com.zenmerex.vchat.chat.view.TextUrlSpan
import com.zenmerex.vchat.databinding.BindingInflateTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Received messages as the chat screen lists them: the cell ChatItemModelUtil builds, bound in a list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BindingInflateTest.App::class)
class ChatCellsTest {

    /**
     * Collects the arguments of every full-screen request, in order.
     */
    private val opened = mutableListOf<Args.BrowserViewArgs>()
    private val callback = object : BaseChatItemModelV3.IChatItemCallback {
        override fun showFullScreenContent(browserViewArgs: Args.BrowserViewArgs, chatData: ChatData) {
            opened += browserViewArgs
        }

        // Resending is not exercised here, so it does nothing.
        override fun tryResendMsg(chatData: ChatData) {}
    }

    private fun show(vararg messages: ChatData): RecyclerView {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val adapter = CementAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        val util = ChatItemModelUtil()
        // Each message must yield a model; a null from the builder fails the test here through !!.
        messages.forEach { adapter.addModel(util.getAdapterCementModelV6(it, callback)!!) }
        // Measuring at 1080 × 4000 px and laying out by hand binds every row at once, so
        // findViewHolderForAdapterPosition works without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * Every message comes from "friend" with chat type 1; the block sets the fields that choose
     * the kind of cell.
     */
    private fun received(id: String, block: ChatData.() -> Unit) = ChatData().apply {
        msgId = id
        from = "friend"
        chatType = 1
        block()
    }

    @Test
    fun textMessageLinksItsAddressAndNumberOnly() {
        // The address ends in a long run of digits, and a phone number follows, so the two kinds
        // of link could overlap.
        val text = "官网 https://example.org/item/2024123456 电话 13800138000"
        // These field values build the text cell; the cast of the holder below depends on it.
        val list = show(received("m1") { msgType = 2; itemType = 0; msgText = text })

        val holder = list.findViewHolderForAdapterPosition(0) as ChatTextItemModelV3.ViewHolder
        val shown = holder.tvMsg.text as Spanned
        // Each TextUrlSpan is turned into the text it covers. These are sorted by where they
        // appear in the message, since getSpans does not promise an order.
        val links = shown.getSpans(0, shown.length, TextUrlSpan::class.java)
            .map { shown.subSequence(shown.getSpanStart(it), shown.getSpanEnd(it)).toString() }
        // the digits inside the address stay part of it, not a phone link of their own
        assertEquals(listOf("https://example.org/item/2024123456", "13800138000"), links.sortedBy { text.indexOf(it) })
    }

    @Test
    fun albumPhotoOpensFullScreenWithItsSizeUnlessItFailed() {
        // Only this photo has a URL, a thumbnail and a 640 × 480 size.
        val photo = received("p1") {
            msgType = 1; itemType = 1; mediaSource = "album"
            url = "https://example.org/p.jpg"; thumbnailUrl = "https://example.org/p_s.jpg"
            width = 640; height = 480
        }
        // The second photo has no URL and msgStatus 3; tapping it must open nothing.
        val failed = received("p2") { msgType = 1; itemType = 1; mediaSource = "album"; msgStatus = 3 }
        val list = show(photo, failed)
        // past the taps' double-click guard, which counts from the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        (list.findViewHolderForAdapterPosition(0) as ChatPhotoItemModelV3.ViewHolder).ivImage.performClick()
        (list.findViewHolderForAdapterPosition(1) as ChatPhotoItemModelV3.ViewHolder).ivImage.performClick()

        // single() proves that exactly one request was made, so tapping the failed photo added
        // none.
        val args = opened.single()
        assertEquals("from_chat_media", args.from)
        // The size comes from the message's width and height, 640 × 480.
        assertEquals(640, args.mediaSize.x)
        assertEquals(480, args.mediaSize.y)
        // The full image's URL is passed on, not the thumbnail's.
        assertEquals("https://example.org/p.jpg", args.paths.single().icon)
        assertFalse(args.showRight)
    }
}
