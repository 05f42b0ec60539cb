package com.zenmerex.vchat.recorder

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Looper
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BindingInflateTest.App::class)
class RecorderViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var vm: RecorderViewModel

    /** Under the base application's start, a view model whose recorder (the SDK stand-in) is previewing, as after startPreview. */
    @Before
    fun previewing() {
        vm = RecorderViewModel()
        vm.recorder.init(Robolectric.buildActivity(Activity::class.java).get(), vm.getSdkNormalConfig())
        vm.recorder.startPreview()
        vm.isPreview = true
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    @Test
    fun aTapTakesAPhotoThatIsSavedAndHandedOn() {
        var photo: Args.MediaParam? = null
        vm.takePhotoEvent.observeForever { photo = it.getContentIfNotHandled() }

        vm.takePictures(false, app)
        idle()

        assertTrue(photo!!.isPhoto)
        assertNotNull(BitmapFactory.decodeFile(photo!!.path))
        assertTrue(!vm.isTakingPhoto.get())
    }
}
