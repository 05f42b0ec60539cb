/*
 * Holds a feed status reply that Moshi decodes from JSON (last_msg_time, last_msg) and that
 * Android passes between components as a Parcelable. A lastMsgTime of -1 means the key was absent.
 * Writing and reading must use one field order: status, num, lastMsgTime, then a presence flag
 * before the optional notice.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class FeedStatusBean(
    var status: Boolean = false,
    var num: Int = 0,
    @Json(name = "last_msg_time") val lastMsgTime: Long = -1,
    @Json(name = "last_msg") val lastMsg: NoticeBean? = null
):Parcelable {
    /**
     * Reads fields back in writeToParcel's order. A flag of 0 gives a null lastMsg; any other
     * value rebuilds it with NoticeBean's creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()!=0,
        parcel.readInt(),
        parcel.readLong(),
        { if(parcel.readInt()!=0) parcelableCreator<NoticeBean>().createFromParcel(parcel) else null }()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(status) 1 else 0)
        parcel.writeInt(num)
        parcel.writeLong(lastMsgTime)
        // Writes 1 before the notice, or 0 alone, so the reader knows whether a NoticeBean
        // follows.
        if (lastMsg != null) {
            parcel.writeInt(1)
            lastMsg.writeToParcel(parcel,0)
        }else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedStatusBean> {
        override fun createFromParcel(parcel: Parcel): FeedStatusBean {
            return FeedStatusBean(parcel)
        }

        override fun newArray(size: Int): Array<FeedStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
