/*
 * Mutable like request where position defaults to -1, locationY to 0 and both ids to empty.
 */
package com.zenmerex.vchat.base.domain.profile

data class LikeFeedParam(
    var feedId: String = "",
    var likeId: String = "",
    var position: Int = -1,
    var locationY: Int = 0,
)
