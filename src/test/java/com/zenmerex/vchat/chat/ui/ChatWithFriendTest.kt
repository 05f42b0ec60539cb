/*
 * Covers one-to-one chats with friends on the full application against the stub server and the IM
 * relay. setUp signs up a fresh account, makes Bob and Cat its friends, and logs IM in. It then
 * starts the main screen until the friend cache holds them, and stops it as opening a chat would.
 * Helpers open the newer or the older split chat window, read a row's bubble, tap the More panel,
 * and open a chat from the Message tab. They also read its rows in on-screen order. The tests
 * cover row order and time rows, scrolling past the start, emoji, the screenshot hint and media
 * sending. They also cover refusing a stranger, sending a contact card, voice and video capture,
 * and bubble colours. The main looper's virtual clock sets the message times and spaces taps past
 * the click guard.
 */
package com.zenmerex.vchat.chat.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.befriend
import com.zenmerex.vchat.endIm
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel
import com.zenmerex.vchat.chat.itemmodel_v3.BaseChatItemModelV3
import com.zenmerex.vchat.friend.select.SelectFriendsActivity
import com.zenmerex.vchat.loginWithIm
import com.zenmerex.vchat.opened
import com.zenmerex.vchat.QueryOnlyProvider
import com.zenmerex.vchat.post
import com.zenmerex.vchat.session.SessionFragment
import com.zenmerex.vchat.session.itemmodel.SessionItemModel
import com.zenmerex.vchat.session.itemmodel.SessionListAdapter
import com.zenmerex.vchat.setting.LabActivity
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.startedForResult
import com.zenmerex.vchat.stub.im.ImRelay
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.tap
import com.zenmerex.vchat.tapOver
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.widget.emoji.EmojiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Base64

