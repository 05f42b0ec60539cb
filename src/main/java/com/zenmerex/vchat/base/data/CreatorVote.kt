/*
 * Only the feed id from CreateVoteParams is sent with the vote request.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun creatorVote(param: CreateVoteParams) = WRetrofitClient.service.creatorVote(param.feedId)
