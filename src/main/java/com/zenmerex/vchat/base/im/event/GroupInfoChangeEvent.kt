package com.zenmerex.vchat.base.im.event

import com.zenmerex.vchat.base.bean.GroupInfoBean

//群信息变化 事件
data class GroupInfoChangeEvent(val groupInfoBean:GroupInfoBean)
