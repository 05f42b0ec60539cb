package com.zenmerex.vchat.base.im.event

//消息补发通知事件
data class ReSendEvent(val code: Int, val msg: String?, val retTime: Long,val chatType: Int,val chatWith:String? ,val msgId: String)
