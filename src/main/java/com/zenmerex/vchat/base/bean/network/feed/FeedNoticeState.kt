/*
 * Moshi-decoded notice state that is also Parcelable: writeToParcel stores status, num and
 * lastMsgTime in that order, and CREATOR reads them back in the same order. lastMsgTime defaults
 * to -1 when the JSON omits it.
 */
package com.zenmerex.vchat.base.bean.network.feed

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedNoticeState(
    val status : Boolean = false,
    val num : Int = 0,
    @Json(name = "last_msg_time") val lastMsgTime : Long = -1,
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // status is written as 1 for true and 0 for false, and the reader treats any nonzero int
        // as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeInt(num)
        parcel.writeLong(lastMsgTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedNoticeState> {
        override fun createFromParcel(parcel: Parcel): FeedNoticeState {
            return FeedNoticeState(
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<FeedNoticeState?> {
            return arrayOfNulls(size)
        }
    }
}
