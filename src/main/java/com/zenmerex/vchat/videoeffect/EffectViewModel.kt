/*
 * Loads the video effect list from a local config file or, failing that, from the network, and
 * publishes it per EffectType through LiveData. Parsed lists are stored in EffectManager, and
 * every position-based method indexes into EffectManager.getEffectsByType, so loadEffectList must
 * have filled it first. Downloading an effect saves a zip into the cache, unzips it into a
 * temporary directory and renames that into the effect directory. Status changes (0, 1, 2, 3 as
 * noted in parseConfig2Bean) are published through effectChangeLiveData.
 */
package com.zenmerex.vchat.videoeffect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.FileUtils
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.app.UCGetEffectConfig
import com.zenmerex.vchat.base.recoder.EffectManager
import com.zenmerex.vchat.base.recoder.EffectType
import com.zenmerex.vchat.base.recoder.FilterFileUtil
import com.zenmerex.vchat.base.recoder.WEffectV2
import com.zenmerex.vchat.base.util.KaDownloadUtil
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.utils.BubbleUtils
import org.json.JSONObject
import java.io.File

class EffectViewModel : ViewModel() {

    private val ucGetEffectConfig: UCGetEffectConfig = UCGetEffectConfig()

    // 每个EffectType一份mapLiveData
    private val mapLiveData: Map<EffectType, MutableLiveData<List<WEffectV2>>> = mapOf(
        EffectType.Feed to MutableLiveData(),
        EffectType.IM to MutableLiveData(),
        EffectType.ALL to MutableLiveData()
    )
    /**
     * Receives the effect whose downloadStatus just changed: 2 when a download starts, then 1 or 3
     * when it ends.
     */
    private val _effectChangeLiveData = MutableLiveData<WEffectV2>()
    val effectChangeLiveData: LiveData<WEffectV2>
        get() = _effectChangeLiveData


