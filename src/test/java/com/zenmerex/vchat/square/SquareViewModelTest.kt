/*
 * Checks the square feed's paging against StubServer. One account posts 103 public feeds over
 * plain OkHttp, then the app signs in as another account to read them. The first test calls
 * SquareViewModel directly, takes each new value with next, and expects 100 and then 3 feeds with
 * 103 distinct ids. The second test runs under XApplication and opens MainActivity, finds the
 * SquareFragment inside HomeFragment, and scrolls its list to the end. It expects the next page to
 * be appended after the first, which must stay unchanged.
 */
package com.zenmerex.vchat.square

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.home.HomeFragment
import com.zenmerex.vchat.next
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.square.item.BaseSquareFeedItemModel
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.startOnline
import com.zenmerex.vchat.square.viewmodel.SquareViewModel
import com.zenmerex.vchat.stub.server.StubServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The square list against the backend stand-in: the first page, then the next from the returned score (asked for by the view model, and by the main screen's square scrolled to its end). */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class SquareViewModelTest {

    @Before
    fun setUp() {
        startOnline(RuntimeEnvironment.getApplication())
    }

    /** 103 public feeds by another account, then this app signed in as a reader. */
    private fun feedsAndReader() {
        val poster = StubServer.signIn("13900000101", "Poster", "2")
        val http = OkHttpClient()
        // Each create call carries the poster's token in the viewchat_access_token cookie and is
        // closed at once; 103 feeds give a full page of 100 plus 3.
        repeat(103) { i ->
            http.newCall(Request.Builder().url(StubServer.baseUrl() + "/v4/user/feed/create")
                .header("Cookie", "viewchat_access_token=$poster")
                .post(FormBody.Builder().add("title", "feed $i").add("status", "1").build()).build()).execute().close()
        }
        signInAs("13900000102", "Reader", "1")
    }

    @Test
    fun squareListLoadsItsFirstPageAndThenTheNext() {
        feedsAndReader()

        val vm = SquareViewModel()
        vm.getSquareFeedList(true)
        // next is given the previous result, null at first, and the result after it is read.
        val first = next(vm.squareFeedList, null) as WResult.Success
        assertEquals(100, first.data.list.size)
        // hasMore is expected to be true with 3 feeds left after the first 100.
        assertTrue(first.data.hasMore())
        assertEquals("FEED", first.data.list[0].theme)

        // false asks for the page after the returned score instead of a fresh first page.
        vm.getSquareFeedList(false)
        val second = next(vm.squareFeedList, first) as WResult.Success
        assertEquals(3, second.data.list.size)
        // A set size of 103 over both pages means no feed repeats and none is missing.
        assertEquals(103, (first.data.list + second.data.list).map { it.feed!!.feedId }.toSet().size)
    }

    // Under XApplication, in a sandbox of its own (the extra package names no class): the application's listeners stay in it.
    @Test
    @Config(application = XApplication::class, qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.square.screen"])
    fun theMainScreensSquareScrolledToTheEndLoadsTheNextPageBelowTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        feedsAndReader()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the square's delayed first load
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = home.childFragmentManager.fragments.filterIsInstance<SquareFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Only feed item models count; other rows in the list are left out.
        fun ids() = (list.adapter as CementAdapter).getDataList().filterIsInstance<BaseSquareFeedItemModel<*>>().map { it.getContentId() }
        await("the first page") { ids().size == 100 }
        val first = ids()
        // Scrolling down by 100,000 px reaches the list's end whatever the row heights are, which
        // should start the next load.
        list.scrollBy(0, 100_000)
        await("the next page") { ids().size == 103 }
        // The first 100 ids stay in place, so the new page is added below them and does not
        // replace them.
        assertEquals(first, ids().take(100))
        assertEquals(103, ids().toSet().size)
    }
}
