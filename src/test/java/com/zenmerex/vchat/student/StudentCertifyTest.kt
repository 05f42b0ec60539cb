/*
 * Drives the student card screen end to end under Robolectric: it signs in, builds
 * StudentCertifyActivity, taps the album button, and answers that request with a small JPEG
 * written into shared storage. It then waits for the card image to show and, after submit, for the
 * activity to finish. The order matters, since receiveResult can only answer a request intent that
 * the album tap started.
 */
package com.zenmerex.vchat.student

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.startedForResult
import com.zenmerex.vchat.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The student card screen, as the student-certify goto opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.student"])
class StudentCertifyTest {

    @Test
    fun aPickedCardIsUploadedShownAndSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Gives an 11-digit number, 139 followed by eight random digits (for example 13945678901);
        // starting the range at 10_000_000 keeps the tail eight digits long.
        signInAs("139" + (10_000_000..99_999_999).random(), "Ann", "F")
        val activity = Robolectric.buildActivity(StudentCertifyActivity::class.java, Intent(app, StudentCertifyActivity::class.java)).setup().get()

        tap(activity.binding.albumBtn)
        val pick = startedForResult(activity, "album opened")
        val card = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "card.jpg").apply { parentFile!!.mkdirs() }
        // With GraphicsMode NATIVE the 80×50 bitmap is compressed into real JPEG bytes at quality
        // 90, so the screen gets a decodable image.
        card.outputStream().use { Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(card)))

        await("uploaded and shown", 8_000) { activity.binding.ivStudentPapersImage.visibility == View.VISIBLE }
        tap(activity.binding.certifySubmitBtn)
        await("submitted", 8_000) { activity.isFinishing }
    }
}
