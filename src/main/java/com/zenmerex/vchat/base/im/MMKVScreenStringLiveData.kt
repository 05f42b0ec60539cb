/*
 * Holds a list of ReportScreenShotBean in LiveData, persisted as a JSON array under one MMKV key
 * through Moshi. All reads and writes go through convertFromString and convertToString. The add
 * methods append to the held list and post it. getAndClear returns the stored JSON and resets the
 * list to empty.
 */
package com.zenmerex.vchat.base.im

import androidx.lifecycle.MutableLiveData

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.ReportScreenShotBean
import com.zenmerex.vchat.base.isOnMainThread
import com.zenmerex.vchat.base.util.WowoLog

import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType

class MMKVScreenStringLiveData(val mmkvKey: String) : MutableLiveData<MutableList<ReportScreenShotBean>>() {
    init {
        // On the main thread, setValue makes the stored list visible at once; on other threads it
        // has to be posted.
        if (isOnMainThread()) {
            setValue(convertFromString(MMKVUser()?.getString(mmkvKey, "")))
        } else {
            postValue(convertFromString(MMKVUser()?.getString(mmkvKey, "")))
        }
    }

    private fun convertFromString(value: String?): MutableList<ReportScreenShotBean> {
        // Null, empty or unparsable input all give an empty list, so this never returns null.
        if (value != null && value.isNotEmpty()) {
            val type: ParameterizedType = Types.newParameterizedType(
                    MutableList::class.java, ReportScreenShotBean::class.java)
            try {
                return WowoKit.moshi.adapter<MutableList<ReportScreenShotBean>>(type).fromJson(value) ?: mutableListOf()
            } catch (e: Exception) {
                WowoLog.d(e)
            }
        }
        return mutableListOf()
    }

    private fun convertToString(list: List<ReportScreenShotBean>): String? {
        // An empty list, or a failed serialization, is passed to storage as null rather than as a
        // JSON array.
        if (list.isNotEmpty()) {
            val type: ParameterizedType = Types.newParameterizedType(
                    MutableList::class.java, ReportScreenShotBean::class.java)
            try {
                return WowoKit.moshi.adapter<List<ReportScreenShotBean>>(type).toJson(list)
            } catch (e: Exception) {
                WowoLog.d(e)
            }
        }
        return null
    }

    fun add(bean: ReportScreenShotBean){
        // This changes the list instance already held, the same object observers received, and
        // then posts it so storage is rewritten.
        val list = value ?: mutableListOf()
        list.add(bean)
        postValue(list)
    }

    fun addAll(bean: List<ReportScreenShotBean>){
        val list = value ?: mutableListOf()
        list.addAll(bean)
        postValue(list)
    }
    /**
     * Merges a JSON array string, such as one returned by getAndClear, back into the list.
     */
    fun addAll(s: String){
        val list = value ?: mutableListOf()
        list.addAll(convertFromString(s))
        postValue(list)
    }

    fun getAndClear(): String{
        // This reads storage rather than value. Because postValue writes storage synchronously,
        // the result already includes items whose post has not yet been delivered.
        val value = MMKVUser()?.getString(mmkvKey, "") ?: ""
        postValue(mutableListOf())
        return value
    }

    override fun postValue(value: MutableList<ReportScreenShotBean>) {
        super.postValue(value)
        MMKVUser()?.putString(mmkvKey, convertToString(value))
    }

    override fun setValue(value: MutableList<ReportScreenShotBean>) {
        super.setValue(value)
        MMKVUser()?.putString(mmkvKey, convertToString(value))
    }
}
