/*
 * Checks that StarInitHelper stops offering the star guide right after it is shown, even when the
 * config is saved again. The test starts the app, logs in a random user, sets the login config
 * flag, and saves a config whose widget_banner has stick_count 3 and interval 86400.
 */
package com.zenmerex.vchat.star

import android.app.Application
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.startApp
import com.zenmerex.vchat.utils.KVConfigHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** The star guide's cap and interval come from the config's widget_banner, as the start stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarGuideConfigTest {

    @Test
    fun afterTheGuideShowsItWaitsOutTheConfiguredIntervalAcrossAConfigFetch() {
        val app = RuntimeEnvironment.getApplication()
        startApp(app)
        AccountManager.login(AccountUser(token = "t", userInfo = UserInfoBean(id = "me-" + UUID.randomUUID())), "im")
        KVConfigHelper.setLoginConfig(true)
        // The same config is saved twice, so the second save must not let the guide show again
        // before the interval has passed since it was shown.
        val config = WResult.Success("""{"image_audit_toggle": false, "widget_banner": {"stick_count": 3, "interval": 86400}}""")
        KVConfigHelper.saveKV(config)

        assertTrue(StarInitHelper.isShowGuideDialog())
        StarInitHelper.showGuideDialog()
        KVConfigHelper.saveKV(config) // the next start fetches the config again
        assertFalse(StarInitHelper.isShowGuideDialog())
    }
}
