/*
 * Accumulates paged items: each assignment to loadMoreList appends that batch to list, so list
 * holds every page loaded so far.
 */
package com.zenmerex.vchat.profile.bean

class ShowListBean<T> (
    list: List<T> = arrayListOf(),
    var refresh: Boolean = false, // 刷新
    var hasMoreData: Boolean = true, // 是否继续拉取更多数据
    var loadDataFail: Boolean = false) // 拉取数据是否失败
{
    var total = 0
    val list: ArrayList<T> = ArrayList()
    var loadMoreList: List<T> = arrayListOf()
        set(value) {
            this.list.addAll(value)
            field = value
        }

    /**
     * Here list means the constructor argument, so the first page passes through the setter into
     * the accumulated list.
     */
    init {
        loadMoreList = list
    }
}
