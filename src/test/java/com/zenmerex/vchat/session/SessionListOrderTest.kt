/*
 * Feeds SessionListAdapter group sessions and checks its sorted order: sticky rows first, then by
 * newest lastMsgTime, with a re-added session updating its row in place.
 */
package com.zenmerex.vchat.session

import android.app.Application
import com.tencent.mmkv.MMKV
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.session.itemmodel.SessionListAdapter
import com.zenmerex.vchat.utils.RvClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Message tab's row order, as SessionSortedListCallback sorts the adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionListOrderTest {

    private fun group(id: String, time: Long, sticky: Boolean = false) = SessionData().apply {
        // chatType 2 keeps the session in the list as a row, while the stranger's session below
        // leaves chatType unset.
        chatType = 2
        chatWith = id
        lastMsgTime = time
        isSticky = sticky
    }

    @Test
    fun stickyFirstThenNewestAndANewMessageMovesTheRowUp() {
        // MMKV is initialised before the adapter is built.
        MMKV.initialize(RuntimeEnvironment.getApplication().filesDir.absolutePath + "/mmkv")
        var helloRefreshes = 0
        val adapter = SessionListAdapter(object : RvClickListener<BaseSessionSortData>() {}) { helloRefreshes++ }
        adapter.addData(listOf(group("old", 100), group("new", 300), group("pinned", 50, sticky = true)))
        val order = { (0 until adapter.itemCount).map { adapter.getModel(it)!!.sessionData.getId() } }
        // pinned has the oldest time, 50, but leads because it is sticky; new at 300 then comes
        // before old at 100.
        assertEquals(listOf("pinned", "new", "old"), order())

        // The same id with time 400 keeps the count at 3 and moves old above new.
        adapter.addData(group("old", 400))
        assertEquals(listOf("pinned", "old", "new"), order())
        assertEquals(3, adapter.itemCount)

        // A stranger's one-to-one chat is a hello session: no row, the hello notice is refreshed.
        adapter.addData(SessionData().apply { chatWith = "stranger"; lastMsgTime = 500 })
        assertEquals(3, adapter.itemCount)
        assertEquals(1, helloRefreshes)
    }
}
