/*
 * Holds one like, made of a user that may be null and a timestamp, parsed from JSON by Moshi and
 * written to a Parcel by hand. writeToParcel writes a 1 or 0 presence flag, then the user if
 * present, then the long, and CREATOR reads them back in that same order.
 */
package com.zenmerex.vchat.base.bean.network.feed

import android.os.Parcel
import android.os.Parcelable

import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedLikeBean(
    var user: UserInfoBean? = null,
    var timeStamp: Long = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedLikeBean?> = object : Parcelable.Creator<FeedLikeBean?> {
            override fun createFromParcel(`in`: Parcel): FeedLikeBean? {
                // Kotlin evaluates arguments left to right, so the flag and the user are read
                // before the long, matching the write order.
                return FeedLikeBean(
                    if (`in`.readInt() != 0) UserInfoBean.CREATOR.createFromParcel(`in`) else null,
                    `in`.readLong()
                )
            }

            override fun newArray(size: Int): Array<FeedLikeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (user != null) {
            dest.writeInt(1)
            user!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(timeStamp)
    }
}
