/*
 * Sends analytics events through GIOBuilder for camera captures and for greeting exchanges in
 * chats. Per-user MMKV flags, keyed by partner id and source, make the send and reply greeting
 * events fire once per pair. logSayHiMsg instead decides from database message counts and from
 * chatList, a shared snapshot of the current chat that replaceList fills.
 */
package com.zenmerex.vchat.chat.util

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.util.json.GIOBuilder

object GIOLogUtil {

    /**
     * Snapshot of the open chat's messages, written by replaceList and read by logSayHiMsg. All
     * callers of this object share the one list.
     */
    private val chatList = ArrayList<ChatData>()

    private fun isSelfMessage(from : String?) : Boolean{
        return from == AccountManager.getLoginUserId()
    }

    /**
     * True only for the six listed source strings; null or any other value gives false.
     */
    fun isSayHi(source : String?) : Boolean{
        return source == "user_match"
                || source == "profile"
                || source == "feed_match"
                || source == "feed_match_popup"
                || source == "group"
                || source == "slip_card"
    }

    fun logMediaCapture(isContinuousShootingEnable: Boolean, isFrontCamera: Boolean,video : Boolean,captureScene : String){
        if (captureScene.isEmpty()) return
        val cameraPostion = if (isFrontCamera) "front" else "back"
        // A video with continuous shooting is reported as burst_frames. A still image is reported
        // as image whatever that flag says.
        val mediaType = if (!video) "image" else{
            if (isContinuousShootingEnable) "burst_frames" else "video"
        }
        GIOBuilder()
            .track("media_capture")
            .withAttributeToString("camera_position",cameraPostion)
            .withAttributeToString("media_type",mediaType)
            .withAttributeToString("capture_scene",captureScene)
            .build()
    }

    fun logReplyHey(chatData : ChatData,chatWith : String){
        // A missing or null kaka.source becomes empty, which fails isSayHi, so nothing is logged
        // for it.
        val source = chatData.extra["kaka.source"] as String? ?: ""
        val realSource = if (source == "feed_match_popup") "feed_match" else source
        if (isSayHi(realSource)){

            // The key joins partner id and normalised source, so replies to one partner under two
            // sources are logged once per source. The value 1 written below stops later repeats.
            val hasLog = (MMKVUser()?.decodeInt("user.log.reply.hello$chatWith$realSource",0) ?: 0) != 0

            if (!hasLog){
                GIOBuilder()
                    .track("reply_hey")
                    .withAttributeToString("source",realSource)
                    .withAttributeToString("opposite_user_id",chatWith)
                    .build()

                MMKVUser()?.encode("user.log.reply.hello$chatWith$realSource",1)
            }

        }
    }

    fun logSayHiMsg(data : ChatData){

        // Only chatType 1 with a partner who is not a cached friend is considered.
        if (data.chatType != 1) return

        val isFriend = KAKAUserCache.getUserIfIsFriend(data.chatWith) != null

        if (isFriend) return

        // These are per-sender message totals from the database. The loop below subtracts the card
        // messages found in chatList.
        var oppoCount = IMDBHelper.getMessageCountWithFrom(data.chatType,data.chatWith,data.chatWith)
        var mineCount = IMDBHelper.getMessageCountWithFrom(data.chatType,data.chatWith, AccountManager.getLoginUserId() ?: "")

        // match and daily recommend cards are not counted as greetings
        chatList.forEach {
            if (it.itemType == 13
                || it.itemType == 14
                || it.itemType == 15
            ){
                if (isSelfMessage(it.from))
                    --mineCount
                else
                    --oppoCount
            }
        }

        // Once both sides have a positive count left, no greeting event is sent.
        if (oppoCount>0 && mineCount > 0 ) return

        // Only the first five snapshot entries are examined, and each card among them logs one
        // event. For example, oppoCount 0, mineCount 3 and an itemType 13 card at index 1 log
        // hey_hello with source topic_match.
        chatList.toList().forEachIndexed { index, chatData ->

            if (index < 5){

                val source = when{
                    chatData.itemType == 13 -> "topic_match"
                    chatData.itemType == 14 || chatData.itemType == 15 -> "daily_match"
                    else ->""
                }

                if (source.isNotEmpty()) {

                    // When both counts are 0, oppoCount is checked first and wins, so the event is
                    // hey_hello.
                    val keyStr = when {
                        oppoCount == 0 -> "hey_hello"
                        mineCount == 0 -> "reply_hello"
                        else -> ""
                    }

                    if (keyStr.isNotEmpty()){

                        GIOBuilder()
                            .track(keyStr)
                            .withAttributeToString("source", source)
                            .build()

                    }
                }
            }

        }

    }

    fun logSendHey(chatWith : String,source : String){
        val realSource = if (source == "feed_match_popup") "feed_match" else source
        // Uses the same once-per-partner-and-source flag as logReplyHey, but under a separate send
        // key.
        val hasLog = (MMKVUser()?.decodeInt("user.log.send.hello$chatWith$realSource",0) ?: 0) != 0

        if (!hasLog){
            GIOBuilder()
                .track("send_hey")
                .withAttributeToString("source",realSource)
                .withAttributeToString("opposite_user_id",chatWith)
                .build()

            MMKVUser()?.encode("user.log.send.hello$chatWith$realSource",1)
        }
    }

    /**
     * Replaces the snapshot that logSayHiMsg reads.
     */
    fun replaceList(list : List<ChatData>){
        try {
            chatList.clear()
            chatList.addAll(list)
        }catch (e : Exception){

        }
    }
}
