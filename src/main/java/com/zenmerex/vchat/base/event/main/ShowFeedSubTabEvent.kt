package com.zenmerex.vchat.base.event.main

/**
 * 动态选项卡头
 * tabName 选项卡名称
 */
data class ShowFeedSubTabEvent(val tabName: String)
