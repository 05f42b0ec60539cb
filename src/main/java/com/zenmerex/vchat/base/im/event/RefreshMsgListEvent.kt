package com.zenmerex.vchat.base.im.event

//刷新消息列表事件
data class RefreshMsgListEvent(val chatType:Int,val chatWidth:String)
