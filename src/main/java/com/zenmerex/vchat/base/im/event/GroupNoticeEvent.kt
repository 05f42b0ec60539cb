package com.zenmerex.vchat.base.im.event

import com.zenmerex.vchat.base.bean.network.GroupNoticeBean

//群通知事件
data class GroupNoticeEvent(var groupNoticeBean: GroupNoticeBean)
