package com.zenmerex.vchat.square

import com.zenmerex.vchat.markOnline
import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResult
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The square list against the backend stand-in: the first page, then the next from the returned score. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class SquareViewModelTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app.filesDir.absolutePath + "/mmkv")
        markOnline(app)
        StubServer.start()
    }

    private fun <T> next(live: LiveData<T>, before: T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (live.value === before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return live.value!!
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
        val token = StubServer.signIn("13900000102", "Reader", "1")
        AccountManager.login(AccountUser(token = token, userInfo = UserInfoBean(id = StubServer.userIdOfToken(token))), "im")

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
