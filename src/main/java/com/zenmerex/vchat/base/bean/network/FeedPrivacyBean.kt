/*
 * Pairs a feed id with an integer status. Moshi maps feedId from the feed_id JSON key, and the
 * object is passed between Android components as a Parcelable.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedPrivacyBean(
    @Json(name = "feed_id") var feedId: String = "",
    var status: Int = 0
) : Parcelable {

    /**
     * Reads feedId and then status, the order writeToParcel uses; the !! relies on feedId having
     * been written as a non-null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feedId)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object  : Parcelable.Creator<FeedPrivacyBean> {

            override fun createFromParcel(parcel: Parcel): FeedPrivacyBean = FeedPrivacyBean(parcel)

            override fun newArray(size: Int): Array<FeedPrivacyBean?> = arrayOfNulls(size)
        }
    }
}
