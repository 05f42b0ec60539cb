/*
 * Suspends to fetch the like-or-comment feed list, forwarding only the params' index and count.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLikeOrCommentFeedList(param: LikeOrCommentParams) =
    WRetrofitClient.service.getLikeOrCommentFeedList(param.index, param.count)
