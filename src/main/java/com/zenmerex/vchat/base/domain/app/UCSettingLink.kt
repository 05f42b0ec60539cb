/*
 * Fetches the setting list from the repository and saves it as Moshi JSON in a local cache file,
 * which local() reads back. local() returns null until execute() has saved once. A failed fetch
 * throws before the write, so the earlier copy stays.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.SettingListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.loacal.LocalCacheHelper
import com.zenmerex.vchat.base.util.WowoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UCSettingLink(
    val repository: IRepository = WRepository
) : UseCase<Unit, SettingListBean>() {

    /**
     * execute and local must share this name, or local() never finds what execute() wrote.
     */
    private val localFileName = "setting_link"

    override suspend fun execute(params: Unit): SettingListBean {
        val result = repository.getSettingGoto()
        withContext(Dispatchers.IO) {
            val json =
                WowoKit.moshi.adapter(SettingListBean::class.java).toJson(result)
            LocalCacheHelper.saveLocal(json, localFileName)
        }
        return result
    }

    override suspend fun local(params: Unit?): SettingListBean? {
        var result: SettingListBean? = null
        withContext(Dispatchers.IO) {
            val local = LocalCacheHelper.getLocal(localFileName)
            try {
                if (!local.isNullOrEmpty()) {
                    result =
                        WowoKit.moshi.adapter(SettingListBean::class.java).fromJson(local ?: "")
                }
            } catch (e: Exception) {
                // A corrupt cache file is logged here, and local() returns null instead of
                // throwing.
                WowoLog.e(e)
            }
        }
        return result
    }

}
