/*
 * One mood entry, decoded from JSON by Moshi and passed between Android components as a
 * hand-written Parcelable.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoodBean(
    val emoji: String = "",
    val name: String = "",
    val id: String = "",
    val url: String = "",
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the fields in the order emoji, name, id, url. A parcel carries no field names, so
     * createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emoji)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(url)
    }

    companion object {
        /**
         * Android finds CREATOR as a static field.
         */
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MoodBean> {
        override fun createFromParcel(parcel: Parcel): MoodBean {
            // Each !! throws a NullPointerException if a string read back is null.
            return MoodBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MoodBean?> {
            return arrayOfNulls(size)
        }
    }
}
