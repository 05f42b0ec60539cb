/*
 * Holds one chat message as a mutable model for the UI and turns it back into a PhotonIMMessage
 * for the IM SDK. Many values are plain properties. Several others live only in the extra map
 * under string keys: bubble id, font size, local file paths, the audio-played flag and the dynamic
 * bubble url and color. convertToPhotonIMMessage assigns that map to the SDK message's extra, so
 * those values travel with it. Setting from rebinds userInfoLiveData to the cached live user,
 * which getReplyStr later reads for the sender name. Conversion picks a body by msgType and, for
 * custom messages, a JSON layout by arg1, while getReplyStr picks preview text by itemType.
 */
package com.zenmerex.vchat.base.im

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.storage.FileUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Open so that FeedReplyMessage, FeedMatchHelloMessage and BothLikeMessage can carry their own
 * custom bodies, which convertToPhotonIMMessage and getReplyStr detect with is-checks on this.
 */
open class ChatData {
    var msgId: String = ""
    var from: String = ""
        set(value) {
            // Any non-empty id rebinds userInfoLiveData to KAKAUserCache's live user for that id.
            // An empty id clears it, so getReplyStr then adds no name prefix.
            if (value.length > 0) {
                field = value
                userInfoLiveData = KAKAUserCache.getLiveUser(value)
            } else {
                field = value
                userInfoLiveData = null
            }
        }

    var to: String = ""
    /**
     * Together with chatType and msgId, this identifies the stored message when setAudioPlayed
     * writes to PhotonIMDatabase.
     */
    var chatWith: String = ""
    var chatType: Int = 1
    var msgTime: Long = 0
    var msgTimeVisibility: Boolean = false
    var msgStatus: Int = 2

    /**
     * Backing store for several derived properties below. Values are strings, so numbers such as
     * fontSize are kept as text.
     */
    val extra: MutableMap<String, String> = mutableMapOf()

    //message type
    var msgType: Int = 0
    /**
     * Selects the custom payload layout when msgType is 1, and is copied to the custom body's
     * arg1.
     */
    var arg1: Int = 0

    /**
     * A non-empty list sets atType to 1 on conversion, and an empty one sets it to 0.
     */
    var atList: List<String> = listOf()

    var msgText: String = ""

    var url: String = ""
    var thumbnailUrl: String = ""

    var gifName: String = ""
    var gifId: String = ""

    var duration: Int = 0

    var height: Int = 0
    var width: Int = 0

    var wcMode: Boolean = false
    var isContinuousShooting: Boolean = false

    // 连拍是否已经渲染成动图
    var isContinuousShootingRendered: Boolean = false

    // 高级配置参数
    var isAdvanceConfig: Boolean = false

    //连拍动图
    var isAnimated: Boolean = false

    var replyMsg: ReplyMsg = ReplyMsg()

    var replyFeed: ReplyFeed = ReplyFeed()

    var secretaryMsg: SecretaryMsg = SecretaryMsg()

    var businessCardMsg: BusinessCardMsg = BusinessCardMsg()

    /**
     * getReplyStr shows a caption or a camera placeholder for image and video items only when this
     * equals "camera". Any other source gets the plain media label.
     */
    var mediaSource: String = "camera"

    var audioBean = ChatAudioBean()

    open val displayThumbnailUrl: String
        get() {
            // Only the logged-in user's own message with no remote thumbnail falls back to the
            // local thumbnail file, and to url if that is empty too. Every other message uses
            // thumbnailUrl even when it is empty.
            return if (from == AccountManager.loginUserId && thumbnailUrl.isEmpty()) {
                localThumbnailFile.ifEmpty { url }
            } else {
                thumbnailUrl
            }
        }

    open val displayUrl: String
        get() {
            val localFile = localFile
            // Own burst shots prefer the local file whenever it exists on disk, even after url is
            // set. Other own messages use the local file only while url is empty. Example: isSelf,
            // not a burst and url "" gives localFile, even if that is also "".
            return if (isSelf && isContinuousShooting && FileUtil.fileIsExists(localFile)) {
                localFile
            } else if (isSelf && url.isEmpty()) {
                localFile
            } else {
                url
            }
        }

    var noticeText: SpannableStringBuilder = SpannableStringBuilder()

