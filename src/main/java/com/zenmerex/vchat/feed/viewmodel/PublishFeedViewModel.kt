/*
 * Uploads local photos or a video, then publishes a feed post that refers to the uploaded media as
 * a JSON array. publishFeed reports progress and outcome through publishFeedResult: first Loading,
 * then either the failed upload result or the publish result. Upload results are serialized with
 * Moshi, and a tracking event is built before the publish call. A successful publish also notifies
 * an application-scoped SingleFeedViewModel.
 */
package com.zenmerex.vchat.feed.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.VideoUploadResult
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.PublishFeedParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.feed.PublishFeedUseCase
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.media.UploadVideoUseCase
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PublishFeedViewModel(application: Application) :
    AndroidViewModel(application) {
    private val uploadVideoUseCase =
        UploadVideoUseCase(WRepository)
    private val uploadImageUseCase =
        UploadImageUseCase(WRepository)
    private val publishFeedUseCase =
        PublishFeedUseCase(WRepository)

    /**
     * The list holds local file paths. In photo mode every path is uploaded, and an empty list
     * gives "[]" with a count of 0, so the post has text only. In video mode only list[0] is read,
     * so the list needs at least one entry.
     */
    fun publishFeed(list: List<String>, isPhoto: Boolean, content: String) {
        viewModelScope.launchX {
            //初始化
            publishFeedResult.postValue(WResult.Loading())

            //上传图片
            val builder =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // Holds the uploaded media as JSON; publishing stops if any upload fails.
            var mediaJson = ""
            var mediaCount = 0
            if (isPhoto) {
                val tempList = mutableListOf<ImgUploadResult>()
                // Images upload one after another; publishing stops at the first failed upload.
                list.forEach { fileUrl ->
                    val file = File(fileUrl)
                    // Image parts are sent with the multipart/form-data type, not an image type.
                    val fileBody = file.asRequestBody(MultipartBody.FORM)
                    // The form field is "file" and the filename is the URL-encoded full path; for
                    // example, "/sdcard/a b.jpg" becomes "%2Fsdcard%2Fa+b.jpg".
                    val part = MultipartBody.Part.createFormData(
                        "file",
                        URLEncoder.encode(fileUrl),
                        fileBody
                    )
                    val result = uploadImageUseCase.executeNow(CommonUploadParams(filePart = part, path = fileUrl))
                    if (result is WResult.Success) {
                        tempList.add(result.data)
                    } else {
                        // The cast is unchecked because generics are erased, so it only changes
                        // the type the failure is reported under.
                        @Suppress("UNCHECKED_CAST")
                        val failed = result as WResult<EmptyData>
                        publishFeedResult.value = failed
                        // The labelled return exits the whole coroutine block, not just this
                        // lambda call. Remaining images are skipped and publishing never runs.
                        return@launchX
                    }
                }
                // The reflection-based adapter turns the collected results into a JSON array, one
                // object per uploaded image in upload order.
                val jsonAdapter = builder
                    .adapter<List<*>>(
                        Types.newParameterizedType(
                            MutableList::class.java,
                            ImgUploadResult::class.java
                        )
                    )
                mediaJson = jsonAdapter.toJson(tempList)
                // Counts the uploaded images.
                mediaCount = tempList.size
            } else {
                // The video part is always typed video/mp4, whatever the file's extension.
                val fileType = "video/mp4".toMediaTypeOrNull()
                val file = File(list[0])
                val fileBody = file.asRequestBody(fileType)
                val part = MultipartBody.Part.createFormData(
                    "file",
                    URLEncoder.encode(list[0]),
                    fileBody
                )
                val result = uploadVideoUseCase.executeNow(CommonUploadParams(filePart = part, mediaType = "video", path = list[0]))
                if (result is WResult.Success) {
                    val jsonAdapter = builder
                        .adapter<List<*>>(
                            Types.newParameterizedType(
                                MutableList::class.java,
                                VideoUploadResult::class.java
                            )
                        )
                    // The single video is wrapped in a one-element list, so the media JSON has the
                    // same array shape as for images.
                    mediaJson = jsonAdapter.toJson(mutableListOf(result.data))
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val failed = result as WResult<EmptyData>
                    publishFeedResult.value = failed
                    return@launchX
                }
                // Set to 1 once the video has uploaded.
                mediaCount = 1

            }
            // The event is built before publishing, so it is produced even if the publish call
            // fails. The media source is fixed to "camera". feed_has_text is 0 for empty content
            // and 1 otherwise, so a single space counts as text.
            GIOBuilder()
                .track("publish_feed")
                .withAttributeToString("feed_type", if (isPhoto) "image" else "video")
                .withAttributeToString("feed_media_source", "camera")
                .withAttributeToString("feed_media_count", mediaCount)
                .withAttributeToString("feed_has_text", if (TextUtils.isEmpty(content)) 0 else 1)
                .build()
            val result = publishFeedUseCase.executeNow(
                PublishFeedParam(
                    content,
                    mediaJson
                )
            )
            // Only a successful publish notifies the shared SingleFeedViewModel; failures are just
            // forwarded to observers.
            if (result is WResult.Success) {
                singleFeedViewModel.publishFeedSuccess()
            }
            publishFeedResult.value = result
        }
    }

    // Application-scoped instance shared through ApplicationViewModelFactory
    private val singleFeedViewModel by ViewModelLazy(
        SingleFeedViewModel::class,
        { ApplicationViewModelFactory.viewModelStore },
        { ApplicationViewModelFactory.viewModelFactory }
    )
    /**
     * This LiveData stays mutable and public, and it carries EmptyData results for both upload
     * failures and the publish outcome.
     */
    val publishFeedResult = MutableLiveData<WResult<EmptyData>>()

}
