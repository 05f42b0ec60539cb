package com.zenmerex.vchat.base.event.main

/**
 * 首页顶部tab选项卡选中事件
 */
class HomeOneClickEvent
