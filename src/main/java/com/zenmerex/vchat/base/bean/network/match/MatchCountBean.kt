/*
 * Maps JSON "residue_degree" to matchCount, which is 0 when the key is absent.
 */
package com.zenmerex.vchat.base.bean.network.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchCountBean(@Json(name = "residue_degree") val matchCount: Int = 0) {
}
