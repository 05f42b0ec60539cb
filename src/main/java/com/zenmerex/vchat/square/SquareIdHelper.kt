/*
 * Tracks feed ids to be reported, removes duplicates, and persists the ones still pending. report
 * passes the caller only ids that are neither pending nor confirmed, records them as pending and
 * saves the pending set as JSON in MMKV. reportSuccess moves ids from pending to confirmed and
 * rewrites the saved list. getAllNotReportIds merges the saved pending ids back into memory.
 */
package com.zenmerex.vchat.square

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.WowoLog
import com.squareup.moshi.Types
import java.util.HashSet

class SquareIdHelper {
    /**
     * Ids handed out for reporting but not yet confirmed; this is the set mirrored to storage.
     */
    private var willReportIds: MutableSet<String> = HashSet()

    /**
     * Confirmed ids are held only in memory, so they are not persisted, and clear() empties them
     * while pending ids stay.
     */
    private var reportSuccessIds: MutableSet<String> = HashSet()

    private fun getIdsFromKV(): MutableList<String> {
        // A null store or an empty value yields an empty list, and unparsable JSON is logged and
        // also gives an empty list.
        val str = MMKVUser()?.decodeString("user.feed.report.ids", "") ?: ""
        if (str.isNotEmpty()) {
            try {
                val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
                val adapter = WowoKit.moshi.adapter<MutableList<String>>(type)
                val list = adapter.fromJson(str) ?: mutableListOf()
                WowoLog.i("getIdsFromKV：$list")
                return list
            } catch (e: Exception) {
                WowoLog.e("SquareIdHelper getIdsFromKV", e)
            }
        }
        return mutableListOf()
    }

    private fun saveIds(reportList: List<String>) {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = WowoKit.moshi.adapter<List<String>>(type)
        val json = adapter.toJson(reportList)
        WowoLog.i("saveIds：$json")
        MMKVUser()?.encode("user.feed.report.ids", json)
    }

    fun clear() {
        reportSuccessIds.clear()
        WowoLog.i("reportSuccess clear willReportIds size:${willReportIds.size},reportSuccessIds${reportSuccessIds.size} ")
    }

    fun getAllNotReportIds(): List<String> {
        willReportIds.addAll(getIdsFromKV())
        return willReportIds.toList()
    }


    fun report(list: List<String>, block: (List<String>) -> Unit) {
        // Example: with pending {a} and confirmed {b}, report([a, b, c]) passes only [c] to block,
        // and if nothing is new, neither storage nor block is touched.
        val reportIds = list.filter {
            !willReportIds.contains(it) && !reportSuccessIds.contains(it)
        }
        if (reportIds.isNotEmpty()) {
            willReportIds.addAll(reportIds)
            // Saving happens before block runs, so the new ids are already persisted as pending if
            // block throws.
            saveIds(willReportIds.toList())
            block.invoke(reportIds)
            WowoLog.i("reportFeedShow size:${reportIds.size} ")
            WowoLog.i("reportFeedShow willReportIds size:${willReportIds.size} ")
        }
    }

    fun reportSuccess(reportList: List<String>) {
        willReportIds.removeAll(reportList)
        reportSuccessIds.addAll(reportList)
        saveIds(willReportIds.toList())
        WowoLog.i("reportSuccess willReportIds size:${willReportIds.size},reportSuccessIds${reportSuccessIds.size} ")
    }
}
