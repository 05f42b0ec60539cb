/*
 * Uses just the gid field of InvitationCodeParams for the service's resetGroupCode call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun resetGroupCode(param: InvitationCodeParams) = WRetrofitClient.service.resetGroupCode(param.gid)
