/*
 * Reads and writes string cache files in the imwowo_cache directory, keyed by the logged-in user
 * id followed by the given name so each account keeps its own copy; exceptions are logged and
 * swallowed.
 */
package com.zenmerex.vchat.base.loacal

import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.base.util.storage.WowoDir

object LocalCacheHelper {

    /**
     * Returns null when the file does not exist or reading it throws.
     */
    fun getLocal(fileName: String): String? {
        try {
            val file = FileUtil.getFile(WowoDir.imwowo_cache, "${AccountManager.getLoginUserId()}$fileName")
            if (file.exists()) {
                return FileUtil.readStr(file)
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        return null
    }

    fun saveLocal(json: String, fileName: String) {
        try {
            FileUtil.writeStr(FileUtil.getFile(WowoDir.imwowo_cache, "${AccountManager.getLoginUserId()}$fileName"), json)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

}
