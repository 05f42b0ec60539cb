/*
 * Turns album selections into square crops and reports the outcome through one LiveData. For
 * images, crop starts a coroutine that downloads each path, cuts either the user's crop frame or a
 * centered square, saves it as a JPEG temp file, and posts the collected paths. For a video, it
 * makes a new encoder and sets up a 720x720 crop with capped bitrate and frame rate plus an offset
 * transform; the encoder's callbacks then post success or error. cropListLiveData is the shared
 * channel, moving from Loading to Success or Error, and release frees the encoder kept between
 * crops.
 */
package com.zenmerex.vchat.recorder.camera.album

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.kit.common.ui.Toaster
import com.core.glcore.model.FrameSize
import com.talvetra.moment.listener.EncodeEventListener
import com.talvetra.moment.listener.FilterCallback
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.image.KaImageLoader
import com.zenmerex.vchat.base.ui.crop.CropBean
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.base.util.storage.LocalPathUtil
import com.zenmerex.vchat.base.util.video.MomentExtraInfo
import com.zenmerex.vchat.base.util.video.Video
import com.zenmerex.vchat.base.util.video.VideoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.camera.RecorderFactory
import media.camera.VideoEncoder
import media.effects.VideoTransform
import ui.mainthread.MainThreadPoster
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

class AlbumViewModel : ViewModel() {

    /**
     * Held across calls so crop can release the previous encoder before making a new one, and
     * release() can free the last one.
     */
    var iVideoProcessor: VideoEncoder? = null

    /**
     * Carries Loading, then Success with output paths or Error; Error is posted only by the video
     * path.
     */
    val cropListLiveData = MutableLiveData<WResult<List<String>>>()

    //对图片进行裁剪
    private fun doCropImage(selectedList: List<String>, cropMap: Map<String, CropBean>) {
        viewModelScope.launchX {
            cropListLiveData.postValue(WResult.Loading())
            val benefitCropPaths = ArrayList<String>()
            // Paths are cropped one after another in list order; an exception is logged and that
            // path skipped, so one bad image does not stop the rest.
            selectedList.forEach { path ->
                val bean = cropMap[path]
                try {
                    val rv =
                        if (bean == null) {
                            //没有裁剪，走默认逻辑
                            cropImageDefault(path)
                        } else {
                            cropImageByFrame(path, bean)
                        }
                    if (!rv.isNullOrEmpty()) {
                        benefitCropPaths.add(rv)
                    }
                } catch (e: Exception) {
                    WowoLog.e(e)
                }
            }
            // If every crop fails or returns null, nothing follows the Loading state.
            if (benefitCropPaths.isNotEmpty()) {
                cropListLiveData.postValue(WResult.Success(benefitCropPaths))
            }
        }
    }

    private fun doCropVideo(
        video: String,
        processor: VideoEncoder,
        time: Long,
        offset: Pair<Float, Float>
    ) {
        // An empty path or a missing file shows a toast and returns without posting any state.
        val videoFile = if (!TextUtils.isEmpty(video)) File(video) else null
        if (videoFile == null || !videoFile.exists()) {
            Toaster.show("合成失败")
            return
        }
        val videoInfo = Video()
        videoInfo.path = video

        VideoUtils.getVideoFixMetaInfo(videoInfo)
        var videoWidth = videoInfo.width
        var videoHeight = videoInfo.height
        // The shorter side becomes both dimensions of the transform frame, e.g. 1920x1080 gives
        // 1080x1080.
        val realHeight = min(videoWidth, videoHeight)

        videoInfo.isChosenFromLocal = true


        processor?.setEncodeMute(false)
        val extra = MomentExtraInfo(videoInfo)
        // Bitrate is capped at 2*1024*1024 = 2097152 and frame rate at 30, so a 60 fps source is
        // encoded at 30.
        val realBitrate = min(extra.videoBitRate, 2 * 1024 * 1024)
        val realFPS = min(extra.videoFPS, 30)

        // Output size is fixed at 720x720 whatever the source size.
        processor?.setCrop(720, 720, realFPS, realBitrate)
        // process the video
        processor?.prepare(videoInfo.path, null, 0, time.toInt(), 50, 50)

        val outputRealPath = LocalPathUtil.generateVideoPath()
        val outputFile = File(outputRealPath)

        // 编码出错时的回调
        processor?.setEventListener(object : EncodeEventListener {
            // Posts Error and shows a toast on the main thread.
            override fun onErrorCallback(what: Int, extra: Int, msg: String?) {
                MainThreadPoster.post(Runnable {
                    cropListLiveData.postValue(WResult.Error(Exception("压缩失败")))
                    Toaster.show("压缩失败")
                })
            }
        })

        // 编码进度与完成的回调，pos为处理进度比例
        processor?.setFilterCallback(object : FilterCallback {
            override fun onProcessProgress(pos: Float) {
                val prog = (pos * 100).toInt().toString()
                prog
            }

            // Success carries only the output path generated before the callbacks were set.
            override fun onProcessFinished() {
                MainThreadPoster.post(Runnable {
                    cropListLiveData.postValue(WResult.Success(listOf(outputFile.absolutePath)))
                })
            }
        })

        val mTransform = VideoTransform(
            FrameSize(realHeight, realHeight)
        )
        mTransform.setScale(1.0f)
        mTransform.setOffset(
            offset.first.toFloat(),
            offset.second.toFloat()

        )
        // The transform keeps scale 1 and shifts the frame by the caller's videoOffset pair.
        processor.setTransform(mTransform)

        //开始合成中的loading
        cropListLiveData.postValue(WResult.Loading())
        //开始视频编码处理，将视频源做更改后，重新进行编码后生成outputFile。
        processor?.setSavePath(outputFile.absolutePath)
    }

