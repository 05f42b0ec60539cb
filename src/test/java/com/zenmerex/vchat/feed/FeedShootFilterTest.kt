/*
 * Checks, in Robolectric with native graphics, that the feed camera's filter panel holds the
 * bundled filters in their order. The test first waits for the unpack to record its version, then
 * builds FeedShootActivity and lets the main looper run. It then fakes the preview surface's
 * creation by hand, and only after that can the panel's list be read. The filter button is tapped
 * twice, once to hide the panel and once to bring it back.
 */
package com.zenmerex.vchat.feed

import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.recoder.FiltersManager
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.feed.view.FeedShootFragment
import com.zenmerex.vchat.feed.widget.FeedFilterPanelItemModel
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The feed camera's filter panel lists the filters the app unpacks from its assets at start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.feed.filter"])
class FeedShootFilterTest {

    @Test
    fun theFilterButtonOpensThePanelWithTheBundledFilters() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        shadowOf(app).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        // Polls the stored version instead of sleeping, so the activity is built only after the
        // unpack has written FILTER_VERSION; the default 0 keeps the wait going while the key is
        // absent.
        await("filters unpacked") { MMKVDefault().decodeInt("filter.file.version", 0) == FiltersManager.FILTER_VERSION }
        val activity = Robolectric.buildActivity(FeedShootActivity::class.java).setup().get()
        // Half a second of looper time runs the posted work, so the fragments are attached before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // single() fails the test unless exactly one FeedShootFragment is attached.
        val camera = activity.supportFragmentManager.fragments.filterIsInstance<FeedShootFragment>().single().captureFragment!!
        val surface = camera.requireView().findViewById<SurfaceView>(R.id.surfaceView)
        // Robolectric makes no real surface, so each registered callback is told by hand that the
        // surface now exists.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }

        val panel = camera.feedFilterPanel!!
        val list = panel.binding.filterRecyclerView
        // The preview's start hands the filters to the panel and shows it; the filter button closes it and opens it again.
        await("preview started", tick = Duration.ofMillis(50)) { panel.isShown && list.adapter!!.itemCount > 0 }
        tap(camera.feedFilterView!!)
        // Checked without waiting, because the first tap hides the panel at once.
        assertEquals(View.GONE, panel.visibility)
        tap(camera.feedFilterView!!)
        // Waiting for the holder at position 0 means the rows are laid out, not just handed to the
        // adapter.
        await("panel shown", tick = Duration.ofMillis(50)) { panel.isShown && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("自然", "暖阳", "黑白"), (list.adapter as CementAdapter).getDataList().map { (it as FeedFilterPanelItemModel).filter.name })
        assertEquals("自然", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text).text.toString())
    }
}
