package com.zenmerex.vchat.recorder.camera.album

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.album.internal.model.AlbumMediaCollection
import com.zenmerex.vchat.album.internal.ui.adapter.AlbumMediaAdapter
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.BindingInflateTest
import com.zenmerex.vchat.feed.view.PublishFeedActivity
import com.zenmerex.vchat.recorder.camera.CameraAlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = BindingInflateTest.App::class)
class AlbumFragmentTest {

    /** The device's media store: one files table; an item's own uri selects its row. */
    class MediaStoreProvider : ContentProvider() {
        lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT, _size INTEGER, duration INTEGER, date_modified INTEGER, _data TEXT)")
            return true
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val id = uri.lastPathSegment?.toLongOrNull() ?: return db.query("files", p, s, a, null, null, o)
            return db.query("files", p, "_id = ?", arrayOf(id.toString()), null, null, o)
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun <T> await(get: () -> T?): T {
        var got: T? = null
        com.zenmerex.vchat.await("the answer") { get().also { got = it } != null }
        return got!!
    }

    /** Puts [count] camera photos into the media store that the album reads. */
    private fun putPhotos(count: Long) {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        for (id in 1L..count) {
            val file = File(app.cacheDir, "photo$id.jpg")
            file.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            app.contentResolver.insert(AlbumMediaCollection.QUERY_URI, ContentValues().apply {
                put("_id", id); put("bucket_id", "Camera"); put("bucket_display_name", "Camera"); put("mime_type", "image/jpeg")
                put("_size", 20_000L); put("duration", 0L); put("date_modified", id); put("_data", file.absolutePath)
            })
            shadowOf(app.contentResolver).registerInputStream(
                Uri.parse("content://media/external/images/media/$id"), ByteArrayInputStream(ByteArray(1))
            )
        }
    }

    /** Waits for the album's grid to list [count] photos, lays it out and gives its cells. */
    private fun cellsOf(fragment: AlbumFragment, count: Int): List<AlbumMediaAdapter.MediaViewHolder> {
        val grid = fragment.binding.recyclerview
        await { grid.adapter?.itemCount?.takeIf { it == count } }
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        grid.measure(exactly, exactly)
        grid.layout(0, 0, 1080, 1080)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until count).map { grid.findViewHolderForAdapterPosition(it) as AlbumMediaAdapter.MediaViewHolder }
    }

    @Test
    fun twoPickedImagesComeBackCroppedForPublishing() {
        putPhotos(2)
        val activity = Robolectric.buildActivity(CameraAlbumActivity::class.java).setup().get()
        val fragment = AlbumFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitNow()

        cellsOf(fragment, 2).forEach { it.check.performClick() }
        assertEquals("继续2/9", activity.binding.tvNext.text.toString())

        activity.binding.tvNext.performClick()
        val started = await { shadowOf(activity).nextStartedActivity }
        val param = started.extras!!.getParcelable<Args.MediaParam>(PublishFeedActivity::class.java.toString())!!
        assertTrue(param.isPhoto)
        assertEquals(2, param.pathList!!.size)
        param.pathList!!.forEach {
            val bitmap = BitmapFactory.decodeFile(it)
            assertEquals(bitmap.width, bitmap.height)
        }
    }

    @Test
    fun theRecreatedAlbumStillOpensItsAlbumListAndGoesOn() {
        putPhotos(1)
        val screen = Robolectric.buildActivity(CameraAlbumActivity::class.java).setup()
        // The screen puts a new RecordFragment into fragment_container on every create, so the album
        // sits in the window's content frame, where the recreated screen keeps it.
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AlbumFragment.newInstance(), "album").commitNow()

        // Turned, as a phone is: the app came up through its start screen, so the screen keeps its state.
        WowoKit.splash = true
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("album") as AlbumFragment

        cellsOf(fragment, 1).single().check.performClick()
        assertEquals(View.VISIBLE, activity.binding.tvNext.visibility)
        assertEquals("继续1/9", activity.binding.tvNext.text.toString())

        activity.binding.tvTitle.performClick()
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)

        activity.binding.tvNext.performClick()
        val started = await { shadowOf(activity).nextStartedActivity }
        assertEquals(PublishFeedActivity::class.java.name, started.component!!.className)
    }
}
