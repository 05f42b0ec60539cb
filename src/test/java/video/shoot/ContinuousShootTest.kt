/*
 * Exercises burst shooting in two Robolectric tests: one calls ContinuousShoot.compressVideo on a
 * clip that does not exist, and the other drives the feed camera through a burst shot until it
 * starts the publish screen. compress runs the suspend call in a coroutine on
 * Dispatchers.Unconfined, so it starts at once on the test thread. It then idles the main looper
 * so that work posted there runs before the captured Result is read. The camera test relies on
 * Robolectric shadows throughout: granted permissions, a faked surface, a registered clip duration
 * and the queue of started activities.
 */
package video.shoot

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.feed.view.FeedPublishActivity
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.feed.view.FeedShootFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContinuousShootTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun compress(input: String, output: String): Result<String>? {
        // Stays null if the coroutine is still suspended after the looper is idled, and callers
        // then fail on their !!.
        var result: Result<String>? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            result = runCatching { ContinuousShoot.compressVideo(input, "", output) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun aMissingClipFailsWithoutWritingAnything() {
        val output = File(app.cacheDir, "none-out.mp4")
        val result = compress(File(app.cacheDir, "none.mp4").path, output.path)!!

        assertEquals("file not found", result.exceptionOrNull()?.message)
        assertFalse(output.exists())
    }

    @Test
    @Config(application = BindingInflateTest.App::class)
    fun aBurstShotOnTheFeedCameraOpensPublishingWithTheReencodedClip() {
        shadowOf(app).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        val activity = Robolectric.buildActivity(FeedShootActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val shoot = activity.supportFragmentManager.fragments.filterIsInstance<FeedShootFragment>().single()
        val camera = shoot.captureFragment!!
        val surface = camera.requireView().findViewById<SurfaceView>(R.id.surfaceView)
        // Robolectric's SurfaceView holder does not call its callbacks by itself, so
        // surfaceCreated is sent to each one by hand.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The mode is kept per user across runs: start from off, turn it on with the screen's switch.
        camera.viewModel.isContinuousShootingEnable = false
        camera.ivFlashRecord!!.performClick()
        val now = SystemClock.uptimeMillis()
        camera.recordLayout!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        camera.recordLayout!!.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val shot = camera.viewModel.shootingTempVideoPath
        // Robolectric's MediaMetadataRetriever knows only metadata added this way; here the shot's
        // path is given a duration of 1000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(shot), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")

        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one, polled
        // every 100 ms, is kept in started.
        await("the publish screen", tick = Duration.ofMillis(100)) { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(FeedPublishActivity::class.java.name, started!!.component!!.className)
        // The extras key is Class.toString(), which reads "class
        // com.zenmerex.vchat.feed.view.FeedPublishActivity", not the bare class name.
        val clip = started!!.extras!!.getParcelable<Args.FeedPublishArgs>(FeedPublishActivity::class.java.toString())!!.param
        assertTrue(clip.isContinuousShooting)
        assertArrayEquals(File(shot).readBytes(), File(clip.path).readBytes())
        // Turns the stored mode off again for later runs.
        camera.viewModel.isContinuousShootingEnable = false
    }
}
