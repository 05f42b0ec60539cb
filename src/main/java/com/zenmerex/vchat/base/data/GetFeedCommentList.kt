/*
 * Fetches one page of comments for a feed, with index and count choosing the page and feedId
 * choosing the feed, all taken from FeedCommentParams.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 评论列表
 */
suspend fun getFeedCommentList(params: FeedCommentParams): FeedCommentListData {
    return WRetrofitClient.service.getFeedCommentList(
        index = params.index, count = params.count, feedId = params.feedId
    )
}
