/*
 * Runs the friend-request screen under XApplication with a real sign-in. Two fresh accounts are
 * created on StubServer, Bob is logged in with IM, and Ann's apply is posted straight to the
 * relation API. RequestActivity is then opened, and the first row's holder is looked up again on
 * every check because RecyclerView may rebind it. Tapping the row's confirm button must turn it
 * into the accepted label and make the two accounts friends on the server. endIm runs after each
 * test.
 */
package com.zenmerex.vchat.social

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.endIm
import com.zenmerex.vchat.friend.request.RequestActivity
import com.zenmerex.vchat.friend.request.itemmodel.RequestItemModel
import com.zenmerex.vchat.isFriend
import com.zenmerex.vchat.loginWithIm
import com.zenmerex.vchat.post
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The friend requests as the app opens them, under XApplication, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra package names no class): the application's listeners stay in it.
@Config(application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.social.request"], qualifiers = "w360dp-h640dp-xhdpi")
class RequestScreenTest {

    @After
    fun tearDown() = endIm()

    @Test
    fun anAcceptedRequestReadsAcceptedAndMakesFriends() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        // Phone numbers are 139 followed by a random eight-digit number, so repeated runs rarely
        // reuse a number.
        val ann = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Ann", "F")
        val bob = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bob", "M")
        loginWithIm(bob, "Bob")
        post(ann, "/v1/relation/action/apply", "remoteid" to StubServer.userIdOfToken(bob), "msg" to """{"type":1,"text":"我是Ann"}""")

        val requests = Robolectric.buildActivity(RequestActivity::class.java, Intent(app, RequestActivity::class.java)).setup().get()
        val list = requests.findViewById<RecyclerView>(R.id.recyclerview)
        val row = { list.findViewHolderForAdapterPosition(0) as? RequestItemModel.ItemHolder }
        await("Ann's request") { row()?.binding?.confirmRequest?.isShown == true }
        tap(row()!!.binding.confirmRequest)
        await("the row accepted") { row()?.binding?.btnConfirmed?.let { it.isShown && it.text == "已通过" } == true }
        // Checked from Bob's side, with Ann's user id looked up from her token.
        assertTrue(isFriend(bob, StubServer.userIdOfToken(ann)))
    }
}
