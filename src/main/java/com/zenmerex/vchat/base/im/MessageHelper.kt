/*
 * Turns a PhotonIMMessage into a ChatData for display. convertFromPhotonIMMessage picks the
 * ChatData and its itemType from the message status, the message type and, for custom bodies, the
 * body's arg1 code, and fills fields from the JSON payload. loadReply then attaches any quoted
 * message or feed, and loadMessageCommon copies the fields that all messages share. A quoted
 * message is loaded through IMDBHelper and converted by the same function, but only one level
 * deep. Failures inside a custom body are caught and become a fallback text item rather than being
 * thrown.
 */
package com.zenmerex.vchat.base.im

import android.graphics.Color
import android.text.TextUtils
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.util.WowoLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject

object MessageHelper {

    /**
     * Copies the envelope fields that every message carries. It runs after the type branches, so
     * these values replace any field of the same name that a branch set. Extra entries are merged
     * into the existing map rather than replacing it.
     */
    private fun loadMessageCommon(pim: PhotonIMMessage, chatData: ChatData) {
        chatData.chatType = pim.chatType
        chatData.chatWith = pim.chatWith
        chatData.msgId = pim.id
        chatData.from = pim.from
        chatData.to = pim.to
        chatData.msgStatus = pim.status
        chatData.msgTime = pim.time
        chatData.msgType = pim.messageType
        chatData.extra.putAll(pim.extra)
    }

    /**
     * Reads the reply_to and reply_to_feed JSON strings from the payload. A missing or empty key
     * leaves the ChatData default, and a parsed reply with an empty id is treated as no reply.
     * showReply decides whether the quoted message itself is fetched and converted.
     */
    private fun loadReply(json: JSONObject, chatData: ChatData, showReply: Boolean, chatType: Int, chatWith: String) {

        if (json.optString("reply_to").isNotEmpty()) {
            chatData.replyMsg =
                WowoKit.moshi.adapter(ReplyMsg::class.java).fromJson(json.optString("reply_to"))
                    ?: ReplyMsg()
        }

        if (chatData.replyMsg.id.isNotEmpty()) {
            chatData.replyMsg.fromUser = KAKAUserCache.getUser(chatData.replyMsg.from) ?: UserInfoBean()
            if(showReply){
                // The nested conversion passes false, so the quote inside a quoted message gets
                // its user but is never fetched. This limits the recursion to one level.
                val relMsg: PhotonIMMessage? = IMDBHelper.getMsg(chatType, chatWith, chatData.replyMsg.id)
               chatData.replyMsg.replyChatData = relMsg?.let { convertFromPhotonIMMessage(it, false) }
            }
        }
        if (json.optString("reply_to_feed").isNotEmpty()) {
            chatData.replyFeed = WowoKit.moshi.adapter(ReplyFeed::class.java).fromJson(json.optString("reply_to_feed")) ?: ReplyFeed()
            chatData.replyFeed.feedUser =
                KAKAUserCache.getUser(if (chatData.replyFeed.userId.isEmpty()) chatData.to else chatData.replyFeed.userId)
        }
    }

