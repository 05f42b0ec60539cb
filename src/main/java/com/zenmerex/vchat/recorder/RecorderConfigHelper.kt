/*
 * Resolves recording parameters (frame rate, encoder bitrate, scaled target size and square
 * visible size) on each call, using fixed base constants or, when userNetConfig is true, integers
 * read from the default MMKV store. A stored value of zero or less, an absent key or a null store
 * falls back to the constants. The three size methods read the same resolution key and map 1080,
 * 960 and 720 to paired constants, so their results stay consistent for one stored value.
 */
package com.zenmerex.vchat.recorder

import com.core.glcore.model.FrameSize
import com.zenmerex.vchat.base.CAMERA_HEIGHT
import com.zenmerex.vchat.base.CAMERA_WIDTH
import com.zenmerex.vchat.base.ENCODING_RATE
import com.zenmerex.vchat.base.HEIGHT_1080
import com.zenmerex.vchat.base.HEIGHT_720
import com.zenmerex.vchat.base.HEIGHT_960
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.RECORD_FPS
import com.zenmerex.vchat.base.WIDTH_1080
import com.zenmerex.vchat.base.WIDTH_720
import com.zenmerex.vchat.base.WIDTH_960
import com.zenmerex.vchat.base.WowoKit
import video.shoot.CameraSizeUtil

object RecorderConfigHelper {

    /**
     * Scales ENCODING_RATE by 2^20 (1,048,576), so a rate of 4 gives 4,194,304; Int shifting keeps
     * this in range only while ENCODING_RATE is below 2048.
     */
    private val defaultRate = ENCODING_RATE shl 20

    /**
     * 默认目标视频尺寸
     */
    private fun getDefaultTargetVideoSize(): FrameSize {
        // FrameSize takes height first, and the ratio is height divided by width to match that
        // order.
        return CameraSizeUtil.selectMatchSize(
            WowoKit.getapplicationContext(),
            FrameSize(CAMERA_HEIGHT, CAMERA_WIDTH),
            0,
            CAMERA_HEIGHT.toFloat() / CAMERA_WIDTH.toFloat()
        )
    }

    /**
     * 获取采集视频帧率
     */
    fun getFPS(userNetConfig: Boolean): Int {
        return if (userNetConfig) {
            // Only positive stored values override the constant; 0 from a missing key or null
            // store selects RECORD_FPS.
            val settingFps = MMKVDefault()?.decodeInt("recorder.video.frame_rate", 0) ?: 0
            if (settingFps > 0) {
                settingFps
            } else {
                RECORD_FPS
            }
        } else {
            RECORD_FPS
        }
    }

    /**
     * 录制缩放尺寸
     */
    fun getTargetVideoSize(userNetConfig: Boolean): FrameSize {
        var height = CAMERA_HEIGHT
        var width = CAMERA_WIDTH
        return if (userNetConfig) {
            // A stored 720 yields HEIGHT_720 by WIDTH_720; any other positive value, such as 540,
            // keeps the camera defaults. If selectMatchSize returns null, the chosen size is used
            // unscaled.
            val resolution = MMKVDefault()?.decodeInt("recorder.video.resolution", 0) ?: 0
            if (resolution > 0) {
                when (resolution) {
                    1080 -> {
                        height = HEIGHT_1080
                        width = WIDTH_1080
                    }
                    960 -> {
                        height = HEIGHT_960
                        width = WIDTH_960
                    }
                    720 -> {
                        height = HEIGHT_720
                        width = WIDTH_720
                    }
                }
            }
            //图像尺寸
            CameraSizeUtil.selectMatchSize(
                    WowoKit.getapplicationContext(),
                    FrameSize(height, width),
                    0,
                    height.toFloat() / width)
                ?: FrameSize(height, width)
        } else {
            getDefaultTargetVideoSize()
        }
    }

    /**
     * 编码比特率
     */
    fun getVideoEncodeBitRate(userNetConfig: Boolean): Int {
        return if (userNetConfig) {
            // The stored bitrate is returned as-is, with no 2^20 scaling, while the fallback is
            // the already scaled defaultRate.
            val videoBitRate = MMKVDefault()?.decodeInt("recorder.video.bitrate", 0) ?: 0
            if (videoBitRate > 0) {
                videoBitRate
            } else {
                defaultRate
            }
        } else {
            defaultRate
        }
    }

    /**
     * 视频可视尺寸
     */
    fun getVisualSize(userNetConfig: Boolean): FrameSize {
        // The visible area is square: the resolved width fills both dimensions, so 960 gives
        // FrameSize(WIDTH_960, WIDTH_960).
        var width = CAMERA_WIDTH
        return if (userNetConfig) {
            val resolution = MMKVDefault()?.decodeInt("recorder.video.resolution", 0) ?: 0
            if (resolution > 0) {
                when (resolution) {
                    1080 -> {
                        width = WIDTH_1080
                    }
                    960 -> {
                        width = WIDTH_960
                    }
                    720 -> {
                        width = WIDTH_720
                    }
                    else -> {
                        // Unlisted positive resolutions fall back to the camera width, the same as
                        // an unset value.
                        width = CAMERA_WIDTH
                    }
                }
                FrameSize(width, width)
            } else {
                FrameSize(width, width)
            }
        } else {
            FrameSize(width, width)
        }
    }

    /**
     * 视频可视宽度
     */
    fun getVisualSizeWidth(userNetConfig: Boolean): Int {
        // Returns the side length that getVisualSize uses for the same stored resolution.
        var width = CAMERA_WIDTH
        return if (userNetConfig) {
            val resolution = MMKVDefault()?.decodeInt("recorder.video.resolution", 0) ?: 0
            if (resolution > 0) {
                when (resolution) {
                    1080 -> {
                        width = WIDTH_1080
                    }
                    960 -> {
                        width = WIDTH_960
                    }
                    720 -> {
                        width = WIDTH_720
                    }
                    else -> {
                        width = CAMERA_WIDTH
                    }
                }
                width
            } else {
                width
            }
        } else {
            width
        }
    }
}
