/*
 * Turns custom IM message bodies into actions and renders XML-like rich text into styled Android
 * text. Several dispatch methods read the custom body bytes as a JSON object, look up a related
 * stored message through IMDBHelper, change it in place and write it back with PhotonIMDatabase.
 * Seven dispatch methods run their work on Dispatchers.IO through appScope.launchX.
 * dispatchMsgWithViolation, dispatchFeedDeleteNotify, dispatchNewFriendNotify and
 * dispatchNewFeedNotify run on the caller's thread. The two parseRichText overloads share one
 * pull-parser loop, and the chat-aware overload only adds a display-name lookup built from the
 * user cache and the remark list.
 */
package com.zenmerex.vchat.base.im

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.domain.profile.FeedNoticeStatusUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.helloSessionUnreadChangeLiveData
import com.zenmerex.vchat.base.newFriendRequestLiveData
import com.zenmerex.vchat.base.feedNewLikeLiveData
import com.zenmerex.vchat.base.ui.GotoClickableSpan
import com.zenmerex.vchat.base.util.BeanUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object CustomMsgUtil {

    /**
     * Resolves the name shown for a user id. A missing remark list or entry falls back to an empty
     * remark. A user absent from KAKAUserCache yields an empty string, so parseRichText keeps the
     * name written inside the tag.
     */
    private fun getDisplayName(pid: String, groupRemarkList: Map<String, String>?): String {
        val remark = groupRemarkList?.get(pid) ?: ""
        val user = KAKAUserCache.getUser(pid)
        return (user?.getGroupDisplayName(remark)).orEmpty()
    }

    /**
     *  解析xml结构
     */
    fun parseRichText(
        chatType: Int,
        chatWith: String,
        xmlData: String,
        clickTextColor: Int,
        isAddClickSpan: Boolean = true
    ): SpannableStringBuilder {
        // The remark list is loaded once per call, and only when chatType is 2. Every other chat
        // type passes null, so getDisplayName uses an empty remark.
        val groupRemarkList: Map<String, String>? =
            if (chatType == 2) {
                IMDBHelper.getGroupRemarkList(chatWith)
            } else {
                null

            }
        // The provider ignores its second argument, the tag's own text, and the XML parser falls
        // back to that text when the lookup returns empty.
        return parseRichText(
            xmlData,
            clickTextColor,
            isAddClickSpan,
            userNameProvider = { userId, _ ->
                getDisplayName(userId, groupRemarkList)
            }
        )
    }

    /**
     * Changes the message in place and returns the same instance. Only bodies with arg1 30006 are
     * touched, and every other message comes back unchanged.
     */
    fun specialMessageFilter(photonIMMessage: PhotonIMMessage): PhotonIMMessage {
        val imMsgBody = photonIMMessage.body
        if (imMsgBody is PhotonIMCustomBody) {
            when (imMsgBody.arg1) {
                30006 -> {
                    //群通知，存到聊天界面作为群名称变更通知
                    val data = imMsgBody.data
                    // A body that is not valid JSON makes JSONObject throw, and the exception
                    // reaches the caller. A missing group_id gives an empty string from optString,
                    // which is then written to both chatWith and to.
                    val json = JSONObject(String(data))
                    val chatWith = json.optString("group_id")
                    photonIMMessage.chatWith = chatWith
                    photonIMMessage.to = chatWith
                    photonIMMessage.chatType = 2
                    photonIMMessage.messageType = 1
                }
            }

        }
        return photonIMMessage
    }

    /**
     * app自定义消息解析自定义消息
     */
    @Throws(JSONException::class)
    fun dealViolationMsg(photonIMMessage: PhotonIMMessage): PhotonIMMessage? {
        // Returns null when the notice body is not custom or when no stored message matches its
        // message_id. The returned message is not saved here; dispatchMsgWithViolation does that.
        val body = photonIMMessage.body
        if (body is PhotonIMCustomBody) {
            val data = body.data
            val json = JSONObject(String(data))
            val msgId = json.optString("message_id")
            val originMsg =
                IMDBHelper.getMsg(photonIMMessage.chatType, photonIMMessage.chatWith, msgId) ?: return null
            // mio is built before the body is changed, so its arg1 and itemType describe the
            // original message.
            val mio = MessageHelper.convertFromPhotonIMMessage(originMsg, false)
            val innerBody = originMsg.body
            if (innerBody is PhotonIMCustomBody) {
                // When mio already reports arg1 40002, the body is left as is, so the JSON data
                // does not gain violation_type a second time. A stored message with a non-custom
                // body is returned without changes.
                if (mio.arg1 != 40002) {
                    innerBody.arg1 = 40002
                    val data = innerBody.data
                    val originJson = JSONObject(String(data))
                    originJson.put("violation_type", mio.itemType)
                    innerBody.data = originJson.toString().toByteArray()
                }
            }
            return originMsg
        }
        return null
    }

    /**
     * 发生账号异常，需要更新用户资料
     */
    fun dispatchAccountException() {
        // A null loginUserId throws inside the coroutine, not in the caller.
        appScope.launchX(Dispatchers.IO) {
            val userId = AccountManager.loginUserId!!
            IMExtraInfoManager.getUserProfileForApi(userId)
        }
    }

    fun dispatchFeedDeleteNotify(msg: String) {
        // Returns without action when the text cannot be turned into a feed-delete bean.
        val notify = BeanUtil.stringToFeedDelete(msg) ?: return
        IMSdkHelper.deleteFeedCoverForSession(notify.userId, 1, notify.feedId)
    }

    fun dispatchFeedStateChange() {
        // NonCancellable is added to the context, unlike the other coroutine-based dispatch
        // methods here.
        appScope.launchX(NonCancellable + Dispatchers.IO) {
            val result = FeedNoticeStatusUseCase(ProfileRepository()).executeNow(Unit)
            // Only a successful result with non-null data is posted, and failures are dropped
            // silently.
            if (result is WResult.Success) {
                result.data?.let { feedNewLikeLiveData.postValue(it) }
            }
        }
    }


    //群通知
    fun dispatchGroupNotice() {
        appScope.launchX(Dispatchers.IO) {
            IMExtraInfoManager.getGroupNotice()
        }
    }

    /*
     *@param photonIMMessage 包含群名称的消息
     * */
    fun dispatchMoveOutGroupName(photonIMMessage: PhotonIMMessage) {
        // The message is rewritten by specialMessageFilter before it is saved, so a 30006 body is
        // stored under its group_id.
        appScope.launchX(Dispatchers.IO) {
            PhotonIMDatabase.getInstance()
                .saveMessage(
                    specialMessageFilter(
                        photonIMMessage
                    )
                )
        }
    }

    //更新群名称/头像
    fun dispatchUpdateGroupInfo(photonIMMessage: PhotonIMMessage) {
        appScope.launchX(Dispatchers.IO) {
            val imMsgBody = photonIMMessage.body
            // The cast assumes a custom body. Any other body type throws inside the coroutine
            // before the group profile is fetched.
            val data = (imMsgBody as PhotonIMCustomBody).data
            val json = JSONObject(String(data))
            val gid = json.optString("group_id")
            IMExtraInfoManager.getGroupProfileForApi(gid)
        }
    }

    //修改群名称
    fun dispatchModifyGroupName(gid: String) {
        appScope.launchX(Dispatchers.IO) {
            IMExtraInfoManager.getGroupProfileForApi(gid)
        }
    }

    fun dispatchMsgWithdraw(photonIMMessage: PhotonIMMessage) {
        appScope.launchX(Dispatchers.IO) {
            try {
                val imMsgBody = photonIMMessage.body
                if (imMsgBody is PhotonIMCustomBody) {
                    val data = imMsgBody.data
                    val json = JSONObject(String(data))
                    val originMsgId = json.optString("message_id")

                    // 删除自定义消息，不再继续显示
                    IMDBHelper.deleteMsg(photonIMMessage.chatType, photonIMMessage.chatWith, photonIMMessage.id)

                    // 改变原始消息为撤回消息状态，用于显示撤回界面
                    val targetMsg =
                        IMDBHelper.getMsg(photonIMMessage.chatType, photonIMMessage.chatWith, originMsgId)
                            ?: return@launchX
                    // The original keeps its id but takes the notice's body, so the recall body
                    // replaces its content when it is shown.
                    targetMsg.messageType = 1
                    targetMsg.body = imMsgBody

                    //更新数据库
                    PhotonIMDatabase.getInstance().saveOrUpdateMessage(targetMsg)
                }

            } catch (e: JSONException) {
                WowoLog.d(e)
            }

        }
    }

    /**
     * 处理违规消息
     */
    fun dispatchMsgWithViolation(photonIMMessage: PhotonIMMessage) {
        // Runs on the caller's thread. The notice is deleted first, so a later JSONException still
        // leaves it removed while the unread post and the cover reload are skipped.
        try {
            IMDBHelper.deleteMsg(photonIMMessage.chatType, photonIMMessage.chatWith, photonIMMessage.id)
            val targetMsg = dealViolationMsg(photonIMMessage)
            targetMsg?.let {
                PhotonIMDatabase.getInstance().saveOrUpdateMessage(it)
            }
            // The unread-change signal and the cover reload run even when dealViolationMsg returns
            // null.
            helloSessionUnreadChangeLiveData.postValue(true)
            IMSdkHelper.reloadSessionCover(photonIMMessage.id, photonIMMessage.chatWith, photonIMMessage.chatType)
        } catch (e: JSONException) {
            WowoLog.d(e)
        }

    }

    fun dispatchNewFriendNotify() {
        newFriendRequestLiveData.postIncrease()
    }

    fun dispatchNewFeedNotify(feed: String) {
        // Skipped when the text cannot be parsed or the feed has no user id. The raw feed string,
        // not the bean, is handed to updateCoverForSession.
        val bean = BeanUtil.stringToFeed(feed) ?: return
        bean.user?.id?.let {
            IMSdkHelper.updateCoverForSession(
                it,
                1,
                feed
            )
        }
    }

    /**
     * Builds styled text from a body-wrapped markup string. The parameter textHandler may replace
     * plain text runs, and the parameter userNameProvider may replace names inside user tags. On
     * any parse exception, the stack trace is printed and the text appended so far is returned.
     */
    fun parseRichText(
        xmlData: String,
        clickTextColor: Int,
        isAddClickSpan: Boolean = true,
        markColor: Int = 0,
        textHandler: ((String) -> SpannableStringBuilder?)? = null,
        userNameProvider: ((String, String) -> String?)? = null
    ): SpannableStringBuilder {
        val richText = SpannableStringBuilder()
        // Input without a literal "<body>" is returned as plain text with no spans. For example,
        // "hello" gives "hello".
        if (!xmlData.contains("<body>")) {
            richText.append(xmlData)
            return richText
        }
        try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(StringReader(xmlData))
            var eventType = parser.eventType
            // textStartIndex marks where the next styled run begins, and it should equal
            // richText's length after each tag. Example: "<text>Hi </text><user
            // id=\"7\">Bob</user>" gives 3 after the text tag and then 3+3=6 after the user tag.
            // The body tag itself matches no branch and is skipped.
            var textStartIndex = 0

            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> when (parser.name ?: "") {
                        "text" -> {
                            // nextText consumes the element through its end tag, so the loop's
                            // parser.next() moves past it.
                            richText.append(parser.nextText())
                            textStartIndex = richText.toString().length
                        }

                        "user" -> {
                            val userId = parser.getAttributeValue(null, "id")
                            var userName =  parser.nextText()
                            val name = userNameProvider?.invoke(userId, userName)
                            if (!name.isNullOrEmpty()) {
                                userName = name
                            }
                            richText.append(userName)
                            // Adding the name length keeps textStartIndex equal to richText's
                            // length, because exactly userName was appended.
                            textStartIndex += userName.length
                        }

                        "br" -> {
                            richText.append("\n")
                            textStartIndex = richText.toString().length
                        }

                        "mark" -> {
                            val markText = parser.nextText()
                            richText.append(markText)
                            // The bold span covers only the mark text just appended, from
                            // textStartIndex to textStartIndex plus its length.
                            richText.setSpan(
                                StyleSpan(Typeface.BOLD),
                                textStartIndex,
                                textStartIndex + markText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // A markColor of 0 means no colour span, so only bold is applied.
                            if (markColor != 0) {
                                richText.setSpan(
                                    ForegroundColorSpan(markColor),
                                    textStartIndex,
                                    textStartIndex + markText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            textStartIndex = richText.toString().length
                        }

                        "a" -> {
                            val linkUrl = parser.getAttributeValue(null, "href")
                            val linkText = StringBuilder()
                            // Collects the link's visible text until next() reaches an end tag.
                            // Text and user children are consumed by nextText, so their end tags
                            // never reach this check. Other child tags add nothing to the link
                            // text.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType == XmlPullParser.TEXT) {
                                    linkText.append(parser.text)
                                } else if (parser.eventType == XmlPullParser.START_TAG) {
                                    when (parser.name ?: "") {
                                        "text" -> {
                                            linkText.append(parser.nextText())
                                        }

                                        "user" -> {
                                            val userId = parser.getAttributeValue(null, "id")
                                            var userName =  parser.nextText()
                                            val name = userNameProvider?.invoke(userId, userName)
                                            if (!name.isNullOrEmpty()) {
                                                userName = name
                                            }
                                            linkText.append(userName)
                                        }
                                    }
                                }
                            }
                            richText.append(linkText.toString())
                            // Both the clickable span and bold apply only when href is non-empty
                            // and isAddClickSpan is true. Otherwise the link text is appended
                            // unstyled.
                            if (!linkUrl.isNullOrEmpty() && isAddClickSpan) {
                                richText.setSpan(
                                    object : GotoClickableSpan(linkUrl) {
                                        override val clickTextColor: Int get() {
                                            return clickTextColor
                                        }
                                    },
                                    textStartIndex,
                                    textStartIndex + linkText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                richText.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    textStartIndex,
                                    textStartIndex + linkText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // The index advances by the link text length whether or not spans were
                            // added, so it stays aligned with richText.
                            textStartIndex += linkText.length
                        }
                    }

                    XmlPullParser.TEXT -> {
                        val text = parser.text
                        // When the handler returns null, the raw text is appended instead, so no
                        // text run is dropped.
                        if (textHandler != null) {
                            textHandler.invoke(text)?.let {
                                richText.append(it)
                            } ?: kotlin.run {
                                richText.append(text)
                            }
                        } else {
                            richText.append(text)
                        }
                        // Text runs include whitespace between tags, and they are appended as they
                        // are.
                        textStartIndex = richText.toString().length
                    }
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return richText
    }



    /**
     * 消息自定义类型是否是聊天类型
     */
    fun isChatMsgType(type: Int): Boolean {
        // Both bounds are inclusive. For example, 10001 and 19999 return true, while 10000 and
        // 20000 return false.
        return type in 10001..19999
    }
}
