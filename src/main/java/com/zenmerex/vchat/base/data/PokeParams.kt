package com.zenmerex.vchat.base.data

/**
 * 打招呼参数
 */
data class PokeParams(val type: Int = 0, val chatId: String = "")
