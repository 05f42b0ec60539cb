/*
 * Passes the given parameter string unchanged to the service's audio-translation call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun translateAudio(parameters: String) =
    WRetrofitClient.service.translateAudio(parameters)
