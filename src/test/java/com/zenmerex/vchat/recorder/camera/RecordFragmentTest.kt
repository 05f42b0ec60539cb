package com.zenmerex.vchat.recorder.camera

import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.feed.view.PublishFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BindingInflateTest.App::class)
class RecordFragmentTest {

    @Test
    fun aTapOnTheShutterTakesAPhotoAndOpensPublishingWithIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PERMISSION_RECORD.toTypedArray())
        val activity = Robolectric.buildActivity(CameraAlbumActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as RecordFragment
        val surface = fragment.binding.surfaceView
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val shutter = fragment.binding.recordLayout.getChildAt(0)
        val x = shutter.left + shutter.width / 2f
        val y = shutter.top + shutter.height / 2f
        val now = SystemClock.uptimeMillis()
        fragment.binding.recordLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        fragment.binding.recordLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))

        var started = shadowOf(activity).nextStartedActivity
        repeat(200) {
            if (started != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(PublishFeedActivity::class.java.name, started!!.component!!.className)
        val photo = started!!.extras!!.getParcelable<Args.MediaParam>(PublishFeedActivity::class.java.toString())!!
        assertTrue(photo.isPhoto)
        assertNotNull(BitmapFactory.decodeFile(photo.path))
        assertTrue(activity.isFinishing)
    }
}
