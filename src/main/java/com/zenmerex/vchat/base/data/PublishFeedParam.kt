/*
 * Carries a publish request, made of title text and a guids string, both defaulting empty.
 */
package com.zenmerex.vchat.base.data

data class PublishFeedParam(
    val title: String = "", // 文案内容
    val guids: String = "",
)