/** A one-to-one chat with a friend, opened as the session list opens it once the main screen has loaded the friends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.chat.friend"])
class ChatWithFriendTest {

    /**
     * Set in setUp: this account's IM id as returned by the IM login.
     */
    private lateinit var ann: String
    /**
     * Set in setUp: Bob's id, and Bob is a friend.
     */
    private lateinit var bob: String
    /**
     * Set in setUp: Cat's id, and Cat is a friend.
     */
    private lateinit var cat: String
    /**
     * Set in setUp: this account's sign-in token for the stub server.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // "139" followed by a random 8-digit number makes an 11-digit phone number such as
        // 13912345678, so each run signs up a new account.
        token = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Ann", "F")
        bob = befriend(token, "Bob")
        cat = befriend(token, "Cat")
        ann = loginWithIm(token, "Ann")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The chats below assume the friends are already cached, so the test waits on Cat, the
        // last one added.
        await("friends loaded", 10_000) { KAKAUserCache.getUserIfIsFriend(cat) != null }
        // The chat opens over the main screen, which stops.
        main.pause().stop()
    }

    @After
    fun tearDown() {
        endIm()
    }

    /**
     * Builds and sets up the chat activity as the session list would, with chat type 1 and the
     * given user.
     */
    private fun chat(with: String): ChatActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(ChatActivity::class.java.toString(), Args.ChatArgs(1, with)) })
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    private fun splitChat(with: String): SplitChatActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplitChatActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(SplitChatActivity::class.java.toString(), Args.ChatArgs(1, with)) })
        return Robolectric.buildActivity(SplitChatActivity::class.java, intent).setup().get()
    }

    /** The bubble drawn behind the message [text] in [chat]'s list, once its row is drawn. */
    private fun bubbleOf(chat: ChatActivity, text: String): Drawable? {
        val list = chat.binding.recyclerView
        // Only rows attached to the list are scanned, so the result is null until the row is laid
        // out. Each child is mapped to its adapter position, and from there to its model.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            (chat.adapter.getModel(list.getChildAdapterPosition(it)) as? BaseChatItemModelV3<*>)?.chatData?.msgText == text
        }?.background
    }

    /** Opens the chat's More panel and taps the entry at [index] (图片, 视频, 语音, 位置, 名片). */
    private fun more(chat: ChatActivity, index: Int) {
        // Opens the More panel and idles so its entries are laid out before one is tapped.
        tap(chat.binding.includeChatBottomInput.ivMoreMode)
        shadowOf(Looper.getMainLooper()).idle()
        // !! fails the test if the entry was not laid out by the idle.
        tap(chat.binding.includeChatBottomPanel.layoutMorePanel.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    /** Bob's three messages, six minutes apart, then [cls] opened from his row on the Message tab: a reading of its rows as drawn, top to bottom (a message by its text, another row by its class). */
    private fun drawnFromMessageTab(cls: Class<out Activity>, rows: (Activity) -> RecyclerView): () -> List<String> {
        // Each message comes 6 minutes of virtual time after the previous one. The split window's
        // expected rows show a time row above each message.
        listOf("在吗 Ann", "周六去爬山吗", "早上八点出发").forEach {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
            ImRelay.sendTextAs(bob, 1, ann, it)
        }
        val tab = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(2)) })
        val controller = Robolectric.buildActivity(MainActivity::class.java, tab).setup()
        val main = controller.get()
        // single() expects exactly one session fragment to be attached.
        val sessions = main.supportFragmentManager.fragments.filterIsInstance<SessionFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as SessionListAdapter
        var row: SessionItemModel? = null
        // Waits until Bob's row is bound and shows 3 unread, so all three messages have reached
        // the session list.
        await("Bob's row with three unread") {
            row = (0 until sessions.itemCount).map { sessions.getModel(it) }.filterIsInstance<SessionItemModel>()
                .firstOrNull { it.sessionData.getId() == bob && it.mHolder?.binding?.tvUnRead?.text?.toString() == "3" }
            row != null
        }
        tap(row!!.mHolder!!.itemView)
        // opened checks that the tap started cls and returns that intent, which is then used to
        // build the chat.
        val opened = opened(main, cls)
        // The chat opens over the main screen, which stops.
        controller.pause().stop()
        // The rows callback lets a test dismiss a window's first-time hint before the list is
        // read.
        val list = rows(Robolectric.buildActivity(cls, opened).setup().get())
        // A message row reads as its text, and any other row as its model's simple class name.
        val label = { v: View ->
            when (val m = (list.adapter as CementAdapter).getModel(list.getChildAdapterPosition(v))) {
                is BaseChatItemModelV3<*> -> m.chatData.msgText
                is BaseChatItemModel<*> -> m.chatData.msgText
                else -> m!!.javaClass.simpleName
            }
        }
        // Children are sorted by their top edge on screen, so the reading runs top to bottom
        // whatever their order in the list.
        val drawn = { (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] }.map(label) }
        await("the three drawn") { drawn().containsAll(listOf("在吗 Ann", "周六去爬山吗", "早上八点出发")) }
        return drawn
    }

    @Test
    fun aFriendsEarlierMessagesReadOldestAtTheTopBelowTheStartOfTheChat() {
        // The start-of-chat row sits at the top, and Bob's messages follow oldest first.
        assertEquals(listOf("ChatEndItemModelV3", "在吗 Ann", "周六去爬山吗", "早上八点出发"),
            drawnFromMessageTab(ChatActivity::class.java) { (it as ChatActivity).binding.recyclerView }())
    }

    @Test
    fun theOlderSplitWindowReadsThemOldestAtTheTopWithTheTimeAboveItsMessage() {
        // The lab's switch opens chats in the older window.
        val lab = Robolectric.buildActivity(LabActivity::class.java).setup()
        // The lab's switch is toggled before the Message tab opens the chat, so the older window
        // is started.
        tap(lab.get().binding.useImV6)
        lab.pause().stop()
        val time = "ChatTimeItemModel"
        // Spacer rows frame the list, and each message has its own time row right above it.
        assertEquals(listOf("ChatSpaceItemModel", time, "在吗 Ann", time, "周六去爬山吗", time, "早上八点出发", "ChatSpaceItemModel"),
            drawnFromMessageTab(SplitChatActivity::class.java) {
                // The list shows once its first-time hint is tapped away.
                tap(it.findViewById(R.id.layout_hint_background))
                (it as SplitChatActivity).binding.recyclerView
            }())
    }

    @Test
    fun aMessageArrivingOrSentInTheOpenSplitWindowHasItsTimeAboveIt() {
        val lab = Robolectric.buildActivity(LabActivity::class.java).setup()
        tap(lab.get().binding.useImV6)
        lab.pause().stop()
        lateinit var chat: SplitChatActivity
        val drawn = drawnFromMessageTab(SplitChatActivity::class.java) {
            tap(it.findViewById(R.id.layout_hint_background))
            chat = it as SplitChatActivity
            chat.binding.recyclerView
        }
        // Its time row right above it, none below it.
        val timeAbove = { text: String -> drawn().let { it.indexOf(text) > 0 && it[it.indexOf(text) - 1] == "ChatTimeItemModel" && it.getOrNull(it.indexOf(text) + 1) != "ChatTimeItemModel" } }
        // Another 6 minutes pass, so the new message is far enough from the last one to get a time
        // row of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        ImRelay.sendTextAs(bob, 1, ann, "到山脚了")
        await("the arrived one drawn", tick = Duration.ofMillis(100)) { drawn().contains("到山脚了") }
        // On failure, the message shows the rows as drawn.
        assertTrue(drawn().toString(), timeAbove("到山脚了"))

        // Ann answers in the capture panel's text mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        // The capture panel needs the record permissions before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        // Tapping the bottom bar opens the capture panel as a fragment.
        tap(chat.binding.layoutBottom)
        val capture = { chat.supportFragmentManager.fragments.filterIsInstance<ChatCaptureFragment>().single().requireView() }
        await("capture shown") { capture().isShown }
        // Switches the panel to text mode, fills in the text, then taps the shutter to send it.
        tap(capture().findViewById(R.id.iv_text_mode))
        capture().findViewById<TextView>(R.id.inputEditText).text = "马上到"
        tap(capture().findViewById(R.id.animView))
        await("the sent one drawn") { drawn().contains("马上到") }
        assertTrue(drawn().toString(), timeAbove("马上到"))
    }

    @Test
    fun dragsPastTheStartOfAChatsHistoryAddNoRow() {
        (1..20).forEach { ImRelay.sendTextAs(bob, 1, ann, "第${it}条") }
        val chat = chat(bob)
        // All 20 messages must be listed as message rows before the row count is taken.
        await("the twenty listed") { chat.adapter.getDataList().count { it is BaseChatItemModelV3<*> } == 20 }
        // The row count before any drag; the only change allowed later is one more row.
        val rows = chat.adapter.itemCount
        val list = chat.binding.recyclerView
        // Three drags down the screen, each to the start of the chat and past it.
        repeat(3) {
            val t = SystemClock.uptimeMillis()
            // Each drag starts at y = 100 px and makes 10 moves of 80 px, 16 ms apart, to y = 900
            // px. It is released at 176 ms, so it runs 800 px down the screen.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 100f, 0))
            (1..10).forEach { list.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 16L, MotionEvent.ACTION_MOVE, 300f, 100f + it * 80f, 0)) }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 300f, 900f, 0))
            // One second after each drag lets any load or bounce posted by the list settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // A later message then adds its own row only: no blank row, no second start of the chat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        ImRelay.sendTextAs(bob, 1, ann, "还在吗")
        await("the later one listed", tick = Duration.ofMillis(100)) { chat.adapter.getDataList().any { it is BaseChatItemModelV3<*> && it.chatData.msgText == "还在吗" } }
        // Exactly one row is added. On failure the message lists the models' class names.
        assertEquals(chat.adapter.getModels().map { it.javaClass.simpleName }.toString(), rows + 1, chat.adapter.itemCount)
    }

    @Test
    fun anEmojiTappedInTheEmojiPanelGoesIntoTheInput() {
        val chat = chat(bob)
        tap(chat.binding.includeChatBottomInput.ivEmojiMode)
        val grid = chat.binding.includeChatBottomPanel.layoutEmojiPanel.findViewById<RecyclerView>(R.id.recycler_view)
        shadowOf(Looper.getMainLooper()).idle()
        // The first cell of the emoji grid is tapped.
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        // The input receives that emoji's nameChars, and nothing else.
        assertEquals(EmojiConfig.emojiChats[0].nameChars, chat.binding.includeChatBottomInput.inputEditText.text.toString())
    }

    /** The media store as it stands once the device has saved a screenshot, just now. */
    class Screenshots : QueryOnlyProvider() {
        /**
         * Returns one row: a screenshot path and the current time in seconds, placed in the order
         * of the requested columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>("/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000)) }
    }

    @Test
    fun aScreenshotOfTheChatShowsItsHintWithOneWordThatClosesIt() {
        val chat = chat(bob)
        // Registered under the media store's authority, so the chat's query on a change reaches
        // this provider.
        Robolectric.setupContentProvider(Screenshots::class.java, MediaStore.AUTHORITY)
        chat.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null) // as the media store does on saving it
        // The hint's window, taken from the first TDialog attached to the chat, or null when none
        // is shown.
        val hint = { chat.supportFragmentManager.fragments.filterIsInstance<TDialog>().firstOrNull()?.dialog?.window?.decorView }
        await("the screenshot hint", tick = Duration.ofSeconds(1)) { hint() != null }
        // The visible texts, in view order: the title, the message and the single button.
        assertEquals(listOf("提示", "在对话页，截屏行为会发送提示，以保证对话内容的私密和安全", "我知道了"),
            hint()!!.allViews.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList())
        // The button is tapped through the dialog's own window, and closing the dialog is
        // confirmed by waiting.
        tapOver(hint()!!, hint()!!.findViewById(R.id.tv_confirm))
        await("the hint closed") { hint() == null }
    }

    @Test
    fun aPhotoPickedInAFriendsChatReachesTheFriend() {
        val chat = chat(bob)
        // Entry 0 in the More panel picks a photo from the album.
        more(chat, 0)
        val pick = startedForResult(chat, "album opened")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg")
        // A real 40 × 30 JPEG at quality 90, so the image can be decoded and sent.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Waits up to 10000 and polls every 20 ms of virtual time, since the upload and send take
        // longer than one tick.
        await("image delivered", 10_000, Duration.ofMillis(20)) { ImRelay.pending(bob).isNotEmpty() }
    }

    @Test
    fun theSplitWindowsMoreRowShowsItsSixActionsSideBySideAndItsGifPanelNamesTheAddCell() {
        // The window startChatActivity opens when app.useImV6 is off.
        val chat = splitChat(bob)
        tap(chat.binding.ivMoreInput)
        val row = chat.binding.recyclerViewMoreInput
        // The row counts as fully open when its container is exactly as tall as the row and cells
        // are attached.
        await("row opened") { chat.binding.layoutMoreInput.height == row.height && row.childCount > 0 }
        // Only cells whose right edge fits in the window are read, so all six must fit side by
        // side.
        assertEquals(listOf("图片", "视频", "语音", "表情", "位置", "名片"), (0 until row.childCount).map { row.getChildAt(it) }
            .filter { it.right <= chat.window.decorView.width }.map { it.findViewById<TextView>(R.id.tvDes).text.toString() })

        // The fourth cell, 表情, opens the fragment tagged gif_panel.
        tap(row.getChildAt(3))
        val cells = { chat.supportFragmentManager.findFragmentByTag("gif_panel")?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        await("gif panel listed") { cells()?.childCount ?: 0 > 0 }
        // The first cell of the GIF panel is the add cell, shown with its label.
        assertTrue(cells()!!.getChildAt(0).findViewById<TextView>(R.id.tv_add).let { it.isShown && it.text == "添加" })
    }

    @Test
    fun aStrangerIsRefusedMedia() {
        // Dan signs up fresh and is never befriended, so he is a stranger to this account.
        val chat = chat(StubServer.userIdOfToken(StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Dan", "M")))
        more(chat, 0)
        // Choosing the photo entry only shows the toast.
        assertTrue(ShadowToast.showedToast("成为好友才能发送图片"))
        // No activity is started for a result, so the album never opens.
        assertNull(shadowOf(chat).nextStartedActivityForResult)
    }

    @Test
    fun aFriendsCardPickedInThePickerIsSentToTheChat() {
        val chat = chat(bob)
        // Entry 4 in the More panel picks a contact card.
        more(chat, 4)
        val intent = startedForResult(chat, "picker opened")
        assertEquals(SelectFriendsActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(SelectFriendsActivity::class.java, intent).setup().get()
        // Position 1 is attached once both friends, Bob and Cat, are listed.
        await("my friends listed", 10_000) { picker.binding.recyclerview.findViewHolderForAdapterPosition(1) != null }
        // single() finds Cat's row among the two.
        val row = (0..1).map { picker.binding.recyclerview.findViewHolderForAdapterPosition(it)!! }
            .single { it.itemView.findViewById<TextView>(R.id.tvName).text.toString() == "Cat" }
        tap(row.itemView)
        tap(picker.binding.tvConfirm)
        await("picked") { picker.isFinishing }
        // The picker's result is passed to the chat's pending request by hand, since the two
        // activities are driven separately.
        shadowOf(chat).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await("card delivered", 10_000) { ImRelay.pending(bob).isNotEmpty() }
        // The message's data field is Base64 of a JSON card, which must carry Cat's id and name.
        val card = String(Base64.getDecoder().decode(ImRelay.pending(bob).single().getString("data")))
        assertTrue(card, card.contains("\"id\":\"$cat\"") && card.contains("\"name\":\"Cat\""))
    }

    @Test
    fun aPressHeldOnTheSplitWindowsShutterCentreRecordsAVideoThatReachesTheFriend() {
        val chat = splitChat(bob)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        val root = chat.window.decorView
        // The first-time hints: the split one tapped away, then the input one's box, which opens the capture panel.
        tapOver(root, chat.findViewById(R.id.layout_hint_background))
        // Tapping the input's box, under its first-time hint, opens the capture panel.
        tapOver(root, chat.findViewById(R.id.layout_input))
        val capture = { chat.supportFragmentManager.fragments.filterIsInstance<ChatCaptureFragment>().single().requireView() }
        await("capture shown") { capture().isShown }
        // It opens in text mode within five minutes of a switch to it (another test's): 切换 brings the camera back.
        if (capture().findViewById<View>(R.id.surfaceView).visibility != View.VISIBLE) tapOver(root, capture().findViewById(R.id.iv_text_mode))
        val surface = capture().findViewById<SurfaceView>(R.id.surfaceView)
        // The surface callbacks are called by hand, since no real surface is created here, so the
        // camera preview can start.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // One second lets the preview set up before the shutter is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Two seconds held on the middle of the round shutter, through the window.
        tapOver(root, capture().findViewById(R.id.animView), held = Duration.ofSeconds(2))

        // Polls every 100 ms of virtual time while the recording is finished and sent.
        await("media delivered", tick = Duration.ofMillis(100)) { ImRelay.pending(bob).isNotEmpty() }
        // A video (10002), not a photo (10001).
        assertEquals(10002, ImRelay.pending(bob).single().getInt("arg1"))
    }

    @Test
    fun aVoicePressInTheSplitWindowAfterOneThatWasCancelledSendsAVoiceMessage() {
        val chat = splitChat(bob)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        tap(chat.binding.ivMoreInput)
        val row = chat.binding.recyclerViewMoreInput
        // The row needs more than two cells attached before the third one can be tapped.
        await("row opened") { row.childCount > 2 }
        // The third cell, 语音, shows the hold-to-talk button.
        tap(row.getChildAt(2))
        val hold = { chat.findViewById<View>(R.id.tv_record) }
        await("voice input shown") { hold()?.isShown == true }

        // A press that a parent takes over ends in a cancel, not a lift.
        val now = SystemClock.uptimeMillis()
        // Down and then cancel 300 ms later, on the same button.
        hold().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        hold().dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
        // Then two seconds held and let go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The second press gets its own down time, taken after the idle.
        val then = SystemClock.uptimeMillis()
        hold().dispatchTouchEvent(MotionEvent.obtain(then, then, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Two seconds of virtual time pass while the button is held, so the recording runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Released 2050 ms after the press.
        hold().dispatchTouchEvent(MotionEvent.obtain(then, then + 2050, MotionEvent.ACTION_UP, 10f, 10f, 0))

        // The recording is sent: a voice message joins the chat (the test's microphone writes no file, so it goes no further).
        await("voice message sent", 10_000) { chat.adapter.models.any { (it as? BaseChatItemModel<*>)?.chatData?.itemType == 3 } }
    }

    @Test
    fun aBubbleColourPickedColoursTheInputAndTheSentTextOnBothSidesAndABubblesWordPicksIt() {
        // Dan and Ann make friends; Dan's app is this one once Ann signs out.
        val danToken = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Dan", "M")
        // Dan's id from his token, used for the friend request and his chat.
        val dan = StubServer.userIdOfToken(danToken)
        // Each side applies to the other, which makes Dan and Ann friends.
        post(danToken, "/v1/relation/action/apply", "remoteid" to ann)
        post(token, "/v1/relation/action/apply", "remoteid" to dan)
        // MainActivity loads the bubbles as it starts; the chat's panel lists what it has loaded.
        await("bubbles loaded") { BubbleUtils.getBubbleList().isNotEmpty() && BubbleUtils.dynamicBubbleOriginList.isNotEmpty() }
        // Ann's chat with Dan.
        val chat = chat(dan)
        val input = chat.binding.includeChatBottomInput
        tap(input.ivBubbleMode)
        val panel = chat.binding.includeChatBottomPanel.layoutBubblePanel
        // Page 0 of the bubble panel holds the plain colours.
        val colours = panel.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
        // The three-colour one, at an angle.
        val cell = { colours.findViewHolderForAdapterPosition(4)?.itemView?.findViewById<ImageView>(R.id.bg_bubble) }
        await("colours drawn") { cell()?.drawable != null }
        // The picked cell's gradient is kept so it can be compared with what the input and the
        // bubbles draw.
        val picked = cell()!!.drawable as GradientDrawable
        tap(colours.findViewHolderForAdapterPosition(4)!!.itemView)
        // The chosen cell has three colours.
        assertEquals(3, picked.colors!!.size)
        // Two gradients match when their colours, in order, and their orientation are the same.
        val same = { d: Drawable? -> d is GradientDrawable && d.colors!!.toList() == picked.colors!!.toList() && d.orientation == picked.orientation }
        // Picking the colour sets it behind the input.
        assertTrue(same(input.bgMessage.drawable))

        input.inputEditText.setText("周末见")
        // The tap goes through the window to the send button, so a view covering it would take the
        // tap.
        tapOver(chat.window.decorView, input.recordLayout)
        await("delivered") { ImRelay.pending(dan).isNotEmpty() }
        // Delivery can come before drawing, so the test also waits for the row to draw its bubble.
        await("sent and drawn", tick = Duration.ofMillis(100)) { bubbleOf(chat, "周末见") != null }
        assertTrue(same(bubbleOf(chat, "周末见")))

        // A dynamic bubble's word, typed, picks that bubble: its cell ticked, its colour behind the input.
        input.inputEditText.setText("祝你生日快乐")
        // Page 1 of the bubble panel holds the dynamic bubbles.
        val dynamic = panel.getChildAt(1).findViewById<RecyclerView>(R.id.recycler_view)
        // Typing the word alone selects cell 1; nothing in the panel is tapped.
        await("picked") { dynamic.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.iv_bubble_selected)?.isShown == true }
        val word = dynamic.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bubble).background as GradientDrawable
        // The input's background becomes a plain ColorDrawable in the colour of the word bubble's
        // fill.
        assertEquals(word.color!!.defaultColor, (input.bgMessage.background as ColorDrawable).color)

        // Dan's side draws the received text in the colour Ann picked.
        IMSdkHelper.logout()
        // Logging in as Dan on the same app makes this device Dan's.
        loginWithIm(danToken, "Dan")
        // Dan's chat with Ann, where Ann's sent text is received.
        val his = chat(ann)
        await("received and drawn", tick = Duration.ofMillis(100)) { bubbleOf(his, "周末见") != null }
        // Dan's side draws the text with Ann's three-colour gradient.
        assertTrue(same(bubbleOf(his, "周末见")))
    }

    @Test
    fun withNoBubblePickedTheTickedColourIsTheOneTheSentTextTakes() {
        // MainActivity loads the bubbles as it starts; the chat's panel lists what it has loaded.
        await("bubbles loaded") { BubbleUtils.getBubbleList().isNotEmpty() }
        val chat = chat(bob)
        val input = chat.binding.includeChatBottomInput
        tap(input.ivBubbleMode)
        val colours = chat.binding.includeChatBottomPanel.layoutBubblePanel.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
        // A null entry stands for a position that is not laid out.
        val cells = { (0 until colours.adapter!!.itemCount).map { colours.findViewHolderForAdapterPosition(it)?.itemView } }
        // All cells must be drawn before the ticked cell is looked for.
        await("colours drawn") { cells().all { it?.findViewById<ImageView>(R.id.bg_bubble)?.drawable != null } }
        val isTicked = { i: Int -> cells()[i]?.findViewById<View>(R.id.iv_bubble_selected)?.isShown == true }
        // single() proves exactly one cell is ticked when no bubble has been picked.
        val ticked = cells()[cells().indices.single(isTicked)]!!

        input.inputEditText.setText("在吗")
        tapOver(chat.window.decorView, input.recordLayout)
        await("sent and drawn", tick = Duration.ofMillis(100)) { bubbleOf(chat, "在吗") != null }
        // The fill as RGB hex with alpha masked off, from a gradient's colour or a plain colour.
        // For example, 0xFF00D381 gives "#00D381".
        val fill = { d: Drawable? -> "#%06X".format(0xFFFFFF and ((d as? GradientDrawable)?.color?.defaultColor ?: (d as ColorDrawable).color)) }
        // The sent text's bubble has the same fill as the cell that was ticked from the start.
        assertEquals("the ticked cell's colour", fill(ticked.findViewById<ImageView>(R.id.bg_bubble).drawable), fill(bubbleOf(chat, "在吗")))
        // Another colour, then the default again: only the default stays ticked.
        tap(cells()[1]!!)
        await("another colour ticked") { isTicked(1) }
        tap(cells()[0]!!)
        await("the default ticked") { isTicked(0) }
        // After picking cell 1 and then cell 0 again, only cell 0 is ticked.
        assertEquals(listOf(0), cells().indices.filter(isTicked))
    }
}
