/*
 * Forwards its Unit params to repository.getHtmlLink and returns the HtmlBean as received; the
 * repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.HtmlBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCGetHtmlLink(val repository: IRepository = WRepository) : UseCase<Unit, HtmlBean>() {

    override suspend fun execute(params: Unit): HtmlBean {
        return repository.getHtmlLink(params)
    }

}
