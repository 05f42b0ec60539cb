/*
 * Holds the text, icon and link of a vote prompt dialog, parsed from JSON by Moshi and passed
 * between Android components as a Parcelable. writeToParcel and Creator share one fixed order of
 * seven strings, so changing a field means changing both.
 */
package com.zenmerex.vchat.base.bean.network.create

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateVoteBean(
    // 弹窗标题
    @Json(name = "dialog_title")
    val dialogTitle: String = "",
    // 弹窗图
    @Json(name = "dialog_icon")
    val dialogIcon: String = "",
    // 当前投票状态，取值见 VOTE_STATUS_* 常量
    @Json(name = "status")
    val status: String = "",
    // 展示标题
    @Json(name = "title")
    val title: String = "",
    // 展示副标题
    @Json(name = "sub_title")
    val subTitle: String = "",
    // button 文案
    @Json(name = "btn_text")
    val btnText: String = "",
    // 跳转链接
    @Json(name = "goto")
    val goto: String = ""
): Parcelable{
    companion object{
        const val VOTE_STATUS_PUBLISH = "VOTE_STATUS_PUBLISH"//投票开放

        const val VOTE_STATUS_EXCEED = "VOTE_STATUS_EXCEED"//投票名额已满

        const val VOTE_STATUS_FINISH = "VOTE_STATUS_FINISH"//投票活动已关闭

        @JvmField
        val CREATOR: Parcelable.Creator<CreateVoteBean> = Creator()
    }

    class Creator: Parcelable.Creator<CreateVoteBean> {
        override fun createFromParcel(parcel: Parcel): CreateVoteBean {
            // Reads the strings back in the order writeToParcel wrote them, which is also the
            // constructor's parameter order; !! holds because every written property is non-null.
            return CreateVoteBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreateVoteBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialogTitle)
        dest.writeString(dialogIcon)
        dest.writeString(status)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(btnText)
        dest.writeString(goto)
    }

}