    var locationBean: LocationBean? = null

    var matchMsg: IMMatchMsg? = null

    /**
     * -1 means none was set. It is written as violation_type only in the arg1 40002 payload.
     */
    var violationType: Int = -1

    var dynamicBubbleBean: ChatDynamicBubbleBean? = null
        set(value) {
            // Mirrors url and textBg into extra so the two getters below can read them. A null
            // value only clears the field and leaves the extra entries as they were.
            value?.let {
                extra["kaka.bubble_url"] = it.url
                extra["kaka.bubble_color"] = it.textBg
            }
            field = value
        }

    /**
     * Read from extra rather than from the bean, so it returns a value whenever the key is
     * present, even if dynamicBubbleBean was never set.
     */
    val dynamicBubbleUrl: String?
        get() = extra["kaka.bubble_url"]

    val dynamicBubbleBgColor: String?
        get() = extra["kaka.bubble_color"]

    var dailyRecommendMsg: DailyRecommendMsg? = null

    /**
     * Drives getReplyStr's preview for custom messages. The default -1 matches no case there, so
     * only the optional name prefix is produced.
     */
    var itemType: Int = -1

    var userInfoLiveData: LiveData<UserInfoBean?>? = null

    val isAudioPlay: Boolean
        get() {
            val isPlay = extra["audio_is_play"]
            // True only when the stored value is exactly "1". A missing key reads as not played.
            return isPlay == "1"
        }

    fun setAudioPlayed() {
        // The in-memory flag is set first so isAudioPlay flips at once. The same key is then
        // persisted through appScope.launchX, keyed by chatType, chatWith and msgId.
        extra["audio_is_play"] = "1"
        appScope.launchX {
            PhotonIMDatabase.getInstance()
                .setMessageExtraValue(
                    chatType,
                    chatWith,
                    msgId,
                    "audio_is_play",
                    "1"
                )
        }
    }

    var bubbleId: String? = null
        set(value) {
            value?.run {
                extra["kaka.bubble_id"] = this
            }
            field = value
        }
        get() {
            // The getter always reads extra, not the backing field. A null assignment leaves any
            // existing kaka.bubble_id entry in place.
            return extra["kaka.bubble_id"]
        }

    var fontSize: Float
        set(value) {
            extra["kaka.text_font_size"] = value.toString()
        }
        get() {
            // A missing key reads as 0.0f. Example: setting 16f stores "16.0", which reads back as
            // 16.0f.
            return extra["kaka.text_font_size"]?.toFloat() ?: 0.0f
        }

    var localFile: String
        set(file) {
            extra["local_file"] = file
        }
        get() {
            // There is no backing field. An absent key reads as "", which displayUrl and
            // displayThumbnailUrl treat as having no local file.
            return extra["local_file"] ?: ""
        }

    var localThumbnailFile: String
        set(file) {
            extra["local_thumbnail_file"] = file
        }
        get() {
            return extra["local_thumbnail_file"] ?: ""
        }

    val isSelf: Boolean
        get() = from == AccountManager.loginUserId

    val ignoreUnknownContent: Boolean
        get() = extra.containsKey("kaka.ignores-unknown-content")


