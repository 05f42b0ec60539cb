/*
 * Drives the start of the app through its real screens under Robolectric, with StubServer
 * answering the app's requests and issuing the SMS codes. The helpers build on one another:
 * agree() accepts the splash dialog and returns the intent it started, signIn() opens that intent
 * as LoginActivity and submits a number and a code, and signedInMain() opens the activity the
 * sign-in started as MainActivity. Each started intent is handed out only once, so awaitStarted
 * keeps the one it took. The signed-in account stays in AccountManager, so tearDown signs out
 * after every test, while setUp grants READ_PHONE_STATE and starts StubServer before any screen is
 * built.
 */
package com.zenmerex.vchat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.databinding.ActivityLoginAgreementBinding
import com.zenmerex.vchat.databinding.ActivityLoginBinding
import com.zenmerex.vchat.databinding.ActivityMainBinding
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.home.HomeFragment
import com.zenmerex.vchat.like.view.HomeCardFragment
import com.zenmerex.vchat.login.view.LoginActivity
import com.zenmerex.vchat.login.view.LoginAgreementActivity
import com.zenmerex.vchat.profile.view.MyProfileFragment
import com.zenmerex.vchat.session.SessionFragment
import com.zenmerex.vchat.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start as a user meets it, under the manifest's application: agreement, sign-in, the main tabs, log out. */
// A sandbox of its own (the extra package names no class; it only keys the sandbox): the application registers listeners in the
// app's singletons, which must not reach other tests.
@Config(application = XApplication::class, qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.zenmerex.vchat.stub.server", "sandbox.start.flow"])
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        markOnline(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        StubServer.start()
    }

    // The account lives in memory for the whole run; a signed-in test signs out so the next start is fresh.
    @After
    fun tearDown() {
        AccountManager.loginOut()
        // Runs what the sign-out posted to the main looper while still inside this test.
        idle()
    }

    /**
     * Runs only the main-looper tasks due at the current clock; delayed ones stay queued until the
     * clock passes their time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The app's buttons take one tap per 800 ms, counted from the clock's start.
    private fun tap(view: View) {
        // Moving the clock a full second first keeps every tap past the 800 ms gap. Taps at 1000
        // ms and 2000 ms of clock time are both taken, where two plain clicks at the same instant
        // would count as one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Idles the main looper until [from] starts an activity; gives its intent. */
    private fun awaitStarted(from: Activity): Intent? {
        var next: Intent? = null
        // The intent is captured inside the condition because reading nextStartedActivity removes
        // it; a second read would give the next start or null.
        await("a started activity") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** Shown with a size and inside the 360x640dp window, where a user can see and tap it. */
    private fun inWindow(view: View): Boolean {
        // getLocationOnScreen fills at[0] with x and at[1] with y, in pixels.
        val at = IntArray(2).also(view::getLocationOnScreen)
        // Only the bottom edge is checked against the display. At 640dp xhdpi the display is 1280
        // px tall, so a 100 px view at y 1200 ends at 1300 and counts as outside.
        return view.isShown && view.width > 0 && view.height > 0 && at[1] + view.height <= view.resources.displayMetrics.heightPixels
    }

    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        // The target is checked before building, so a start of some other screen fails with both
        // class names instead of building the wrong activity.
        assertEquals(cls.name, intent.component?.className)
        // setup() brings the activity up to resumed and visible, and idle() then lets what it
        // posted run.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** A fresh install: the splash's agreement dialog, agreed. */
    private fun agree(): Pair<SplashActivity, Intent?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // single() fails the test if the splash shows no dialog fragment or more than one.
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val agree = dialog.dialog!!.findViewById<TextView>(R.id.tv_agree)
        assertTrue(inWindow(agree))
        tap(agree)
        // The splash is returned together with the intent that agreeing made it start.
        return splash to awaitStarted(splash)
    }

    private fun signIn(phone: String, code: (String) -> String): LoginActivity {
        val login = open(agree().second!!, LoginActivity::class.java)
        // The first child of android.R.id.content is the root that setContentView inflated, and
        // the view binding is bound to it.
        val binding = ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Every field the user touches must be shown, sized and on screen before anything is
        // typed.
        assertTrue(listOf(binding.etInput, binding.etCodeInput, binding.tvCountDown, binding.checkBox, binding.tvSend).all(::inWindow))
        binding.etInput.setText(phone)
        // Tapping tvCountDown asks for a code.
        tap(binding.tvCountDown)
        // The app shows 发送成功 once it has the server's answer, as the user waits for it.
        await("the SMS code") { ShadowToast.showedToast("发送成功") }
        // StubServer.smsCode gives the code issued for the number. The code function lets a test
        // enter that code unchanged or a different one.
        binding.etCodeInput.setText(code(StubServer.smsCode(phone)!!))
        binding.checkBox.isChecked = true
        tap(binding.tvSend)
        return login
    }

    private fun signedInMain(): MainActivity {
        val phone = "13900001301"
        // The number is signed in at StubServer before the app signs it in; the token returned
        // here is not used.
        StubServer.signIn(phone, "start", "F")
        // { it } types the issued code as it is.
        val login = signIn(phone) { it }
        return open(awaitStarted(login)!!, MainActivity::class.java)
    }

    @Test
    fun firstStartShowsTheAgreementAndAgreeingMovesOnToSignIn() {
        val (_, next) = agree()
        // The agreement is stored in MMKVDefault as 1 under app.agreement, and the 0 default makes
        // a missing key fail.
        assertEquals(1, MMKVDefault().decodeInt("app.agreement", 0))
        // The carrier's one-click stand-in offers no number, so the phone sign-in opens.
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theIssuedCodeSignsInAndOpensTheMainScreen() {
        val main = signedInMain()
        assertTrue(AccountManager.isLogin())
        // The token the app holds maps at StubServer to the same user id the app reports, so both
        // sides agree on the account.
        assertEquals(AccountManager.getLoginUserId(), StubServer.userIdOfToken(AccountManager.getLoginToken()))
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed })
        // On a device new to the account the Message tab asks the server for its sessions; no call of the start fails.
        await("the server's sessions") { MMKVUser()?.decodeBool("user.get.session.list", true) == false || ShadowToast.shownToastCount() > 0 }
        // MMKVUser() may be null, in which case the flag reads as null rather than false and only
        // a toast ends the wait. This assertion then fails if that toast carried this text.
        assertFalse(ShadowToast.showedToast("该功能暂不可用"))
    }

    @Test
    fun oneClickSignsInTheSimsNumber() {
        val phone = "13900001303"
        // The token is turned into the account's user id, which the app must end up signed in as.
        val id = StubServer.userIdOfToken(StubServer.signIn(phone, "one", "M"))
        // The property is set before the offer screen is built and cleared in finally, since
        // system properties are shared by the whole JVM.
        System.setProperty("vchat.sim.number", phone)
        try {
            val offer = open(agree().second!!, LoginAgreementActivity::class.java)
            val binding = ActivityLoginAgreementBinding.bind(offer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The number is shown masked, keeping the first three and the last four digits with
            // four asterisks between them.
            assertEquals("139****1303", binding.tvPhone.text.toString())
            binding.checkBox.isChecked = true
            tap(binding.tvSend)
            assertEquals(MainActivity::class.java.name, awaitStarted(offer)?.component?.className)
            assertEquals(id, AccountManager.getLoginUserId())
        } finally {
            System.clearProperty("vchat.sim.number")
        }
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndStaysOnSignIn() {
        val phone = "13900001302"
        StubServer.signIn(phone, "start", "M")
        // The entered code always differs from the issued one: 000000 becomes 111111, and anything
        // else becomes 000000.
        val login = signIn(phone) { if (it == "000000") "111111" else "000000" }
        await("the server's error") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // Null means the sign-in screen started no activity.
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(!AccountManager.isLogin())
    }

    @Test
    fun eachTabOpensItsPage() {
        val main = signedInMain()
        val binding = ActivityMainBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The list order is the pager order, so a tab's index is the page position it must select.
        val tabs = listOf(binding.feedTabContainer to HomeFragment::class.java, binding.matchTabContainer to HomeCardFragment::class.java,
            binding.messageTabContainer to SessionFragment::class.java, binding.meTabContainer to MyProfileFragment::class.java)
        // At each step the tab and the publish tab must both be on screen before the tap.
        tabs.forEachIndexed { index, (tab, page) ->
            assertTrue(inWindow(tab) && inWindow(binding.publishTabContainer))
            tap(tab)
            idle()
            // After the tap and the idle, the pager must sit at the tab's index.
            assertEquals(index, binding.viewPager.currentItem)
            assertTrue(tab.isSelected)
            assertTrue(page.simpleName, main.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed })
        }
    }

    @Test
    fun aDoubleTapOnTheOpenTabReachesItsPageAfterARecreate() {
        val phone = "13900001304"
        StubServer.signIn(phone, "start", "F")
        // The controller is kept so that the same activity can be recreated below.
        val controller = Robolectric.buildActivity(MainActivity::class.java, awaitStarted(signIn(phone) { it })).setup()
        idle()
        // recreate() saves state, destroys the activity and builds a new one from that state, so
        // the fragments checked below are the restored ones.
        controller.recreate()
        idle()
        // The binding is taken from controller.get() after the recreate, because the first
        // instance's views are gone.
        val tab = ActivityMainBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageTabContainer
        // The first tap selects the Message tab. tap() then moves the clock a second before the
        // next tap, so that one counts as a fresh tap on the open tab.
        tap(tab)
        idle()
        tap(tab)
        // A second tap within 300 ms is the double tap, which scrolls the restored message page.
        tab.performClick()
        idle()
        // The session page must still be resumed after the double tap on the restored activity.
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is SessionFragment && it.isResumed })
    }

    @Test
    fun thePublishButtonsDeepLinkOpensTheShootScreen() {
        val main = signedInMain()
        ActivityMainBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).publishTabContainer.let(::tap)
        assertEquals(FeedShootActivity::class.java.name, awaitStarted(main)?.component?.className)
    }

    @Test
    fun theMeTabShowsTheUsersId() {
        val main = signedInMain()
        tap(ActivityMainBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).meTabContainer)
        idle()
        // The id the Me tab must show is read from the signed-in account's user info; an empty id
        // would make the check below pass trivially.
        val oid = AccountManager.getAccountUser()!!.userInfo.oid
        assertTrue(oid.isNotEmpty())
        assertEquals(oid, main.findViewById<TextView>(R.id.tvId).text.toString())
    }

    @Test
    fun loggingOutReturnsToSignIn() {
        val main: FragmentActivity = signedInMain()
        // Signing out goes straight through AccountManager, with no tap, and main must respond by
        // starting LoginActivity.
        AccountManager.loginOut()
        assertTrue(!AccountManager.isLogin())
        assertEquals(LoginActivity::class.java.name, awaitStarted(main)?.component?.className)
    }
}
