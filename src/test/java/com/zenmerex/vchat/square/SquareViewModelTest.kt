package com.zenmerex.vchat.square

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.next
import com.zenmerex.vchat.signInAs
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The square list against the backend stand-in: the first page, then the next from the returned score. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class SquareViewModelTest {

    @Before
    fun setUp() {
        startOnline(RuntimeEnvironment.getApplication())
    }

    @Test
    fun squareListLoadsItsFirstPageAndThenTheNext() {
        val poster = StubServer.signIn("13900000101", "Poster", "2")
        val http = OkHttpClient()
        repeat(103) { i ->
            http.newCall(Request.Builder().url(StubServer.baseUrl() + "/v4/user/feed/create")
                .header("Cookie", "viewchat_access_token=$poster")
                .post(FormBody.Builder().add("title", "feed $i").add("status", "1").build()).build()).execute().close()
        }
        signInAs("13900000102", "Reader", "1")

        val vm = SquareViewModel()
        vm.getSquareFeedList(true)
        val first = next(vm.squareFeedList, null) as WResult.Success
        assertEquals(100, first.data.list.size)
        assertTrue(first.data.hasMore())
        assertEquals("FEED", first.data.list[0].theme)

        vm.getSquareFeedList(false)
        val second = next(vm.squareFeedList, first) as WResult.Success
        assertEquals(3, second.data.list.size)
        assertEquals(103, (first.data.list + second.data.list).map { it.feed!!.feedId }.toSet().size)
    }
}
