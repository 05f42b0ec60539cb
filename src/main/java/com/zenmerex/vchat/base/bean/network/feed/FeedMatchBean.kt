/*
 * Describes a match between two feeds (feed_a and feed_b) with a score, match time, id and read
 * type, parsed by Moshi and written to a Parcel by hand. The derived properties treat whichever
 * side's user id differs from AccountManager.loginUserId as the other party, and otherSexString
 * labels that user's gender. writeToParcel and CREATOR must keep one field order: a presence flag
 * and the feed for each side, then score, time, id and type.
 */
package com.zenmerex.vchat.base.bean.network.feed

import android.os.Parcel
import android.os.Parcelable

import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class FeedMatchBean(
    @Json(name = "feed_a")
    val leftFeed: FeedDetailBean? = null,
    @Json(name = "feed_b")
    val rightFeed: FeedDetailBean? = null,
    @Json(name = "score")
    val score: Int = 0,
    @Json(name = "match_time")
    val timestamp: Long,
    @Json(name = "id")
    val id: String = "",
    @Json(name = "type")
    val type: String = UNREAD
) : Parcelable {

    // gender "2" is female, everything else is shown as male
    val otherSexString: String
        get() = when(otherUser?.gender){
            "2" -> "她"
            else -> "他"
        }

    /**
     * The left side wins whenever its user id differs from the login id, including when the left
     * feed or its user is null. For example, left user "7" with login "9" gives "7", and left user
     * "9" gives the right side's id.
     */
    val otherUid: String?
        get() = if (leftFeed?.user?.id != AccountManager.loginUserId) {
           leftFeed?.user?.id
        } else {
            rightFeed?.user?.id
        }

    /**
     * This uses the same test as otherUid, so the user and the id always come from the same side.
     */
    val otherUser: UserInfoBean?
        get() = if (leftFeed?.user?.id != AccountManager.loginUserId) {
            leftFeed?.user
        } else {
            rightFeed?.user
        }

    /**
     * Any type other than exactly UNREAD counts as read.
     */
    val isRead: Boolean
        get() = type != UNREAD

    companion object {
        const val UNREAD = "UNREAD"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedMatchBean> {
            override fun createFromParcel(parcel: Parcel) = FeedMatchBean(
                parcel.readInt().run {
                    if (this == 0) null
                    else parcelableCreator<FeedDetailBean>().createFromParcel(parcel)
                },
                parcel.readInt().run {
                    if (this == 0) null
                    else parcelableCreator<FeedDetailBean>().createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FeedMatchBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (leftFeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            leftFeed.writeToParcel(dest, 0)
        }
        if (rightFeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rightFeed.writeToParcel(dest, 0)
        }
        dest.writeInt(score)
        dest.writeLong(timestamp)
        dest.writeString(id)
        dest.writeString(type)
    }
}
