/*
 * Holds the message that a chat item quotes. id, from and summary come from JSON. replyChatData
 * and fromUser are @Transient, so Moshi skips them, and MessageHelper fills them afterwards.
 * getDisplayContent turns this state into the preview line for the quote.
 */
package com.zenmerex.vchat.base.im

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReplyMsg() : Parcelable {

    var id = ""
    var from = ""
    @Transient
    var replyChatData: ChatData? = null
    @Transient
    var fromUser: UserInfoBean = UserInfoBean()
    var summary = ""

    /**
     * A null replyChatData gives one fixed text, and a quoted item with arg1 40001 gives another.
     * Otherwise the summary is prefixed by the sender's group display name when that name is not
     * empty. Example: name A and summary hi give "A: hi".
     */
    fun getDisplayContent(groupRemark: String): String {
        return if (replyChatData == null) {
            "该回复已删除"
        } else if (replyChatData!!.arg1 == 40001) {
            "该消息已撤回"
        } else {
            if (fromUser.getGroupDisplayName(groupRemark).isEmpty()) summary else "${fromUser.getGroupDisplayName(groupRemark)}: $summary"
        }
    }

    fun getFromAvatar() = fromUser.photo.thumbnail

    /**
     * Like ReplyFeed, a marker is written, followed by id, from and summary.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(id)
        parcel.writeString(from)
        parcel.writeString(summary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyMsg> {
        override fun createFromParcel(parcel: Parcel): ReplyMsg? {
            return parcel.readInt().takeIf { it != 0 }?.let {
                // replyChatData and fromUser are not parcelled, so after a round trip they keep
                // their defaults.
                ReplyMsg().apply {
                    id = parcel.readString() ?: ""
                    from = parcel.readString() ?: ""
                    summary = parcel.readString() ?: ""
                }
            }
        }

        override fun newArray(size: Int): Array<ReplyMsg?> {
            return arrayOfNulls(size)
        }
    }

}
