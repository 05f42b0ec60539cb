/*
 * Unpacks userId, labelId, score and count, in that order, into the service's getLabelFeedList.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getLabelFeedList(param: GetLabelFeedListParams) =
    WRetrofitClient.service.getLabelFeedList(param.userId, param.labelId, param.score, param.count)
