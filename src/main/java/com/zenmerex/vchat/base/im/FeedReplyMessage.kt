/*
 * Models a chat message that replies to a feed. Moshi-generated adapters map its JSON payload into
 * customBody, which holds the reply's media and text in ReplyContent and the replied-to feed in
 * feed. The two display getters choose between server URLs from that payload and local file paths,
 * so the sender can see their own media before it has an upload URL.
 */
package com.zenmerex.vchat.base.im

import android.os.Parcel
import android.os.Parcelable
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class FeedReplyMessage : ChatData() {

    /**
     * Stays null until a payload is attached; both display getters then return an empty string.
     */
    var customBody: CustomBody? = null

    @JsonClass(generateAdapter = true)
    class CustomBody() : Parcelable {

        @Json(name = "reply_feed_id")
        var feedId: String? = null

        @Json(name = "score")
        var score: Float = 0f

        @Json(name = "content")
        var content: ReplyContent? = null

        /**
         * When the JSON has no type key, this keeps the image code VC_MSG_IMAGE.
         */
        @Json(name = "type")
        var type: Int = IMConstants.VC_MSG_IMAGE

        /**
         * Defaults to LOW when absent; the companion's LOW, MIDDLE and HIGH spell the named
         * values.
         */
        @Json(name = "level")
        var level: String = LOW

        @Json(name = "reply_feed")
        var feed: FeedDetailBean? = null

        companion object {
            const val LOW = "low"
            const val MIDDLE = "middle"
            const val HIGH = "high"

            @JvmField
            val CREATOR: Parcelable.Creator<CustomBody> = object : Parcelable.Creator<CustomBody> {
                override fun createFromParcel(parcel: Parcel): CustomBody? {
                    return if (parcel.readInt() != 0) CustomBody() else null
                }

                override fun newArray(size: Int): Array<CustomBody?> = arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    @JsonClass(generateAdapter = true)
    class ReplyContent : Parcelable {

        @Json(name = "url")
        var url: String = ""

        @Json(name = "thumbnail_url")
        var thumbnailUrl: String = ""

        @Json(name = "width")
        var width: Int = 0


        @Json(name = "height")
        var height: Int = 0

        @Json(name = "duration")
        var duration: Float = 0f

        @Json(name = "text")
        var msgText = ""

        /**
         * Defaults to MEDIA_SOURCE_CAMERA; MEDIA_SOURCE_LIBRARY is the other source defined beside
         * it.
         */
        @Json(name = "media_source")
        var mediaSource: String = IMConstants.MEDIA_SOURCE_CAMERA

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReplyContent> = object : Parcelable.Creator<ReplyContent> {
                override fun createFromParcel(parcel: Parcel): ReplyContent? {
                    return if (parcel.readInt() != 0) ReplyContent() else null
                }

                override fun newArray(size: Int): Array<ReplyContent?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Checks run in order. First, the sender's burst-shot original that still exists on disk wins.
     * Next, a sender with no remote URL gets localFile even if that file is gone. Anyone else gets
     * content.url, or "" when any link is null. Example: sender, not a burst shot, url "" gives
     * localFile.
     */
    override val displayUrl: String get() {
        val localFile = localFile
        // 连拍图的原图，需要支持展示本地url
        if (isSelf && isContinuousShooting && FileUtil.fileIsExists(localFile)) {
            return localFile
        }
        // url为空则使用本地url
        if (isSelf && customBody?.content?.url.isNullOrEmpty()) {
            return localFile
        }
        return customBody?.content?.url ?: ""
    }

    override val displayThumbnailUrl: String get() {
        // Uses the local thumbnail only when the logged-in account sent the message, the message's
        // own thumbnailUrl is empty and localThumbnailFile is set. Otherwise it returns the reply
        // content's thumbnailUrl, or "".
        if (from == AccountManager.loginUserId && thumbnailUrl.isEmpty() && localThumbnailFile.isNotEmpty()) {
            return localThumbnailFile
        }
        return customBody?.content?.thumbnailUrl ?: ""
    }
}
