/*
 * Bundles login and profile values (thirteen strings and a Long birthday) into a Parcelable so
 * they can travel through a Parcel. writeToParcel writes the strings and then the Long in
 * constructor order. The nested Creator reads them back in that same order. CREATOR exposes that
 * Creator as the static field the framework looks up when rebuilding the object.
 */
package com.zenmerex.vchat.base.data

import android.os.Parcel
import android.os.Parcelable

data class LoginParam(
    val mobile: String = "",
    val verifyCode: String = "",
    val weChatId: String = "",
    val avatarGuid: String = "",
    val kkId: String = "",
    val nickName: String = "",
    val job: String = "",
    val school: String = "",
    val imgDesc: String = "",
    val introduction: String = "",
    val gender: String = "",
    val jobTitle: String = "",
    val company: String = "",
    val birthday: Long = 0L
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
    /**
     * This write order is the wire format and must match createFromParcel exactly. Any mismatch
     * shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(verifyCode)
        parcel.writeString(weChatId)
        parcel.writeString(avatarGuid)
        parcel.writeString(kkId)
        parcel.writeString(nickName)
        parcel.writeString(job)
        parcel.writeString(school)
        parcel.writeString(imgDesc)
        parcel.writeString(introduction)
        parcel.writeString(gender)
        parcel.writeString(jobTitle)
        parcel.writeString(company)
        parcel.writeLong(birthday)
    }

    class Creator : Parcelable.Creator<LoginParam> {

        /**
         * Reads values by position straight into the primary constructor. Each !! throws if a
         * string slot in the parcel holds null.
         */
        override fun createFromParcel(parcel: Parcel): LoginParam {
            return LoginParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<LoginParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginParam> = Creator()
    }
}
