package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean

/**
 * 朋友圈详情bean
 */
class FeedDetail(
    val feedDetailBean: FeedDetailBean,
    val feedCommentListBean: FeedCommentListBean
)
