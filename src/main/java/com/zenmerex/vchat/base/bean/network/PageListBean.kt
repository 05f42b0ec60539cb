/*
 * Paging fields that list responses share by extending this class.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PageListBean {
    var count: Int = 0
    var index: Int = 0
    var len: Int = 0
    var remain: Int = 0
    var total: Int = 0
    var size: Int = -1

    /**
     * Only remain exactly 1 counts as more; any other value means none.
     */
    fun hasMore() = remain == 1
}
