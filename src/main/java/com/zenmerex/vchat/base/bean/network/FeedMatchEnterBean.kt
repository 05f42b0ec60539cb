/*
 * Holds a status flag, a num count and a last message time, parsed from JSON by Moshi and passed
 * as a Parcelable. When the key is absent, lastMsgTime keeps its default of -1.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedMatchEnterBean(
    var status: Boolean = false,
    @Json(name = "num") var num: Int = 0,
    @Json(name = "last_msg_time") val lastMsgTime: Long = -1
) : Parcelable {

    /**
     * Reads the fields in writeToParcel order; any nonzero int becomes a true status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status travels as an int, 1 for true and 0 for false, which matches the constructor's
        // nonzero check.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeInt(num)
        parcel.writeLong(lastMsgTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedMatchEnterBean> {
            override fun createFromParcel(parcel: Parcel): FeedMatchEnterBean {
                return FeedMatchEnterBean(parcel)
            }

            override fun newArray(size: Int): Array<FeedMatchEnterBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
