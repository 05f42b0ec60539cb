/*
 * Exercises the camera screen's shutter in Robolectric: a tap takes a photo, a long press records
 * a clip, and sliding off before release cancels the clip. Each test starts from previewing, which
 * builds CameraAlbumActivity, fires the surface callbacks by hand and advances the clock.
 * pressShutter then feeds touch events to the record layout and reads the MediaParam handed to
 * PublishFeedActivity. published takes that MediaParam through the publishing screen against
 * StubServer and returns the poster's feed list as another account fetches it.
 */
package com.zenmerex.vchat.recorder.camera

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.feed.view.PublishFeedActivity
import com.zenmerex.vchat.markOnline
import com.zenmerex.vchat.post
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.stub.server.StubServer
import com.zenmerex.vchat.tap
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own (the extra package names no class): the app reads the backend stand-in's address once a sandbox.
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = BindingInflateTest.App::class, instrumentedPackages = ["com.zenmerex.vchat.stub.server", "sandbox.camera.publish"])
class RecordFragmentTest {

    private lateinit var activity: CameraAlbumActivity
    private lateinit var fragment: RecordFragment

    /** Opens the camera screen with its surface made and the preview started. */
    @Before
    fun previewing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        activity = Robolectric.buildActivity(CameraAlbumActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as RecordFragment
        val surface = fragment.binding.surfaceView
        // Robolectric gives the SurfaceView no real surface, so the holder's registered callbacks
        // are told directly that it was created.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // Advancing the paused main looper by 500 ms runs whatever the preview start posted with
        // delays up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Presses the shutter, holds it for [holdMs], releases it and returns what publishing was opened with. */
    private fun pressShutter(holdMs: Long): Args.MediaParam {
        val shutter = fragment.binding.recordLayout.getChildAt(0)
        // left and top are relative to the record layout, which is where the events are
        // dispatched, so this is the shutter's centre.
        val x = shutter.left + shutter.width / 2f
        val y = shutter.top + shutter.height / 2f
        val now = SystemClock.uptimeMillis()
        fragment.binding.recordLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // With holdMs 0 the clock does not move, so down and up arrive back to back as a tap; with
        // 2000 the looper runs two seconds of posted work between them.
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        fragment.binding.recordLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMs + 50, MotionEvent.ACTION_UP, x, y, 0))

        var started: Intent? = null
        // Each nextStartedActivity call removes the intent it returns, so the one found is kept in
        // started rather than read a second time.
        await("the publish screen") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(PublishFeedActivity::class.java.name, started!!.component!!.className)
        assertTrue(activity.isFinishing)
        return started!!.extras!!.getParcelable(PublishFeedActivity::class.java.toString())!!
    }

    @Test
    fun aTapOnTheShutterTakesAPhotoAndOpensPublishingWithIt() {
        val photo = pressShutter(0)
        assertTrue(photo.isPhoto)
        assertNotNull(BitmapFactory.decodeFile(photo.path))
    }

    @Test
    fun aLongPressOnTheShutterRecordsAClipAndOpensPublishingWithIt() {
        val recording = mutableListOf<Boolean>()
        // Observing before the press catches every value, and peekContent reads each one without
        // marking it handled.
        ViewModelProvider(fragment).get(RecordViewModel::class.java).recordEvent.observeForever { recording.add(it.peekContent()) }

        val clip = pressShutter(2000)

        assertEquals(true, recording.first())
        assertEquals(false, recording.last())
        assertFalse(clip.isPhoto)
        // File.length is 0 for a missing file, so this needs a non-empty file at the clip's path.
        assertTrue(File(clip.path).length() > 0)
    }

    @Test
    fun aLongPressReleasedOffTheShutterCancelsTheClip() {
        val layout = fragment.binding.recordLayout
        val shutter = layout.getChildAt(0)
        val x = shutter.left + shutter.width / 2f
        val y = shutter.top + shutter.height / 2f
        val now = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // Slid up off the shutter, where the hint says that letting go cancels.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_MOVE, x, -200f, 0))
        // The release happens at the same off-shutter point, y -200, which lies above the layout's
        // top edge.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 2050, MotionEvent.ACTION_UP, x, -200f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        // Null means nothing was started, since the activity was built fresh in previewing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertFalse(ViewModelProvider(fragment).get(RecordViewModel::class.java).recorder.isRecording)
    }

    /** Signed in, publishes [shot] from the publishing screen as the camera opens it; gives the poster's feeds as another account sees them. */
    private fun published(shot: Args.MediaParam): String {
        val app = RuntimeEnvironment.getApplication()
        markOnline(app)
        StubServer.start()
        val me = signInAs("139" + (10_000_000..99_999_999).random(), "Ann", "F")
        // The shot goes in under the same class-name key that pressShutter reads it from.
        val intent = Intent(app, PublishFeedActivity::class.java).putExtra(PublishFeedActivity::class.java.toString(), shot)
        val screen = Robolectric.buildActivity(PublishFeedActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.etContent).setText("first light")
        tap(screen.findViewById(R.id.tvPublish))
        await("发布成功") { screen.isFinishing }
        // The reader signs in through StubServer with its own random number, so the fetched feeds
        // are seen from an account other than the poster's.
        val other = StubServer.signIn("139" + (10_000_000..99_999_999).random(), "Bob", "M")
        return post(other, "/v2/user/feed/user", "user_id" to StubServer.userIdOfToken(me.token)).toString()
    }

    @Test
    fun aPhotoPublishedFromTheCameraReachesTheFeedWithThePhoto() {
        val feeds = published(pressShutter(0))
        // The feed body is the assertion message, so a failure shows what came back.
        assertTrue(feeds, feeds.contains("\"title\":\"first light\"") && feeds.contains("\"type\":\"image\""))
    }

    @Test
    fun aClipPublishedFromTheCameraReachesTheFeedWithTheClip() {
        val feeds = published(pressShutter(2000))
        assertTrue(feeds, feeds.contains("\"title\":\"first light\"") && feeds.contains("\"type\":\"video\""))
    }
}
