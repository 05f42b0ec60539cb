/*
 * Signs in by phone through LoginViewModel against the stub server. The code request must succeed
 * first; after that, StubServer.smsCode returns the code texted to that number. Each test uses a
 * number of its own, so one test's code never serves the other.
 */
package com.zenmerex.vchat.login

import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.login.viewmodle.LoginViewModel
import com.zenmerex.vchat.next
import com.zenmerex.vchat.startOnline
import com.zenmerex.vchat.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Phone sign-in through the sign-in screen's view model against the backend stand-in. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {

    @Before
    fun setUp() {
        startOnline(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theTextedCodeSignsTheUserIn() {
        val phone = "13900000301"
        val model = LoginViewModel()
        model.getPhoneCode(LoginParam(phone))
        assertTrue(next(model.phoneCodeResult, null) is WResult.Success)
        val code = StubServer.smsCode(phone)
        assertNotNull(code)

        model.login(LoginParam(phone, code!!, ""))
        val account = (next(model.loginResult, null) as WResult.Success).data
        // The token returned must belong to the same user id that the account reports.
        assertEquals(account.userInfo.id, StubServer.userIdOfToken(account.token))
    }

    @Test
    fun aWrongCodeIsRefused() {
        val phone = "13900000302"
        val model = LoginViewModel()
        model.getPhoneCode(LoginParam(phone))
        // The result is awaited so that a code exists on the server before it is read.
        next(model.phoneCodeResult, null)
        // Chooses a code that is sure to differ: 000000, or 111111 when 000000 is the real code.
        val wrong = if (StubServer.smsCode(phone) == "000000") "111111" else "000000"

        model.login(LoginParam(phone, wrong, ""))
        assertTrue(next(model.loginResult, null) is WResult.Error)
    }
}
