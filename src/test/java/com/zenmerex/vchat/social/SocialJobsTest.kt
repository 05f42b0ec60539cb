/*
 * Drives the social view models directly, without screens, against StubServer, after a fresh
 * sign-in as Ann in setUp. Tests switch accounts by calling signInAs again with a known phone, and
 * they rely on the same phone giving the same user id, so me stays Ann's id. awaitResult observes
 * a LiveData and returns the first value that is not Loading. apply sends an ApplyViewModel
 * request that carries a small JPEG written to the cache.
 */
package com.zenmerex.vchat.social

import androidx.lifecycle.LiveData
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.RequestInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.friend.apply.ApplyViewModel
import com.zenmerex.vchat.friend.request.RequestViewModel
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.profile.viewmodel.ProfileViewModel
import com.zenmerex.vchat.profile.viewmodel.UserProfileViewModel
import com.zenmerex.vchat.follow.viewmodel.FansListViewModel
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.search.SearchViewModel
import com.zenmerex.vchat.startOnline
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.wallet.WalletViewModel
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The social screens' view models against the backend stand-in, signed in as a fresh account.
 * The API client reads its address once per class loader: instrumenting the stand-in's package gives
 * this class a sandbox of its own, so the address is the stand-in's whichever test class runs first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub"])
class SocialJobsTest {

    /**
     * Ann's user id from setUp; later sign-ins as Ann reuse her phone, and the assertions expect
     * this id to still be hers.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        startOnline(RuntimeEnvironment.getApplication())
        me = signInAs("13900000001", "Ann")
    }

    /**
     * Calls the top-level signInAs of the same name with gender F and keeps only the user id.
     */
    private fun signInAs(phone: String, name: String) = com.zenmerex.vchat.signInAs(phone, name, "F").userInfo.id

    private fun <T> awaitResult(live: LiveData<WResult<T>>): WResult<T> {
        var seen: WResult<T>? = null
        // Loading values are skipped, so the first success or error ends the wait; the observer
        // stays registered for the rest of the test.
        live.observeForever { if (it !is WResult.Loading) seen = it }
        await("a result") { seen != null }
        return seen!!
    }

    private val noScreen = object : IContextWrap {
        override val activityInstance: BaseActivity<*>? = null
    }

    private fun photo(): String {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "apply.jpg")
        // An 8x8 ARGB bitmap saved as JPEG at quality 90, which gives the upload a real image
        // file.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    private fun apply(to: String): WResult<*> {
        val model = ApplyViewModel()
        // Sends the text hi together with the photo; the first test reads hi back from the request
        // on the other account.
        model.sendApply(to, Args.MediaParam(msg = "hi", isPhoto = true, path = photo()))
        return awaitResult(model.sendResult)
    }

    @Test
    fun aFriendRequestReachesTheOtherAccountWhoAcceptsIt() {
        val bob = signInAs("13900000004", "Bob")
        signInAs("13900000001", "Ann")
        assertTrue(apply(bob) is WResult.Success)

        signInAs("13900000004", "Bob")
        val requests = RequestViewModel()
        requests.load()
        // single() fails unless Bob has exactly one request.
        val request = (awaitResult(requests.requestList) as WResult.Success).data.list.single()
        assertEquals(me, request.user.id)
        // The request's msg is JSON, and its text field holds what apply sent.
        assertEquals("hi", WowoKit.moshi.adapter(RequestInfoBean::class.java).fromJson(request.msg)!!.text)
        requests.agree(request)
        // agreed.toString() is the assertion message, so a failure shows the error instead of a
        // bare false.
        val agreed = awaitResult(requests.agreeResult); assertTrue(agreed.toString(), agreed is WResult.Success)
    }

    @Test
    fun aBlockedUserCannotApplyUntilUnblocked() {
        val bob = signInAs("13900000005", "Bob")
        signInAs("13900000001", "Ann")
        val profile = UserProfileViewModel(RuntimeEnvironment.getApplication())
        profile.getUserInfoById(noScreen, bob)
        // blockUser is called only after userInfo is loaded, which this wait ensures.
        await("the profile") { profile.userInfo != null }
        profile.blockUser(noScreen)
        await("blocked at the server") { StubServer.blocked(me, bob) }

        signInAs("13900000005", "Bob")
        // While Ann blocks him, Bob's apply to Ann must fail with the server's refusal message.
        assertEquals("对方拒绝了你的申请", (apply(me) as WResult.Error).exception.message)

        signInAs("13900000001", "Ann")
        // The same profile model, still holding Bob's info, unblocks him while Ann is signed in
        // again.
        profile.unBlockUser(noScreen)
        await("unblocked at the server") { !StubServer.blocked(me, bob) }
        signInAs("13900000005", "Bob")
        assertTrue(apply(me) is WResult.Success)
    }

    @Test
    fun anEditedNameIsMineAndWhatOthersSee() {
        val profile = ProfileViewModel(RuntimeEnvironment.getApplication())
        var refreshed = false
        profile.refreshProfileLiveData.observeForever { refreshed = it }
        profile.submitUserInfo(noScreen, LoginParam(nickName = "Annie"))
        await("the profile refreshed") { refreshed }
        assertEquals("Annie", AccountManager.getLoginUserName())

        signInAs("13900000006", "Bob")
        val search = SearchViewModel()
        // Searching for Ann's id from Bob's account shows that the new name was stored on the
        // server, not only locally.
        search.search(me)
        assertEquals("Annie", (awaitResult(search.searchResult) as WResult.Success).data.getUser()?.name)
    }

    @Test
    fun loggingOutEndsTheSessionAtTheServer() {
        val profile = ProfileViewModel(RuntimeEnvironment.getApplication())
        profile.logout()
        assertTrue(awaitResult(profile.logoutResult) is WResult.Success)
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
        // A new account's wallet shows 0.00 unreceived and no fund rows.
        assertEquals("0.00", details.walletInfoBean.unreceivedAmount)
        assertTrue(details.fundListBean.list.isEmpty())

        wallet.withdrawMoney("any")
        val answer = (awaitResult(wallet.withdrawMoney) as WResult.Success).data
        // Withdrawing without Alipay bound comes back as a Success that carries a dialog, and the
        // test checks the dialog's title.
        assertEquals("未绑定支付宝", answer.dialog?.title)
    }
}
