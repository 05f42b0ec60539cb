/*
 * Shows FeedSettingDialog through its show helper on a bare FragmentActivity and taps its content
 * text. It checks that the report callback receives the very dialog instance that was showing,
 * that the dismiss callback fires once, and that no fragment remains.
 */
package com.zenmerex.vchat.profile.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedSettingDialogTest {

    @Test
    fun reportClickHandsOverTheShowingDialogThenDismissesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicked: BaseDialogFragment? = null
        var dismissed = 0
        FeedSettingDialog.show(activity, "Report", onReportClick = { clicked = it }, onDismiss = { dismissed++ })
        // Idling the main looper lets the show transaction commit, so single() below finds exactly
        // one fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as BaseDialogFragment
        val content = dialog.requireView().findViewById<TextView>(R.id.tv_content)
        assertEquals("Report", content.text.toString())
        content.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame compares identity, not equality.
        assertSame(dialog, clicked)
        assertEquals(1, dismissed)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
