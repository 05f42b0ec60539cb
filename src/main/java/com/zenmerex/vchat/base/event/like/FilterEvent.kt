package com.zenmerex.vchat.base.event.like

/**
 * 过滤条件更改事件
 */
class FilterEvent {
}
