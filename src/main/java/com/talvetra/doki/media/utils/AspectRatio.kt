/*
 * Represents a width-to-height ratio in lowest terms, shared through a cache. Instances come only
 * from obtain, which reduces both sides by their greatest common divisor and reuses any cached
 * pair; unparceling also goes through obtain. Ordering uses the float ratio, while equality and
 * hashing use the reduced sides.
 */
package com.talvetra.doki.media.utils

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

class AspectRatio private constructor(val width: Int, val height: Int) : Comparable<AspectRatio>,
    Parcelable {

    val ratio: Float
        get() = width.toFloat() / height

    /**
     * Equal sides give 0; otherwise the larger float ratio sorts higher, so 16:9 (about 1.78)
     * compares above 4:3 (about 1.33).
     */
    override fun compareTo(another: AspectRatio): Int {
        if (equals(another)) {
            return 0
        } else if (ratio - another.ratio > 0) {
            return 1
        }
        return -1
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (this === other) {
            return true
        } else if (other is AspectRatio) {
            return this.width == other.width && this.height == other.height
        }
        return false
    }

    override fun hashCode(): Int {
        // Rotates width by 16 bits and XORs in height; for 16:9, 16 shl 16 is 1048576 and 16 ushr
        // 16 is 0, giving 1048585.
        return this.height xor (this.width shl Integer.SIZE / 2 or (this.width ushr Integer.SIZE / 2))
    }

    override fun toString(): String {
        return "$width:$height"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object Factory {
        // ratios cached by reduced width, then by reduced height
        private val cache = SparseArray<SparseArray<AspectRatio>>(16)

        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(source: Parcel): AspectRatio {
                val X = source.readInt()
                val Y = source.readInt()
                return obtain(X, Y)
            }

            override fun newArray(size: Int): Array<AspectRatio?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Euclid's algorithm: for gcd(1920, 1080), b takes 840, 240, 120, then 0, and 120 is
         * returned.
         */
        private fun gcd(a: Int, b: Int): Int {
            var a = a
            var b = b
            while (b != 0) {
                val t = a
                a = b
                b = t % a
            }
            return a
        }

        fun obtain(width: Int, height: Int): AspectRatio {
            // Reducing first makes 1920x1080 and 16x9 both key to the same 16:9 entry.
            val gcd = gcd(width, height)
            val x = width / gcd
            val y = height / gcd
            var arrayOfYs = cache.get(x)
            // The first ratio seen with this reduced width creates its inner array.
            if (arrayOfYs == null) {
                val key = x
                val ratio = AspectRatio(x, y)
                arrayOfYs = SparseArray()
                arrayOfYs.put(y, ratio)
                cache.put(key, arrayOfYs)
                return ratio
            }
            var ratio = arrayOfYs.get(y)
            if (ratio == null) {
                ratio = AspectRatio(x, y)
                arrayOfYs.put(y, ratio)
            }
            return ratio
        }
    }
}
