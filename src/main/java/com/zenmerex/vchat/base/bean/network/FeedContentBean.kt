/*
 * Carries one feed content entry: an icon, a type and a url, plus an optional width and height. A
 * Moshi-generated adapter fills it from JSON, and it is passed between Android components as a
 * Parcelable. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them, so the two must change together.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedContentBean(
    var icon: String = "",
    var type: String = "",
    var url: String = "",
    var width: Int? = null,
    var height: Int? = null
) : Parcelable {

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. The !! holds because the three
     * strings are never null when written, and each Int is read only after its flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(url)
        val width = this.width
        val height = this.height
        // A 1 or 0 flag comes before each size so that null survives the round trip: a width of
        // 720 writes 1 then 720, while a null width writes only 0.
        if (width != null) {
            parcel.writeInt(1)
            parcel.writeInt(width)
        } else {
            parcel.writeInt(0)
        }
        if (height != null) {
            parcel.writeInt(1)
            parcel.writeInt(height)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val VIDEO = "video"
        const val IMAGE = "image"
        const val BURST_FRAMES = "burst_frames"
        @JvmField
        val CREATOR = object  : Parcelable.Creator<FeedContentBean> {

            override fun createFromParcel(parcel: Parcel): FeedContentBean = FeedContentBean(parcel)

            override fun newArray(size: Int): Array<FeedContentBean?> = arrayOfNulls(size)
        }
    }
}
