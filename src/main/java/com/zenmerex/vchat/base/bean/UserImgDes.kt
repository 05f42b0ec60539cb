/*
 * Pairs a guid with an image url. Moshi maps it to JSON, and it passes through Parcels as two
 * strings.
 */
package com.zenmerex.vchat.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserImgDes(
    var guid : String = "",
    var url : String = ""
):Parcelable{
    /**
     * Reads guid then url, the order writeToParcel writes them. The !! holds because both
     * properties are non-null, so no null string is ever written.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserImgDes> {
        override fun createFromParcel(parcel: Parcel): UserImgDes {
            return UserImgDes(parcel)
        }

        override fun newArray(size: Int): Array<UserImgDes?> {
            return arrayOfNulls(size)
        }
    }

}
