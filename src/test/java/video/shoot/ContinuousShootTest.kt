package video.shoot

import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContinuousShootTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun compress(input: String, output: String): Result<String>? {
        var result: Result<String>? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            result = runCatching { ContinuousShoot.compressVideo(input, "", output) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun aBurstClipIsReencodedToTheOutputPath() {
        val input = File(app.cacheDir, "burst.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 20, 'f'.code.toByte())) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(input.absolutePath),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val output = File(app.cacheDir, "sent.mp4")

        assertEquals(output.path, compress(input.path, output.path)!!.getOrThrow())
        assertArrayEquals(input.readBytes(), output.readBytes())
    }

    @Test
    fun aMissingClipFailsWithoutWritingAnything() {
        val output = File(app.cacheDir, "none-out.mp4")
        val result = compress(File(app.cacheDir, "none.mp4").path, output.path)!!

        assertEquals("file not found", result.exceptionOrNull()?.message)
        assertFalse(output.exists())
    }
}
