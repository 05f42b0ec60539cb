/*
 * Drives the group-chat screens under Robolectric against an in-process StubServer and ImRelay,
 * with a fresh signed-in account and two befriended accounts made before each test and the IM
 * connection ended after it. Tests open a screen either from MainActivity's message tab or
 * directly, with an Args parcelable whose key is the activity class's toString(). They then tap
 * views and poll with await until asynchronous loads settle. Checks cover both what the screen
 * shows and what StubServer or WRepository reports. Most groups come from WRepository.createGroup
 * with the two friends' ids joined by a comma, so the members are me, bob and cat.
 */
package com.zenmerex.vchat.chat.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.data.EditGroupParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.ui.MomoSwitchButton
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.befriend
import com.zenmerex.vchat.chat.adapter.ChatDetailUserItemModel
import com.zenmerex.vchat.endIm
import com.zenmerex.vchat.loginWithIm
import com.zenmerex.vchat.platformNames
import com.zenmerex.vchat.post
import com.zenmerex.vchat.sharedText
import com.zenmerex.vchat.session.CreateGroupDialogFragment
import com.zenmerex.vchat.session.SessionFragment
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.startedForResult
import com.zenmerex.vchat.stub.im.ImRelay
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.tap
import com.zenmerex.vchat.textIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Group chats with two befriended accounts: creating one, its settings and its invitation code, a removal on the removed side and a rename on the Message tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own (the extra package names no class; it only keys the sandbox): the application registers
// listeners in the app's singletons, which must not reach other tests.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.chat.group"])
class GroupScreensTest {

    /**
     * Account ids as StubServer knows them: mine from loginWithIm, the friends' from befriend;
     * they are compared directly with StubServer.groupMembers and sent as remoteid values.
     */
    private lateinit var me: String
    private lateinit var bob: String
    private lateinit var cat: String

    /** Signed in as the app does, with two accounts that are my friends. */
    @Before
    fun setUp() {
        // The app is started before any sign-in; the token from signIn is then needed by befriend
        // and loginWithIm, so this order cannot change.
        startAgreedOnline(RuntimeEnvironment.getApplication())
        val token = StubServer.signIn(phone(), "Ann", "F")
        bob = befriend(token, "Bob")
        cat = befriend(token, "Cat")
        me = loginWithIm(token, "Ann")
    }

    @After
    fun tearDown() {
        // Ends the IM session opened in setUp so that its connection does not outlive the test.
        endIm()
    }

    /**
     * Eleven digits, "139" plus eight random ones (for example 13912345678), so repeated sign-ins
     * almost never land on an existing account; a collision is possible but improbable.
     */
    private fun phone() = "139" + (10_000_000..99_999_999).random()

    /**
     * Polls condition every 20 ms through the shared helper until it is true; what names the wait.
     */
    private fun await(what: String, condition: () -> Boolean) =
        com.zenmerex.vchat.await(what, tick = Duration.ofMillis(20), condition = condition)

