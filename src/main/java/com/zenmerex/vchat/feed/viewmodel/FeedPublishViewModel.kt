/*
 * Publishes a moment with its photo or video. publishFeed first compares the caller's md5 with the
 * md5 of the file at param.path, then calls uploadMomentMedia, which returns the uploaded media as
 * a JSON list or the upload's error. That JSON goes as guids, along with the text, location, label
 * and mood, to the publish use case. The outcome reaches the UI through publishFeedLiveData; only
 * a successful publish also notifies the application-scoped SingleFeedViewModel, posts a
 * SquareFeedPublishSuccess event and tracks a success event.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.bean.network.VideoUploadResult
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.MomentPublishUseCase
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.media.UploadVideoUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.PublishMomentParam
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.compress.VideoCompressor
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.recorder.RecorderConfigHelper
import com.zenmerex.vchat.utils.MediaStoreHelper

import com.squareup.moshi.Types

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

/**
 * The screen observes publishFeedLiveData, which receives one value per publishFeed call that gets
 * past the md5 check or the upload, and both of those can also post an error.
 */
class FeedPublishViewModel : ViewModel() {

    // Shared instance kept in the application-wide ViewModelStore
    private val singleFeedViewModel by ViewModelLazy(
        SingleFeedViewModel::class,
        { ApplicationViewModelFactory.applicationViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory }
    )

    /**
     * Each ViewModel builds its own use cases over the shared WRepository and a fresh
     * ProfileRepository.
     */
    private val uploadImageUseCase = UploadImageUseCase(WRepository)
    private val uploadVideoUseCase = UploadVideoUseCase(WRepository)
    private val repository = ProfileRepository()
    private val publishMomentUseCase = MomentPublishUseCase(repository)
    private val _publishFeedLiveData = MutableLiveData<WResult<FeedPublishResultBean>>()
    val publishFeedLiveData : LiveData<WResult<FeedPublishResultBean>> = _publishFeedLiveData
    /**
     * Tracks one "publish_feed" event. feed_type is chosen in order: isPhoto gives "image",
     * otherwise isContinuousShooting gives "burst_frames", otherwise "video". A
     * continuous-shooting photo still counts as "image". feed_has_text is 1 for any non-empty
     * content, and feed_tag_id is empty when there is no label.
     */
    private fun logPublish(
        param: Args.MediaParam,
        content: String,
        mood: MoodBean? = null,
        source: String,
        label: LabelDetailBean?
    ) {
        GIOBuilder()
            .track("publish_feed")
            .withAttributeToString(
                "feed_type",
                if (param.isPhoto) {
                    "image"
                } else if (param.isContinuousShooting) {
                    "burst_frames"
                } else {
                    "video"
                }
            )
            .withAttributeToString("feed_mood", (mood != null).toString())
            .withAttributeToString("feed_mood_id", mood ?: "")
            .withAttributeToString("source", source)
            .withAttributeToString(
                "feed_has_text",
                if (!TextUtils.isEmpty(content)) 1 else 0
            ).withAttributeToString("feed_tag_id", label?.id ?: "")
            .build()

    }

    /**
     * An empty md5 skips the file-replacement check. lat and lng are passed through separately
     * from locationBean and are not taken from it.
     */
    fun publishFeed(
        param: Args.MediaParam,
        content: String,
        locationBean: LocationBean? = null,
        lat: Double? = null,
        lng: Double? = null,
        mood: MoodBean? = null,
        limit : Int = 1,
        labelDetailBean: LabelDetailBean? = null,
        source: String,
        md5: String
    ) {
        viewModelScope.launchX {
            if (md5.isNotEmpty()) {
                WowoLog.i("publishFeed old md5:$md5")
                // If the file's md5 can't be computed (empty result), the check passes and
                // publishing continues.
                val finalMd5 = MediaStoreHelper.getFileMd5(param.path)
                if (finalMd5.isNotEmpty() && md5 != finalMd5) {
                    WowoLog.e("publishFeed 动态资源被替换 old md5:$md5,finalMd5:$finalMd5")
                    //动态资源被替换
                    _publishFeedLiveData.value = WResult.Error(Exception("数据异常"))
                    // Returning here posts the error without uploading, publishing or tracking
                    // anything.
                    return@launchX
                }
            }
            // A Loading or None upload result gives empty guids, and the moment is still
            // published.
            val jsonUrl = when (val media = uploadMomentMedia(param, uploadImageUseCase, uploadVideoUseCase)) {
                is WResult.Success -> media.data
                is WResult.Error -> {
                    _publishFeedLiveData.value = media
                    return@launchX
                }
                else -> ""
            }
            val feedResult = publishMomentUseCase.executeNow(
                PublishMomentParam(
                    title = content,
                    poi = locationBean?.let {
                        // The location is turned into JSON by Moshi and then re-parsed by
                        // JSONObject before being sent as a string in poi.
                        JSONObject(WowoKit.moshi.adapter(LocationBean::class.java).toJson(it)).toString()
                    },
                    guids = jsonUrl,
                    lat = lat,
                    lng = lng,
                    labelId = labelDetailBean?.id.let {
                        // A missing label and a label with a null or empty id both send an empty
                        // labelId.
                        if (it.isNullOrEmpty()) "" else it
                    },
                    mood = mood?.id,
                    limit = limit,
                )
            )
            // Only a successful publish triggers these side effects. Failures skip them and go
            // straight to the LiveData below.
            when(feedResult) {
                is WResult.Success -> {
                    // Runs on the application-scoped instance, so other screens that hold it share
                    // this call.
                    singleFeedViewModel.publishFeedSuccess()
                    EventBus.getDefault()
                        .post(
                            SquareFeedPublishSuccess(
                                feedResult.data.feedDetailBean,
                                source
                            )
                        )
                    GIOBuilder()
                        .track("publish_feed_success")
                        .withAttributeToString("feed_id", feedResult.data.feedDetailBean.feedId)
                        .build()
                }
                else -> {

                }
            }
            // The result is posted after the success event and the tracking, and logPublish runs
            // for both success and failure.
            _publishFeedLiveData.value = feedResult
            logPublish(param, content, mood, source, labelDetailBean)
        }
    }
}

