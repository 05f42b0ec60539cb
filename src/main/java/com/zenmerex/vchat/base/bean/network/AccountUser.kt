/*
 * Holds the account data decoded by Moshi from snake_case keys, and lets it pass between Android
 * components as a Parcelable whose fields are written and read back in a fixed order.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountUser(
    @Json(name = "is_register") var isRegister: Int = 0,
    @Json(name = "user_info") var userInfo: UserInfoBean = UserInfoBean(),
    @Json(name = "viewchat_access_token") var token: String = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the int, then the nested user info,
     * then the token. Changing one side alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        UserInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(isRegister)
        // The user info is written inline into this same parcel, which is why the constructor
        // reads it back with the user info's creator.
        userInfo.writeToParcel(this, 0)
        writeString(token)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AccountUser> {
        override fun createFromParcel(parcel: Parcel) = AccountUser(parcel)

        override fun newArray(size: Int): Array<AccountUser?> = arrayOfNulls(size)
    }

}
