/*
 * Uploads a student certification image and submits certification papers, and exposes each outcome
 * as LiveData. uploadPapers turns a content Uri into a file path, compresses the file unless it is
 * webp or gif, and wraps it as a multipart part for the upload use case, which fills
 * uploadPapersResult. submit passes a guid to its use case, which fills submitResult. Both calls
 * are independent here.
 */
package com.zenmerex.vchat.student

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.SubmitPapersParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.domain.student.SubmitStudentPapersUseCase
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.compress.ImageCompressor
import com.zenmerex.vchat.base.util.ext.ImageType
import com.zenmerex.vchat.base.util.ext.getImageType
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.utils.MediaStoreHelper
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.NonCancellable
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class StudentCertifyViewModel : ViewModel() {

    private val uploadImageUseCase = UploadImageUseCase(WRepository)
    private val submitStudentPapersUseCase = SubmitStudentPapersUseCase(WRepository)
    /**
     * The upload use case posts into this. Nothing is posted when the Uri resolves to an empty
     * path.
     */
    private val _uploadPapersResult = MutableLiveData<WResult<ImgUploadResult>>()
    val uploadPapersResult: LiveData<WResult<ImgUploadResult>> = _uploadPapersResult

    private val _submitResult = MutableLiveData<WResult<EmptyData>>()
    val submitResult: LiveData<WResult<EmptyData>> = _submitResult


    fun submit(guid: String) {
        viewModelScope.launchX {
            submitStudentPapersUseCase(SubmitPapersParams(guid), _submitResult)
        }
    }

    fun uploadPapers(uri: Uri) {
        viewModelScope.launchX(NonCancellable) {

            val imgMediaForUri = MediaStoreHelper.getImgMediaForUri(uri)
            // A Uri with no resolvable path ends the coroutine silently, so observers get no
            // result for it.
            if (imgMediaForUri.originalPath.isEmpty()) {
                return@launchX
            }
            // webp and gif images are uploaded without compression
            val path = if (imgMediaForUri.originalPath.getImageType() == ImageType.webp || imgMediaForUri.originalPath.getImageType() == ImageType.gif) null else {
                ImageCompressor.compress(imgMediaForUri.originalPath)
            } ?: imgMediaForUri.originalPath

            // The form field is named file and its filename is the URL-encoded path, so slashes
            // become %2F rather than path separators.
            val file = MultipartBody.Part.createFormData("file", URLEncoder.encode(path), File(path).asRequestBody(MultipartBody.FORM))

            // The chosen path, compressed or original, is sent along with the part and the
            // STUDENT_CERTIFY scene.
            uploadImageUseCase(CommonUploadParams(filePart = file, scene = SCENE.STUDENT_CERTIFY, path = path), _uploadPapersResult)
        }
    }

}
