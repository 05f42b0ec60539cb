/*
 * Checks the album loaders and media filters under Robolectric. The media store is an in-memory
 * SQLite table, served by a content provider registered under the "media" authority. The first
 * test seeds five rows and waits for AlbumCollection, attached to a fragment, to report each album
 * as name and count. It then waits for AlbumMediaCollection, attached to the activity, to report
 * the items of the all-media album. The second test gives hand-built items to the image and video
 * filters and checks the messages they return.
 */
package com.zenmerex.vchat.album

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.album.filter.AlbumImageFilter
import com.zenmerex.vchat.album.filter.AlbumVideoFilter
import com.zenmerex.vchat.album.internal.entity.Album
import com.zenmerex.vchat.album.internal.entity.Item
import com.zenmerex.vchat.album.internal.model.AlbumCollection
import com.zenmerex.vchat.album.internal.model.AlbumMediaCollection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumMediaTest {

    /** The device's media store: one files table answering the album's queries. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Set in onCreate, which Robolectric calls when it registers the provider; every query and
         * insert goes through this one database.
         */
        lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path gives an in-memory database, so its rows last only as long as this
            // provider instance.
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT, _size INTEGER, duration INTEGER, date_modified INTEGER)")
            return true
        }
        /**
         * Passes projection, selection, arguments and sort order straight to the table and ignores
         * the uri, so the loaders' own selection and order decide which rows come back and in what
         * order.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = db.query("files", p, s, a, null, null, o)
        /**
         * The answer is the caller's uri with the new row id appended.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The display name is the bucket id and the duration is always 0, so only mime type, size and
     * modification time differ between rows.
     */
    private fun add(id: Long, bucket: String, mime: String, size: Long, modified: Long) {
        app.contentResolver.insert(AlbumMediaCollection.QUERY_URI, ContentValues().apply {
            put("_id", id); put("bucket_id", bucket); put("bucket_display_name", bucket)
            put("mime_type", mime); put("_size", size); put("duration", 0L); put("date_modified", modified)
        })
    }

    /**
     * Polls until get returns a non-null value, keeping the last value read. The !! relies on the
     * shared await helper returning only once its condition held.
     */
    private fun <T> await(get: () -> T?): T {
        var got: T? = null
        com.zenmerex.vchat.await("the loader's answer") { get().also { got = it } != null }
        return got!!
    }

    @Test
    fun theAlbumListsTheImagesAndVideosOfTheMediaStoreNewestFirst() {
        // Must come before the inserts, because add reaches the table only through the content
        // resolver and this authority.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Five rows: 1 and 2 in Camera at times 100 and 300, 3 in Screenshots at 200, then a GIF
        // at 400 and a zero-size JPEG at 500. The expected answers leave out the last two rows.
        add(1, "Camera", "image/jpeg", 2048, 100)
        add(2, "Camera", "video/mp4", 4096, 300)
        add(3, "Screenshots", "image/png", 1024, 200)
        add(4, "Camera", "image/gif", 1024, 400)
        add(5, "Camera", "image/jpeg", 0, 500)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so the loaders can start on it straight away.
        activity.supportFragmentManager.beginTransaction().add(fragment, "album").commitNow()

        var albums: List<String>? = null
        AlbumCollection().apply {
            onCreate(fragment, object : AlbumCollection.AlbumCallbacks {
                override fun onAlbumLoad(cursor: Cursor?) {
                    // Walks the cursor to its end and turns each album into "name:count".
                    albums = generateSequence { if (cursor!!.moveToNext()) Album.valueOf(cursor) else null }.map { "${it.displayName}:${it.count}" }.toList()
                }
                override fun onAlbumReset() {}
            })
            loadAlbums()
        }
        // The all-media entry comes first with 3 (rows 1, 2 and 3). It is followed by Camera with
        // 2 (rows 1 and 2) and Screenshots with 1.
        assertEquals(listOf("所有照片:3", "Camera:2", "Screenshots:1"), await { albums })

        var items: List<String>? = null
        AlbumMediaCollection().apply {
            onCreate(activity, object : AlbumMediaCollection.AlbumMediaCallbacks {
                override fun onAlbumMediaLoad(cursor: Cursor) {
                    items = generateSequence { if (cursor.moveToNext()) Item.valueOf(cursor) else null }.map { "${it.id}:${it.isVideo}" }.toList()
                }
                override fun onAlbumMediaReset() {}
            })
            // The album built from a null cursor.
            load(Album.valueOf(null), false)
        }
        // The three counted rows come back by date_modified descending: row 2 (300), row 3 (200),
        // row 1 (100). Only row 2 is a video.
        assertEquals(listOf("2:true", "3:false", "1:false"), await { items })
    }

    @Test
    fun theFiltersRefuseTooLargeImagesAndTooLongVideos() {
        // 31 × 1024 × 1024 bytes is over the 30.0 MB in the expected message, and 4 × 60 × 1000 ms
        // (240000) is over the 3 minutes.
        val image = Item(7, "image/jpeg", 31L * 1024 * 1024, 0)
        val video = Item(8, "video/mp4", 1024, 4 * 60 * 1000L)
        // The filters can open each item's uri through the resolver; a one-byte stream stands
        // behind each uri.
        shadowOf(app.contentResolver).registerInputStream(image.uri, ByteArrayInputStream(ByteArray(1)))
        shadowOf(app.contentResolver).registerInputStream(video.uri, ByteArrayInputStream(ByteArray(1)))

        assertEquals("图片不能大于30.0MB", AlbumImageFilter().filter(app, image)!!.message)
        assertEquals("视频时长不能大于3分钟", AlbumVideoFilter().filter(app, video)!!.message)
        // The video filter returns null for an image, so it only judges videos.
        assertNull(AlbumVideoFilter().filter(app, image))
    }
}
