/*
 * Holds a real-name certification's number and name; Moshi parses it, and it is written to and
 * read back from an Android Parcel.
 */
package com.zenmerex.vchat.base.bean.network.account

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliCertifyInfo (
        //身份证
        @Json(name="no") var no: String = "",
        //名字
        @Json(name="name") var name: String = ""
        ):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no, then name; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(no)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AliCertifyInfo> {
        override fun createFromParcel(parcel: Parcel): AliCertifyInfo {
            // The !! relies on both strings having been written non-null, which the non-null
            // fields ensure.
            return AliCertifyInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AliCertifyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
