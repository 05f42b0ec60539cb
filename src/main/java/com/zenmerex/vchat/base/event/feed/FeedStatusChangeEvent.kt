package com.zenmerex.vchat.base.event.feed

// 动态状态变化的通知
class FeedStatusChangeEvent {

}