    private fun generatePhotoFile(): File? {
        // The timestamp is only a prefix; createTempFile adds its own random part, so two photos
        // in the same second still get distinct files.
        val imageFileName = "jpg_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.CHINA
        ).format(Date()) + "_"
        try {
            return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                File(FileUtil.getSDPicture())
            )/* directory */
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Null when the file cannot be created; saveBitmap then gets a null path and the crop
        // methods return null.
        return null
    }

    /**
     * Gives a path only for a file that exists on disk.
     */
    private fun getFilePath(file: File?): String? {
        if (file != null && file.exists()) {
            return file.absolutePath
        }
        return null
    }

    //按裁剪框切图像
    suspend fun cropImageByFrame(url: String, bean: CropBean): String? {
        val bitmap = KaImageLoader.downloadImage(url) ?: return null
        val file = generatePhotoFile()
        bitmap?.let {
            val hitRect = bean.cFrameRect
            val bmpRect = bean.cHitFrame
            withContext(Dispatchers.IO) {
                // Scales the downloaded image to the cHitFrame size, so the crop rectangle's
                // coordinates line up with bitmap pixels.
                val useBmp = Bitmap.createScaledBitmap(
                    bitmap,
                    bmpRect.width(),
                    bmpRect.height(),
                    false
                )

                // Offsets are the absolute distance between the frame's and the image's top-left
                // corners, e.g. frame left 120 and image left 20 give left 100; the size is shrunk
                // by 2 pixels.
                var left: Int = Math.abs((hitRect.left - bmpRect.left).toInt())
                var top: Int = Math.abs((hitRect.top - bmpRect.top).toInt())
                var width = hitRect.width().toInt() - 2
                var height = hitRect.height().toInt() - 2

                // 裁切框超出图片范围时，从图片边缘开始取整张图片的尺寸
                if (left + width > useBmp.width) {
                    left = 0
                    width = useBmp.width
                }
                if (top + height > useBmp.height) {
                    top = 0
                    height = useBmp.height
                }
                // Forces a square from the smaller side, e.g. 300x280 becomes 280x280.
                if (width > height) {
                    width = height
                } else {
                    height = width
                }

                val cutBmp = Bitmap.createBitmap(
                    useBmp,
                    left,
                    top,
                    width,
                    height
                )
                FileUtil.saveBitmap(cutBmp, file?.absolutePath)
            }
        }
        // The path is returned whenever the temp file exists; a download that gives no bitmap
        // returns null before any temp file is made.
        return getFilePath(file)
    }

    //默认从中间切一个正方形
    suspend fun cropImageDefault(url: String): String? {
        val bitmap = KaImageLoader.downloadImage(url)
        val file = generatePhotoFile()
        bitmap?.let {
            // A centered square: a 1080x720 image gives width 720, cut 180 and offset (180, 0).
            val width = min(bitmap.width, bitmap.height)
            val cut = abs(bitmap.width - bitmap.height) / 2
            val offSet = if (bitmap.width > bitmap.height) Pair(cut, 0) else
                Pair(0, cut)
            withContext(Dispatchers.IO) {
                val x = offSet.first
                val y = offSet.second
                val newBitmap = Bitmap.createBitmap(
                    bitmap,
                    x,
                    y,
                    width,
                    width
                )
                FileUtil.saveBitmap(newBitmap, file?.absolutePath)
            }
        }
        return getFilePath(file)
    }

    /**
     * isImage picks the branch; for video only the first path is used, and an empty list becomes
     * "" and ends in the missing-file toast.
     */
    fun crop(
        selectedList: List<String>,
        cropMap: Map<String, CropBean>,
        isImage: Boolean,
        time: Long,
        videoOffset: Pair<Float, Float>
    ) {
        if (isImage) {
            doCropImage(selectedList, cropMap)
        } else {
            // The old encoder is released before a new one is made, so only one is held at a time.
            iVideoProcessor?.release()
            iVideoProcessor = RecorderFactory.createEncoder()
            val videoPath = selectedList.getOrElse(0) { "" }
            doCropVideo(videoPath, iVideoProcessor!!, time, videoOffset)
        }
    }

    /**
     * Frees the encoder from the last video crop, if there is one.
     */
    fun release() {
        iVideoProcessor?.release()
    }
}
