/*
 * Passes userId and then topicId, in that order, to the service's getTopicFeedList.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getTopicFeedList(params: TopicFeedParams) = WRetrofitClient.service.getTopicFeedList(params.userId, params.topicId)
