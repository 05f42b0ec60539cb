/*
 * Turns each ChatData into the list-item model that renders it. The model class is chosen from
 * itemType and, for some types, from mediaSource, violationType, replyFeed or the message's
 * runtime class. All three builders share one instance's state. getAdapterCementModel and
 * getSplitModel compare each msgTime with preMsgTime to decide whether a time is shown, so they
 * expect messages in time order; getAdapterCementModelV6 leaves that clock alone. Every non-null
 * model built is stored in itemModelsMap under its msgId, where getItemModel, removeItemModel and
 * clearItemModel can reach it, and setPreMsgTime reseeds the clock.
 */
package com.zenmerex.vchat.chat.util

import com.talvetra.android.mm.cement2.CementModel
import com.zenmerex.vchat.base.im.BothLikeMessage
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.FeedMatchHelloMessage
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.chat.adapter.ChatAudioItemModel
import com.zenmerex.vchat.chat.adapter.ChatBusinessCardItemModel
import com.zenmerex.vchat.chat.adapter.ChatCustomGifItemModel
import com.zenmerex.vchat.chat.adapter.ChatImageItemModel
import com.zenmerex.vchat.chat.adapter.ChatLocationItemModel
import com.zenmerex.vchat.chat.adapter.ChatNoticeModel
import com.zenmerex.vchat.chat.adapter.ChatSecretaryItemModel
import com.zenmerex.vchat.chat.adapter.ChatTextItemModel
import com.zenmerex.vchat.chat.adapter.ChatVideoItemModel
import com.zenmerex.vchat.chat.adapter.ChatViolationItemModel
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatGifItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatMediaItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatNoticeItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatReplyFeedItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitAudioItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitBusinessCardItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitLocationItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitSecretaryItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitTextItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitViolationItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatTimeItemModel
import com.zenmerex.vchat.chat.itemmodel_v3.BaseChatItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatAudioItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatBothLikeItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatBusinessCardItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatCustomGifItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatDailyRecommendItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatDailyRecommendSimpleItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatFeedMatchHelloItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatFeedReplyItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatLocationItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatMatchItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatNoticeModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatPhotoItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatPokeItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatRealPhotoItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatRealVideoItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatSecretaryItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatTextItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatVideoItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatViolationItemModelV3

class ChatItemModelUtil {

    /**
     * Holds the last model built for each msgId. A later build for the same msgId replaces the
     * earlier entry, and a build that returns null leaves the old entry in place.
     */
    private val itemModelsMap = HashMap<String, CementModel<*>>()
    /**
     * msgTime of the previous message seen by the time-aware builders. It starts at 0, so the
     * first message whose msgTime is above 300000 shows its time.
     */
    private var preMsgTime : Long = 0

