/*
 * Chat message whose constructor fixes msgType, itemType and arg1, with an optional body
 * describing two feeds, a match id, a text and a score. The body is read from the JSON keys
 * feed_a, feed_b, match_id, text and score. As a Parcelable it carries only a presence marker.
 */
package com.zenmerex.vchat.base.im

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class FeedMatchHelloMessage : ChatData() {

    var feedMatchCustomBody: FeedMatchCustomBody? = null

    init {
        msgType = 1
        itemType = 17
        arg1 = 10013
    }

    @JsonClass(generateAdapter = true)
    class FeedMatchCustomBody() : Parcelable {
        @Json(name = "feed_a")
        var leftFeed: FeedDetailBean? = null

        @Json(name = "feed_b")
        var rightFeed: FeedDetailBean? = null

        @Json(name = "match_id")
        var matchId: String? = null

        @Json(name = "text")
        var text: String? = null

        @Json(name = "score")
        var score = 0

        // Only a presence marker is parcelled; the fields are not carried over.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads the single int that writeToParcel wrote. Since that int is always 1, the result is
         * a fresh body with null feeds, a null id and text, and a score of 0.
         */
        companion object CREATOR : Parcelable.Creator<FeedMatchCustomBody> {
            override fun createFromParcel(parcel: Parcel): FeedMatchCustomBody? {
                return if (parcel.readInt() != 0) FeedMatchCustomBody() else null
            }

            override fun newArray(size: Int): Array<FeedMatchCustomBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