    /**
     * Opens the group settings screen for gid with chat type 2, which every group chat in these
     * tests uses; setup() takes the activity through create, start and resume.
     */
    private fun groupSettings(gid: String): ChatGroupDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatGroupDetailActivity::class.java).putExtras(Bundle().apply {
            putParcelable(ChatGroupDetailActivity::class.java.toString(), Args.ChatArgs(2, gid))
        })
        return Robolectric.buildActivity(ChatGroupDetailActivity::class.java, intent).setup().get()
    }

    /** A main screen opened on the message tab, and the create-group dialog opened from its menu. */
    private fun createGroupDialog(): Pair<ActivityController<MainActivity>, CreateGroupDialogFragment> {
        // MainArgs(2) selects the message tab, where the SessionFragment with the more menu lives.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(2)) })
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = main.get()
        // single() fails unless exactly one SessionFragment is attached, so a changed tab layout
        // surfaces here.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<SessionFragment>().single().requireView()
        tap(tab.findViewById(R.id.ivActionMore))
        tap(tab.findViewById(R.id.createGroupLayout))
        // The dialog is added asynchronously under the tag create_group; waiting first keeps the
        // cast below from meeting null.
        await("the dialog") { activity.supportFragmentManager.findFragmentByTag("create_group") != null }
        return main to activity.supportFragmentManager.findFragmentByTag("create_group") as CreateGroupDialogFragment
    }

    @Test
    fun theMessageTabsMenuCreatesAGroupWithTwoFriendsAndOpensItsChat() {
        val (main, dialog) = createGroupDialog()
        val activity = main.get()
        val friends = dialog.requireView().findViewById<RecyclerView>(R.id.rvFriendList)
        // Both conditions are needed: itemCount can already be 2 before layout has bound the
        // second row, and tap needs a real itemView.
        await("my two friends") { friends.adapter!!.itemCount == 2 && friends.findViewHolderForAdapterPosition(1) != null }

        tap(friends.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(friends.findViewHolderForAdapterPosition(1)!!.itemView)
        val create = dialog.requireView().findViewById<TextView>(R.id.tvCreateGroupAction)
        // The action label counts the picked friends, so after two taps it reads 聊天(2).
        assertEquals("聊天(2)", create.text.toString())
        tap(create)

        var chat: Intent? = null
        // nextStartedActivity hands each started intent out once, so the lambda keeps it in chat
        // for the assertions below.
        await("the group chat") { chat = shadowOf(activity).nextStartedActivity; chat != null }
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        val args = chat!!.getParcelableExtra<Args.ChatArgs>(ChatActivity::class.java.toString())!!
        assertEquals(2, args.chatType)
        // chatWith carries the new gid; the group holds the creator plus both picked friends, and
        // toSet ignores the server's order.
        assertEquals(setOf(me, bob, cat), StubServer.groupMembers(args.chatWith).toSet())
        // Closed, so that its session list takes no group notice of a later test in this sandbox.
        main.pause().stop().destroy()
    }

    @Test
    fun aFriendWithAPhotoPickedForAGroupIsCounted() {
        // Dan becomes a third friend through applications in both directions, first his to me and
        // then mine to him with my login token, and he has an avatar set so that picking him
        // starts a photo load.
        val dan = StubServer.signIn(phone(), "Dan", "M")
        post(dan, "/v1/user/index/submitUserInfo", "avatar" to "da1e2f30")
        post(dan, "/v1/relation/action/apply", "remoteid" to me)
        post(AccountManager.getLoginToken()!!, "/v1/relation/action/apply", "remoteid" to StubServer.userIdOfToken(dan))
        val (main, dialog) = createGroupDialog()
        val friends = dialog.requireView().findViewById<RecyclerView>(R.id.rvFriendList)
        // Three friends now; position 2 must be bound before rows are searched by name.
        await("my three friends") { friends.adapter!!.itemCount == 3 && friends.findViewHolderForAdapterPosition(2) != null }

        // Dan's photo starts loading into the row of picked members; its start must not end the screen.
        tap((0..2).map { friends.findViewHolderForAdapterPosition(it)!!.itemView }.single { textIn(it, "Dan") != null })
        // Runs the queued main-looper work, including the start of the photo load, before the
        // label is read; the count is 1 because only Dan is picked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("聊天(1)", dialog.requireView().findViewById<TextView>(R.id.tvCreateGroupAction).text.toString())
        main.pause().stop().destroy()
    }

    @Test
    fun renamingTheGroupInItsSettingsReachesTheServerAndTheScreen() {
        // The group is made through the repository, not the dialog, so this test covers only the
        // settings screen.
        val gid = runBlocking { WRepository.createGroup("$bob,$cat") }.gid
        val settings = groupSettings(gid)
        val name = settings.findViewById<TextView>(R.id.tvGName)
        // tvGName stays empty until the group profile has loaded; edits before then would act on
        // an unloaded screen.
        await("the group") { settings.findViewById<TextView>(R.id.tvGName).text.isNotEmpty() }

        tap(settings.findViewById(R.id.llGName))
        shadowOf(Looper.getMainLooper()).idle()
        // The rename dialog is the only TDialog attached after the tap and idle.
        val edit = settings.supportFragmentManager.fragments.filterIsInstance<TDialog>().single().requireView()
        edit.findViewById<EditText>(R.id.tv_content).setText("周末爬山")
        edit.findViewById<View>(R.id.iv_confirm).performClick()

        await("the new name") { name.text.toString() == "周末爬山" }
        // The name is checked on the server as well as on screen, so a change that only updates
        // the view fails here.
        assertEquals("周末爬山", runBlocking { WRepository.getGroupProfile(gid) }.gname)
    }

    @Test
    // The switch's own package instrumented too, so that the clock it reads for the press is the looper's.
    @Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.chat.group", "com.zenmerex.vchat.base.ui"])
    fun aPressOnTheStickySwitchThatRestsAMomentTurnsItOff() {
        val gid = runBlocking { WRepository.createGroup("$bob,$cat") }.gid
        val settings = groupSettings(gid)
        await("the group") { settings.findViewById<TextView>(R.id.tvGName).text.isNotEmpty() }
        // The switch is read only after the profile has loaded, so its state reflects the group.
        val sticky = settings.findViewById<MomoSwitchButton>(R.id.stickySwitch)
        // A press on the slider where it rests, held a little with the finger still: a tap as a user makes it.
        val press = { x: Float ->
            val y = sticky.height / 2f
            val down = SystemClock.uptimeMillis()
            sticky.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            sticky.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            sticky.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The first press lands at x = height / 2, the thumb's resting place at the left end; once
        // it is on, the thumb rests at width - height / 2. On a 100 by 40 px switch that is x =
        // 20, then x = 80. idleFor advances the looper clock 150 ms between down and move.
        press(sticky.height / 2f)
        assertEquals(true, sticky.isChecked)
        press(sticky.width - sticky.height / 2f)
        assertEquals(false, sticky.isChecked)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aMemberRemovedInTheGroupsSettingsLeavesItsGridWithoutReopening() {
        val gid = runBlocking { WRepository.createGroup("$bob,$cat") }.gid
        val settings = groupSettings(gid)
        // The grid's CementAdapter holds the member models in display order, owner first; names
        // reads them afresh on each poll.
        val grid = settings.findViewById<RecyclerView>(R.id.rvGroupUser).adapter as CementAdapter
        val names = { grid.dataList.filterIsInstance<ChatDetailUserItemModel>().map { it.userInfoBean.name } }
        await("the members") { names() == listOf("Ann", "Bob", "Cat") }

        tap(settings.findViewById(R.id.kickLayout))
        // startedForResult returns the intent the settings screen started for a result, named for
        // the wait message.
        val intent = startedForResult(settings, "the member picker")
        // Robolectric does not launch the picker itself, so it is built from that intent by hand.
        val picker = Robolectric.buildActivity(DeleteGroupUserActivity::class.java, intent).setup().get()
        // The picker lists only the other members, Bob and Cat, so two rows are bound.
        await("Bob and Cat listed") { picker.binding.recyclerview.findViewHolderForAdapterPosition(1) != null }
        tap((0..1).map { picker.binding.recyclerview.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tvName).text.toString() == "Cat" })
        tap(picker.binding.tvConfirm)
        await("picked") { picker.isFinishing }
        // The picker's result code and intent are delivered back to the settings screen by hand,
        // as the system would on finish.
        shadowOf(settings).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        await("Cat gone from the grid") { names() == listOf("Ann", "Bob") }
        // List equality, so the server's member order also matters: me, then bob.
        assertEquals(listOf(me, bob), StubServer.groupMembers(gid))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aMemberTheOwnerRemovesSeesHerOpenChatLoseItsSettingsAndTakeTheNewCount() {
        // Dan's group, which he pulls me into and then removes me from.
        val dan = StubServer.signIn(phone(), "Dan", "M")
        val gid = post(dan, "/v1/group/action/create", "remoteids" to befriend(dan, "Eve")).getString("gid")
        post(dan, "/v1/group/action/pullJoin", "gid" to gid, "remoteids" to me)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtras(Bundle().apply {
            putParcelable(ChatActivity::class.java.toString(), Args.ChatArgs(2, gid))
        })
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        await("the group of three") { chat.binding.tvTitle.text.endsWith("(3)") && chat.binding.ivDetail.visibility == View.VISIBLE }

        // The owner's kick reaches my open chat only through the IM side, so nothing here touches
        // the screen directly.
        post(dan, "/v1/group/action/kick", "gid" to gid, "remoteids" to me)
        // A count of two and a hidden settings icon together show that the open chat took the
        // removal.
        await("the group of two, without settings") { chat.binding.tvTitle.text.endsWith("(2)") && chat.binding.ivDetail.visibility == View.GONE }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theMessageTabsGroupRowTakesTheNewNameAfterARename() {
        val gid = runBlocking { WRepository.createGroup("$bob,$cat") }.gid
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(2)) })
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val list = main.get().supportFragmentManager.fragments.filterIsInstance<SessionFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Reads only rows currently laid out as children; mapNotNull skips any child without a
        // tvNickName.
        val names = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvNickName)?.text?.toString() } }
        // A message from Bob puts the group in my session list; with no name set, its row joins
        // the member names with 、.
        ImRelay.sendTextAs(bob, 2, gid, "周六去吗")
        await("the group's row") { "Ann、Bob、Cat" in names() }

        // The rename goes through the repository, so the row must learn of it without any tap on
        // the screen.
        runBlocking { WRepository.editGroup(EditGroupParam(gid, "周末爬山")) }
        await("the new name in the row") { "周末爬山" in names() }
        main.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theInvitationCodeDialogShowsTheGroupsCodeAndCopiesANewOneAfterAResetThatItsSystemShareSends() {
        val gid = runBlocking { WRepository.createGroup("$bob,$cat") }.gid
        val settings = groupSettings(gid)
        await("the group") { settings.findViewById<TextView>(R.id.tvGName).text.isNotEmpty() }
        tap(settings.findViewById(R.id.flInvitationCode))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its tag invitation_code after the main looper has run the tap.
        val dialog = (settings.supportFragmentManager.findFragmentByTag("invitation_code") as InvitationCodeDialogFragment).requireView()
        val code = dialog.findViewById<TextView>(R.id.tvInvitationCode)
        // The expected code comes from the server, not the screen.
        val first = runBlocking { WRepository.getGroupProfile(gid) }.code
        await("the code") { code.text.toString() == first }

        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Each call taps copy and reads the clipboard; with no clip the text is the string null,
        // so the await simply polls again.
        val copied = { tap(dialog.findViewById(R.id.tvCopyCode)); clipboard.primaryClip?.getItemAt(0)?.text.toString() }
        // The share text holds the code between a full-width colon and a line break.
        await("the share text") { copied().contains("：$first\n") }

        tap(dialog.findViewById(R.id.tvResetCode))
        // Reset replaces the code; the server must then hold a code that differs from the first
        // and matches the screen.
        await("a new code") { code.text.toString() != first }
        assertNotEquals(first, runBlocking { WRepository.getGroupProfile(gid) }.code)
        assertEquals(code.text.toString(), runBlocking { WRepository.getGroupProfile(gid) }.code)
        // Copy after a reset must carry the new code, not the one read at first.
        await("the new share text") { copied().contains("：${code.text}\n") }

        val platforms = dialog.findViewById<RecyclerView>(R.id.rvShare)
        // Five platforms, the last bound before it is tapped.
        await("the platforms") { platforms.adapter!!.itemCount == 5 && platforms.findViewHolderForAdapterPosition(4) != null }
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "更多"), platformNames(platforms))
        // Position 4 is 更多, which hands the text to the system share; sharedText returns what that
        // share sent, which must equal the copied text.
        tap(platforms.findViewHolderForAdapterPosition(4)!!.itemView)
        assertEquals(clipboard.primaryClip!!.getItemAt(0).text.toString(), sharedText())
    }
}
