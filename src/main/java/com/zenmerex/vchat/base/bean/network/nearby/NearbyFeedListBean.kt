/*
 * Wraps nearby entries in a page bean, and a missing list key decodes to an empty list.
 */
package com.zenmerex.vchat.base.bean.network.nearby

import com.zenmerex.vchat.base.bean.network.RecommendPageListBean
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class NearbyFeedListBean(
        val list: List<NearbyBean> = ArrayList()
) : RecommendPageListBean()
