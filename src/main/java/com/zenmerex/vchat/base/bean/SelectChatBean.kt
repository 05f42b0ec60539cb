/*
 * Models a chat message for Moshi JSON and for Android Parcel transfer, with the parcel layout
 * written by hand. The outer bean writes its body first, then type, time, to, from, chat id and
 * chat type. Its Parcel constructor reads them back in that same order, so the two must change
 * together. The nested body writes nullable strings directly, but puts a 0/1 presence int before
 * each nullable object or number.
 */
package com.zenmerex.vchat.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.im.ReplyMsg
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SelectChatBean(
        @Json(name = "body")
        var body: ChatBodyBean = ChatBodyBean(),
        @Json(name = "type")
        var type: String = "",
        var time: Long = 0,
        @Json(name = "to")
        var to: String = "",
        @Json(name = "from")
        var from: String = "",
        @Json(name = "chat_id")
        var chatId: String = "",
        @Json(name = "chat_type")
        var chatType: String = "") : Parcelable {
    @JsonClass(generateAdapter = true)
    data class ChatBodyBean(
            var id: String? = null,
            var text: String? = null,
            var url: String? = null,
            @Json(name = "thumbnail_url")
            var thumbnailUrl: String? = null,
            @Json(name = "media_source")
            var mediaSource: String? = null,
            @Json(name = "reply_to")
            var replyTo : ReplyMsg? = null,
            var placemark: LocationBean? = null,
            var width : Int? = null,
            var height : Int? = null,
            var duration : Int? = null):Parcelable{
        /**
         * Reads in exactly the order writeToParcel writes. Each of the last five values is
         * preceded by a flag int, where nonzero means the value follows. For example, width 0 is
         * written as 1 then 0 and reads back as 0, not null. Nullable strings need no flag because
         * readString returns the null that writeString stored.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ReplyMsg.CREATOR.createFromParcel(parcel) as ReplyMsg else null,
                if (parcel.readInt() != 0) parcelableCreator<LocationBean>().createFromParcel(parcel) as LocationBean else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(text)
            parcel.writeString(url)
            parcel.writeString(thumbnailUrl)
            parcel.writeString(mediaSource)
            // The flag is written before the nested object so that the reader knows whether to
            // call the creator at all.
            if (replyTo != null) {
                parcel.writeInt(1)
                replyTo!!.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0)
            }
            if (placemark != null) {
                parcel.writeInt(1)
                placemark!!.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0)
            }
            // Ints cannot carry null in a Parcel, so the flag is what separates null from a real
            // zero.
            if (width != null) {
                parcel.writeInt(1)
                parcel.writeInt(width!!)
            } else {
                parcel.writeInt(0)
            }

            if (height != null) {
                parcel.writeInt(1)
                parcel.writeInt(height!!)
            } else {
                parcel.writeInt(0)
            }

            if (duration != null) {
                parcel.writeInt(1)
                parcel.writeInt(duration!!)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so that Android's Parcelable lookup finds it. The outer
         * Parcel constructor also calls it directly to read the body.
         */
        companion object CREATOR : Parcelable.Creator<ChatBodyBean> {
            override fun createFromParcel(parcel: Parcel): ChatBodyBean {
                return ChatBodyBean(parcel)
            }

            override fun newArray(size: Int): Array<ChatBodyBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The body comes first because writeToParcel writes it first. The string reads use !! because
     * the outer string properties are non-null, so writeToParcel never stores null for them.
     */
    constructor(parcel: Parcel) : this(
            ChatBodyBean.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * Any change to this order must be mirrored in the Parcel constructor, or fields will be read
     * into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        body.writeToParcel(parcel,0)
        parcel.writeString(type)
        parcel.writeLong(time)
        parcel.writeString(to)
        parcel.writeString(from)
        parcel.writeString(chatId)
        parcel.writeString(chatType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectChatBean> {
        override fun createFromParcel(parcel: Parcel): SelectChatBean {
            return SelectChatBean(parcel)
        }

        override fun newArray(size: Int): Array<SelectChatBean?> {
            return arrayOfNulls(size)
        }
    }

}
