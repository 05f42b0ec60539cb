package com.zenmerex.vchat.base.im

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReplyFeed() : Parcelable{


    var id = ""
    @Json(name = "user_id")
    var userId = ""
    var feedUser: UserInfoBean? = null
    @Json(name = "thumbnail_url")
    var thumbnailUrl = ""

    /**
     * Only a marker int is written. No field values cross the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyFeed> {
        override fun createFromParcel(parcel: Parcel): ReplyFeed? {
            // Any non-zero marker yields a fresh, empty ReplyFeed with id, userId and thumbnailUrl
            // all "" and no feedUser. A zero marker yields null.
            return parcel.readInt().takeIf { it != 0 }?.let { ReplyFeed() }
        }

        override fun newArray(size: Int): Array<ReplyFeed?> {
            return arrayOfNulls(size)
        }
    }

}
