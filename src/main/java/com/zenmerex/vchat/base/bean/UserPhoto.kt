/*
 * Holds three photo strings, filled from JSON by a Moshi-generated adapter and carried between
 * Android components as a Parcelable.
 */
package com.zenmerex.vchat.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPhoto(
    var thumbnail: String = "",
    var origin: String = "",
    var middle: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
        parcel.writeString(origin)
        parcel.writeString(middle)
    }

    companion object CREATOR : Parcelable.Creator<UserPhoto> {
        override fun createFromParcel(parcel: Parcel): UserPhoto {
            // Positional reads restore thumbnail, origin and middle in write order; each !! throws
            // if a read returns null.
            return UserPhoto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
