/*
 * toString returns the MIME name rather than the constant name, so a printed or joined set reads
 * like image/jpeg, video/mp4.
 */
package com.zenmerex.vchat.album

import java.util.EnumSet

/**
 * The media types the album can show, by MIME type name.
 */
enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi");

    override fun toString() = mimeTypeName

    /**
     * Each set function builds a new EnumSet, so callers may change it freely; ofWowo is
     * ofNormalImage plus ofVideo.
     */
    companion object {
        /** What the app picks: still images (no GIF) and videos. */
        @JvmStatic
        fun ofWowo(): MutableSet<MimeType> = EnumSet.of(JPEG, PNG, BMP, WEBP, MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI)

        @JvmStatic
        fun ofNormalImage(): MutableSet<MimeType> = EnumSet.of(JPEG, PNG, BMP, WEBP)

        @JvmStatic
        fun ofVideo(): MutableSet<MimeType> = EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI)

        /**
         * A prefix test on the raw string, so any image or video type counts, even one not in this
         * enum; null gives false.
         */
        @JvmStatic
        fun isImage(mimeType: String?) = mimeType?.startsWith("image") == true

        @JvmStatic
        fun isVideo(mimeType: String?) = mimeType?.startsWith("video") == true
    }
}
