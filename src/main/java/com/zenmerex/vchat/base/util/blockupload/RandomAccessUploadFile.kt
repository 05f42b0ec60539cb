/*
 * init must run before any read: it opens the file, records its size and makes a new id.
 * readNextBlock then walks the file in pieces of at most BLOCK_SIZE and keeps the last one for a
 * resend. destroy closes the file. Reads before init or after destroy return null.
 */
package com.zenmerex.vchat.base.util.blockupload

import java.io.RandomAccessFile
import java.util.UUID

/**
 * Reads the file at path one block at a time for BlockChatUploadTask. currentUUID names the whole
 * upload (the server's guid); the block size is the same for images and videos.
 */
class RandomAccessUploadFile(private val path: String, isImage: Boolean) {
    private var file: RandomAccessFile? = null
    private var cache: ByteArray? = null
    var currentUUID: String? = null
        private set
    var fileSize = 0L
        private set

    fun init() {
        file = RandomAccessFile(path, "r")
        fileSize = file!!.length()
        // A random UUID without its dashes leaves 32 hex digits, here in upper case.
        currentUUID = UUID.randomUUID().toString().replace("-", "").uppercase()
    }

    /** The block last read, to send again after a failed request. */
    fun currentBlockCache(): ByteArray? = cache

    /** The next block, empty at the end of the file. */
    fun readNextBlock(): ByteArray? {
        val f = file ?: return null
        // Each block is the smaller of 512 KiB and the bytes left. A 1,300,000-byte file gives
        // 524,288, then 524,288, then 251,424, then an empty array.
        val buf = ByteArray(minOf(BLOCK_SIZE.toLong(), f.length() - f.filePointer).toInt())
        f.readFully(buf)
        cache = buf
        return buf
    }

    fun destroy() {
        file?.close()
        file = null
        cache = null
    }

    companion object {
        const val BLOCK_SIZE = 512 * 1024
    }
}
