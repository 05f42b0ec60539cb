/*
 * Holds the single id that withdraw passes to the service.
 */
package com.zenmerex.vchat.base.data

data class WithdrawMoneyParams(val id:String = "")
