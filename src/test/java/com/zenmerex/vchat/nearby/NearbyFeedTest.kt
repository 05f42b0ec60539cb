package com.zenmerex.vchat.nearby

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.home.HomeFragment
import com.zenmerex.vchat.loginWithIm
import com.zenmerex.vchat.nearby.item.NearbyNormalFeedItemModel
import com.zenmerex.vchat.nearby.item.NearbyPublishFeedItemModel
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.stub.server.StubServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home tab's nearby page as a user opens it, paging through the backend stand-in's nearby feeds. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class): the application's listeners stay in it.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.nearby.feed"])
class NearbyFeedTest {

    @After
    fun tearDown() {
        System.clearProperty("vchat.location")
        IMSdkHelper.logout()
    }

    @Test
    fun theNextPageIsAddedBelowTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        val bob = StubServer.signIn("13900002201", "Bob", "M")
        repeat(25) {
            OkHttpClient().newCall(Request.Builder().url(StubServer.baseUrl() + "/v4/user/feed/create").header("Cookie", "viewchat_access_token=$bob")
                .post(FormBody.Builder().add("title", "walk $it").add("status", "1").build()).build()).execute().close()
        }
        System.setProperty("vchat.location", "31.23,121.47")
        shadowOf(app).grantPermissions(*PERMISSION_LOCATION.toTypedArray())
        loginWithIm(StubServer.signIn("13900002202", "Ann", "F"), "Ann")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the tap guard
        main.findViewById<View>(R.id.home_nearby_title).performClick()

        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = home.childFragmentManager.fragments.filterIsInstance<NearbyFeedFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (list.adapter as CementAdapter).getDataList()
        fun titles() = rows.filterIsInstance<NearbyNormalFeedItemModel>().map { it.feedDetailBean.title }
        await("the first page") { titles().size == 20 }
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollBy(0, 100_000)
        // The last page ends with the publish prompt.
        await("the next page") { rows.any { it is NearbyPublishFeedItemModel } }
        assertEquals((0..24).map { "walk $it" }.sorted(), titles().sorted())
    }
}
