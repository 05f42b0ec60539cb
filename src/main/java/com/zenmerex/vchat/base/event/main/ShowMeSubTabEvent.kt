package com.zenmerex.vchat.base.event.main

/**
 * “我” 选项卡头
 * tabName 选项卡名字
 */
data class ShowMeSubTabEvent(val tabName: String)
