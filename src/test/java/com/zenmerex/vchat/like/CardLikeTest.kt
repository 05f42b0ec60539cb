/*
 * Checks a like that passes between two accounts on the stub server. Her account is created first
 * so that her card can be on Me's stack. Signing in as Me then makes the card view model act for
 * Me. Signing in as Her again switches the session back before her liked-me list is read.
 */
package com.zenmerex.vchat.like

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.like.viewmodel.HomeCardViewModel
import com.zenmerex.vchat.like.viewmodel.LikeCardListViewModel
import com.zenmerex.vchat.next
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A card liked on the card stack reaches the backend stand-in and shows in the other account's who-liked-me list. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class CardLikeTest {

    @Before
    fun setUp() {
        startOnline(RuntimeEnvironment.getApplication())
    }

    @Test
    fun likedCardAppearsInTheOtherAccountsLikedMeList() {
        val herId = signInAs("13900000201", "Her", "2").userInfo.id
        val myId = signInAs("13900000202", "Me", "1").userInfo.id

        val cards = HomeCardViewModel()
        cards.getMyCard()
        val stack = next(cards.cardListLiveData, null) as WResult.Success
        assertTrue(stack.data.list.any { it.user?.id == herId })

        cards.slideCard(herId, like = true)
        assertTrue(next(cards.likeResultLiveData, null) is WResult.Success)
        cards.getMyCard()
        // Handing next the stack already read makes it wait for a new list; after the like, her
        // card must be gone from it.
        val after = next(cards.cardListLiveData, stack) as WResult.Success
        assertFalse(after.data.list.any { it.user?.id == herId })

        signInAs("13900000201", "Her", "2")
        val likedMe = LikeCardListViewModel()
        likedMe.getLikeList(refresh = true)
        val list = next(likedMe.getLikeListLiveData, null) as WResult.Success
        // The list must hold exactly Me's id: one like, from the right account.
        assertEquals(listOf(myId), list.data.list.map { it.user.id })
    }
}
