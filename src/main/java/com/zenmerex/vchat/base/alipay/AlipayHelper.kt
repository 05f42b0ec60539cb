/*
 * Groups Alipay result status codes as string constants for callers to compare.
 */
package com.zenmerex.vchat.base.alipay

object AlipayHelper {

    const val REQUEST_SUCCESS = "9000"

    const val AUTH_SUCCESS = "200"

    const val ACCOUNT_SUSPENDED = "1005"

    const val USER_CANCEL = "6001"

    const val USER_WEB_CANCEL = "4000"
}
