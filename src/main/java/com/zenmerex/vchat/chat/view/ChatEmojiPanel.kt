/*
 * Shows a vertical panel with two tabs that switch between an emoji input panel and a custom GIF
 * panel inside one shared container. Both child panels are registered once at construction, and
 * their position in the list is the index that the tabs and showPanel use: 0 for emoji, 1 for
 * custom GIF. showPanel adds a panel's root view to the container the first time it is shown, then
 * hides every panel and shows only the chosen one. The callback properties pass their values
 * straight on to the matching child panel.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.input.EmojiInputChildPanel
import momo.immomo.com.inputpanel.base.ChildPanel

class ChatEmojiPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The setter hands the callback to the emoji child panel first, so the panel reports input to
     * whatever this property holds.
     */
    var emojiInputCallback: EmojiInputChildPanel.EmojiInputCallback? = null
        set(value) {
            emojiInputChildPanel.callback = value
            field = value
        }

    var customGifCallback: ChatCustomGifChildPanel.CustomGifInputCallback? = null
        set(value) {
            customGifChildPanel.callback = value
            field = value
        }

    /**
     * Index order here is what showPanel(pIndex) uses, so it must match the 0 and 1 passed by the
     * tab listeners.
     */
    private val mPanels = mutableListOf<ChildPanel>()

    private val emojiInputChildPanel = EmojiInputChildPanel(context)

    private val customGifChildPanel = ChatCustomGifChildPanel(context)

    private val containerView: FrameLayout

    private val tabEmoji: FrameLayout

    private val tabCustom: FrameLayout

    /**
     * Changes only when showPanel finds a panel with a root view, so the no-argument showPanel
     * reopens the last tab that was shown successfully.
     */
    private var currentIndex = 0

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_chat_input_emoji, this)
        containerView = findViewById(R.id.layout_panel)
        tabEmoji = findViewById(R.id.layout_emoji)
        tabCustom = findViewById(R.id.layout_custom)
        // Registration order fixes the indices: emoji becomes 0 and custom GIF becomes 1.
        addPanels(emojiInputChildPanel, customGifChildPanel)
        emojiInputChildPanel.setDeleteBottomMargin(15.getDp())

        // Each tab highlights its own background, clears the other tab's background, then switches
        // to its panel.
        tabEmoji.setSafeOnClickListener {
            tabEmoji.setBackgroundResource(R.drawable.bg_1affffff_corners_10)
            tabCustom.background = null
            showPanel(0)
        }
        tabCustom.setSafeOnClickListener {
            tabCustom.setBackgroundResource(R.drawable.bg_1affffff_corners_10)
            tabEmoji.background = null
            showPanel(1)
        }
    }

    /**
     * Skips null panels and panels already in the list, so registering the same panel twice cannot
     * shift the indices.
     */
    private fun addPanels(vararg panels: ChildPanel?) {
        panels.forEach {
            if (it != null && mPanels.contains(it).not()) {
                mPanels.add(it)
            }
        }
    }

    private fun getCurrentPanel(index: Int = currentIndex): ChildPanel? {
        // Returns null only when no panel is registered; any other index goes straight to the list
        // lookup.
        return if (mPanels.size > 0) mPanels.get(index) else null
    }

    /**
     * Hides every panel, including the one about to be shown; showPanel shows that one again right
     * afterwards.
     */
    private fun hideOtherPanel() {
        mPanels.forEach { panel ->
            panel.hide()
        }
    }

    fun setCustomData(data: MutableList<GifInfoBean>) {
        customGifChildPanel.setData(data)
    }

    fun showPanel() {
        showPanel(currentIndex)
    }

    fun showPanel(pIndex: Int) {
        val currentPanel = getCurrentPanel(pIndex)
        if (currentPanel != null && currentPanel.rootView != null) {
            currentIndex = pIndex
            // attach the panel's view to the container on its first show
            if (currentPanel.rootView.parent == null) {
                val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                containerView.addView(currentPanel.rootView, params)
            }
            // Hiding must come before show(), or the chosen panel would be hidden as well.
            hideOtherPanel()
            currentPanel.show()
            visibility = View.VISIBLE
        }
    }

}
