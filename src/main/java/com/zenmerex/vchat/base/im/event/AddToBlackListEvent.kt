package com.zenmerex.vchat.base.im.event

//加入黑名单
data class AddToBlackListEvent(val chatType:Int,val chatWidth:String)
