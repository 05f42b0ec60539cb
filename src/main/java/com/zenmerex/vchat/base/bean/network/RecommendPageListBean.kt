/*
 * PageListBean plus a score string, left open for further subclasses.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RecommendPageListBean : PageListBean() {
    var score: String = ""
}
