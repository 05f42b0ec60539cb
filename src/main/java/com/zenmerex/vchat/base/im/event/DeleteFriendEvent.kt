package com.zenmerex.vchat.base.im.event

//删除好友
data class DeleteFriendEvent(val chatType:Int,val chatWidth:String)
