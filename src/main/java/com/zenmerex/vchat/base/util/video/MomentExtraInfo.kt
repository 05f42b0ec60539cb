/*
 * Copies the Video's bit rate and frame rate once, at construction; later changes to the Video are
 * not seen.
 */
package com.zenmerex.vchat.base.util.video

/**
 * The encoding figures of a picked video (bit rate in bits per second, frames per second), read
 * from its filled Video.
 */
class MomentExtraInfo(video: Video) {
    val videoBitRate = video.avgBitrate
    val videoFPS = video.frameRate
}
