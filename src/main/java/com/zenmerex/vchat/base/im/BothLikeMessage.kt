/*
 * Chat message whose constructor fixes msgType, itemType and arg1, and which carries an optional
 * body holding a user. The nested body is both a Moshi JSON class, reading the user from the
 * "user" key, and a Parcelable. For the Parcelable side, writeToParcel and CREATOR must agree on
 * the layout: an int marker followed by the user parcelable.
 */
package com.zenmerex.vchat.base.im

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class BothLikeMessage : ChatData() {

    var customBody: BothLikeCustomBody? = null

    /**
     * Every instance gets these three values on construction, after ChatData's own initialisation
     * has run.
     */
    init {
        msgType = 1
        itemType = 18
        arg1 = 10014
    }

    @JsonClass(generateAdapter = true)
    class BothLikeCustomBody() : Parcelable {

        @Json(name = "user")
        var user: UserInfoBean? = null

        // A presence marker is parcelled, followed by the user.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
            parcel.writeParcelable(user, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up the Parcelable creator by the name CREATOR. Since writeToParcel always
         * writes 1, a body read back here is never null.
         */
        companion object CREATOR : Parcelable.Creator<BothLikeCustomBody> {
            override fun createFromParcel(parcel: Parcel): BothLikeCustomBody? {
                // A zero marker restores null; any other value restores a body with its user.
                return if (parcel.readInt() != 0) BothLikeCustomBody().apply { user = parcel.readParcelable(UserInfoBean::class.java.classLoader) } else null
            }

            override fun newArray(size: Int): Array<BothLikeCustomBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
