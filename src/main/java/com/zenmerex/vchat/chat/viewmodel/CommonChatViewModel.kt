/*
 * Sends chat messages. Each outgoing ChatData gets an id and routing fields, then its local media
 * is prepared (thumbnail, compression, or a gif converted to webp), then its media is uploaded,
 * and finally the message is saved and handed to the IM SDK. The public entry points first post
 * the message on sendMsg so the UI can show it, then call the upload helpers, then call
 * realSendMsg. The upload helpers either fill in remote urls or set msgStatus to 3. realSendMsg
 * checks that status, so uploads must finish before it runs. The send callback posts the final
 * status on msgStateLiveData and writes it to the database.
 */
package com.zenmerex.vchat.chat.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.garrato.webp.WebpUtil
import com.zenmerex.vchat.base.COMPRESS_ENCODING_RATE
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.helloSessionUnreadChangeLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.domain.chat.ChatTranslateAudioUseCase
import com.zenmerex.vchat.base.domain.chat.ChatUploadAudioUseCase
import com.zenmerex.vchat.base.domain.chat.ChatUploadImageUseCase
import com.zenmerex.vchat.base.domain.chat.ChatUploadVideoUseCase
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.FeedMatchHelloMessage
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.compress.ImageCompressor
import com.zenmerex.vchat.base.util.compress.VideoCompressor
import com.zenmerex.vchat.base.util.ext.ImageType
import com.zenmerex.vchat.base.util.ext.getImageType
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.toSceneType
import com.zenmerex.vchat.base.util.ext.toStringChatType
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.base.util.storage.LocalPathUtil
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.util.GIOLogUtil
import com.zenmerex.vchat.like.SayHiUtil
import com.zenmerex.vchat.utils.MediaStoreHelper
import video.shoot.ContinuousShoot
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CommonChatViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Builds a per-match key by appending the match id to a fixed prefix, so id "42" gives
     * "user.send.feed.match.hello42". sendFeedMatchMessage stores a flag of 1 under this key to
     * send only once per match.
     */
    private fun getMatchFeedMessageKVId(feedMatchBean: FeedMatchBean): String {
        return "user.send.feed.match.hello" + feedMatchBean.id
    }

    /**
     * All four use cases share WRepository. They are only called through executeNow inside the
     * suspend helpers below, which run in the launched coroutines.
     */
    private val uploadImgUseCase = ChatUploadImageUseCase(WRepository)
    private val uploadAudioUseCase = ChatUploadAudioUseCase(WRepository)
    private val uploadVideoUseCase = ChatUploadVideoUseCase(WRepository)
    private val translateAudioUseCase = ChatTranslateAudioUseCase(WRepository)

    /**
     * Reuses the existing msgId and refreshes the time and status before the message is shown
     * again. Media is uploaded only when url is still empty, so a file that already uploaded is
     * not sent again. A failed upload sets msgStatus back to 3, which realSendMsg then reports
     * instead of sending.
     */
    fun reSendMsg(chatData: ChatData) {
        viewModelScope.launchX(NonCancellable) {
            chatData.msgTime = System.currentTimeMillis()
            // 2: sending
            chatData.msgStatus = 2
            _sendMsg.postValue(chatData)
            if (chatData.msgType == 1) {
                // arg1: 10001 image, 10002 video, 10003 audio; upload only when not uploaded yet
                when (chatData.arg1) {
                    10001 -> {
                        if (chatData.url.isEmpty()) {
                            uploadImg(chatData)
                        }
                    }
                    10002 -> {
                        if (chatData.url.isEmpty()) {
                            uploadVideo(chatData)
                        }
                    }
                    10003 -> {
                        if (chatData.url.isEmpty()) {
                            uploadAudio(chatData)
                        }
                    }
                }
            }

            // Runs even after a failed upload; realSendMsg sees status 3, posts the failure and
            // skips the network send.
            realSendMsg(chatData)
        }
    }

    /**
     * Messages to add or refresh in the chat list. The same ChatData can be posted more than once,
     * for example again after an audio upload. Because postValue keeps only the latest pending
     * value, rapid posts may reach observers as a single update.
     */
    private val _sendMsg = MutableLiveData<ChatData>()
    val sendMsg: LiveData<ChatData> = _sendMsg

    /**
     * Status changes keyed by msgId, coming from upload failures, compression failures and the SDK
     * send callback.
     */
    private val _msgStateLiveData = MutableLiveData<ChatMsgState>()
    val msgStateLiveData: LiveData<ChatMsgState> = _msgStateLiveData

    /**
     * Converts and saves the message before any send attempt, so failed messages are stored too.
     * NonCancellable in the context keeps the save and send running even if the ViewModel scope is
     * cancelled. The tracking event after the block runs on every path, including the
     * failed-upload return.
     */
    private suspend fun realSendMsg(data: ChatData, source: String = "") {
        withContext(Dispatchers.Default + NonCancellable) {
            val photonIMMessage = data.convertToPhotonIMMessage()
            GIOLogUtil.logSayHiMsg(data)
            PhotonIMDatabase.getInstance().saveMessage(photonIMMessage)
            // Signals a change in hello-session unread state when the chat partner is not a cached
            // friend and the stored count of messages from this sender in this conversation is
            // exactly 1, which is the message just saved.
            if (KAKAUserCache.getUserIfIsFriend(data.chatWith) == null && IMDBHelper.getMessageCountWithFrom(
                    data.chatType,
                    data.chatWith,
                    data.from
                ) == 1
            ) {
                helloSessionUnreadChangeLiveData.postValue(true)
            }
            // 3: failed (e.g. media upload failed)
            if (data.msgStatus == 3) {
                _msgStateLiveData.postValue(
                    ChatMsgState(
                        data.msgId,
                        3
                    )
                )
                // Leaves only the withContext block, so the tracking event below is still sent for
                // failed uploads.
                return@withContext
            }
            val callback: PhotonIMClient.PhotonIMSendCallback =
                object : PhotonIMClient.PhotonIMSendCallback {
                    // Result codes 0 and 10000 both count as success; any other code is a failure,
                    // and its message text goes to SayHiUtil and into ChatMsgState.
                    override fun onSent(code: Int, em: String, time: Long) {
                        // 4: sent, 3: failed
                        val newStatus = if (code == 0 || code == 10000) {
                            SayHiUtil.showSayHiSendSuccess(data.msgId)
                            4
                        } else {
                            SayHiUtil.showSayHiSendInfo(data.msgId, em)
                            3
                        }

                        // The in-memory object, the observers and the stored row are all updated
                        // to the same status, so a later reSendMsg or list reload sees the result.
                        data.msgStatus = newStatus
                        _msgStateLiveData.postValue(
                            ChatMsgState(
                                data.msgId,
                                newStatus,
                                message = em
                            )
                        )
                        PhotonIMDatabase.getInstance().updateMessageStatus(
                            data.chatType,
                            data.chatWith,
                            data.msgId,
                            newStatus
                        )
                    }
                }
            // Media messages (msgType 1) use the overload that takes an extra 5000 argument; all
            // other types use the two-argument call.
            if (data.msgType == 1) {
                IMSdkHelper.sendMessage(photonIMMessage, 5000, callback)
            } else {
                IMSdkHelper.sendMessage(photonIMMessage, callback)
            }
        }
        // The message_type attribute is 0 for msgType 2 and arg1 otherwise, so an uploaded image
        // reports 10001. message_source is "feed" whenever a replyFeed id is present. source is
        // attached only when it is non-empty.
        GIOBuilder().track("send_message")
            .apply {
                if (data.itemType == 1 || data.itemType == 2) {
                    withAttributeToString("message_media_source", data.mediaSource)
                        .withAttributeToString("message_media_type", "default")
                }
                if (data.msgType == 2) {
                    withAttributeToString("message_type", 0)
                } else {
                    withAttributeToString("message_type", data.arg1)
                }

                if (data.replyFeed.id.isNotEmpty()) {
                    withAttributeToString("message_source", "feed")
                } else {
                    withAttributeToString("message_source", "chat_window")
                }
                withAttributeToString("conversation_type", data.chatType.toStringChatType())
                if (source.isNotEmpty()) {
                    withAttributeToString("source", source)
                }
                withAttributeToString("opposite_user_id", data.chatWith)
            }.build()
    }

    /**
     * Returns without sending if the per-match flag is already 1. The flag is written before
     * sending, so a send that fails afterwards is not repeated through this method. If MMKVUser()
     * returns null, neither the check nor the write happens.
     */
    fun sendFeedMatchMessage(feedMatchBean: FeedMatchBean, chatType: Int, chatWith: String, source: String = "") {
        MMKVUser()?.let {
            if (it.decodeInt(getMatchFeedMessageKVId(feedMatchBean), 0) == 1) {
                return
            }
        }
        MMKVUser()?.let {
            it.encode(getMatchFeedMessageKVId(feedMatchBean), 1)
        }
        val data = FeedMatchHelloMessage()
        data.msgId = UUID.randomUUID().toString().uppercase(Locale.getDefault())
        data.chatType = chatType
        data.chatWith = chatWith
        // Requires a logged-in user; a null loginUserId throws at the !! here, as it does in the
        // other entry points.
        data.from = AccountManager.loginUserId!!
        data.to = chatWith
        data.msgTime = System.currentTimeMillis()
        data.feedMatchCustomBody = FeedMatchHelloMessage.FeedMatchCustomBody().apply {
            score = feedMatchBean.score
            leftFeed = feedMatchBean.leftFeed
            rightFeed = feedMatchBean.rightFeed
            // The hint text embeds the match score as a percentage, so a score of 87 shows as
            // "87%".
            text = "我们记录的时刻有 $score% 相似度"
            this.matchId = feedMatchBean.id
        }
        viewModelScope.launchX(NonCancellable) {
            _sendMsg.postValue(data)
            realSendMsg(data, source)
        }

    }

    /**
     * Takes a caller-built ChatData and overwrites its id, routing and time. The source is stored
     * in extra under "kaka.source" so it travels with the message. The "slip_card" source also
     * records the id as the last say-hi message.
     */
    fun sendMsg(chatData: ChatData, chatType: Int, chatWith: String, source: String = "") {
        chatData.msgId = UUID.randomUUID().toString().uppercase(Locale.getDefault())
        chatData.chatType = chatType
        chatData.chatWith = chatWith
        chatData.from = AccountManager.loginUserId!!
        chatData.to = chatWith
        chatData.msgTime = System.currentTimeMillis()
        chatData.extra.put("kaka.source", source)
        if (source == "slip_card") {
            SayHiUtil.lastSayHiMsgId = chatData.msgId
        }
        viewModelScope.launchX(NonCancellable) {
            withContext(Dispatchers.Default) {
                // Looks up the author of a replied-to message off the main thread. If the cache
                // has no such user, an empty UserInfoBean is used so fromUser is never null.
                if (chatData.replyMsg.id.isNotEmpty()) {
                    chatData.replyMsg.fromUser = KAKAUserCache.getUser(chatData.replyMsg.from) ?: UserInfoBean()
                }
            }
            // itemType: 1 image, 2 video, 16 custom message card
            when (chatData.itemType) {
                1 -> {
                    if (chatData.localFile.isNotEmpty()) {
                        chatData.localThumbnailFile = chatData.localFile
                    }
                }
                2 -> {
                    if (chatData.localFile.isNotEmpty()) {
                        chatData.localThumbnailFile = MediaStoreHelper.getCoverForVideo(chatData.localFile)
                    }
                }
                16 -> {
                    if (chatData is FeedReplyMessage) {
                        if (chatData.customBody?.type == 10001) {
                            if (chatData.localFile.isNotEmpty()) {
                                chatData.localThumbnailFile = chatData.localFile
                            }
                        } else if (chatData.customBody?.type == 10002) {
                            chatData.localThumbnailFile = MediaStoreHelper.getCoverForVideo(
                                chatData.localFile
                            )
                        }
                    }
                }
            }
            // For continuous shooting, the output path is assigned and posted before compressing,
            // so the UI shows the bubble at once. compressVideo's return value then becomes
            // localFile. If compression throws, a failure state is posted for this msgId.
            if (!chatData.isContinuousShooting) {
                _sendMsg.postValue(chatData)
            } else {
                try {
                    val originFile = chatData.localFile
                    val pair = LocalPathUtil.generateVideoPathPair()
                    chatData.localFile = pair.second
                    _sendMsg.postValue(chatData)
                    chatData.localFile = ContinuousShoot.compressVideo(
                        originFile, pair.first, pair.second,
                        COMPRESS_ENCODING_RATE
                    )
                    chatData.isContinuousShootingRendered = true
                } catch (e: Exception) {
                    WowoLog.e(e)
                    _msgStateLiveData.postValue(
                        ChatMsgState(
                            chatData.msgId,
                            3
                        )
                    )
                }
            }
            // With advanced config, the file is compressed for chat. localFile is replaced only
            // when a non-blank path comes back; null or blank keeps the original file.
            if (!chatData.isContinuousShooting && chatData.isAdvanceConfig) {
                val originFile = chatData.localFile

                try {
                    VideoCompressor.compress(originFile, forChat = true)?.let {
                        if (it.isNotBlank()) {
                            chatData.localFile = it
                        }
                    }
                } catch (e: Exception) {
                    WowoLog.e(e)
                    _msgStateLiveData.postValue(
                        ChatMsgState(
                            chatData.msgId,
                            3
                        )
                    )
                }

            }
            // Uploads are chosen by arg1. 10012 feed-reply cards upload by their body type: 10001
            // as an image, 10002 as a video. Any other arg1 is sent without an upload.
            if (chatData.msgType == 1) {
                when (chatData.arg1) {
                    10001 -> {
                        uploadImg(chatData)
                    }
                    10002 -> {
                        uploadVideo(chatData)
                    }
                    10003 -> {
                        uploadAudio(chatData)
                    }
                    // feed reply: upload by the card's own media type
                    10012 -> {
                        if (chatData is FeedReplyMessage && chatData.customBody != null) {
                            if (chatData.customBody?.type == 10001) {
                                uploadImg(chatData)
                            } else if (chatData.customBody?.type == 10002) {
                                uploadVideo(chatData)
                            }
                        }
                    }
                }
            }
            realSendMsg(chatData, source)
        }
    }

    /**
     * Builds a message from a picked image or video uri. It is always msgType 1, with arg1 and
     * itemType set as a pair: 10001 and 1 for images, 10002 and 2 for videos. mediaSource is fixed
     * to "library".
     */
    fun sendMsgForUri(
        isImg: Boolean,
        uri: Uri,
        chatType: Int,
        chatWith: String,
        bubbleId: String = "",
        dynamicBubbleBean: ChatDynamicBubbleBean? = null,
        source: String = ""
    ) {
        val data = ChatData()
        data.msgId = UUID.randomUUID().toString().uppercase(Locale.getDefault())
        data.chatType = chatType
        data.chatWith = chatWith
        data.from = AccountManager.loginUserId!!
        data.to = chatWith
        data.msgTime = System.currentTimeMillis()
        data.mediaSource = "library"
        data.bubbleId = bubbleId
        data.dynamicBubbleBean = dynamicBubbleBean
        data.msgType = 1
        if (isImg) {
            data.arg1 = 10001
            data.itemType = 1
        } else {
            data.arg1 = 10002
            data.itemType = 2
        }
        viewModelScope.launchX(NonCancellable) {
            val mediaFile = if (isImg) {
                MediaStoreHelper.getImgMediaForUri(uri)
            } else {
                MediaStoreHelper.getVideoMediaForUri(uri)
            }
            // Gives up silently when the uri resolves to no path, or when a video has a duration
            // of 0 or less. In those cases nothing is posted or sent.
            if (mediaFile.originalPath.isEmpty()) {
                return@launchX
            }
            if (!isImg && mediaFile.duration <= 0) {
                return@launchX
            }
            data.localFile = mediaFile.originalPath
            data.localThumbnailFile = mediaFile.thumbnailsPath
            if (isImg && mediaFile.thumbnailsPath.isEmpty()) {
                // Images without a generated thumbnail fall back to the original file for display.
                data.localThumbnailFile = mediaFile.originalPath
            }
            data.width = mediaFile.width
            data.height = mediaFile.height
            // The media duration is divided by 1000 before storing, so 12000 becomes 12.
            data.duration = mediaFile.duration / 1000
            _sendMsg.postValue(data)

            val compressFile = if (isImg) {
                // Webp and gif files are not compressed and are flagged as animated. Only .mp4
                // videos go through compression; other video files are uploaded as they are.
                if (mediaFile.originalPath.getImageType() == ImageType.webp || mediaFile.originalPath.getImageType() == ImageType.gif) {
                    data.isAnimated = true
                    null
                } else {
                    ImageCompressor.compress(mediaFile.originalPath)
                }
            } else {
                if (mediaFile.originalPath.endsWith(".mp4")) {
                    VideoCompressor.compress(mediaFile.originalPath, forChat = true)
                } else null
            }
            // If compression returns null, the original file is uploaded.
            data.localFile = compressFile ?: mediaFile.originalPath
            if (data.msgType == 1) {
                when (data.arg1) {
                    10001 -> {
                        uploadImg(data)
                    }
                    10002 -> {
                        uploadVideo(data)
                    }
                    10003 -> {
                        uploadAudio(data)
                    }
                }
            }
            realSendMsg(data, source)
        }
    }

    /**
     * Polls translation of an uploaded audio url. Error code 50001 makes it wait 500 ms and call
     * itself again until 30 s have passed since start, which allows roughly 60 attempts. Other
     * errors end the polling without changing the message. Success stores the details in
     * audioBean.
     */
    private suspend fun translateAudio(data: ChatData, url: String, start: Long) {
        val result = translateAudioUseCase.executeNow(url)
        if (result is WResult.Error) {
            if (result.exception is CommonException) {
                when ((result.exception as CommonException).ec) {
                    // retry every 500 ms for up to 30 s
                    50001 -> {
                        if (System.currentTimeMillis() - start < 30_000) {
                            withContext(Dispatchers.Default) {
                                delay(500)
                            }
                            translateAudio(data, url, start)
                        }
                    }
                }
            }
        } else if (result is WResult.Success) {
            data.audioBean.details = result.data.details
        }
    }

    /**
     * Uploads the recording as audio/opus under the form field "file". The filename is the
     * URL-encoded full local path.
     */
    private suspend fun uploadAudio(data: ChatData) {
        val body = File(data.localFile)
            .asRequestBody("audio/opus".toMediaType())
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = URLEncoder.encode(data.localFile),
            body = body)
        val params = CommonUploadParams(
            part,
            data.to,
            data.chatType.toStringChatType(),
            "audio",
            data.localFile,
            scene = data.chatType.toSceneType()
        )
        when(val result = uploadAudioUseCase.executeNow(params)) {
            is WResult.Error -> {
                data.msgStatus = 3
            }
            is WResult.Success -> {
                val audio = result.data

                // Stores the remote url and then waits for translation polling, so the send can be
                // delayed by up to about 30 s.
                data.audioBean.url = audio.audioUrl
                val startTime = System.currentTimeMillis()
                translateAudio(data, audio.audioUrl, startTime)
                // When the "app.useImV6" flag is true (its default), the message is posted again
                // so the UI picks up the url and the transcription.
                if (MMKVDefault().getBoolean("app.useImV6", true)) {
                    _sendMsg.postValue(data)
                }
            }
            else -> {}
        }
    }

    private suspend fun uploadImg(data: ChatData) {
        // With no local file, the method returns without setting msgStatus, so the message goes on
        // to be sent without an image url.
        if (data.localFile.isEmpty()) {
            return
        }
        val type = data.localFile.getImageType()
        val fileType = when (type) {
            ImageType.gif -> {
                // gifs are converted to webp before upload when possible
                withContext(Dispatchers.Default) {
                    // The gif is converted to a webp named after the message id in the IM
                    // thumbnail directory at quality
                    // 80. A result of 1 means success, and localFile then points at the webp.
                    // Otherwise the gif is uploaded as is.
                    val webpPath =
                        AppIoConfigs.getIMThumbnailDir().absolutePath + File.separator + "temp_" + data.msgId + ".webp"
                    return@withContext if (WebpUtil.convertGifToWebp(data.localFile, webpPath, 80) == 1) {
                        data.localFile = webpPath
                        ("image/" + ImageType.webp).toMediaType()
                    } else {
                        "image/$type".toMediaType()
                    }
                }
            }
            // When the image type cannot be detected, the file is uploaded with the multipart
            // form-data media type.
            ImageType.unknow -> {
                MultipartBody.FORM
            }
            else -> {
                "image/$type".toMediaType()
            }
        }
        val body = File(data.localFile).asRequestBody(fileType)
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = URLEncoder.encode(data.localFile),
            body = body)
        val params = CommonUploadParams(
            part,
            data.to,
            data.chatType.toStringChatType(),
            "image",
            data.localFile,
            scene = data.chatType.toSceneType()
        )
        when(val result = uploadImgUseCase.executeNow(params)) {
            is WResult.Error -> {
                data.msgStatus = 3
            }
            is WResult.Success -> {
                // The server's icon becomes the thumbnail url. The width and height are replaced
                // with the server's values.
                val img = result.data
                data.url = img.url
                data.thumbnailUrl = img.icon
                data.width = img.width
                data.height = img.height
                // Image feed-reply cards also keep the uploaded urls and size inside their card
                // content, which is what the card body carries.
                if (data is FeedReplyMessage) {
                    if (data.customBody != null && data.customBody?.type == 10001) {
                        data.customBody?.content?.url = img.url
                        data.customBody?.content?.thumbnailUrl = img.icon
                        data.customBody?.content?.width = img.width
                        data.customBody?.content?.height = img.height
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Always declares video/mp4, whatever the file extension. On success videoUrl becomes the
     * message url and the returned url becomes the thumbnail. Result types other than Error and
     * Success leave the message unchanged.
     */
    private suspend fun uploadVideo(data: ChatData) {
        val body = File(data.localFile)
            .asRequestBody("video/mp4".toMediaType())
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = URLEncoder.encode(data.localFile),
            body = body)
        val params = CommonUploadParams(
            part,
            data.to,
            data.chatType.toStringChatType(),
            "video",
            data.localFile,
            scene = data.chatType.toSceneType()
        )
        when(val result = uploadVideoUseCase.executeNow(params)) {
            is WResult.Error -> {
                data.msgStatus = 3
            }
            is WResult.Success -> {
                val video = result.data
                data.url = video.videoUrl
                data.thumbnailUrl = video.url
                if (data is FeedReplyMessage) {
                    if (data.customBody != null && data.customBody?.type == 10002) {
                        data.customBody?.content?.url = video.videoUrl
                        data.customBody?.content?.thumbnailUrl = video.url
                    }
                }
            }
            else -> {}
        }
    }
}
