package com.zenmerex.vchat.base.ui.web

/**
 * The handlers every bridge web view answers, by the name pages call them with.
 */
object Bridge {
    val messageHandlers: MutableMap<String, BridgeHandler> = HashMap()

    fun registerHandler(handlers: Map<String, BridgeHandler>) {
        messageHandlers.putAll(handlers)
    }
}
