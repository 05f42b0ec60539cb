package com.zenmerex.vchat.base.im.event

//登录成功通知事件
class LoginSuccessEvent {
}
