/*
 * Keeps the user's custom sticker collection in the local database in step with the server and
 * exposes it to the UI. The UI observes a database-backed LiveData for rows tagged "custom", so
 * every insert or delete done here reaches observers without any manual posting. Each action calls
 * a server use case first and changes the database only on success, while loadingLiveData reports
 * progress. rangeIndex is stamped with time-based values, so recently added or moved items get the
 * largest values. Uploading runs in order: optional WebP conversion, a size check, the upload,
 * creating the sticker, a local insert and a full refresh.
 */
package com.zenmerex.vchat.chat.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.DebugLogger
import com.garrato.webp.WebpUtil
import com.zenmerex.vchat.app.UserViewModel
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.bean.network.GifListBean
import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.CreateGifParams
import com.zenmerex.vchat.base.data.GifOrderParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.domain.chat.CollectGifUseCase
import com.zenmerex.vchat.base.domain.chat.CreateGifUseCase
import com.zenmerex.vchat.base.domain.chat.GifListUseCase
import com.zenmerex.vchat.base.domain.chat.MoveGifIndexUseCase
import com.zenmerex.vchat.base.domain.chat.UnCollectGifUseCase
import com.zenmerex.vchat.base.domain.media.UploadImageUseCase
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.ImageUtil
import com.zenmerex.vchat.base.util.PathUtils
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.ImageType
import com.zenmerex.vchat.base.util.ext.getImageType
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.base.util.video.VideoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder

/**
 * The use cases below all share the WRepository object, and every database access goes through
 * AppDatabase.getInstance(), which may be null; in that case the database steps are silently
 * skipped.
 */
class GifPanelViewModel(application: Application) : AndroidViewModel(application) {

    private val gifListUseCase = GifListUseCase(WRepository)
    private val moveGifIndexUseCase = MoveGifIndexUseCase(WRepository)
    private val collectGifUseCase = CollectGifUseCase(WRepository)
    private val unCollectGifUseCase = UnCollectGifUseCase(WRepository)
    private val uploadImageUseCase = UploadImageUseCase(WRepository)
    private val createGifUseCase = CreateGifUseCase(WRepository)

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    /**
     * This is built once when the view model is created, and it is null if the database instance
     * or its DAO is null, so callers of getGifInfoLiveData must handle null.
     */
    private val gifInfoLiveData = AppDatabase.getInstance()?.gifDao()
        ?.getGifListLiveData("custom")

    fun getGifInfoLiveData() = gifInfoLiveData

    /**
     * The server list is fetched at most once per UserViewModel session flag; the flag is set only
     * after a successful sync, so a failed fetch is retried on the next call.
     */
    fun getGifList(contextWrap: IContextWrap?) {
        viewModelScope.launchX {
            if (!UserViewModel.getInstance().hasGetGifList) {
                refreshGifList(contextWrap)
            }
        }
    }

    /**
     * Makes the local custom rows match the server list: it stamps and upserts every server item,
     * then deletes custom rows whose id the server no longer returns. It ignores hasGetGifList, so
     * explicit callers always resync.
     */
    private suspend fun refreshGifList(wrap: IContextWrap?) {
        val result = gifListUseCase.executeNow("")
        when (result) {
            is WResult.Success -> {
                withContext(Dispatchers.IO) {
                    val gifList = result.data as GifListBean
                    val tempList = gifList.list
                    val tempSet = mutableMapOf<String, GifInfoBean>()
                    val baseTime = System.currentTimeMillis()
                    // Walks the list backwards but writes baseTime minus the item's position, so
                    // server order becomes descending rangeIndex. With three items and baseTime
                    // 1000, items 0, 1 and 2 get 1000, 999 and 998.
                    for (index in tempList.indices) {
                        val gifInfo = tempList[tempList.size - index - 1]
                        // One base time is offset by position, so each item gets its own
                        // rangeIndex and the first item gets the base time itself.
                        gifInfo.rangeIndex = baseTime - (tempList.size - 1 - index)
                        // This map is only used as a set of server ids for the stale-row check; a
                        // duplicate id just overwrites the entry.
                        tempSet[gifInfo.id] = gifInfo
                    }
                    // The loop changed the beans in place, so this list already carries the new
                    // rangeIndex values.
                    AppDatabase.getInstance()?.gifDao()?.insertGif(tempList)
                    // 获取所有自定义表情
                    val dbList = mutableListOf<GifInfoBean>()
                    // This is read after the insert, so it holds the server items plus any
                    // leftovers. If the server returns an empty list, every custom row is deleted.
                    val customList =
                        AppDatabase.getInstance()?.gifDao()?.getGifList("custom")
                    customList?.forEach {
                        if (!tempSet.containsKey(it.id)) {
                            dbList.add(it)
                        }
                    }
                    // 删除服务端列表中已不存在的db项
                    AppDatabase.getInstance()?.gifDao()?.deleteGif(dbList)
                }

                // This is set only after the database work above has finished.
                UserViewModel.getInstance().hasGetGifList = true
            }
            is WResult.Error -> {
                ErrorDialogHelper.dealWithError(wrap, result)
            }
            else -> {

            }
        }
    }

