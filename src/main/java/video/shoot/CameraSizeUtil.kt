/*
 * Picks a capture size from the longer of the asked sides alone, deriving the short side from
 * ratio instead.
 */
package video.shoot

import android.content.Context
import com.core.glcore.model.FrameSize
import kotlin.math.max

object CameraSizeUtil {
    /**
     * The asked camera size (long side first, as the sensor reports it), shrunk to the screen's
     * long side when larger, its short side taken from ratio (long / short), both sides rounded
     * down to a multiple of 16 for the encoder; swapped for a rotation of 90 or 270.
     */
    fun selectMatchSize(context: Context, size: FrameSize, rotation: Int, ratio: Float): FrameSize {
        val metrics = context.resources.displayMetrics
        val screenLong = max(metrics.widthPixels, metrics.heightPixels)
        var long = max(size.width, size.height)
        // The range starts at 1, so a screen size of 0 leaves the camera's long side unchanged.
        if (screenLong in 1 until long) {
            long = screenLong
        }
        // Take a 1920-wide camera size, a screen 1280 long and a ratio of 1.5. The long side
        // becomes 1280 and the short side 853, rounded down to 1280 and 848. Rotation 90 then
        // returns 848 by 1280.
        val short = (long / ratio).toInt()
        val w = long / 16 * 16
        val h = short / 16 * 16
        return if (rotation % 180 == 90) FrameSize(h, w) else FrameSize(w, h)
    }
}
