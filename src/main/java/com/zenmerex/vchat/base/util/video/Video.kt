/*
 * Mutable holder for one video's path and metadata. Every number stays 0 until
 * VideoUtils.getVideoFixMetaInfo fills it.
 */
package com.zenmerex.vchat.base.util.video

/**
 * A video file and what is known of it; VideoUtils.getVideoFixMetaInfo fills the rest from the
 * file. width and height are as shown, after the rotation.
 */
class Video(var path: String = "") {
    var width = 0
    var height = 0
    var rotate = 0
    /**
     * Milliseconds, as MediaMetadataRetriever reports the duration.
     */
    var duration = 0L
    var avgBitrate = 0
    var frameRate = 0
    var isChosenFromLocal = false
}
