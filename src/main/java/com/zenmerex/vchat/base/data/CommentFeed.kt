/*
 * Posts a comment on a feed, passing feedId, reCommentId and content as separate arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun commentFeed(params: CommentFeedParams) =
	WRetrofitClient.service.commentFeed(params.feedId, params.reCommentId, params.content)