    fun convertToPhotonIMMessage(): PhotonIMMessage {
        // Each call builds a new SDK message from the current state of this model.
        val message = PhotonIMMessage()
        message.chatType = chatType
        message.chatWith = chatWith
        message.id = msgId
        message.from = from
        message.to = to
        // 先把时间换成本地时间
        message.time = System.currentTimeMillis()
        message.messageType = msgType
        message.status = msgStatus
        message.extra = extra
        message.msgAtList = atList
        message.atType = if (atList.isNotEmpty()) {
            1
        } else {
            0
        }
        // Only msgType 1 and 2 get a body, and both return early. Any other type reaches the final
        // return with no body set.
        when (msgType) {
            // 自定义消息
            1 -> {
                val body = PhotonIMCustomBody()
                body.arg1 = arg1
                // Every arg1 branch assigns custom, and the catch resets it, so the reply fields
                // below always have an object to add to.
                var custom: JSONObject
                try {
                    when (arg1) {
                        // 图片
                        10001 -> {
                            custom = JSONObject()
                            custom.put("url", url)
                            custom.put("thumbnail_url", thumbnailUrl)
                            custom.put("width", width)
                            custom.put("height", height)
                            custom.put("text", msgText)
                            custom.put("media_source", mediaSource)
                            custom.put("is_wc_mode", wcMode)
                            custom.put("is_animated", isAnimated)
                        }

                        // 视频
                        10002 -> {
                            custom = JSONObject()
                            custom.put("url", url)
                            custom.put("thumbnail_url", thumbnailUrl)
                            custom.put("duration", duration)
                            custom.put("width", width)
                            custom.put("height", height)
                            custom.put("text", msgText)
                            custom.put("media_source", mediaSource)
                            // isContinuousShooting is not sent as its own key. It is carried only
                            // through presentation_mode.
                            if (isContinuousShooting) {
                                custom.put("presentation_mode", "gif")
                            } else {
                                custom.put("presentation_mode", "video")
                            }
                        }

                        // 语音
                        10003 -> {
                            // The whole audioBean, serialized by Moshi, becomes the payload, so
                            // its JSON field names are the keys of a voice message.
                            val audioStr = WowoKit.moshi.adapter(ChatAudioBean::class.java)
                                .toJson(audioBean)
                            custom = JSONObject(audioStr)
                        }

                        // 位置
                        10005 -> {
                            custom = JSONObject()
                            // The location is nested as an object under placemark rather than
                            // flattened into custom.
                            val placemark =
                                JSONObject(
                                    WowoKit.moshi.adapter(LocationBean::class.java)
                                        .toJson(locationBean)
                                )
                            custom.put("thumbnail_url", thumbnailUrl)
                            custom.put("placemark", placemark)
                        }

                        10006 -> {
                            custom = JSONObject()
                            custom.put("text", msgText)
                        }

                        // 名片
                        10007 -> {
                            custom = JSONObject()
                            val bussinessCard =
                                JSONObject(
                                    WowoKit.moshi.adapter(BusinessCardMsg::class.java)
                                        .toJson(businessCardMsg)
                                )
                            custom.put("user", bussinessCard)
                        }

                        // GIF
                        10008 -> {
                            custom = JSONObject()
                            custom.put("name", gifName)
                            custom.put("id", gifId)
                            custom.put("url", url)
                            custom.put("width", width)
                            custom.put("height", height)
                            // thumbnail_url is omitted entirely, rather than sent as "", when
                            // there is no thumbnail.
                            if (thumbnailUrl.isNotEmpty())
                                custom.put("thumbnail_url", thumbnailUrl)
                        }

                        10009 -> {
                            custom = JSONObject()
                            custom.put("text", msgText)
                            custom.put("background", url)
                        }

                        // 动态回复
                        10012 -> {
                            // Falls back to an empty payload when this is not a FeedReplyMessage
                            // or its body is null. 10013 and 10014 follow the same pattern with
                            // their own subclasses.
                            if (this is FeedReplyMessage && this.customBody != null) {
                                custom =
                                    JSONObject(
                                        WowoKit.moshi.adapter(FeedReplyMessage.CustomBody::class.java)
                                            .toJson(this.customBody)
                                    )
                            } else {
                                custom = JSONObject()
                            }
                        }
                        //match
                        10013 -> {
                            if (this is FeedMatchHelloMessage && this.feedMatchCustomBody != null) {
                                custom =
                                    JSONObject(
                                        WowoKit.moshi.adapter(FeedMatchHelloMessage.FeedMatchCustomBody::class.java)
                                            .toJson(this.feedMatchCustomBody)
                                    )
                            } else {
                                custom = JSONObject()
                            }
                        }
                        10014 -> {
                            custom = if (this is BothLikeMessage && this.customBody != null) {
                                JSONObject(
                                    WowoKit.moshi.adapter(BothLikeMessage.BothLikeCustomBody::class.java)
                                        .toJson(this.customBody)
                                )
                            } else {
                                JSONObject()
                            }
                        }

                        40001 -> {
                            custom = JSONObject()
                            // put stores the builder object itself. When custom is turned into a
                            // string it is written as plain text, so spans are not carried.
                            custom.put("rich_text", noticeText)
                            custom.put("message_id", msgId)
                        }

                        40002 -> {
                            custom = JSONObject()
                            custom.put("message_id", msgId)
                            custom.put("duration", duration)
                            custom.put("violation_type", violationType)
                        }

                        else -> {
                            custom = JSONObject()
                        }
                    }
                } catch (e: JSONException) {
                    // A failed put discards the partly built payload. The message then carries
                    // only the reply fields, if any.
                    WowoLog.e(e)
                    custom = JSONObject()
                }
                // Reply data is attached for every arg1, unknown ones included, whenever the id is
                // non-empty. An empty id means this is not a reply.
                if (replyMsg.id.isNotEmpty()) {
                    custom.put(
                        "reply_to",
                        JSONObject(WowoKit.moshi.adapter(ReplyMsg::class.java).toJson(replyMsg))
                    )
                }
                if (replyFeed.id.isNotEmpty()) {
                    custom.put(
                        "reply_to_feed",
                        JSONObject(WowoKit.moshi.adapter(ReplyFeed::class.java).toJson(replyFeed))
                    )
                }
                // size is the UTF-8 byte count, not the character count. Example: a payload
                // "{"text":"你"}" has 12 characters but 14 bytes, because the Chinese character
                // takes three bytes.
                val bytes: ByteArray = custom.toString().toByteArray(Charsets.UTF_8)
                body.data = bytes
                body.size = bytes.size
                message.body = body
                return message
            }

            // 文本消息
            2 -> {
                val body = PhotonIMTextBody()
                // Text messages carry only msgText. Reply, media and bubble fields outside extra
                // are not sent.
                body.content = msgText
                message.body = body
                return message
            }
        }
        return message
    }

