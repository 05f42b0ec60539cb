/*
 * Passes only the switch field of ReportPushSwitchParams to the shared service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun reportPushSwitch(param: ReportPushSwitchParams) = WRetrofitClient.service.reportPushSwitch(param.switch)
