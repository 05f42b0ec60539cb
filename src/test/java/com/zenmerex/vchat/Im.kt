/*
 * Helpers that bring the app's IM client up and down around a test against ImRelay. startIm starts
 * the app, the relay and the SDK in that order, and both login paths send the token the relay was
 * given, always "token-" followed by the user id. endIm and stopIm then log the client out and
 * reset the event bus, so each test leaves a clean state for the next.
 */
package com.zenmerex.vchat

import android.app.Application
import android.os.Looper
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.stub.im.ImRelay
import com.zenmerex.vchat.stub.server.StubServer
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf

/** The app started and its IM client set up against the relay stand-in, which takes "token-$me" as [me]'s IM token. */
fun startIm(app: Application, me: String) {
    startApp(app)
    ImRelay.start()
    // Set before IMSdkHelper.init, so the relay already knows the token whichever login follows.
    ImRelay.setToken(me, "token-$me")
    IMSdkHelper.init(app)
}

/** Signs the backend stand-in's account of [token] in to the app as its sign-in does, with the IM token the relay takes; gives its id. */
fun loginWithIm(token: String, name: String): String {
    val me = StubServer.userIdOfToken(token)
    ImRelay.setToken(me, "token-$me")
    // The second argument is the IM token, the same string just registered on the relay.
    AccountManager.login(AccountUser(token = token, userInfo = UserInfoBean(id = me, name = name)), "token-$me")
    return me
}

/** Logs the IM client in as [me] and waits until the relay has it logged in. */
fun loginIm(me: String) {
    IMSdkHelper.login(me, "token-$me")
    // await idles the main looper while polling, so login callbacks posted there run; the relay's
    // online state, not the call's return, shows the connection is up.
    await("connected") { ImRelay.online(me) }
}

/** As a test of the app ends: the IM client logged out, and the event bus dropped, so that the next test's XApplication registers on a new one, as in a new process. */
fun endIm() {
    IMSdkHelper.logout()
    // Robolectric keeps the sandbox's statics but drops the main looper's queue: a main-thread post dropped with it leaves the bus's poster waiting for it, delivering nothing more.
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
}

/** As an IM test ends: [subscriber] off the event bus, the IM client logged out and the states it posted delivered. */
fun stopIm(subscriber: Any) {
    // Unregistered before the logout, so nothing the logout posts reaches the finished test's
    // subscriber.
    EventBus.getDefault().unregister(subscriber)
    endIm()
    // A post the test ends with is dropped with the main looper's queue, and the LiveData then takes no later post.
    shadowOf(Looper.getMainLooper()).idle()
}
