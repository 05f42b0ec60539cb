/*
 * Runs the friends' feed view models in Robolectric, over real HTTP to the stub server. Each test
 * signs in a phone number of its own and keeps the token for plain form posts, which either seed a
 * feed or read server state back. View model results are read through next. setUp must start the
 * app online and then init ApplicationViewModelFactory, and both must happen before any view model
 * is made.
 */
package com.zenmerex.vchat.feed

import android.graphics.Bitmap
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.profile.CommentFeedParam
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.feed.viewmodel.FeedCommonViewModel
import com.zenmerex.vchat.feed.viewmodel.FeedPublishViewModel
import com.zenmerex.vchat.next
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startOnline
import com.zenmerex.vchat.stub.server.StubServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The friends' feed jobs through their view models against the backend stand-in (friends-only feeds, so the square lists stay as other tests set them). */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    /**
     * Gives the view model calls a context with no activity, because these tests run without a
     * screen.
     */
    private val noActivity = object : IContextWrap {
        override val activityInstance: BaseActivity<*>? = null
    }
    /**
     * Written by signIn and read by post; being lateinit, it makes a post before signIn throw.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startOnline(app)
        // As BaseApplication.onCreate does: the shared view models are made with the application.
        ApplicationViewModelFactory.init(app)
    }

    private fun signIn(phone: String) {
        token = signInAs(phone, "Feeder", "1").token
    }

    /**
     * Posts a form straight to the stub server with the token cookie and returns the body text;
     * each pair becomes one field, so "title" to "morning" adds title=morning.
     */
    private fun post(path: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        return OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + path)
            .header("Cookie", "viewchat_access_token=$token").post(form).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun publishedPhotoFeedShowsInTheFriendsFeed() {
        signIn("13900000301")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "feed.png")
        // An 8x8 PNG gives the publish a real image file to upload.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val publish = FeedPublishViewModel()
        publish.publishFeed(Args.MediaParam(isPhoto = true, path = photo.absolutePath), "first light", limit = 2, source = "test", md5 = "")
        assertTrue(next(publish.publishFeedLiveData, null) is WResult.Success)

        val feeds = FeedCommonViewModel(RuntimeEnvironment.getApplication())
        feeds.getFeedList(noActivity, true)
        val list = next(feeds.feedListLiveData, null).loadMoreList
        assertEquals(listOf("first light"), list.map { it.title })
        // The first content item's type shows that the photo went up as an image.
        assertEquals("image", list[0].content[0].type)
    }

    @Test
    fun likeAndCommentOnAFeedReachTheServer() {
        signIn("13900000302")
        post("/v4/user/feed/create", "title" to "morning", "status" to "2")
        val vm = FeedCommonViewModel(RuntimeEnvironment.getApplication())
        vm.getFeedList(noActivity, true)
        // single() also checks that the new account sees only the feed it just created.
        val feed = next(vm.feedListLiveData, null).loadMoreList.single()
        // The same feed object goes into the view model's current list, so the comment's effect
        // can be read on feed itself afterwards.
        vm.feedListLiveData.value!!.list.add(feed)

        vm.realLikeFeed(noActivity, feed.feedId, true, "1", 0)
        // The last argument given to realLikeFeed, 0, is what the success LiveData must report.
        assertEquals(0, next(vm.likeFeedSuccessLiveData, null))
        // The server's like list must hold the signed-in user's id, which is looked up from the
        // token.
        assertTrue(post("/v1/user/feed/likeList", "feed_id" to feed.feedId).contains(StubServer.userIdOfToken(token)!!))

        vm.commentFeed(noActivity, CommentFeedParam(feed.feedId, "", "nice", 0))
        assertEquals(0, next(vm.commentFeedSuccessLiveData, null))
        // The comment lands on the local feed object as well as on the server.
        assertEquals(listOf("nice"), feed.comment.map { it.content })
        assertTrue(post("/v1/user/feed/getMoreComment", "feed_id" to feed.feedId).contains("nice"))
    }
}
