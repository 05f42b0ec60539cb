package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.AudioUploadResult
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.VideoUploadResult

import k.c0
import k.y

import n.a0.j_2
import n.a0.m_2
import n.a0.o_2

/**
 * Multipart upload endpoints; the "Block" variants send one chunk with guid, length and offset.
 */
interface WFileService {

    @j_2
    @m_2("/v1/tool/index/uploadImg")
    suspend fun uploadImage(
        @o_2 file: y.c,
    ): WResponse<ImgUploadResult>

    /**
     * Same path as uploadImage; the extra guid, length and offset parts make it a chunked upload.
     */
    @j_2
    @m_2("/v1/tool/index/uploadImg")
    suspend fun uploadBlockImage(
        @o_2 file: y.c,
        @o_2("guid") guid: c0,
        @o_2("length") length: c0,
        @o_2("offset") offset: c0,
    ): WResponse<ImgUploadResult>

    @j_2
    @m_2("/v1/private/upload/image")
    suspend fun uploadBlockPrivateImage(
        @o_2 file: y.c,
        @o_2("guid") guid: c0,
        @o_2("length") length: c0,
        @o_2("offset") offset: c0,
    ): WResponse<ImgUploadResult>

    @j_2
    @m_2("/v1/tool/index/uploadVideo")
    suspend fun uploadVideo(
        @o_2 file: y.c,
    ): WResponse<VideoUploadResult>

    @j_2
    @m_2("/v1/tool/index/uploadVideo")
    suspend fun uploadBlockVideo(
        @o_2 file: y.c,
        @o_2("guid") guid: c0,
        @o_2("length") length: c0,
        @o_2("offset") offset: c0,
    ): WResponse<VideoUploadResult>

    /**
     * Chat uploads add remote_id and type to tie the file to a conversation.
     */
    @j_2
    @m_2("/chat/upload/image")
    suspend fun chatUploadImage(
        @o_2 file: y.c,
        @o_2("remote_id") remoteId: c0,
        @o_2("type") type: c0,
    ): WResponse<ImgUploadResult>

    @j_2
    @m_2("/chat/upload/image")
    suspend fun chatUploadBlockImage(
        @o_2 file: y.c,
        @o_2("remote_id") remoteId: c0,
        @o_2("type") type: c0,
        @o_2("guid") guid: c0,
        @o_2("length") length: c0,
        @o_2("offset") offset: c0,
    ): WResponse<ImgUploadResult>

    @j_2
    @m_2("/chat/upload/video")
    suspend fun chatUploadVideo(
        @o_2 file: y.c,
        @o_2("remote_id") remoteId: c0,
        @o_2("type") type: c0,
    ): WResponse<VideoUploadResult>

    @j_2
    @m_2("/chat/upload/video")
    suspend fun chatUploadBlockVideo(
        @o_2 file: y.c,
        @o_2("remote_id") remoteId: c0,
        @o_2("type") type: c0,
        @o_2("guid") guid: c0,
        @o_2("length") length: c0,
        @o_2("offset") offset: c0,
    ): WResponse<VideoUploadResult>

    /**
     * Audio has no chunked variant.
     */
    @j_2
    @m_2("/chat/upload/audio")
    suspend fun chatUploadAudio(
        @o_2 file: y.c,
        @o_2("remote_id") remoteId: c0,
        @o_2("type") type: c0,
    ): WResponse<AudioUploadResult>

}
