package com.zenmerex.vchat.base.event.like

/**
 * 被喜欢的事件通知
 */
class BeLikEvent {
}
