/*
 * Robolectric tests of what MainActivity raises over its tabs: the Me tab's dot, the upgrade
 * prompt, label and star-widget guides, the match card, the light-label dialog, clipboard-driven
 * friend and group dialogs, and the published-feed banner. setUp starts the app under XApplication
 * with StubServer, signs a fresh account in with IM, and opens one main screen kept in home and
 * activity. Most tests change server state through post and then call start to open another
 * MainActivity, as a later launch would, reading the dialog fragments it adds. Waiting is done by
 * idling the main looper through await or next. tearDown drops the IM client and the event bus so
 * the next test starts clean.
 */
package com.zenmerex.vchat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.event.like.BeLikEvent
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.feed.util.FeedPage
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.feed.view.FeedMatchDialog
import com.zenmerex.vchat.feed.view.FeedPublishActivity
import com.zenmerex.vchat.feed.view.FeedPublishGuideDialog
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.label.getLabelTime
import com.zenmerex.vchat.label.view.LightLabelDialog
import com.zenmerex.vchat.label.view.MyLabelListActivity
import com.zenmerex.vchat.label.viewmodel.LabelGuideViewModel
import com.zenmerex.vchat.profile.ProfileGuideDialog
import com.zenmerex.vchat.session.GroupNoticeListActivity
import com.zenmerex.vchat.star.view.StarGuideDialog
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.ui.ApplicationObserver
import com.zenmerex.vchat.upgrade.AppUpgradeViewModel
import kotlinx.coroutines.job
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** What the main screen shows over its tabs when news arrives from elsewhere in the app. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class): the application's listeners stay in it. The star
// package instrumented reads the device's clock, as the star widget guide does on a device.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.main.notices", "com.zenmerex.vchat.star"], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenNoticeTest {

    /**
     * Id of the account setUp signs in; other accounts target it by this id.
     */
    private lateinit var me: String
    /**
     * Kept so tests can pause, stop and resume this screen or deliver it a new intent.
     */
    private lateinit var home: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Providers, SDKs and StubServer are up before any account exists, so the sign-in below
        // reaches a running server.
        startAgreedOnline(app)
        // A random eight-digit suffix gives each test a new phone number and so a freshly
        // signed-up account.
        me = loginWithIm(StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Ann", "F"), "Ann")
        // setup drives the activity through create, start and resume, as a launch does.
        home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        activity = home.get()
        // Runs what the screen's start posted to the main thread before any test looks at it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A start of the main screen, as the launcher's opens it. */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()

    @After
    fun tearDown() {
        // Without this, the next test would inherit this one's event bus and IM login.
        endIm()
    }

    @Test
    fun aNewLikeOfTheCardLightsTheMeTab() {
        // The dot must start hidden, or the wait for it to show would prove nothing.
        val dot = activity.findViewById<View>(R.id.me_ivIgnoreUnread)
        assertEquals(View.GONE, dot.visibility)

        val her = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bea", "F")
        // The like is stored on the server first, so the refresh the event triggers finds it.
        post(her, "/v1/user/card/like", "user_id" to me)
        EventBus.getDefault().post(BeLikEvent()) // as the IM notice of a new like does
        // A 20 ms tick advances the looper clock each round, so delayed posts between the event
        // and the dot get to run.
        await("the Me tab's dot", tick = Duration.ofMillis(20)) { dot.visibility == View.VISIBLE }
    }

    /**
     * Collects every TextView text across all dialog fragments; a fragment whose dialog has no
     * window yet adds nothing.
     */
    private fun prompts(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .flatMap { it.dialog?.window?.decorView?.allViews.orEmpty().filterIsInstance<TextView>().map { v -> v.text.toString() } }

    @Test
    fun aNewerVersionOnTheServerPromptsAnUpgradeAtTheNextStart() {
        // The open start's own check, off the main thread, has had its answer before the server's version changes.
        val check = ViewModelProvider(activity)[AppUpgradeViewModel::class.java].viewModelScope.coroutineContext.job
        // Once no child is left, the first check has read the old version, so raising it below
        // cannot reach that check.
        await("the start's upgrade check") { check.children.none() }
        // Raised only for the next start; the finally block puts it back so no later test sees a
        // newer version.
        StubServer.setNewestVersion("1.8.5", 501)
        try {
            val next = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
            // The new start's own check meets the raised version, and its dialog text holds 发现新版本.
            await("the upgrade prompt", 10_000) { "发现新版本" in prompts(next) }
        } finally {
            StubServer.setNewestVersion(null, 0)
        }
        // The start before, whose check went out first, found the app's own version: no prompt.
        assertFalse("发现新版本" in prompts(activity))
    }

    /** The label guides the start of [main] opened, once its ask for them was answered. */
    private fun labelGuides(main: MainActivity): List<ProfileGuideDialog> {
        // next waits past Loading to the guide request's answer; a failed request fails here
        // instead of passing as an empty list.
        assertTrue(next(ViewModelProvider(main)[LabelGuideViewModel::class.java].getLabelGuideLiveData, null) is WResult.Success)
        // Fragment transactions commit asynchronously, so idling lets the dialog the answer adds
        // land before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<ProfileGuideDialog>()
    }

    @Test
    fun aNewlyLitLabelShowsItsGuideAtTheNextStartOnceWhoseMeTabOpensMyLabelsWithTheDayItLit() {
        assertEquals(listOf<ProfileGuideDialog>(), labelGuides(activity)) // a new account has lit nothing
        ShadowSystemClock.advanceBy(Duration.ofDays(40)) // off 1 January 1970, where the device's clock starts and a missing time reads
        val lit = (0 until 3).map { // 美食家 lights with three feeds under it
            // Each post creates a feed under l1 as the signed-in user; only the last answer's
            // timeStamp is kept, the moment the label lit.
            post(AccountManager.loginToken!!, "/v4/user/feed/create", "title" to "dinner $it", "label_id" to "l1")
        }.last().getJSONObject("feed").getLong("timeStamp")
        // A later start, as the next launch, is the one that shows the guide for the newly lit
        // label.
        val main = start()
        // single asserts exactly one guide, not one per feed.
        val guide = labelGuides(main).single()
        val window = guide.dialog!!.window!!.decorView
        // Texts in view order: the close button, the title naming the label, the hint and the
        // action button.
        assertEquals(listOf("关闭", "你点亮了「美食家」", "去「我的」看看你的标签，或再发一条美食时刻", "再发一条"),
            window.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList())
        // A third start finds no guide: it is shown once for a lit label.
        assertEquals(listOf<ProfileGuideDialog>(), labelGuides(start()))

        // The user taps the highlighted Me tab: the guide's window takes the tap there.
        while (shadowOf(main).nextStartedActivity != null) Unit // what the start opened
        // Coordinates come from the tab, but the touch is dispatched to the dialog's decor view.
        tapOver(window, main.findViewById(R.id.me_tab_container))
        // The queue was drained above, so this is the intent the tap itself started.
        val opened = shadowOf(main).nextStartedActivity
        // Extras are keyed by the target class's toString, as in every intent these tests read.
        assertEquals(Args.MainArgs(3, "label"), opened?.getParcelableExtra<Args.MainArgs>(MainActivity::class.java.toString()))
        // A new MainActivity built from that intent shows what the Me tab does with it.
        val me = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        // A lambda, searched afresh on each call, since the view appears only once the tab has
        // loaded.
        val more = { textIn(me.window.decorView, "我的更多标签") }
        await("my labels on the Me tab") { more() != null }
        tap(more()!!)
        // The tap on 我的更多标签 started MyLabelListActivity; its intent builds that screen.
        val labels = Robolectric.buildActivity(MyLabelListActivity::class.java, shadowOf(me).nextStartedActivity).setup().get()
        // 最近点亮: the day the third feed lit it.
        await("最近点亮") { labels.findViewById<TextView>(R.id.item_recent_label_info) != null }
        // getLabelTime formats the server's timeStamp as the app does, so the expected text
        // follows the same rule.
        assertEquals(getLabelTime(lit) + " · 点亮", labels.findViewById<TextView>(R.id.item_recent_label_info).text.toString())

        // A day later 旅行者 lights too: 我的标签, opened again, names it in 最近点亮.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        // The same three-feed pattern under l2, one simulated day later; again only the last
        // timeStamp is kept.
        val later = (0 until 3).map {
            post(AccountManager.loginToken!!, "/v4/user/feed/create", "title" to "trip $it", "label_id" to "l2")
        }.last().getJSONObject("feed").getLong("timeStamp")
        // The Me screen is still open, so tapping the link again opens a new list built from
        // current data.
        tap(more()!!)
        val again = Robolectric.buildActivity(MyLabelListActivity::class.java, shadowOf(me).nextStartedActivity).setup().get()
        await("最近点亮 again") { again.findViewById<TextView>(R.id.item_recent_label_name) != null }
        // The most recent label is now the second one, shown with its own lit time.
        assertEquals("旅行者", again.findViewById<TextView>(R.id.item_recent_label_name).text.toString())
        assertEquals(getLabelTime(later) + " · 点亮", again.findViewById<TextView>(R.id.item_recent_label_info).text.toString())
    }

    /** The star widget guides the start of [main] shows. */
    private fun starGuides(main: MainActivity): List<StarGuideDialog> {
        // Idled first so that guides the start adds through fragment transactions are present.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<StarGuideDialog>()
    }

    @Test
    fun theStarWidgetGuideShowsAtLaterStartsAsOftenAndAsFarApartAsTheConfigSays() {
        // The first start of a fresh account has no config yet when it checks; it keeps the one it fetches signed in.
        assertTrue(next(ViewModelProvider(activity)[KVViewModel::class.java].kVData, null) is WResult.Success)
        // The first start had no config when it checked, so it shows no star guide.
        assertEquals(listOf<StarGuideDialog>(), starGuides(activity))
        // The same config read from the server gives the guide's count and its interval, in
        // seconds.
        val banner = post(AccountManager.loginToken!!, "/v1/app/config/kv").getJSONObject("widget_banner")
        ShadowSystemClock.advanceBy(Duration.ofDays(40)) // off 1 January 1970, where the device's clock starts and a missing time reads
        // One round per allowed showing, stick_count rounds in all.
        repeat(banner.getInt("stick_count")) {
            val main = start()
            // Each round's first start shows exactly one guide.
            val guide = starGuides(main).single()
            assertEquals(listOf<StarGuideDialog>(), starGuides(start())) // not again within the interval
            // The close button is tapped through the dialog's window, where it lies.
            tapOver(guide.dialog!!.window!!.decorView, guide.requireView().findViewById(R.id.guide_close))
            // Closing removes the fragment from the start that showed it.
            assertEquals(listOf<StarGuideDialog>(), starGuides(main))
            // Moving the clock exactly one interval lets the next round's start show the guide
            // again.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(banner.getLong("interval")))
        }
        assertEquals(listOf<StarGuideDialog>(), starGuides(start())) // no more than its count
    }

    @Test
    fun aMatchOfTwoMomentsUnderOneLabelIsTheNextStartsCardAndTheMessageTabsRowAndALaterStartThatDayShowsThePublishGuide() {
        ShadowSystemClock.advanceBy(Duration.ofDays(40)) // off 1 January 1970, where a missing time reads as today
        // The id of the signed-in user's feed under l1, which her like then targets.
        val mine = post(AccountManager.loginToken!!, "/v4/user/feed/create", "title" to "noodles", "label_id" to "l1").getJSONObject("feed").getString("feed_id")
        val her = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bea", "F")
        post(her, "/v4/user/feed/create", "title" to "dumplings", "label_id" to "l1") // 美食家 too, and no topic
        // Her like on a feed under the same label as her own is what the server turns into a
        // match.
        post(her, "/v2/user/feed/like", "feed_id" to mine)
        assertEquals(1, post(her, "/v3/user/match/list").getJSONArray("list").length()) // her side holds it too

        val main = start()
        // The card arrives only after the start's match request returns, hence a wait rather than
        // a read.
        await("the match card") { main.supportFragmentManager.fragments.any { it is FeedMatchDialog } }
        val card = main.supportFragmentManager.fragments.filterIsInstance<FeedMatchDialog>().single().dialog!!.window!!.decorView
        val texts = card.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        // containsAll rather than equals, since the card shows more texts; the message prints the
        // full list on failure.
        assertTrue(texts.toString(), texts.containsAll(listOf("匹配度 50%", "Ann", "Bea", "去聊天")))
        // unread_count reaching 0 shows the server has recorded the card as seen.
        await("the card's exposure") { post(AccountManager.loginToken!!, "/v3/user/match/state").getInt("unread_count") == 0 }
        // Closed first, so the card's window no longer covers the tab bar.
        tapOver(card, card.findViewById(R.id.ivClose))
        tap(main.findViewById(R.id.message_tab_container))
        val row = { textIn(main.window.decorView, "Bea和你记录的时刻很相似") }
        await("the 时刻匹配 row") { row() != null }
        // Walks up the row's ancestors until one also holds 时刻匹配, showing the text sits in that
        // row.
        assertTrue(generateSequence(row()!!.parent as View) { it.parent as? View }.any { p -> textIn(p, "时刻匹配") != null })

        val later = start() // the same day: no card, the publish guide
        await("the publish guide") { later.supportFragmentManager.fragments.any { it is FeedPublishGuideDialog } }
        // No second card: the match was already seen on the first start.
        assertFalse(later.supportFragmentManager.fragments.any { it is FeedMatchDialog })
    }

    @Test
    fun theMomentThatLightsALabelOpensTheLightLabelDialog() {
        // Two feeds under l1 first, so the third, published below, is the one that lights the
        // label.
        repeat(2) { post(AccountManager.loginToken!!, "/v4/user/feed/create", "title" to "lunch $it", "label_id" to "l1") }
        // The third 美食家 moment, a photo, published from the compose screen as the publish tab's shoot screen opens it.
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "dinner.png")
        // An 8×8 PNG is enough; only its path reaches the compose screen.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Granted beforehand, so the compose screen has location without a request.
        shadowOf(app).grantPermissions(*PERMISSION_LOCATION.toTypedArray())
        // The args the shoot screen passes: a photo, the page, label l1 named 美食家, and an empty
        // last field.
        val args = Args.FeedPublishArgs(Args.MediaParam(isPhoto = true, path = photo.absolutePath), FeedPage.KAFKA, LabelDetailBean("l1", name = "美食家"), "")
        val compose = Robolectric.buildActivity(FeedPublishActivity::class.java, Intent(app, FeedPublishActivity::class.java)
            .putExtra(FeedPublishActivity::class.java.toString(), args)).setup()
        compose.get().findViewById<EditText>(R.id.etInput).setText("dinner")
        // No frame moves the clock on until the main screen is back (on a device, no second passes between the two).
        ShadowChoreographer.setPaused(true)
        // tap first idles a second, past the button's tap guard.
        tap(compose.get().findViewById(R.id.ivPublish))
        await("the compose screen to close") { compose.get().isFinishing }
        // It brings back the open main screen (singleTask) and closes; the dialog comes over the main screen a second later.
        home.pause().newIntent(opened(compose.get(), MainActivity::class.java)).resume()
        // The compose screen is torn down fully, so nothing it holds keeps running.
        compose.pause().stop().destroy()
        // Frames run again, letting the dialog's delayed show fire.
        ShadowChoreographer.setPaused(false)
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<LightLabelDialog>().firstOrNull() }
        // 100 ms ticks move the clock through the second-long delay.
        await("the light-label dialog", tick = Duration.ofMillis(100)) { dialog() != null }
        val window = dialog()!!.dialog!!.window!!.decorView
        assertEquals(listOf("关闭", "点亮新标签", "· 美食家 ·", "这是你点亮的第 1 个标签", "再发一条"),
            window.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList())
        val picture = { (window.findViewById<ImageView>(R.id.light_image).drawable as? BitmapDrawable)?.bitmap } // 美食家's, once loaded
        await("the label's picture") { picture() != null }
        // The centre pixel of the loaded picture must be exactly this colour.
        assertEquals(0xFFE53935.toInt(), picture()!!.run { getPixel(width / 2, height / 2) })
        tapOver(window, window.findViewById(R.id.light_btn)) // 再发一条: the shoot screen, under 美食家
        // The tap opened FeedShootActivity from the main screen under the dialog.
        val shoot = opened(activity, FeedShootActivity::class.java)
        // The shoot args carry label l1, so the next moment is again under it.
        assertEquals("l1", shoot.getParcelableExtra<Args.FeedShootArgs>(FeedShootActivity::class.java.toString())?.labelDetailBean?.id)
    }

    @Test
    // A sandbox of its own: startup attaches the process lifecycle, one to a sandbox, to the first application there only.
    @Config(instrumentedPackages = ["sandbox.main.foreground"])
    fun aCopiedFriendOrGroupTextOffersItsDialogOnTheReturnToTheAppOrAtTheStartAndOtherTextNothing() {
        // Bea's token; her shares and her group below come from this account.
        val bea = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bea", "F")
        val startCopied = { copied: String -> // what the clipboard holds as the app starts
            WowoKit.setClipboardText(copied, null, false)
            start()
        }
        // The last dialog fragment a start holds is the one just shown; its decor view takes the
        // taps.
        val window = { main: MainActivity -> main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView }

        // Bea's 添加好友 share sheet copied her text while the app was in the background: on the return to it,
        // the add-friend dialog, whose 添加好友 makes them friends on both sides.
        home.pause().stop()
        // Waits until ApplicationObserver has seen the stop, so the clipboard is read on the
        // return and not before.
        await("the app in the background", tick = Duration.ofMillis(100)) { ApplicationObserver.isAppBackground }
        // The invite share's code, copied as her share sheet would copy it.
        WowoKit.setClipboardText(post(bea, "/v1/app/share/config", "type" to "invite").getString("code"), null, false)
        // The return to the foreground is what triggers the clipboard check.
        home.start().resume()
        // Both the dialog's title and Bea's name must be shown.
        await("the add-friend dialog", tick = Duration.ofMillis(100)) { "通过分享码添加好友" in prompts(activity) && "Bea" in prompts(activity) }
        tapOver(window(activity), window(activity).findViewById(R.id.tvConfirm))
        // Polled at the server, since the confirm's request finishes off the main looper.
        await("the friendship on Bea's side") { isFriend(bea, me) }
        // The friendship holds on Ann's side too.
        assertTrue(isFriend(AccountManager.loginToken!!, StubServer.userIdOfToken(bea)))

        // Text matching neither share format is read at start and raises no dialog.
        val none = startCopied("今晚一起吃饭吗？\n好的")
        assertEquals("今晚一起吃饭吗？\n好的", WowoKit.getTextFromClip()) // read, matched nothing, left as it was
        assertEquals(listOf<String>(), prompts(none))

        // Her group's invitation code dialog copied its text: the join dialog, whose 加入群聊 asks for the reason.
        val cid = befriend(bea, "Cid")
        // remoteids takes Cid's id, giving a group owned by Bea.
        val gid = post(bea, "/v1/group/action/create", "remoteids" to cid).getString("gid")
        // The group share's text is copied before a new start.
        val group = startCopied(post(bea, "/v1/app/share/config", "type" to "group", "id" to gid).getString("text"))
        await("the join dialog") { "加入群聊" in prompts(group) }
        tapOver(window(group), window(group).findViewById(R.id.tvConfirm))
        await("the apply dialog") { "申请加群" in prompts(group) }
        // Its 输入进群理由 takes Ann's reason and 确定 applies: Bea, the owner, signed in, finds it in 群通知 on her Message tab.
        window(group).findViewById<EditText>(R.id.tv_content).setText("一起去吃火锅")
        tapOver(window(group), window(group).findViewById(R.id.iv_confirm))
        // num counts the group notices pending for Bea; 1 is Ann's apply.
        await("the apply at the server") { post(bea, "/v1/group/msg/status").getInt("num") == 1 }
        // Signs the app in as Bea, so the next start shows her notices.
        loginWithIm(bea, "Bea")
        val owner = start()
        tap(owner.findViewById(R.id.message_tab_container))
        val row = { textIn(owner.window.decorView, "群通知") }
        await("the 群通知 row") { row() != null }
        tapOver(owner.window.decorView, row()!!)
        val notices = Robolectric.buildActivity(GroupNoticeListActivity::class.java, opened(owner, GroupNoticeListActivity::class.java)).setup().get()
        // The list fills from the server; the first row's name is the applicant.
        await("Ann's apply") { notices.findViewById<TextView>(R.id.tv_name)?.text == "Ann" }
        val reason = notices.findViewById<TextView>(R.id.tv_reason)
        // Visibility and text compared as one pair, so a hidden reason fails too.
        assertEquals(View.VISIBLE to "一起去吃火锅", reason.visibility to reason.text.toString())
    }

    @Test
    fun aPublishedFeedsBannerOpensItsDetail() {
        // A feed with a single image content is enough for the banner.
        val feed = FeedDetailBean(feedId = "feed-1", content = mutableListOf(FeedContentBean(type = "image")))
        // The event a successful publish posts; the main screen shows its banner.
        EventBus.getDefault().post(SquareFeedPublishSuccess(feed, "kafka"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the tap guard
        // Drains intents the start already sent, so the read below sees only the click's.
        while (shadowOf(activity).nextStartedActivity != null) Unit // what the start opened
        // performClick calls the listener directly, with no touch.
        activity.findViewById<View>(R.id.feed_notice_container).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        // The click opened the detail screen, whose args carry the posted feed's id.
        assertEquals(FeedDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("feed-1", opened.getParcelableExtra<Args.FeedDetailArgs>(FeedDetailActivity::class.java.toString())!!.feedId)
    }
}
