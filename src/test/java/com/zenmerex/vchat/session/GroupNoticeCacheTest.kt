/*
 * Caches a group notice for a freshly logged-in account and then stores a new notice count through
 * groupNoticeNumLiveData. It checks that a new SessionViewModel still reads the cached notice text
 * alongside that count.
 */
package com.zenmerex.vchat.session

import android.app.Application
import android.os.Looper
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.groupNoticeNumLiveData
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

/** The Message tab reads the cached group notice again whenever the notice count changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupNoticeCacheTest {

    @Test
    fun theCachedNoticeIsStillReadAfterItsCountIsStored() {
        val app = RuntimeEnvironment.getApplication()
        startApp(app)
        // A random user id gives each run its own MMKV store, which is named by the login user id.
        AccountManager.login(AccountUser(token = "t", userInfo = UserInfoBean(id = "me-" + UUID.randomUUID())), "im")
        IMExtraInfoManager.refreshGroupNotice(GroupNoticeBean(msgId = "n1", text = "Bob 申请加入群", timestamp = "1700000000"))
        // The cache is not written at once, so this polls the groupnotice key until it holds a
        // value.
        await("the notice cached") { !MMKV.mmkvWithID(AccountManager.getLoginUserId()).getString("groupnotice", "").isNullOrEmpty() }

        groupNoticeNumLiveData.postValue(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the count is stored after a second
        // The view model is built after the count is stored, so its read comes after that write.
        val viewModel = SessionViewModel()
        viewModel.getGroupNotice()

        // The count itself must also survive.
        assertEquals(2, groupNoticeNumLiveData.value)
        assertEquals("Bob 申请加入群", viewModel.getGroupNoticeLiveData().value?.text)
    }
}
