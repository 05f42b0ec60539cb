/*
 * Returns path unchanged whatever bitRate, fps and forChat are, so callers upload the original
 * recording.
 */
package com.zenmerex.vchat.base.util.compress

/**
 * Re-encodes a video for upload. The app's encoder belongs to the media engine, which is not
 * rebuilt here (its stand-ins record no frames), so every call keeps the recorded file: the
 * answer is the path it was given, which the callers upload as it is.
 */
object VideoCompressor {
    fun compress(path: String, bitRate: Int = 0, fps: Int = 0, forChat: Boolean = false): String = path
}
