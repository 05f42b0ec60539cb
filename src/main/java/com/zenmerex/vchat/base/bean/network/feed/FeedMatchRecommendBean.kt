/*
 * Holds a recommended-match summary that Moshi decodes from JSON and that can pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. Each nullable FeedMatchBean is preceded by an int presence flag.
 */
package com.zenmerex.vchat.base.bean.network.feed

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedMatchRecommendBean(
    @Json(name = "unread_count") val unreadCount : Int = 0,
    @Json(name = "total_count") val totalCount : Int = 0,
    @Json(name = "recommend_item") val feedMatch : FeedMatchBean? = null,
    @Json(name = "last_match_time") val lastMsgTime : Long = -1,
    @Json(name = "last_match") val lastMatch : FeedMatchBean? = null,
    ):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unreadCount)
        parcel.writeInt(totalCount)
        // A flag of 1 means a nested bean follows and 0 means nothing follows, so a null lastMatch
        // writes only a single 0.
        if (feedMatch != null) {
            parcel.writeInt(1)
            feedMatch.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeLong(lastMsgTime)
        if (lastMatch != null) {
            parcel.writeInt(1)
            lastMatch.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedMatchRecommendBean> {
        /**
         * Kotlin evaluates arguments left to right, so the reads run as unreadCount, totalCount,
         * feedMatch flag and body, lastMsgTime, then lastMatch flag and body, matching the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel): FeedMatchRecommendBean {
            return FeedMatchRecommendBean(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) FeedMatchBean.CREATOR.createFromParcel(parcel) else null,
                parcel.readLong(),
                if (parcel.readInt() != 0) FeedMatchBean.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<FeedMatchRecommendBean?> {
            return arrayOfNulls(size)
        }
    }
}
