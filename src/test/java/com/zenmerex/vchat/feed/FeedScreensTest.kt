package com.zenmerex.vchat.feed

import com.zenmerex.vchat.markOnline
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.pickFirstPlace
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.feed.itemmodel.FeedCommentItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedLikeItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedNoticeItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedDetailItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.PublishFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.PublishFeedMoreItemModel
import com.zenmerex.vchat.feed.view.FeedBrowserActivity
import com.zenmerex.vchat.feed.view.FeedCommentDialog
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.feed.view.FeedLikeListActivity
import com.zenmerex.vchat.feed.view.FeedListActivity
import com.zenmerex.vchat.feed.view.FeedNoticeActivity
import com.zenmerex.vchat.feed.view.FeedPublishActivity
import com.zenmerex.vchat.feed.view.LabelFeedListActivity
import com.zenmerex.vchat.feed.view.LikeOrCommentFeedListActivity
import com.zenmerex.vchat.feed.view.PublishFeedActivity
import com.zenmerex.vchat.feed.viewmodel.PublishFeedViewModel
import com.zenmerex.vchat.recorder.camera.CameraAlbumActivity
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.stub.server.StubServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.io.File
import java.time.Duration

/**
 * The feed screens opened as the app opens them, their actions reaching the backend stand-in. Its
 * own set of instrumented packages gives it a sandbox, and so a stand-in server, of its own: the
 * public feeds posted here stay out of the square lists that other tests count.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = BindingInflateTest.App::class, instrumentedPackages = ["com.zenmerex.vchat.stub.server", "com.zenmerex.vchat.stub.im"])
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {

    private lateinit var token: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        markOnline(app)
        StubServer.start()
    }

    private fun signIn(phone: String, name: String) {
        token = signInAs(phone, name, "1").token
    }

    private fun post(path: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        return OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + path)
            .header("Cookie", "viewchat_access_token=$token").post(form).build()).execute().use { it.body!!.string() }
    }

    private fun newFeed(title: String): String =
        Regex("\"feed_id\":\"([^\"]+)\"").find(post("/v4/user/feed/create", "title" to title, "status" to "1"))!!.groupValues[1]

    /** Ann's new feed, liked by Bob, who stays signed in. */
    private fun feedLikedByBob(ann: String, bob: String, title: String): String {
        signIn(ann, "Ann")
        val feedId = newFeed(title)
        signIn(bob, "Bob")
        post("/v2/user/feed/like", "feed_id" to feedId)
        return feedId
    }

    private fun waitFor(what: String, done: () -> Boolean) = await(what, condition = done)

    private fun models(list: RecyclerView) = (list.adapter as CementAdapter).models

    /** Opens the screen as the app does and gives its list. */
    private inline fun <reified A : Activity> listOn(intent: Intent? = null, id: Int = R.id.recyclerView): RecyclerView =
        Robolectric.buildActivity(A::class.java, intent).setup().get().findViewById(id)

    @Test
    fun theFriendsFeedScreenShowsAPostedFeed() {
        signIn("13900000311", "Ann")
        newFeed("evening walk")
        val list = listOn<FeedListActivity>()
        waitFor("the feed row") { models(list).any { it is FeedItemModel && it.feedItem.title == "evening walk" } }
    }

    @Test
    fun anEmojiPickedForALikeSendsItAndFreesTheFeedList() {
        signIn("13900000331", "Ann")
        val feedId = newFeed("meadow")
        val screen = Robolectric.buildActivity(FeedListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val emojis = screen.findViewById<android.view.ViewGroup>(R.id.emojiView)
        waitFor("the feed row and the emoji row") { models(list).any { it is FeedItemModel } && emojis.childCount > 0 }
        val row = models(list).indexOfFirst { it is FeedItemModel }
        (list.findViewHolderForAdapterPosition(row) as FeedItemModel.ViewHolder).binding.ivEmoji.performClick()
        emojis.getChildAt(0).performClick()
        waitFor("the like stored") { post("/v1/user/feed/detail", "feed_id" to feedId).contains("\"like_status\":1") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.coverView).visibility)
    }

    @Test
    fun theCommentSheetKeepsItsFeedWhenTheScreenIsRecreated() {
        signIn("13900000333", "Ann")
        val feedId = newFeed("harbour")
        post("/v1/user/feed/createComment", "feed_id" to feedId, "content" to "breezy")
        val screen = Robolectric.buildActivity(FeedListActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the feed row") { models(list).any { it is FeedItemModel } }
        val row = models(list).indexOfFirst { it is FeedItemModel }
        (list.findViewHolderForAdapterPosition(row) as FeedItemModel.ViewHolder).binding.layoutCommentList.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Turned, as a phone is: the app came up through its start screen, so the screen keeps its state.
        WowoKit.splash = true
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.get().supportFragmentManager.fragments.filterIsInstance<FeedCommentDialog>().single()
        val comments = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the feed's comment") { models(comments).any { it is FeedCommentItemModel && it.comment.content == "breezy" } }
    }

    @Test
    fun aCommentSentFromTheDetailScreenIsStoredAndListed() {
        signIn("13900000312", "Ann")
        val feedId = newFeed("lake")
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity::class.java)
            .putExtra(FeedDetailActivity::class.java.toString(), Args.FeedDetailArgs(feedId = feedId))
        val screen = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the feed detail") { models(list).isNotEmpty() }

        screen.findViewById<EditText>(R.id.etInput).setText("so calm")
        screen.findViewById<android.view.View>(R.id.tvSend).performClick()

        waitFor("the comment row") { models(list).any { it is FeedCommentItemModel && it.comment.content == "so calm" } }
        assertTrue(post("/v1/user/feed/getMoreComment", "feed_id" to feedId).contains("so calm"))
    }

    @Test
    fun theDetailShowsTheFeedWithItsCommentsAndASecondLikeTakesItBack() {
        signIn("13900000321", "Ann")
        val feedId = newFeed("pier")
        post("/v1/user/feed/createComment", "feed_id" to feedId, "content" to "windy")
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity::class.java)
            .putExtra(FeedDetailActivity::class.java.toString(), Args.FeedDetailArgs(feedId = feedId))
        val screen = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the feed and its comment") { models(list).run { any { it is NormalFeedDetailItemModel } && any { it is FeedCommentItemModel } } }

        val likes = screen.findViewById<TextView>(R.id.feed_detail_like_text)
        for ((shown, status) in listOf("1" to 1, "点赞" to 0)) {
            // The like button ignores taps within 800 ms of the last one, as it does double taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.findViewById<View>(R.id.feed_detail_like_icon).performClick()
            waitFor("likes shown as $shown") { likes.text.toString() == shown }
            assertTrue(post("/v1/user/feed/detail", "feed_id" to feedId).contains("\"like_status\":$status"))
        }
    }

    @Test
    fun aSecondPhotoIsAddedOnThePublishScreenThroughItsAddTile() {
        val app = RuntimeEnvironment.getApplication()
        fun photo(path: String) = Intent(app, PublishFeedActivity::class.java)
            .putExtra(PublishFeedActivity::class.java.toString(), Args.MediaParam(isPhoto = true, path = path))
        val controller = Robolectric.buildActivity(PublishFeedActivity::class.java, photo("/one.jpg")).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        val tile = models(list).indexOfFirst { it is PublishFeedMoreItemModel }
        // The photo strip is scrolled to its add tile, as the user swipes it, and laid out on the next frame.
        list.scrollToPosition(tile)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        assertEquals(CameraAlbumActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // The picker hands its photo back to the open publish screen.
        controller.newIntent(photo("/two.jpg"))
        assertEquals(listOf("/one.jpg", "/two.jpg"), models(list).filterIsInstance<PublishFeedItemModel>().map { it.path })
        assertTrue(models(list).last() is PublishFeedMoreItemModel)
    }

    @Test
    fun aPhotoThatCannotBeUploadedIsNotPublishedAsAPostWithoutIt() {
        signIn("13900000332", "Ann")
        val app = RuntimeEnvironment.getApplication()
        // The photo was deleted from the album after it was picked.
        val gone = File(app.cacheDir, "deleted.jpg").absolutePath
        val intent = Intent(app, PublishFeedActivity::class.java)
            .putExtra(PublishFeedActivity::class.java.toString(), Args.MediaParam(isPhoto = true, path = gone))
        val screen = Robolectric.buildActivity(PublishFeedActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.etContent).setText("lost photo")
        screen.findViewById<View>(R.id.tvPublish).performClick()

        val result = ViewModelProvider(screen)[PublishFeedViewModel::class.java].publishFeedResult
        waitFor("the publish result") { result.value.let { it != null && it !is WResult.Loading } }
        assertTrue(result.value is WResult.Error)
        assertFalse(screen.isFinishing)
        assertFalse(post("/v1/user/feed/followList", "is_skip_owner" to "0").contains("lost photo"))
    }

    @Test
    fun aLikeFromAnotherUserShowsOnTheNoticeScreen() {
        val feedId = feedLikedByBob("13900000313", "13900000314", "sunrise")

        signIn("13900000313", "Ann")
        val list = listOn<FeedNoticeActivity>()
        waitFor("the notice row") { models(list).any { it is FeedNoticeItemModel } }
        val notice = models(list).filterIsInstance<FeedNoticeItemModel>().single().noticeBean
        assertEquals("like", notice.msgType)
        assertEquals(feedId, notice.feedId)
        assertEquals("Bob", notice.user?.name)
    }

    @Test
    fun theLikeListScreenShowsWhoLikedAFeed() {
        val feedId = feedLikedByBob("13900000315", "13900000316", "harbour")

        signIn("13900000315", "Ann")
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedLikeListActivity::class.java)
            .putExtra(FeedLikeListActivity::class.java.toString(), Args.FeedLikeListArgs(feedId, 1))
        val list = listOn<FeedLikeListActivity>(intent, R.id.feedLikeList)
        waitFor("the liker row") { models(list).any { it is FeedLikeItemModel } }
        assertEquals(listOf("Bob"), models(list).filterIsInstance<FeedLikeItemModel>().map { it.feedLikeBean.user?.name })
    }

    /** The compose screen with a new photo, its taps past the 800 ms after the clock's start that it ignores, as it does double taps. */
    private fun composeScreen(): FeedPublishActivity {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "compose.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Location already granted: the screen's permission check answers at once and publishes.
        shadowOf(app).grantPermissions(*PERMISSION_LOCATION.toTypedArray())
        val args = Args.FeedPublishArgs(Args.MediaParam(isPhoto = true, path = photo.absolutePath), "test", null, "")
        val intent = Intent(app, FeedPublishActivity::class.java).putExtra(FeedPublishActivity::class.java.toString(), args)
        val screen = Robolectric.buildActivity(FeedPublishActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    @Test
    fun aPhotoPublishedFromTheComposeScreenIsPosted() {
        signIn("13900000317", "Ann")
        val screen = composeScreen()
        screen.findViewById<EditText>(R.id.etInput).setText("new day")
        screen.findViewById<android.view.View>(R.id.ivPublish).performClick()

        waitFor("the compose screen to close") { screen.isFinishing }
        val mine = post("/v1/user/feed/followList", "is_skip_owner" to "0")
        assertTrue(mine, mine.contains("\"title\":\"new day\""))
    }

    @Test
    fun aPlacePickedFromTheLocationRowShowsOnTheComposeScreenAndIsPostedWithIt() {
        // A new sign-in starts with fresh per-user view models, as a logout leaves them; the compose
        // screens of the earlier cases no longer take the picked place.
        ApplicationViewModelFactory.userViewModelStore.clear()
        signIn("13900000322", "Ann")
        val screen = composeScreen()
        pickFirstPlace(screen, R.id.feed_publish_location_container)

        screen.findViewById<View>(R.id.ivPublish).performClick()
        waitFor("the compose screen to close") { screen.isFinishing }
        val mine = post("/v1/user/feed/followList", "is_skip_owner" to "0")
        assertTrue(mine, mine.contains("当前位置"))
    }

    @Test
    fun tappingTheComposedPhotoOpensItInTheMediaBrowser() {
        signIn("13900000321", "Ann")
        val screen = composeScreen()
        screen.findViewById<android.view.View>(R.id.container).performClick()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FeedBrowserActivity::class.java.name, started.component!!.className)
        val browser = Robolectric.buildActivity(FeedBrowserActivity::class.java, started).setup().get()
        assertEquals(1, browser.findViewById<ViewPager>(R.id.content_album).adapter!!.count)
    }

    @Test
    fun aFeedILikedIsListedWithMyLikesAndComments() {
        feedLikedByBob("13900000318", "13900000319", "meadow")

        val list = listOn<LikeOrCommentFeedListActivity>()
        waitFor("the liked feed") { models(list).any { it is NormalFeedItemModel && it.feedDetailBean.title == "meadow" } }
    }

    @Test
    fun aLabelsScreenListsOnlyTheFeedsPostedUnderIt() {
        signIn("13900000320", "Ann")
        val labelId = Regex("\"id\":\"([^\"]+)\"").find(post("/v1/user/label/list"))!!.groupValues[1]
        post("/v4/user/feed/create", "title" to "first climb", "status" to "1", "label_id" to labelId)
        newFeed("no label")

        val args = Args.LabelFeedListArgs(StubServer.userIdOfToken(token), LabelDetailBean(id = labelId))
        val intent = Intent(RuntimeEnvironment.getApplication(), LabelFeedListActivity::class.java)
            .putExtra(LabelFeedListActivity::class.java.toString(), args)
        val list = listOn<LabelFeedListActivity>(intent)
        waitFor("the label's feeds") { models(list).any { it is NormalFeedItemModel } }
        assertEquals(listOf("first climb"), models(list).filterIsInstance<NormalFeedItemModel>().map { it.feedDetailBean.title })
    }
}