    // 移动表情到第一位
    fun moveGifToFirst(contextWrap: IContextWrap?, gifInfoBean: GifInfoBean) {
        // Moving to first is done purely by stamping the current time, which is normally later
        // than the values an earlier refresh produced, so the item sorts ahead of them.
        val moveGifParams = GifOrderParams(gifInfoBean.id)
        viewModelScope.launchX {
            val result = moveGifIndexUseCase.executeNow(moveGifParams)
            when (result) {
                is WResult.Success -> {
                    // This mutates the caller's bean before it is upserted.
                    gifInfoBean.rangeIndex = System.currentTimeMillis()
                    withContext(Dispatchers.IO) {
                        AppDatabase.getInstance()?.gifDao()?.insertGif(listOf(gifInfoBean))
                    }
                    _loadingLiveData.value = false
                    DebugLogger.log("移动成功")
                }
                is WResult.Error -> {
                    _loadingLiveData.value = false
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Loading -> {
                    _loadingLiveData.value = true
                }
                else -> {}
            }
        }
    }

    // 删除自定义表情
    fun deleteGif(contextWrap: IContextWrap?, gifInfoBean: GifInfoBean) {
        viewModelScope.launchX {
            // The local row is removed only after the server confirms the uncollect; on error the
            // row stays.
            val result = unCollectGifUseCase.executeNow(gifInfoBean.id)
            when (result) {
                is WResult.Success -> {
                    withContext(Dispatchers.IO) {
                        AppDatabase.getInstance()?.gifDao()?.deleteGif(listOf(gifInfoBean))
                    }
                    _loadingLiveData.value = false
                    DebugLogger.log("删除成功")
                }
                is WResult.Error -> {
                    _loadingLiveData.value = false
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Loading -> {
                    _loadingLiveData.value = true
                }
                else -> {}
            }
        }
    }

    // 添加自定义表情
    fun addCustomGif(contextWrap: IContextWrap?, gifInfoBean: GifInfoBean) {
        viewModelScope.launchX {
            // This checks for a duplicate by scanning every custom row for the same id. On a match
            // the coroutine returns without a server call and without changing loading state.
            val gifInfo = withContext(Dispatchers.IO) {
                AppDatabase.getInstance()?.gifDao()?.getGifList("custom")
                    ?.firstOrNull { it.id == gifInfoBean.id }
            }
            if (gifInfo != null) {
                DebugLogger.log("已收藏过此表情")
                return@launchX
            }
            val result = collectGifUseCase.executeNow(gifInfoBean.id)
            when (result) {
                is WResult.Success -> {
                    gifInfoBean.rangeIndex = System.currentTimeMillis()
                    withContext(Dispatchers.IO) {
                        AppDatabase.getInstance()?.gifDao()?.insertGif(listOf(gifInfoBean))
                    }
                    _loadingLiveData.value = false
                    DebugLogger.log("添加成功")
                }
                is WResult.Error -> {
                    _loadingLiveData.value = false
                    ErrorDialogHelper.dealWithError(contextWrap, result)
                }
                is WResult.Loading -> {
                    _loadingLiveData.value = true
                }
                else -> {}
            }
        }
    }

    /**
     * 上传从相册中选取的图片并添加为自定义表情，gif 和 png 会先尝试转为 webp
     */
    fun uploadGif(contextWrap: IContextWrap?, uri: Uri) {
        // This is set synchronously before the coroutine starts, and the source path is resolved
        // on the caller's thread.
        _loadingLiveData.value = true
        val oldPath = PathUtils.getPath(getApplication(), uri)

        viewModelScope.launchX {
            try {
                // Every conversion writes to the same temp.webp, so each upload overwrites the
                // previous temporary file.
                val toPath =
                    AppIoConfigs.getIMThumbnailDir().absolutePath + File.separator + "temp.webp"
                // 如果是gif或png，则尝试转为webp格式
                var imgPath: String
                var imgType: ImageType
                val type = oldPath.getImageType()
                when (type) {
                    ImageType.gif -> {
                        withContext(Dispatchers.IO) {
                            // A converter result of 1 means success. Any other value falls back to
                            // uploading the original file with its original type.
                            if (convertGifToWebp(oldPath, toPath) == 1) {
                                imgPath = toPath
                                imgType = ImageType.webp
                            } else {
                                imgPath = oldPath
                                imgType = type
                            }
                        }
                    }
                    ImageType.png -> {
                        withContext(Dispatchers.IO) {
                            if (convertToWebp(oldPath, toPath) == 1) {
                                imgPath = toPath
                                imgType = ImageType.webp
                            } else {
                                imgPath = oldPath
                                imgType = type
                            }
                        }
                    }
                    else -> {
                        imgPath = oldPath
                        imgType = type
                    }
                }
                // The 2 MiB limit (2,097,152 bytes) is applied after conversion, so a large GIF
                // can still pass if its WebP output is small enough. A missing file throws here
                // and is handled by the catch below.
                if (!checkFileSize(imgPath)) {
                    DebugLogger.log("该图片过大，无法添加")
                    _loadingLiveData.value = false
                    return@launchX
                }
                // The content type is "image/" followed by the type's string form, for example
                // image/webp. For unknown types it falls back to multipart/form-data.
                val requestBody = if (imgType == ImageType.unknow) {
                    File(imgPath).asRequestBody(MultipartBody.FORM)
                } else {
                    File(imgPath).asRequestBody("image/$imgType".toMediaType())
                }
                // The part's filename is the URL-encoded full local path, not just the file name.
                val imgPart = MultipartBody.Part.createFormData(
                    "file", URLEncoder.encode(imgPath), requestBody
                )
                val uploadParams = CommonUploadParams(
                    filePart = imgPart, scene = SCENE.SCENE_MEME, path = imgPath
                )
                // Uploading only stores the image; the returned guid and dimensions are then
                // needed to create the sticker record.
                val result = uploadImageUseCase.executeNow(uploadParams)
                when (result) {
                    is WResult.Success -> {
                        val imgUploadResult = result.data as ImgUploadResult
                        val createGifParams = CreateGifParams(
                            imgUploadResult.guid, imgUploadResult.width, imgUploadResult.height
                        )
                        val result = createGifUseCase.executeNow(createGifParams)
                        when (result) {
                            is WResult.Success -> {
                                val gifInfo = result.data as GifInfoBean
                                // This stamp is temporary, because the refresh below reassigns
                                // rangeIndex from the item's position in the server list.
                                gifInfo.rangeIndex = System.currentTimeMillis()
                                withContext(Dispatchers.IO) {
                                    AppDatabase.getInstance()?.gifDao()?.insertGif(listOf(gifInfo))
                                }
                                _loadingLiveData.value = false
                                DebugLogger.log("添加成功")
                                // 刷新列表
                                refreshGifList(contextWrap)
                            }

                            is WResult.Error -> {
                                _loadingLiveData.value = false
                                ErrorDialogHelper.dealWithError(contextWrap, result)
                            }
                            else -> {

                            }
                        }
                    }
                    is WResult.Error -> {
                        _loadingLiveData.value = false
                        ErrorDialogHelper.dealWithError(contextWrap, result)
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                _loadingLiveData.value = false
                WowoLog.e(e)
            }
        }
    }

    /**
     * The size is read from the file channel, so it is the on-disk byte count of the file that
     * will be uploaded.
     */
    private fun checkFileSize(path: String): Boolean {
        val fis = FileInputStream(path)
        val result = fis.channel.size() <= 2 * 1024 * 1024 // 2M
        fis.close()
        return result
    }

    /**
     * The 80 is passed straight to WebpUtil, and its integer result is compared with 1 by the
     * caller.
     */
    private fun convertGifToWebp(oldPath: String, toPath: String): Int {
        return WebpUtil.convertGifToWebp(oldPath, toPath, 80)
    }

    /**
     * This scales the image to the width and height limits that VideoUtils derives from its
     * original size, then writes WebP at quality 80 to toPath. A non-null stream counts as success
     * and is returned as 1, otherwise 0.
     */
    private fun convertToWebp(oldPath: String, toPath: String): Int {
        val wh = ImageUtil.getImageWidthHeight(oldPath)
        val wLimit = VideoUtils.getCompressSize(wh)
        val stream =
            ImageUtil.compressImage(File(oldPath), wLimit[0], wLimit[1], Bitmap.CompressFormat.WEBP, 80, toPath)
        if (stream != null) {
            return 1
        }
        return 0
    }
}
