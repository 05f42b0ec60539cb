/*
 * Keeps an in-memory map from the MD5 of a video URL to its downloaded file path and mirrors it
 * into MMKV as Gson JSON. saveFilePath adds an entry and rewrites the whole snapshot. readToMemory
 * reloads the stored snapshot, so it must run before lookups can see entries from earlier
 * sessions.
 */
package com.zenmerex.vchat.star.video

import android.text.TextUtils
import android.util.LruCache
import app.video.cache.model.bean.VideoFilePathData
import com.google.gson.Gson
import com.zenmerex.vchat.base.util.MD5Utils
import com.tencent.mmkv.MMKV

object VideoFileProvider {

    /**
     *  LruCache<url的MD5,filePath >
     * */
    private val lruFilePath = LruCache<String, String>(300)

    private const val TAG = "VideoFileProvider"

    private const val VIDEO_FILE_PATH_KEY = "video_file_path_key"

    private fun write() {
        val save = VideoFilePathData()
        save.data = lruFilePath.snapshot()
        val json = Gson().toJson(save)
        MMKV.defaultMMKV().encode(VIDEO_FILE_PATH_KEY, json)
    }

    fun containsUrl(url: String): Boolean {
        val encode = MD5Utils.getMD5(url)
        return lruFilePath.get(encode) != null
    }

    fun getFilePathByUrl(url: String): String? {
        val encode = MD5Utils.getMD5(url)
        return lruFilePath.get(encode)
    }

    fun readToMemory() {
        val json = MMKV.defaultMMKV().decodeString(VIDEO_FILE_PATH_KEY)
        // A missing or empty stored value leaves the cache unchanged.
        if (TextUtils.isEmpty(json)) return
        val save = Gson().fromJson(json, VideoFilePathData::class.java)
        val data = save.data
        // Stored keys are already MD5 hashes, so they are put back without hashing again.
        for ((url, path) in data) {
            lruFilePath.put(url, path)
        }
    }

    fun saveFilePath(url: String, filePath: String?) {
        if (filePath.isNullOrEmpty()) {
            return
        }
        //取出url的MD5
        val encode = MD5Utils.getMD5(url)
        lruFilePath.put(encode, filePath)
        write()
    }

}