    /**
     * Expects an object with a "list" array; cover, url, name and id are required strings
     * (getString throws if one is missing), while im_only defaults to false. A list of 2 entries
     * yields 3 items, because the built-in "none" entry, selected and marked downloaded, always
     * comes first.
     */
    private fun parseConfig2Bean(config: String): List<WEffectV2> {
        val jsonArray = JSONObject(config).getJSONArray("list")
        val effectList = ArrayList<WEffectV2>()
        // 下载状态：0 未下载，1 已下载，2 下载中，3 下载失败
        effectList.add(
            WEffectV2(
                true,
                "原图",
                "",
                "none",
                "https://cdn.app.example/image/B9/4E/B94ED794-BBFF-4BB7-80D6-CE781FA90F9A20210519_L.jpg",
                false,
                1
            )
        )
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val cover = jsonObject.getString("cover")
            val url = jsonObject.getString("url")
            val name = jsonObject.getString("name")
            val id = jsonObject.getString("id")
            val hasMask = jsonObject.optBoolean("im_only", false)
            // Status is 1 only when the effect directory already exists as a directory, so effects
            // downloaded earlier show as downloaded after a reload.
            val isDownload: Int = if (FilterFileUtil.getEffect(id).run {
                    this.exists() && isDirectory
                }) {
                1
            } else {
                0
            }
            val mWEffectV2 = WEffectV2(false, name, url, id, cover, hasMask, isDownload)
            effectList.add(mWEffectV2)
        }
        return effectList
    }


    /**
     * pos must be a valid index into the list for effectType, or the lookup throws. Setting value
     * requires the main thread.
     */
    fun downloadEffectSource(pos: Int, effectType: EffectType = EffectType.Feed) {
        val mWEffectV2 =
            EffectManager.getEffectsByType(effectType)[pos]
        mWEffectV2.downloadStatus = 2
        // The zip is saved in the cache directory under the effect id.
        val targetFile = File(WowoKit.getapplicationContext().cacheDir, mWEffectV2.id)
        _effectChangeLiveData.value = mWEffectV2
        KaDownloadUtil.get()
            .download(mWEffectV2.url, targetFile.absolutePath, object : KaDownloadUtil.OnDownloadListener {
                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadSuccess() {
                    // Extracting into "<id>_temp" and renaming afterwards means the effect
                    // directory, whose existence marks an effect as downloaded, only appears once
                    // extraction has finished.
                    val unZip = File(WowoKit.getapplicationContext().cacheDir, "${mWEffectV2.id}_temp")
                    unZip.mkdirs()
                    var unZipSuccess = false
                    var rename = false
                    // If unzip fails, the rename is skipped and the status becomes 3.
                    if (FileUtils.unzip(
                            targetFile.absolutePath,
                            unZip.absolutePath
                        )
                    ) {
                        unZipSuccess = true
                        rename = FileUtils.renameFile(
                            unZip,
                            FilterFileUtil.getEffect(mWEffectV2.id)
                        )
                    }
                    if (unZipSuccess && rename) {
                        mWEffectV2.downloadStatus = 1
                        // postValue works from any thread, unlike the value setter used when the
                        // download started.
                        _effectChangeLiveData.postValue(mWEffectV2)
                    } else {
                        mWEffectV2.downloadStatus = 3
                        _effectChangeLiveData.postValue(mWEffectV2)
                    }
                }

                // A failed download sets status 3 so the UI can offer a retry state.
                override fun onDownloadFailed(e: Exception?) {
                    mWEffectV2.downloadStatus = 3
                    _effectChangeLiveData.postValue(mWEffectV2)
                }
            })
    }

    /**
     * Returns the first bubble whose stickerId equals the effect id at pos, or null when none
     * matches.
     */
    fun getDynamicBubbleByPos(pos: Int, effectType: EffectType): ChatDynamicBubbleBean? {
        val mWEffectV2 =
            EffectManager.getEffectsByType(effectType)[pos]
        BubbleUtils.dynamicBubbleOriginList.forEach {
            if (mWEffectV2.id == it.stickerId) {
                return it
            }
        }
        return null
    }

    /**
     * 获取列表
     */
    fun getEffectListLiveData(effectType: EffectType = EffectType.Feed): LiveData<List<WEffectV2>> =
        mapLiveData.getValue(effectType)

    /**
     * 获取特效对应的position
     */
    fun getPosition(id: String, effectType: EffectType = EffectType.Feed): Int {
        // Returns -1 when no effect has this id.
        return EffectManager.getEffectsByType(effectType).indexOfFirst { it.id == id }
    }

    /**
     *是否带Mask模型
     */
    fun hasMaskModel(pos: Int, effectType: EffectType = EffectType.Feed): Boolean {
        // True when the effect's directory exists on disk, the same test parseConfig2Bean uses for
        // status 1.
        val rootFile = EffectManager.getEffectsByType(effectType)[pos]
        val effectDir = FilterFileUtil.getEffect(rootFile.id)
        return effectDir.run {
            exists() && isDirectory
        }
    }

    /**
     * 加载特效列表
     */
    @Synchronized
    fun loadEffectList(effectType: EffectType = EffectType.Feed) {
        // A list already in EffectManager is reused and only republished. The lock covers this
        // check and the local-file branch; the network branch only launches a coroutine, so its
        // replaceAll runs after the lock is released.
        if (EffectManager.getEffectsByType(effectType).isNotEmpty()) {
            mapLiveData.getValue(effectType).value = EffectManager.getEffectsByType(effectType)
            return
        }
        //init时 effectList为空，从本地配置文件中读取
        //本地没有配置文件则去网络下载json配置
        val file = FilterFileUtil.getEffectConfig()
        // The local file is read and parsed synchronously on the calling thread, and value is set
        // directly, so this branch needs the main thread.
        if (file.exists()) {
            val configJson = FileUtils.readFileToString(file)
            val result = parseConfig2Bean(configJson)
            EffectManager.replaceAll(result)
            mapLiveData.getValue(effectType).value = EffectManager.getEffectsByType(effectType)
        } else {
            // Results other than Success are ignored, leaving the LiveData without a new value.
            viewModelScope.launchX {
                when (val result = ucGetEffectConfig.executeNow(Unit)) {
                    is WResult.Success -> {
                        val modelLIst = parseConfig2Bean(result.data as String)
                        EffectManager.replaceAll(modelLIst)
                        // Only the LiveData of the requested type is updated.
                        mapLiveData.getValue(effectType).postValue(
                            EffectManager.getEffectsByType(
                                effectType
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
