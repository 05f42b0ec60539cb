/*
 * Exposes the service's getH5Link call, which takes no arguments, under the name getHtmlLink.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getHtmlLink() =
    WRetrofitClient.service.getH5Link()
