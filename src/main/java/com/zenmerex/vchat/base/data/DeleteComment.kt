/*
 * Deletes a comment by sending both its feed id and comment id.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun deleteComment(params: DeleteCommentParams) = WRetrofitClient.service.deleteComment(params.feedId, params.commentId)
