/*
 * Suspends until the shared service returns the session contact list data.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 获取会话联系人列表
 */
suspend fun getContactList(): ContactListData {
    return WRetrofitClient.service.getContactList()
}
