package com.zenmerex.vchat.base.event.main

/**
 * 底部tab选项卡显示事件，index为底部tab的索引
 */
data class ShowTabEvent(val index: Int)
