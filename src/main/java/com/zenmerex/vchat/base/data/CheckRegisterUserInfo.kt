/*
 * Builds a request map from the login parameters and posts it for a registration check.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 检查用户注册信息
 */
suspend fun checkRegisterUserInfo(parameters: LoginParam) = run {
	// Maps kkId to "oid", avatarGuid to "avatar" and nickName to "name" for the server.
	val map = hashMapOf("oid" to parameters.kkId, "avatar" to parameters.avatarGuid, "name" to parameters.nickName)
	WRetrofitClient.service.checkRegisterInfo(map)
}
