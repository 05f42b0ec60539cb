/*
 * Runs the whole app signed in as Ann at a fixed position, opens the nearby page and scrolls twice
 * to load three pages. The pages are 20, 20 and 5 feeds long, posted by two accounts at known
 * distances. The posters' rows alternate by tens: for example, it = 44 is posted last and so
 * becomes row 0, and (44 - 44) / 10 = 0 is even, so it is Cat's. The order of setup matters. The
 * posters' locations and feeds go to the stub server first, and the property fixes Ann's position
 * before her IM login and the activity. tearDown clears the property and ends IM, so that later
 * tests in the process start without them.
 */
package com.zenmerex.vchat.nearby

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.endIm
import com.zenmerex.vchat.home.HomeFragment
import com.zenmerex.vchat.loginWithIm
import com.zenmerex.vchat.nearby.item.NearbyNormalFeedItemModel
import com.zenmerex.vchat.nearby.item.NearbyPublishFeedItemModel
import com.zenmerex.vchat.post
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The home tab's nearby page as a user opens it, paging through the backend stand-in's nearby feeds. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class): the application's listeners stay in it.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.nearby.feed"], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NearbyFeedTest {

    @After
    fun tearDown() {
        System.clearProperty("vchat.location")
        endIm()
    }

    @Test
    fun theNextPageIsAddedBelowTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        val bob = StubServer.signIn("13900002201", "Bob", "M")
        val cat = StubServer.signIn("13900002203", "Cat", "F")
        post(bob, "/v1/user/index/updateLocation", "lat" to "31.232275", "lng" to "121.47") // 253m from Ann
        post(cat, "/v1/user/index/updateLocation", "lat" to "31.23", "lng" to "121.5373") // 6.4km from Ann
        // Newest first: rows 0-9 Cat's, 10-19 Bob's, 20-29 Cat's, 30-39 Bob's, 40-44 Cat's, so pages 2 and 3
        // open with a change of distance that equals their page's own first distance.
        repeat(45) { post(if ((44 - it) / 10 % 2 == 0) cat else bob, "/v4/user/feed/create", "title" to "walk $it", "status" to "1") }
        // Ann's position: Bob's latitude 31.232275 is 0.002275° north of it, about 253 m, which is
        // the distance the rows show.
        System.setProperty("vchat.location", "31.23,121.47")
        shadowOf(app).grantPermissions(*PERMISSION_LOCATION.toTypedArray())
        // Ann signs in after the posters, so the app's session is hers.
        loginWithIm(StubServer.signIn("13900002202", "Ann", "F"), "Ann")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the tap guard
        main.findViewById<View>(R.id.home_nearby_title).performClick()

        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = home.childFragmentManager.fragments.filterIsInstance<NearbyFeedFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Fetched once, then re-read by titles() and the publish check, which rely on it being the
        // list that the adapter grows page by page.
        val rows = (list.adapter as CementAdapter).getDataList()
        fun titles() = rows.filterIsInstance<NearbyNormalFeedItemModel>().map { it.feedDetailBean.title }
        await("the first page") { titles().size == 20 }
        // Lets the new rows lay out before scrolling.
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolls far past the end, so the bottom is reached and the next page loads.
        list.scrollBy(0, 100_000)
        await("the second page") { titles().size == 40 }
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollBy(0, 100_000)
        // The last page ends with the publish prompt.
        await("the third page") { rows.any { it is NearbyPublishFeedItemModel } }
        // Both sides are sorted, so the check is that every feed shows exactly once, whatever the
        // order.
        assertEquals((0..44).map { "walk $it" }.sorted(), titles().sorted())
        // A row shows its distance exactly when it differs from the row drawn above it.
        val headers = (0..44).mapNotNull { i ->
            list.scrollToPosition(i)
            // Lays out the scrolled row so that its view holder exists.
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.item_nearby_distance_text)
                .takeIf { it.isShown }?.let { "$i ${it.text}" }
        }
        // Distances show only where the poster changes: row 10 is Bob's after Cat's row 9, and
        // rows 20 and 40 open pages two and three.
        assertEquals(listOf("0 距离6.4km", "10 距离253m", "20 距离6.4km", "30 距离253m", "40 距离6.4km"), headers)
    }
}
