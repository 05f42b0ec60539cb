/*
 * Returns the result of service.checkAppUpGrade for the given type string.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun innerUpgrade(type: String) = WRetrofitClient.service.checkAppUpGrade(type)
