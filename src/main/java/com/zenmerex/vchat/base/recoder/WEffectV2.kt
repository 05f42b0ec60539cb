/*
 * A downloadable effect; chatOnly hides it from Feed, and downloadStatus holds a DownloadStatus
 * code.
 */
package com.zenmerex.vchat.base.recoder

data class WEffectV2(
    val isNoEffect: Boolean = false,
    val name: String,
    val url: String,
    val id: String,
    val cover: String,
    val chatOnly: Boolean = false,
    var downloadStatus: Int = 0,
)
