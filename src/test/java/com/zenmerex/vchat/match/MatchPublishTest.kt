package com.zenmerex.vchat.match

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.next
import com.zenmerex.vchat.pickFirstPlace
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.feed.view.BrowserViewActivity
import com.zenmerex.vchat.match.view.MatchExplainDialog
import com.zenmerex.vchat.match.view.MatchPublishActivity
import com.zenmerex.vchat.match.view.MatchResultActivity
import com.zenmerex.vchat.match.viewmodel.MatchPeopleViewModel
import com.zenmerex.vchat.match.viewmodel.PublishViewModel
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startOnline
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The match publish screen as the match flow opens it, its publish reaching the backend stand-in and the result screen. */
@Config(application = BindingInflateTest.App::class, instrumentedPackages = ["com.zenmerex.vchat.stub.server", "sandbox.match.publish"])
@RunWith(RobolectricTestRunner::class)
class MatchPublishTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun setUp() {
        // A new sign-in starts with fresh per-user view models, as a logout leaves them.
        ApplicationViewModelFactory.userViewModelStore.clear()
        startOnline(app)
        token = signInAs("13900000401", "Ann", "2").token
        // Location already granted: the screen's permission check answers at once.
        shadowOf(app).grantPermissions(*PERMISSION_LOCATION.toTypedArray())
    }

    /** Opens the screen with the captured photo and topic, as MatchHomeFragment hands them on. */
    private fun openPublish(photoPath: String): MatchPublishActivity = publishController(photoPath).get()

    private fun publishController(photoPath: String): ActivityController<MatchPublishActivity> {
        val args = Args.MatchPublishArgs(SelectTopicBean(listOf("今天的天空"), "t1", "晴天"), Args.MediaParam(isPhoto = true, path = photoPath))
        val intent = Intent(app, MatchPublishActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MatchPublishActivity::class.java.toString(), args) })
        val screen = Robolectric.buildActivity(MatchPublishActivity::class.java, intent).setup()
        // Taps within 800 ms of the clock's start are ignored, as double taps are.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    private fun waitFor(what: String, done: () -> Boolean) = await(what, tick = Duration.ofMillis(50), condition = done)

    private fun myFeeds(): String {
        val form = FormBody.Builder().add("is_skip_owner", "0").build()
        return OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + "/v1/user/feed/followList")
            .header("Cookie", "viewchat_access_token=$token").post(form).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun aPublishedPhotoOpensTheMatchResultWithItsFeed() {
        val photo = File(app.cacheDir, "match.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = openPublish(photo.absolutePath)
        screen.findViewById<EditText>(R.id.etInput).setText(" sunny ")
        screen.findViewById<View>(R.id.ivPublish).performClick()

        var started: Intent? = null
        waitFor("the result screen") { shadowOf(screen).nextStartedActivity?.also { started = it } != null }
        assertEquals(MatchResultActivity::class.java.name, started!!.component!!.className)
        val result = started!!.extras!!.getParcelable<Args.MatchResultArgs>(MatchResultActivity::class.java.toString())!!
        assertEquals("sunny", result.feed.title)
        val mine = myFeeds()
        assertTrue(mine, mine.contains("\"feed_id\":\"${result.feed.feedId}\""))
        assertTrue(screen.isFinishing)
        assertFalse(Robolectric.buildActivity(MatchResultActivity::class.java, started).setup().get().isFinishing)
    }

    @Test
    fun tappingThePhotoOpensItInTheMediaBrowser() {
        val screen = openPublish(File(app.cacheDir, "shown.png").absolutePath)
        screen.findViewById<View>(R.id.container).performClick()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(BrowserViewActivity::class.java.name, started.component!!.className)
        val browser = Robolectric.buildActivity(BrowserViewActivity::class.java, started).setup().get()
        assertEquals(1, browser.findViewById<ViewPager>(R.id.content_album).adapter!!.count)
    }

    @Test
    fun aFailedUploadStaysOnThePublishScreenAndPublishesNothing() {
        val before = myFeeds()
        val screen = openPublish(File(app.cacheDir, "gone.png").absolutePath)
        screen.findViewById<View>(R.id.ivPublish).performClick()
        val publish = ViewModelProvider(ApplicationViewModelFactory.userViewModelStore, ApplicationViewModelFactory.viewModelFactory)[PublishViewModel::class.java]
        waitFor("the upload's error") { publish.publishMomentLiveData.value is WResult.Error }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(screen.isFinishing)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertEquals(before, myFeeds())
    }

    @Test
    fun aPlacePickedInTheLocationDialogShowsInThePublishForm() {
        val screen = openPublish(File(app.cacheDir, "any.png").absolutePath)
        val dialog = pickFirstPlace(screen, R.id.layoutLocation, Duration.ofMillis(50))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theMatchExplainKeepsItsTitleAndTextWhenTheScreenIsRecreated() {
        val screen = publishController(File(app.cacheDir, "any.png").absolutePath)
        // The explain dialog as the match screen opens it with the config it asked for; nothing in the app hosts that screen yet.
        val match = ViewModelProvider(screen.get())[MatchPeopleViewModel::class.java]
        match.getConfig()
        val config = next(match.matchConfigResult, null) as WResult.Success
        MatchExplainDialog.newInstance(config.data).show(screen.get().supportFragmentManager, null)
        val shown = {
            screen.get().supportFragmentManager.fragments.filterIsInstance<MatchExplainDialog>().singleOrNull()?.dialog
                ?.let { listOf(R.id.match_title, R.id.match_info).map { id -> it.findViewById<TextView>(id).text.toString() } }
        }
        waitFor("the match explain") { shown() != null }
        val before = shown()!!
        assertEquals("匹配说明", before[0])
        // Turned, as a phone is: the app came up through its start screen, so the screen keeps its state.
        WowoKit.splash = true
        screen.recreate()
        waitFor("the recreated match explain") { shown() != null }
        assertEquals(before, shown())
    }
}
