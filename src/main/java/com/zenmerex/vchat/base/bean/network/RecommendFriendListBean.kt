/*
 * Page of recommended friends; declares its paging fields itself rather than extending
 * PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

data class RecommendFriendListBean(
    val index: Int = 0,
    val count: Int = 0,
    val remain: Int = 0, //  是否有下一页0:没有 1:还有
    val len: Int = 0,
    val total: Int = 0,
    val list: List<RecommendFriendBean> = listOf()
)
