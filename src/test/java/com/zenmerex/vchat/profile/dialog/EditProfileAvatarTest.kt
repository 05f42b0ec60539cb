/*
 * Drives the avatar change end to end inside a Robolectric main activity. A signed-in user opens
 * the settings dialog, picks the profile editor row and taps the avatar, and the test answers the
 * album pick and the crop request itself by writing JPEG files and replying with results. It then
 * waits for the activity-scoped ProfileViewModel to report a successful upload, taps Complete, and
 * waits for the stored account's photo thumbnail to change. Order matters: each dialog is looked
 * up only after the main looper is idled, and the old thumbnail is read before Complete is tapped.
 */
package com.zenmerex.vchat.profile.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.XApplication
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.profile.itemmodel.SettingItemModel
import com.zenmerex.vchat.profile.viewmodel.ProfileViewModel
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startAgreedOnline
import com.zenmerex.vchat.startedForResult
import com.zenmerex.vchat.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The profile editor, opened from the Me tab's settings as a user opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = XApplication::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.profile.avatar"])
class EditProfileAvatarTest {

    /**
     * Writes a blank 64x48 bitmap as a JPEG at quality 90 into file, creating its parent folders
     * first, and returns the same file.
     */
    private fun jpeg(file: File) = file.apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun aPickedPhotoIsCroppedUploadedAndSavedAsTheAvatar() {
        val app = RuntimeEnvironment.getApplication()
        startAgreedOnline(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A random eight-digit tail after 139 gives an eleven-digit number, e.g. 13912345678,
        // which is unlikely to repeat between runs.
        signInAs("139" + (10_000_000..99_999_999).random(), "Ann", "F")
        val intent = Intent(app, MainActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(MainActivity::class.java.toString(), Args.MainArgs(3)) })
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        tap(main.findViewById(R.id.ivSetting))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.supportFragmentManager.fragments.filterIsInstance<UserSettingDialog>().single().requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // indexOfFirst gives -1 when no row carries that title, and no holder sits at -1, so the
        // !! on the next line fails there.
        val edit = (rows.adapter as CementAdapter).getDataList().indexOfFirst { (it as? SettingItemModel)?.settingBean?.title == "编辑资料" }
        tap(rows.findViewHolderForAdapterPosition(edit)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = main.supportFragmentManager.fragments.filterIsInstance<EditProfileDialog>().single()
        tap(editor.requireView().findViewById(R.id.ivAvatar))

        val pick = startedForResult(main, "album opened")
                val photo = jpeg(File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"))
        // The pick is answered with a file uri to the photo just written, and receiveResult
        // matches it to the request intent that startedForResult returned.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The crop screen reads the photo through the app's file provider and writes the square it cuts where it is told.
        val crop = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("com.zenmerex.vchat.fileprovider", crop.data!!.authority)
        // No crop screen runs here, so the test writes the cropped image itself at the path of the
        // output uri that the request carries.
        jpeg(File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent())

        val before = AccountManager.getAccountUser()!!.userInfo!!.photo.thumbnail
        await("uploaded", 10_000) { ViewModelProvider(main)[ProfileViewModel::class.java].uploadAvatarResult.value is WResult.Success }
        tap(editor.requireView().findViewById(R.id.tvComplete))
        // This waits for any change rather than for a particular value, and the next assertion
        // then rules out a change to an empty thumbnail.
        await("saved", 10_000) { AccountManager.getAccountUser()!!.userInfo!!.photo.thumbnail != before }
        assertNotEquals("", AccountManager.getAccountUser()!!.userInfo!!.photo.thumbnail)
    }
}
