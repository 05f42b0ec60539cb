package com.zenmerex.vchat.like

import com.zenmerex.vchat.markOnline
import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.like.viewmodel.HomeCardViewModel
import com.zenmerex.vchat.like.viewmodel.LikeCardListViewModel
import com.zenmerex.vchat.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A card liked on the card stack reaches the backend stand-in and shows in the other account's who-liked-me list. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class CardLikeTest {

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

    private fun signIn(phone: String, name: String, gender: String): String {
        val token = StubServer.signIn(phone, name, gender)
        val id = StubServer.userIdOfToken(token)
        AccountManager.login(AccountUser(token = token, userInfo = UserInfoBean(id = id, name = name, gender = gender)), "im")
        return id
    }

    @Test
    fun likedCardAppearsInTheOtherAccountsLikedMeList() {
        val herId = signIn("13900000201", "Her", "2")
        val myId = signIn("13900000202", "Me", "1")

        val cards = HomeCardViewModel()
        cards.getMyCard()
        val stack = next(cards.cardListLiveData, null) as WResult.Success
        assertTrue(stack.data.list.any { it.user?.id == herId })

        cards.slideCard(herId, like = true)
        assertTrue(next(cards.likeResultLiveData, null) is WResult.Success)
        cards.getMyCard()
        val after = next(cards.cardListLiveData, stack) as WResult.Success
        assertFalse(after.data.list.any { it.user?.id == herId })

        signIn("13900000201", "Her", "2")
        val likedMe = LikeCardListViewModel()
        likedMe.getLikeList(refresh = true)
        val list = next(likedMe.getLikeListLiveData, null) as WResult.Success
        assertEquals(listOf(myId), list.data.list.map { it.user.id })
    }
}
