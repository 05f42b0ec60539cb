/*
 * Hosts the input panels that swap places with the soft keyboard under a chat text field, with an
 * emoji panel always registered first at index 0. attachSwitchView stores the EditText and hooks a
 * switch button into the library's keyboard/panel conflict handling. When a switch click asks for
 * the panel, showPanel lazily adds the chosen panel's root view, hides every panel, shows that one
 * and hides the keyboard. Emoji taps, delete and send flow back from the emoji panel through one
 * callback that edits the stored EditText or runs sendClick.
 */
package com.zenmerex.vchat.widget.input

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout
import momo.immomo.com.inputpanel.base.ChildPanel

class CommonInputPanel : KPSwitchPanelFrameLayout {

    private val emojiInputChildPanel = EmojiInputChildPanel(context)

    /**
     * Registered panels in insertion order; currentIndex and showPanel indexes refer to positions
     * in this list.
     */
    private val mPanels = ArrayList<ChildPanel>()

    private var currentIndex: Int = 0

    var sendClick: (() -> Unit)? = null

    var editText: EditText? = null

    /**
     * Declared before the init block so it is already built when init assigns it to the emoji
     * panel; property initializers and init blocks run in source order.
     */
    private val emojiInputCallback = object : EmojiInputChildPanel.EmojiInputCallback {
        override fun onSendClick() {
            sendClick?.invoke()
        }

        override fun onDelete() {
            // Every callback does nothing until attachSwitchView or a caller has set editText.
            val editText = editText ?: return
            // When the field is unfocused, focus is taken and the caret is moved to the end, so
            // the simulated delete removes the last character rather than acting elsewhere.
            if (!editText.isFocused) {
                editText.requestFocus()
                editText.setSelection(editText.text.length)
            }
            // Only a key-down event is sent; the delete is applied to the focused field.
            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }

        override fun onSelect(emoji: String) {
            val editText = editText ?: return
            val editable = editText.text
            if (editable is Editable) {
                // Inserts at the caret, so picking an emoji with the caret after "ab|c" gives
                // "ab😀c" rather than appending.
                editable.insert(editText.selectionStart, emoji)
            } else {
                editText.append(emoji)
            }
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // The emoji panel is added here first, so it sits at index 0 and is the default for
        // currentIndex.
        addPanels(emojiInputChildPanel)
        emojiInputChildPanel.callback = emojiInputCallback
    }

    private fun hideOtherPanel() {
        for (panel in mPanels) {
            panel.hide()
        }
    }

    /**
     * Null entries and panels already in the list are skipped, so calling this twice with the same
     * panel keeps one entry.
     */
    fun addPanels(vararg panels: ChildPanel?) {
        for (pItem in panels) {
            if (pItem != null && !mPanels.contains(pItem)) {
                mPanels.add(pItem)
            }
        }
    }


    fun attachSwitchView(
        switchView: View,
        editText: EditText,
        switchListener: ((Boolean) -> Unit)? = null
    ) {
        this.editText = editText
        KPSwitchConflictUtil.attach(this, switchView, editText, object : KPSwitchConflictUtil.SwitchClickListener {

            // switchListener receives both directions, but only a switch to the panel shows one
            // here.
            override fun onClickSwitch(v: View?, switchToPanel: Boolean) {
                if (switchToPanel) {
                    showPanel()
                }
                switchListener?.invoke(switchToPanel)
            }
        })
    }

    /**
     * With no panels this returns null; otherwise index must lie within the list, or ArrayList
     * throws.
     */
    fun getCurrentPanel(index: Int = currentIndex) = if (mPanels.size > 0) mPanels[index] else null


    fun setOnKeyboardShowingListener(keyboardShowListener: KeyboardUtil.OnKeyboardShowingListener) {
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast fails.
        KeyboardUtil.attach(context as Activity, this, keyboardShowListener)
    }


    val isPanelOrKeyboardShowing: Boolean
        get() = isVisible || isKeyboardShowing

    fun hidePanelAndKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(this)
    }

    fun showKeyboard(focusView: View) {
        KPSwitchConflictUtil.showKeyboard(this, focusView)
    }

    fun showEmojiSend() {
        emojiInputChildPanel.showSenBtn()
    }


    fun showPanel() {
        showPanel(currentIndex)
    }

    private fun showPanel(pIndex: Int) {
        getCurrentPanel(pIndex)?.let {
            // A panel with no root view is ignored, and currentIndex then keeps its old value.
            if (it.rootView == null) return
            currentIndex = pIndex
            // The root view is added once; a view that already has a parent cannot be added again.
            if (it.rootView.parent == null) {
                val vGroupLP = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                addView(it.rootView, vGroupLP)
            }
            // Hides all panels, including the target, which is then shown on the next line.
            hideOtherPanel()
            it.show()
            handleShow()
            KeyboardUtil.hideKeyboard(editText)
        }
    }

}
