/*
 * Fetches effect config text from the repository, writes it to a local file and returns the same
 * text.
 */
package com.zenmerex.vchat.base.domain.app

import app.util.FileUtils
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.recoder.FilterFileUtil

class UCGetEffectConfig(val repository: IRepository = WRepository): UseCase<Unit, String>() {

    override suspend fun execute(params: Unit): String {
        val data = repository.getEffectConfig()
        // Blank text skips the write, so an earlier saved file is kept, but the blank text is
        // still returned.
        if(data.isNotBlank()){
            FileUtils.writeText(FilterFileUtil.getEffectConfig(),data)
        }
        return data
    }


}
