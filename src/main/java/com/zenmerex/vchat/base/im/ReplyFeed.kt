/*
 * Holds a quoted feed. Moshi fills id, userId and thumbnailUrl from snake_case JSON keys, and
 * MessageHelper adds feedUser from the user cache. The class is also Parcelable, and
 * createFromParcel must read the marker and the fields in exactly the order that writeToParcel
 * writes them.
 */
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
     * A marker int is written, followed by the field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(thumbnailUrl)
        // If feedUser is not Parcelable, the cast gives null, a null is written, and reading
        // yields a null feedUser.
        parcel.writeParcelable(feedUser as? Parcelable, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyFeed> {
        override fun createFromParcel(parcel: Parcel): ReplyFeed? {
            // Any non-zero marker yields a ReplyFeed filled from the written field values.
            // A zero marker yields null.
            return parcel.readInt().takeIf { it != 0 }?.let {
                ReplyFeed().apply {
                    id = parcel.readString() ?: ""
                    userId = parcel.readString() ?: ""
                    thumbnailUrl = parcel.readString() ?: ""
                    feedUser = parcel.readParcelable<Parcelable>(UserInfoBean::class.java.classLoader) as? UserInfoBean
                }
            }
        }

        override fun newArray(size: Int): Array<ReplyFeed?> {
            return arrayOfNulls(size)
        }
    }

}
