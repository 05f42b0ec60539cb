/*
 * Holds a topic id with its feed and like counts. A Moshi adapter fills it from snake_case JSON
 * keys, and it is sent across Android components as a Parcelable. Only likeCount can be
 * reassigned.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedGroupBean(
    @Json(name = "topic_id") val topicId: String = "",
    @Json(name = "feed_count") val feedCount: Int = 0,
    @Json(name = "like_count") var likeCount: Int = 0
) : Parcelable {

    /**
     * Reads the string and the two ints in the order writeToParcel writes them; swapping feedCount
     * and likeCount on either side would silently exchange the counts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicId)
        parcel.writeInt(feedCount)
        parcel.writeInt(likeCount)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR = object  : Parcelable.Creator<FeedGroupBean> {

            override fun createFromParcel(parcel: Parcel): FeedGroupBean = FeedGroupBean(parcel)

            override fun newArray(size: Int): Array<FeedGroupBean?> = arrayOfNulls(size)
        }
    }
}
