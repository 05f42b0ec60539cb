package com.zenmerex.vchat.social

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.follow.viewmodel.FansListViewModel
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.search.SearchViewModel
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.wallet.WalletViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The social screens' view models against the backend stand-in, signed in as a fresh account.
 * The API client reads its address once per class loader: instrumenting the stand-in's package gives
 * this class a sandbox of its own, so the address is the stand-in's whichever test class runs first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub"])
class SocialJobsTest {

    private lateinit var me: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app.filesDir.absolutePath + "/mmkv")
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        StubServer.start()
        me = signInAs("13900000001", "Ann")
    }

    private fun signInAs(phone: String, name: String): String {
        val token = StubServer.signIn(phone, name, "F")
        val id = StubServer.userIdOfToken(token)
        AccountManager.login(AccountUser(token = token, userInfo = UserInfoBean(id = id, name = name)), "im")
        return id
    }

    private fun <T> awaitResult(live: LiveData<WResult<T>>): WResult<T> {
        var seen: WResult<T>? = null
        live.observeForever { if (it !is WResult.Loading) seen = it }
        val until = System.currentTimeMillis() + 10_000
        while (seen == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen ?: throw AssertionError("no result")
    }

    @Test
    fun searchingAUserIdFindsThatUser() {
        val bob = StubServer.userIdOfToken(StubServer.signIn("13900000002", "Bob", "M"))

        val model = SearchViewModel()
        model.search(bob)

        val found = (awaitResult(model.searchResult) as WResult.Success).data
        assertEquals("USER", found.type)
        assertEquals("Bob", found.getUser()?.name)
    }

    @Test
    fun followingSomeoneAddsMeToTheirFans() {
        val bob = StubServer.userIdOfToken(StubServer.signIn("13900000003", "Bob", "M"))

        val follow = FollowViewModel()
        follow.follow(bob, null)
        assertTrue(awaitResult(follow.followLiveData) is WResult.Success)

        val fans = FansListViewModel()
        fans.getFansList(bob)
        val list = (awaitResult(fans.fansList) as WResult.Success).data.list
        assertEquals(listOf(me), list.map { it.id })
    }

    @Test
    fun theWalletIsEmptyAndAWithdrawAsksForAlipay() {
        val wallet = WalletViewModel()
        wallet.getWalletDetailInfo()
        val details = (awaitResult(wallet.walletInfo) as WResult.Success).data
        assertEquals("0.00", details.walletInfoBean.unreceivedAmount)
        assertTrue(details.fundListBean.list.isEmpty())

        wallet.withdrawMoney("any")
        val answer = (awaitResult(wallet.withdrawMoney) as WResult.Success).data
        assertEquals("未绑定支付宝", answer.dialog?.title)
    }
}
