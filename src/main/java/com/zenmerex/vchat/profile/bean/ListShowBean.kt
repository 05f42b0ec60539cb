/*
 * Carries one page of cement list models with flags for refresh, whether more data remains and
 * load failure.
 */
package com.zenmerex.vchat.profile.bean

import com.talvetra.android.mm.cement2.CementModel

data class ListShowBean (
    val list: ArrayList<out CementModel<*>>? = arrayListOf(),
    var refresh: Boolean = false,    // 刷新
    var hasMoreData: Boolean = true, // 是否继续拉取更多数据
    var loadDataFail: Boolean = false // 拉取数据是否失败
)