    /**
     * Builds the model for one message, or null when the type yields none. updateTime false skips
     * both the visibility check and the clock update. selectChatMode is copied onto every model
     * except the notice model.
     */
    fun getAdapterCementModel(chatData : ChatData, updateTime : Boolean = true, selectChatMode : Boolean = false) : CementModel<*>? {

        var cementModel : CementModel<*>? = null

        if (updateTime){
            // show the time when more than five minutes passed since the previous message
            chatData.msgTimeVisibility = chatData.msgTime - preMsgTime > 300000
            // The clock moves even when the time is hidden, so each gap is measured from the
            // message just before. At 1,000,000 then 1,200,000 the gap is 200,000 and the time is
            // hidden; a third message at 1,400,000 again gives 200,000 and stays hidden.
            preMsgTime = chatData.msgTime
        }

        when(chatData.itemType){
            0 -> {
                ChatTextItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            1 -> {
               ChatImageItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            2 -> {
                ChatVideoItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            3 -> {
                ChatAudioItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            5 -> {
                ChatNoticeModel(chatData)
            }
            6 -> {
                ChatLocationItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            7 -> {
                ChatSecretaryItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            8 -> {
                ChatBusinessCardItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            9 -> {
                // itemType 9 with violationType -1 yields null, so nothing is cached or returned
                // for it.
                if (chatData.violationType != -1){
                    ChatViolationItemModel(chatData).apply { this.selectChatMode = selectChatMode }
                }else null
            }

            10 -> {
                ChatCustomGifItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
            else -> {
                // Unlisted itemType values, such as 4 and 11 here, fall back to a text model
                // unless ignoreUnknownContent asks for null.
                if (chatData.ignoreUnknownContent)
                    null
                else
                    ChatTextItemModel(chatData).apply { this.selectChatMode = selectChatMode }
            }
        }?.apply {
            cementModel = this
        }

        cementModel?.let {
            // Only non-null models are cached.
            itemModelsMap[chatData.msgId] = it
        }

        return cementModel
    }

    /**
     * Builds the newer model set for one message without reading or changing preMsgTime. After
     * caching, it gives each BaseChatItemModelV3 result the click callback.
     */
    fun getAdapterCementModelV6(chatData : ChatData,chatItemCallback : BaseChatItemModelV3.IChatItemCallback) : CementModel<*>? {

        var cementModel : CementModel<*>? = null

        when(chatData.itemType){
            0 -> {
                ChatTextItemModelV3(chatData)
            }
            1 -> {
                // mediaSource "camera" picks the camera variant here and for itemType 2 below. Any
                // other value, null included, picks the plain photo or video model.
                if (chatData.mediaSource == "camera"){
                    ChatRealPhotoItemModelV3(chatData)
                }else{
                    ChatPhotoItemModelV3(chatData)

                }
            }
            2 -> {
                if (chatData.mediaSource == "camera"){
                    ChatRealVideoItemModelV3(chatData)
                }else{
                    ChatVideoItemModelV3(chatData)

                }

            }
            3 -> {
                ChatAudioItemModelV3(chatData)
            }
            5 -> {
                ChatNoticeModelV3(chatData)
            }
            6 -> {
                ChatLocationItemModelV3(chatData)
            }
            7 -> {
                ChatSecretaryItemModelV3(chatData)
            }
            8 -> {
                ChatBusinessCardItemModelV3(chatData)
            }
            9 -> {
                if (chatData.violationType != -1){
                    ChatViolationItemModelV3(chatData)
                }else null
            }

            10 -> {
                ChatCustomGifItemModelV3(chatData)
            }
            12 -> {
                ChatPokeItemModelV3(chatData)
            }
            13 -> {
                ChatMatchItemModelV3(chatData)
            }
            14 -> {
                ChatDailyRecommendItemModelV3(chatData)
            }
            15 -> {
                ChatDailyRecommendSimpleItemModelV3(chatData)
            }
            16 -> {
                // itemType 16 needs a FeedReplyMessage instance. Any other ChatData with that type
                // is shown as text, while 17 and 18 below yield null when the class does not
                // match.
                if (chatData is FeedReplyMessage){
                    ChatFeedReplyItemModelV3(chatData)
                }else  ChatTextItemModelV3(chatData)
            }
            17 -> {
                if (chatData is FeedMatchHelloMessage){
                    ChatFeedMatchHelloItemModelV3(chatData)
                }else null
            }
            18 -> {
                if (chatData is BothLikeMessage){
                    ChatBothLikeItemModelV3(chatData)
                }else null
            }
            else -> {
                if (chatData.ignoreUnknownContent)
                    null
                else
                    ChatTextItemModelV3(chatData)
            }
        }?.apply {
            cementModel = this
        }

        cementModel?.let {
            itemModelsMap[chatData.msgId] = it
        }

        // Models of other classes, and a null result, get no callback.
        if (cementModel is BaseChatItemModelV3){
            cementModel.chatClickCallBack = chatItemCallback
        }

        return cementModel
    }

    /**
     * Returns the model last cached for msgId by any of the builders, or null if there is none or
     * it was removed.
     */
    fun getItemModel(msgId : String) : CementModel<*>? {
        return itemModelsMap[msgId]
    }


    /**
     * Builds the split-style models for one message: an optional ChatTimeItemModel first, then the
     * message model. The returned list holds zero, one or two items.
     */
    fun getSplitModel(chatData: ChatData, chatItemCallback: BaseChatItemModel.IChatItemCallback,isRefreshTimeVisible : Boolean = true) : List<CementModel<*>> {

        var itemModel: CementModel<*>? = null

        val cementModels = mutableListOf<CementModel<*>>()

        if (isRefreshTimeVisible) {
            // Same strict rule as above. A gap of exactly 300000 adds no time item, and 300001
            // adds one.
            val isMsgTimeVisible = (chatData.msgTime - preMsgTime  > 300000)
            preMsgTime = chatData.msgTime
            if (isMsgTimeVisible) {
                cementModels.add(ChatTimeItemModel(chatData.msgTime))
            }
        }
        when(chatData.itemType){
            0 -> {
                ChatSplitTextItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }
            1, 2 -> {
                if (chatData.mediaSource == "camera"){

                    // Camera media that carries a non-empty replyFeed id gets the reply-feed
                    // model; an empty id falls through to ChatItemModel.
                    if (chatData.replyFeed.id.isNotEmpty()){
                        ChatReplyFeedItemModel(chatData).apply {
                            this.chatClickCallBack = chatItemCallback
                        }
                    }

                    else ChatItemModel(chatData).apply{
                        this.chatClickCallBack = chatItemCallback
                    }

                } else {
                    ChatMediaItemModel(chatData).apply {
                        this.chatClickCallBack = chatItemCallback
                    }
                }
            }
            3 -> {
                ChatSplitAudioItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }
            5 -> {
                // The notice model is the only one in this builder created without the click
                // callback.
                ChatNoticeItemModel(chatData)
            }
            6 -> {
                ChatSplitLocationItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }
            7 -> {
                ChatSplitSecretaryItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }
            8 -> {
                ChatSplitBusinessCardItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }
            9 -> {
                // Unlike the other two builders, itemType 9 here always yields a model, whatever
                // violationType holds.
                ChatSplitViolationItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }

            10 -> {
                ChatGifItemModel(chatData).apply {
                    this.chatClickCallBack = chatItemCallback
                }
            }
            else -> {
                if (chatData.ignoreUnknownContent)
                    null
                else
                    ChatSplitTextItemModel(chatData).apply {
                        this.chatClickCallBack = chatItemCallback
                    }
            }
        }?.apply {
            itemModel = this
        }

        itemModel?.let {
            // Only the message model is cached, never the time item, so getItemModel returns the
            // message model for this msgId.
            cementModels.add(it)
            itemModelsMap[chatData.msgId] = it
        }

        return cementModels
    }

    /**
     * Drops the cached model for msgId; an unknown id changes nothing.
     */
    fun removeItemModel(msgId: String) {
        itemModelsMap.remove(msgId)
    }

    fun clearItemModel() {
        itemModelsMap.clear()
    }

    /**
     * Sets the clock used by getAdapterCementModel and getSplitModel. The next message's time
     * visibility is judged against this value.
     */
    fun setPreMsgTime(time : Long){
        this.preMsgTime = time
    }
}
