/*
 * Translation result details parsed by Moshi, empty when the key is absent.
 */
package com.zenmerex.vchat.base.bean.network.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTranslateResultBean(
    val details: List<ChatAudioDetailBean> = emptyList()
)