/**
 * Uploads a moment's photo or video and gives the media list for guids as JSON, or the upload's
 * error. The feed's compose screen and the match publish screen both publish through it.
 */
internal suspend fun uploadMomentMedia(
    param: Args.MediaParam,
    uploadImageUseCase: UploadImageUseCase,
    uploadVideoUseCase: UploadVideoUseCase
): WResult<String> {
    // Whichever branch runs yields the guids JSON. Either branch can return its upload error early
    // instead.
    val jsonUrl: String = if (param.isPhoto) {
        val imgList = arrayListOf<ImgUploadResult>()
        // The path is URL-encoded for use as the multipart filename; for example "/sdcard/a b.jpg"
        // becomes "%2Fsdcard%2Fa+b.jpg".
        val path = URLEncoder.encode(param.path)
        val body = MultipartBody.Part.createFormData("file", path, File(param.path).asRequestBody(
            MultipartBody.FORM
        ))
        // Photos are uploaded with the feed scene and a form media type, while videos go up as
        // video/mp4 with mediaType "video".
        val imgResult = uploadImageUseCase.executeNow(
            CommonUploadParams(
                scene = SCENE.SCENE_FEED,
                filePart = body,
                path = param.path
            )
        )
        // On Loading or None the list stays empty, so guids becomes "[]".
        when(imgResult) {
            is WResult.Loading, is WResult.None -> {}
            is WResult.Success -> {
                imgList.add(imgResult.data)
            }
            is WResult.Error -> {
                return imgResult
            }
        }
        // Moshi needs the parameterized List<ImgUploadResult> type, because a plain List class
        // loses the element type.
        val type = Types.newParameterizedType(List::class.java, ImgUploadResult::class.java)
        WowoKit.moshi.adapter<List<ImgUploadResult>>(type).toJson(imgList)
    } else {
        // With the advanced config, the compressed file's path replaces the original for
        // the upload body, its filename and the upload params. The feed's md5 check ran
        // against the original param.path.
        val path = if (param.isAdvanceConfig) {
            VideoCompressor.compress(param.path,
                RecorderConfigHelper.getVideoEncodeBitRate(true),
                RecorderConfigHelper.getFPS(true)
            )
        } else param.path
        // The body, filename and params all use the compressed path when one was produced.
        val body = MultipartBody.Part.createFormData("file", URLEncoder.encode(path),
            File(path).asRequestBody("video/mp4".toMediaTypeOrNull()))
        val videoResult = uploadVideoUseCase.executeNow(
            CommonUploadParams(
            filePart = body,
            mediaType = "video",
            path = path
        ))
        // Loading or None yields an empty string rather than a JSON list.
        when(videoResult) {
            is WResult.Success -> {
                val type = Types.newParameterizedType(List::class.java, VideoUploadResult::class.java)
                val adapter = WowoKit.moshi.adapter<List<VideoUploadResult>>(type)
                val result = mutableListOf(videoResult.data)
                // A burst upload is still one video; it is sent as a single element whose type is
                // overwritten with "burst_frames". All its other fields are copied from the upload
                // result.
                if (param.isContinuousShooting) {
                    val result1 = mutableListOf(result.first().copy(type = "burst_frames"))
                    adapter.toJson(result1)
                } else adapter.toJson(result)
            }
            is WResult.Error -> {
                return videoResult
            }
            else -> ""
        }
    }
    // Errors have already returned above, so anything that reaches here, including "" or "[]", is
    // wrapped as Success.
    return WResult.Success(jsonUrl)
}
