/*
 * Stacks a static bubble panel over a dynamic one and forwards each callback and selected id to
 * the matching child; initLoad shows both children, while showPanel shows the group itself.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.util.AttributeSet
import momo.immomo.com.inputpanel.base.BaseChildPanel

/**
 * The chat's bubble panel: the static bubbles above the dynamic ones.
 */
class ChatBubbleGroupPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseChildPanel(context, attrs, defStyle) {

    private val staticPanel = ChatBubblePanel(context)
    private val dynamicPanel = DynamicChatBubblePanel(context)

    init {
        orientation = VERTICAL
        // Added in this order, so the static panel comes first in the vertical stack.
        addView(staticPanel)
        addView(dynamicPanel)
    }

    override fun initLoad() {
        staticPanel.show()
        dynamicPanel.show()
    }

    fun showPanel() {
        show()
    }

    fun setBubbleCallback(callback: ChatBubblePanel.IChatBubbleCallback) {
        staticPanel.callback = callback
    }

    fun setDynamicBubbleCallback(callback: DynamicChatBubblePanel.IChatBubbleCallback) {
        dynamicPanel.callback = callback
    }

    /**
     * The static panel takes the id as a plain field, while the dynamic one goes through
     * setSelect.
     */
    fun setStaticBubbleId(id: String) {
        staticPanel.currentBubbleId = id
    }

    fun setSelectDynamicBubbleId(id: String) {
        dynamicPanel.setSelect(id)
    }
}
