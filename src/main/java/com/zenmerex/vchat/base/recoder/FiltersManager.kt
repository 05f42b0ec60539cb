/*
 * Unpacks the bundled filter package into app storage once per FILTER_VERSION, builds FeedFilter
 * entries from the extracted folders, and chains sticker and blend filters into one group.
 * checkFilterResource runs copyAssets on the IO dispatcher in the app scope. getAllFilters scans
 * the filter image directory and passes its folders to getNetFilters. getFiltersEqualEffectSize
 * returns one filter per effect, so it returns an empty list until EffectManager holds effects.
 */
package com.zenmerex.vchat.base.recoder

import android.graphics.Bitmap
import android.text.TextUtils
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.FeedFilter
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX
import com.dorviria.mcamera.filtermanager.MMPresetFilterStore
import com.dorviria.mcamera.filtermanager.filterext.BitmapBlendFilter
import com.dorviria.mcamera.mask.StickerAdjustFilter
import app.util.AppContextHolder
import app.util.FileUtils
import kotlinx.coroutines.Dispatchers
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus
import java.io.File
import java.util.Arrays
import java.util.Locale

object FiltersManager {
    /**
     * Raising this forces a new extract, because copyAssets compares it with the number stored
     * under filter.file.version, which defaults to 0.
     */
    const val FILTER_VERSION = 7
    fun checkFilterResource() {
        appScope.launchX(Dispatchers.IO) {
            copyAssets()
        }
    }

    internal fun copyAssets() {
        if (FILTER_VERSION > MMKVDefault().decodeInt("filter.file.version", 0)) {
            val momentFilterHomeDir = FilterFileUtil.getMomentFilterHomeDir()
            // Clears files left by an older package before unpacking.
            if (momentFilterHomeDir.exists()) {
                FileUtils.deleteRecursively(momentFilterHomeDir)
            }
            // Passes when the directory is absent, or exists and lists no entries; a directory
            // that still lists files is left untouched.
            if (!momentFilterHomeDir.exists() || momentFilterHomeDir.list()?.isNotEmpty() == false) {
                FileUtils.copyAsset(
                    WowoKit.getapplicationContext(),
                    "filterData.zip",
                    File(FilterFileUtil.getCacheDirectory(), "filterData.zip")
                )
                val zipPath = File(WowoKit.getapplicationContext().filesDir, "filterData.zip").absolutePath
                val unzipPath = WowoKit.getapplicationContext().filesDir.absolutePath
                FileUtils.tryUnzip(zipPath, unzipPath, false)
                // The version is saved only when the extract produced files, so a failed unzip is
                // tried again on the next call.
                if (momentFilterHomeDir.list()?.isNotEmpty() == true) {
                    MMKVDefault().encode("filter.file.version", FILTER_VERSION)
                }
            }
        }
    }

    private fun getNetFilters(folders: Array<File>): List<FeedFilter> {
        val arrayList: MutableList<FeedFilter> = ArrayList()
        Arrays.sort(folders)
        for (i in folders.indices) {
            val feedFilter = FeedFilter(AppContextHolder.getContext())
            val folderName = folders[i].name
            // Folder names are split on underscores; with three or more parts, the second is the
            // id and the third is the name, so a_12_warm gives id 12 and name warm. With fewer
            // parts, both stay empty.
            val split = folderName.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var typeName = ""
            var effectID = ""
            if (split.size > 2) {
                effectID = split[1]
                typeName = split[2]
            }
            // Archive metadata folders are skipped whatever their letter case.
            if (folders[i].path.lowercase(Locale.getDefault()).contains("__macosx")) {
                continue
            }
            feedFilter.mFilterName = typeName
            feedFilter.mFilterId = effectID
            feedFilter.lookupUrl = folders[i].path + "/lookup.png"
            feedFilter.manifestUrl = folders[i].path + "/manifest.json"
            feedFilter.mImageUri = folders[i].path + "/thumbnail.png"
            feedFilter.showCoverUrl = folders[i].path + "/showCover.jpg"
            // Only folders with a parsed name are generated and returned; any others are marked
            // missing and dropped.
            if (TextUtils.isEmpty(feedFilter.mFilterName)) {
                feedFilter.isFilterFileExist = false
            } else {
                feedFilter.isFilterFileExist = true
                MMPresetFilterStore.generateFilter(AppContextHolder.getContext(), folders[i], feedFilter)
                arrayList.add(feedFilter)
            }
        }
        return arrayList
    }

    fun getAllFilters(): List<FeedFilter> {
        val filterList: MutableList<FeedFilter> = ArrayList()
        val files = FilterFileUtil.getMomentFilterImgHomeDir().listFiles()
        if (files != null) {
            val netFilterList = getNetFilters(files)
            if (netFilterList.isNotEmpty()) {
                filterList.addAll(filterList.size, netFilterList)
            }
        }
        return filterList
    }

    fun getFiltersEqualEffectSize(): List<FeedFilter> {
        val filters = getAllFilters()
        val currentFilters = ArrayList<FeedFilter>()
        if (filters.size <= 0) {
            return currentFilters
        }
        val effects = EffectManager.getEffectsByType(EffectType.ALL)
        val effectsSize = effects.size
        for (i in 0 until effectsSize) {
            // Index 1 takes the second filter when one exists, and every other index takes the
            // first; three effects and two filters give [f0, f1, f0].
            val filter = filters.getOrNull(if (i == 1) 1 else 0) ?: filters[0]
            currentFilters.add(filter)
        }
        return currentFilters
    }

    fun newFilter(blendMask: Bitmap?, stickerAdjustFilter: StickerAdjustFilter?): BasicFilter {
        val filters = ArrayList<BasicFilter>()
        if (stickerAdjustFilter != null) {
            filters.add(stickerAdjustFilter)
        }
        // A recycled bitmap is ignored. The sticker filter, when given, comes before the blend,
        // and with neither input the group is empty.
        if (null != blendMask && !blendMask.isRecycled) {
            val bitmapBlendFilter = BitmapBlendFilter()
            bitmapBlendFilter.setBlendBitmap(blendMask)
            filters.add(bitmapBlendFilter)
        }
        return SingleLineGroupFilterPlus(filters)
    }
}
