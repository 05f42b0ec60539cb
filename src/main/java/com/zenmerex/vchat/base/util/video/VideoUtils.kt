package com.zenmerex.vchat.base.util.video

/** Size rules for media the app compresses before upload. */
object VideoUtils {

    private const val MAX_SIDE = 1280

    /** The [width, height] to compress to: the long side at most MAX_SIDE, the ratio kept. */
    fun getCompressSize(wh: IntArray): IntArray {
        val longSide = maxOf(wh[0], wh[1])
        if (longSide <= MAX_SIDE) return intArrayOf(wh[0], wh[1])
        return intArrayOf(wh[0] * MAX_SIDE / longSide, wh[1] * MAX_SIDE / longSide)
    }
}
