/*
 * Runs the add-GIF path of the chat screen from start to end. An online environment is started and
 * a user signed in, that user's database is opened, and storage permissions are granted. The chat
 * activity is then built and the panel's add callback fired. The album pick it starts is answered
 * with a GIF file, and the test waits for the GIF view model's list to gain the entry. Finally the
 * uploaded file is fetched from its URL and its header is checked as WebP.
 */
package com.zenmerex.vchat.chat.controller

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.zenmerex.vchat.R
import com.zenmerex.vchat.await
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.chat.viewmodel.GifPanelViewModel
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.signInAs
import com.zenmerex.vchat.startOnline
import com.zenmerex.vchat.startedForResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.util.UUID

/** The chat screen's GIF panel: a GIF picked from the album is added to the user's GIFs and uploaded as a WebP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = BindingInflateTest.App::class, instrumentedPackages = ["com.zenmerex.vchat.stub", "sandbox.chat.addgif"])
class ChatAddGifTest {

    // a 1x1 GIF89a
    private val gif = byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0, 0xff.toByte(), 0, 0,
        0, 0, 0, 0x21, 0xf9.toByte(), 4, 0, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b)

    @Test
    fun pickedGifIsUploadedAsWebp() {
        val app = RuntimeEnvironment.getApplication()
        // The online environment must be running before signing in, which talks to it.
        startOnline(app)
        val me = signInAs("13900000121", "Ann", "F").userInfo.id
        // The database is opened per user, so it waits for the signed-in id.
        AppDatabase.init(app, me)
        // Granted up front, so the pick flow finds both storage permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val intent = Intent(app, ChatActivity::class.java)
            .putExtra(ChatActivity::class.java.toString(), Args.ChatArgs(1, "friend-" + UUID.randomUUID()))
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent)
        // The theme is set on the activity before setup, so its views inflate with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        // The callback must already be set by setup; if it were null, the !! would throw here.
        activity.binding.includeChatBottomPanel.layoutEmojiPanel.customGifCallback!!.onAddGifClick()
        // startedForResult returns the album intent, which is needed to answer it with a result.
        val pick = startedForResult(activity, "album opened")
        val file = File(app.cacheDir, "picked.gif").apply { writeBytes(gif) }
        // Answers the pick as an album would, with the file's URI as the data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // ViewModelProvider on the activity returns the instance already stored in that activity
        // for this class, so the test watches the list the chat holds.
        val gifs = ViewModelProvider(activity)[GifPanelViewModel::class.java].getGifInfoLiveData()!!
        await("gif added") { gifs.value?.isNotEmpty() == true }
        // single() also asserts that exactly one GIF was added.
        val uploaded = URL(gifs.value!!.single().url).readBytes()
        // A WebP file is a RIFF container: bytes 0–3 read "RIFF", bytes 4–7 hold a size, and bytes
        // 8–11 read "WEBP".
        assertEquals("RIFF", String(uploaded, 0, 4, Charsets.US_ASCII))
        assertEquals("WEBP", String(uploaded, 8, 4, Charsets.US_ASCII))
    }
}