    /**
     * 获取引用内容的预览
     */
    fun getReplyStr(
        isAddFromName: Boolean,
        remarkList: Map<String, String> = emptyMap()
    ): String {
        val replyStr = StringBuilder()
        if (isAddFromName) {
            // The name is used only if the user info has already loaded. remarkList maps a user id
            // to a remark passed to getGroupDisplayName, with "" when absent. Example: a resolved
            // name "nick" yields "nick: " before the preview.
            var nickName = userInfoLiveData?.value?.getGroupDisplayName(remarkList[from] ?: "")
            if (!nickName.isNullOrEmpty()) {
                replyStr.append("$nickName: ")
            }
        }

        // Custom messages are previewed by itemType rather than arg1. An itemType with no case
        // adds nothing beyond the prefix.
        when (msgType) {
            1 -> {

                when (itemType) {
                    10 -> {
                        replyStr.append("[动画表情]")
                    }
                    1 -> {
                        // Camera media shows its caption, or a camera placeholder when there is no
                        // caption. Other sources show the media label.
                        if (mediaSource == "camera") {
                            if (msgText.isEmpty()) {
                                replyStr.append("[相机短信]")
                            } else {
                                replyStr.append(msgText)
                            }
                        } else {
                            replyStr.append("[图片]")
                        }
                    }
                    2 -> {
                        if (mediaSource == "camera") {
                            if (msgText.isEmpty()) {
                                replyStr.append("[相机短信]")
                            } else {
                                replyStr.append(msgText)
                            }
                        } else {
                            replyStr.append("[视频]")
                        }
                    }
                    6 -> {
                        replyStr.append("[位置]" + locationBean?.name)
                    }

                    0 -> {
                        replyStr.append(msgText)
                    }
                    16 -> {
                        // Only FeedReplyMessage bodies of type 10001 or 10002 add text. An empty
                        // msgText in either gives the camera placeholder.
                        if (this is FeedReplyMessage) {
                            when (this.customBody?.type) {
                                10002 -> {
                                    if (this.customBody?.content?.msgText?.isEmpty() == true) {
                                        replyStr.append("[相机短信]")
                                    } else {
                                        replyStr.append(this.customBody?.content?.msgText)
                                    }
                                }
                                10001 -> {
                                    if (this.customBody?.content?.msgText?.isEmpty() == true) {
                                        replyStr.append("[相机短信]")
                                    } else {
                                        replyStr.append(this.customBody?.content?.msgText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                // Text messages preview as their full msgText with no truncation.
                replyStr.append(msgText)
            }
        }
        return replyStr.toString()
    }

}
