/*
 * Computes target sizes for compression and fills a Video from MediaMetadataRetriever. The two are
 * independent: getCompressSize works on any width and height pair, while getVideoFixMetaInfo
 * writes into the Video it is given and returns whether the file could be read.
 */
package com.zenmerex.vchat.base.util.video

import android.media.MediaMetadataRetriever
import com.zenmerex.vchat.base.util.WowoLog

/** Size rules for media the app compresses before upload, and the facts of a picked video. */
object VideoUtils {

    private const val MAX_SIDE = 1280

    /** The [width, height] to compress to: the long side at most MAX_SIDE, the ratio kept. */
    fun getCompressSize(wh: IntArray): IntArray {
        val longSide = maxOf(wh[0], wh[1])
        // Returns a new array even when nothing changes, so the caller may change the result
        // without touching the input.
        if (longSide <= MAX_SIDE) return intArrayOf(wh[0], wh[1])
        // Integer division truncates. 1920x1080 gives 1280x720, and 1080x1921 gives 719x1280,
        // because 1080*1280/1921 = 719.6 rounds down to 719.
        return intArrayOf(wh[0] * MAX_SIDE / longSide, wh[1] * MAX_SIDE / longSide)
    }

    /**
     * Reads size, rotation, duration, bit rate and frame rate of video.path into video. A rotation
     * of 90 or 270 swaps width and height, so they are as the video is shown. Returns false when
     * the file can't be read; the fields then keep their values.
     */
    @JvmStatic
    fun getVideoFixMetaInfo(video: Video): Boolean {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(video.path)
            // Metadata comes back as strings. Parsing as a float first accepts decimals, so
            // "29.97" becomes 29; a missing or unparsable key gives 0.
            fun read(key: Int) = retriever.extractMetadata(key)?.toFloatOrNull()?.toInt() ?: 0
            val width = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            video.rotate = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // A video stored as 1920x1080 with rotation 90 ends with width 1080 and height 1920.
            val turned = video.rotate % 180 != 0
            video.width = if (turned) height else width
            video.height = if (turned) width else height
            video.duration = read(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
            video.avgBitrate = read(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            // A missing or zero capture frame rate becomes 30.
            video.frameRate = read(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE).takeIf { it > 0 } ?: 30
            true
        } catch (e: Exception) {
            WowoLog.e(e)
            false
        } finally {
            // Runs on success and on failure, freeing the retriever's native resources.
            retriever.release()
        }
    }
}
