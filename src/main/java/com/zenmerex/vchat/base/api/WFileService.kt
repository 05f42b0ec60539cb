/*
 * Declares Retrofit multipart upload endpoints for images, videos and audio, both general and
 * chat. Each call sends the file as a pre-built MultipartBody.Part, which carries its own form
 * name and filename, plus RequestBody parts named by their @Part value. The block variants post to
 * the same paths as their single-request counterparts and add guid, length and offset parts whose
 * values the caller supplies.
 */
package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.AudioUploadResult
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.VideoUploadResult

import okhttp3.RequestBody
import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface WFileService {

    @Multipart
    @POST("/v1/tool/index/uploadImg")
    suspend fun uploadImage(
        @Part file: MultipartBody.Part,
    ): WResponse<ImgUploadResult>

    @Multipart
    @POST("/v1/tool/index/uploadImg")
    suspend fun uploadBlockImage(
        @Part file: MultipartBody.Part,
        @Part("guid") guid: RequestBody,
        @Part("length") length: RequestBody,
        @Part("offset") offset: RequestBody,
    ): WResponse<ImgUploadResult>

    /**
     * Same parts as uploadBlockImage, sent to a different path.
     */
    @Multipart
    @POST("/v1/private/upload/image")
    suspend fun uploadBlockPrivateImage(
        @Part file: MultipartBody.Part,
        @Part("guid") guid: RequestBody,
        @Part("length") length: RequestBody,
        @Part("offset") offset: RequestBody,
    ): WResponse<ImgUploadResult>

    @Multipart
    @POST("/v1/tool/index/uploadVideo")
    suspend fun uploadVideo(
        @Part file: MultipartBody.Part,
    ): WResponse<VideoUploadResult>

    @Multipart
    @POST("/v1/tool/index/uploadVideo")
    suspend fun uploadBlockVideo(
        @Part file: MultipartBody.Part,
        @Part("guid") guid: RequestBody,
        @Part("length") length: RequestBody,
        @Part("offset") offset: RequestBody,
    ): WResponse<VideoUploadResult>

    /**
     * Chat uploads add remote_id and type parts, each a RequestBody whose content type the caller
     * sets.
     */
    @Multipart
    @POST("/chat/upload/image")
    suspend fun chatUploadImage(
        @Part file: MultipartBody.Part,
        @Part("remote_id") remoteId: RequestBody,
        @Part("type") type: RequestBody,
    ): WResponse<ImgUploadResult>

    @Multipart
    @POST("/chat/upload/image")
    suspend fun chatUploadBlockImage(
        @Part file: MultipartBody.Part,
        @Part("remote_id") remoteId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("length") length: RequestBody,
        @Part("offset") offset: RequestBody,
    ): WResponse<ImgUploadResult>

    @Multipart
    @POST("/chat/upload/video")
    suspend fun chatUploadVideo(
        @Part file: MultipartBody.Part,
        @Part("remote_id") remoteId: RequestBody,
        @Part("type") type: RequestBody,
    ): WResponse<VideoUploadResult>

    @Multipart
    @POST("/chat/upload/video")
    suspend fun chatUploadBlockVideo(
        @Part file: MultipartBody.Part,
        @Part("remote_id") remoteId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("length") length: RequestBody,
        @Part("offset") offset: RequestBody,
    ): WResponse<VideoUploadResult>

    /**
     * Audio has only the single-request form here; this interface declares no guid/length/offset
     * variant for it.
     */
    @Multipart
    @POST("/chat/upload/audio")
    suspend fun chatUploadAudio(
        @Part file: MultipartBody.Part,
        @Part("remote_id") remoteId: RequestBody,
        @Part("type") type: RequestBody,
    ): WResponse<AudioUploadResult>

}