    /**
     * With isReply at its default of true, loadReply fetches and converts the quoted message. The
     * nested call for that quote passes false.
     */
    fun convertFromPhotonIMMessage(photonIMMessage: PhotonIMMessage, isReply: Boolean = true): ChatData {
        val chatType = photonIMMessage.chatType
        val chatWith = photonIMMessage.chatWith
        var chatData: ChatData
        // Status 1 skips all body parsing: the item gets itemType 5 and only the common fields.
        if (photonIMMessage.status == 1) {
            chatData = ChatData()
            chatData.itemType = 5
        } else {
            when (photonIMMessage.messageType) {
                2 -> {
                    chatData = ChatData()
                    chatData.itemType = 0
                    // This cast sits outside the try below, so a type 2 message with a different
                    // body class throws to the caller.
                    chatData.msgText = (photonIMMessage.body as PhotonIMTextBody).content
                }
                1 -> {
                    // Everything from the body cast through loadReply is inside this try. A bad
                    // cast, malformed JSON or a Moshi parse error in any branch, or in the reply
                    // fields, replaces the whole item with the fallback below.
                    try {
                        // Custom bodies carry a JSON payload whose layout depends on arg1
                        val body = photonIMMessage.body as PhotonIMCustomBody
                        val text = String(body.data)
                        // An empty payload becomes an empty object, so each opt call below returns
                        // its default: an empty string, 0 or false.
                        val json = if (TextUtils.isEmpty(text)) { JSONObject("{}")} else {  JSONObject(text)}
                        when (body.arg1) {
                            10001 -> {
                                chatData = ChatData().apply {
                                    url = json.optString("url")
                                    thumbnailUrl = json.optString("thumbnail_url")
                                    width = json.optInt("width")
                                    height = json.optInt("height")
                                    msgText = json.optString("text")
                                    mediaSource = json.optString("media_source")
                                    wcMode = json.optBoolean("is_wc_mode")
                                    isAnimated = json.optBoolean("is_animated")
                                    itemType = 1
                                }
                            }
                            10002 -> {
                                chatData = ChatData().apply {
                                    url = json.optString("url")
                                    thumbnailUrl = json.optString("thumbnail_url")
                                    duration = json.optInt("duration")
                                    width = json.optInt("width")
                                    height = json.optInt("height")
                                    msgText = json.optString("text")
                                    mediaSource = json.optString("media_source")
                                    itemType = 2
                                    // presentation_mode defaults to video when it is absent, so
                                    // the flag is true only when the payload says gif.
                                    isContinuousShooting = json.optString("presentation_mode", "video") == "gif"
                                    isContinuousShootingRendered = true
                                }
                            }
                            10003 -> {
                                chatData = ChatData().apply {
                                    // This branch maps the whole payload onto ChatAudioBean. A
                                    // null result keeps the default audioBean.
                                    WowoKit.moshi.adapter(ChatAudioBean::class.java).fromJson(json.toString())
                                        ?.let {
                                            audioBean = it
                                        }
                                    itemType = 3
                                }
                            }
                            10008 -> {
                                chatData = ChatData().apply {
                                    gifName = json.optString("name")
                                    url = json.optString("url")
                                    gifId = json.optString("id")
                                    width = json.optInt("width")
                                    height = json.optInt("height")
                                    thumbnailUrl = json.optString("thumbnail_url")
                                    itemType = 10
                                }
                            }
                            10006 -> {
                                chatData = ChatData().apply {
                                    msgText = json.optString("text")
                                    itemType = 0
                                }
                            }
                            10005 -> {
                                chatData = ChatData().apply {
                                    thumbnailUrl = json.optString("thumbnail_url")
                                    locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(json.optString("placemark"))
                                    itemType = 6
                                }
                            }
                            20005 -> {
                                chatData = ChatData().apply {
                                    // A separate Moshi with KotlinJsonAdapterFactory is built on
                                    // each call to parse the raw text, instead of using
                                    // WowoKit.moshi.
                                    secretaryMsg = Moshi.Builder().apply {
                                        add(KotlinJsonAdapterFactory())
                                    }.build().adapter(SecretaryMsg::class.java).fromJson(text)
                                        ?: SecretaryMsg()
                                    itemType = 7
                                }
                            }
                            10007 -> {
                                chatData = ChatData().apply {
                                    businessCardMsg =
                                        WowoKit.moshi.adapter(BusinessCardMsg::class.java).fromJson(json.optString("user")) ?: BusinessCardMsg()
                                    itemType = 8
                                }
                            }
                            20006 -> {
                                chatData = ChatData().apply {
                                    itemType = 11
                                }
                            }
                            // Codes 21000 to 22000 match as an inclusive range. Example: arg1
                            // 21500 with display_style bubble gives itemType 0, and any other or
                            // missing style gives 5.
                            20000, in 21000..22000, 20001, 20002, 20004, 30006, 40001 -> {
                                chatData = ChatData().apply {
                                    // has() only checks that the key is present, so even an empty
                                    // rich_text goes to parseRichText and the text key is ignored.
                                    if(json.has("rich_text")){
                                        noticeText =
                                            CustomMsgUtil.parseRichText(chatType, chatWith, json.optString("rich_text"), Color.parseColor("#41FFAA"), true)
                                    }else{
                                        noticeText.append(json.optString("text"))
                                    }
                                    itemType = if (json.optString("display_style") == "bubble") 0 else 5
                                }
                            }
                            40002 -> {
                                chatData = ChatData().apply {
                                    duration = json.optInt("duration")
                                    violationType = json.optInt("violation_type")
                                    itemType = 9
                                }
                            }
                            10009 -> {
                                chatData = ChatData().apply {
                                    msgText = json.optString("text")
                                    url = json.optString("background")
                                    itemType = 12
                                }
                            }
                            10010 -> {
                                chatData = ChatData().apply {
                                    dailyRecommendMsg = WowoKit.moshi.adapter(DailyRecommendMsg::class.java).fromJson(text) ?: DailyRecommendMsg()
                                    // The item type follows the parsed feeds: three feeds give 14,
                                    // and an empty list gives 15.
                                    itemType = if (dailyRecommendMsg!!.feeds.size > 0) 14 else 15
                                }
                            }
                            10011 -> {
                                chatData = ChatData().apply {
                                    from = chatWith
                                    matchMsg = WowoKit.moshi.adapter(IMMatchMsg::class.java).fromJson(text) ?: IMMatchMsg()
                                    itemType = 13
                                }
                            }
                            10012 -> {
                                // This branch and the next two build ChatData subclasses whose
                                // body is parsed from the raw text. A null parse result is stored
                                // as it is.
                                chatData = FeedReplyMessage().apply {
                                    customBody = WowoKit.moshi.adapter(FeedReplyMessage.CustomBody::class.java).fromJson(text)
                                    itemType = 16
                                }
                            }
                            10013 -> {
                                chatData = FeedMatchHelloMessage().apply {
                                    feedMatchCustomBody = WowoKit.moshi.adapter(FeedMatchHelloMessage.FeedMatchCustomBody::class.java).fromJson(text)
                                }
                            }
                            10014 -> {
                                chatData = BothLikeMessage().apply {
                                    customBody = WowoKit.moshi.adapter(BothLikeMessage.BothLikeCustomBody::class.java).fromJson(text)
                                }
                            }
                            else -> {
                                // An unknown arg1 is not an error. It gets itemType -1 but still
                                // keeps arg1, the reply and the common fields.
                                chatData = ChatData().apply {
                                    itemType = -1
                                }
                            }
                        }
                        // arg1 is kept on every parsed custom item. ReplyMsg.getDisplayContent
                        // reads it on a quoted item to check for 40001.
                        chatData.arg1 = body.arg1
                        loadReply(json, chatData, isReply, chatType, chatWith)
                    } catch (e: Exception) {
                        // The fallback keeps no payload fields, but the common fields are still
                        // copied below, and the exception is logged.
                        chatData = ChatData()
                        chatData.itemType = 0
                        chatData.msgText = "暂不支持此消息类型，请升级客户端"
                        WowoLog.e(e)
                    }
                }
                else -> {
                    // Message types other than 1 and 2 get the same fallback text as a failed
                    // parse, but nothing is logged.
                    chatData = ChatData()
                    chatData.itemType = 0
                    chatData.msgText = "暂不支持此消息类型，请升级客户端"
                }
            }
        }
        loadMessageCommon(photonIMMessage, chatData)
        return chatData
    }

}
