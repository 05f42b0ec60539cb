/*
 * Data holder wrapping an optional feed match, which is null by default.
 */
package com.zenmerex.vchat.base.im

import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean

data class FeedMatchGuideMessage(
    var feedMatch: FeedMatchBean? = null
)
