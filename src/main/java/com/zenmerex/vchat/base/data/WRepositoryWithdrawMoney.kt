/*
 * Passes only the id of WithdrawMoneyParams to the service's withdraw call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun withdraw(param: WithdrawMoneyParams)= WRetrofitClient.service.withdraw(param.id)
