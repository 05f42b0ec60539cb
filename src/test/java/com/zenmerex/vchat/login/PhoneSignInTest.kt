package com.zenmerex.vchat.login

import com.zenmerex.vchat.markOnline
import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.login.viewmodle.LoginViewModel
import com.zenmerex.vchat.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Phone sign-in through the sign-in screen's view model against the backend stand-in. */
// A sandbox of its own (its class loader reads the server address setting afresh), apart from tests that point it elsewhere.
@Config(instrumentedPackages = ["com.zenmerex.vchat.stub.server"])
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app.filesDir.absolutePath + "/mmkv")
        markOnline(app)
        StubServer.start()
    }

    /** The first result the live data posts that is not Loading. */
    private fun <T> settled(live: LiveData<WResult<T>>): WResult<T> {
        val end = System.currentTimeMillis() + 10_000
        while ((live.value == null || live.value is WResult.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return live.value!!
    }

    @Test
    fun theTextedCodeSignsTheUserIn() {
        val phone = "13900000301"
        val model = LoginViewModel()
        model.getPhoneCode(LoginParam(phone))
        assertTrue(settled(model.phoneCodeResult) is WResult.Success)
        val code = StubServer.smsCode(phone)
        assertNotNull(code)

        model.login(LoginParam(phone, code!!, ""))
        val account = (settled(model.loginResult) as WResult.Success).data
        assertEquals(account.userInfo.id, StubServer.userIdOfToken(account.token))
    }

    @Test
    fun aWrongCodeIsRefused() {
        val phone = "13900000302"
        val model = LoginViewModel()
        model.getPhoneCode(LoginParam(phone))
        settled(model.phoneCodeResult)
        val wrong = if (StubServer.smsCode(phone) == "000000") "111111" else "000000"

        model.login(LoginParam(phone, wrong, ""))
        assertTrue(settled(model.loginResult) is WResult.Error)
    }
}
