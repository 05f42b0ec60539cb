/*
 * Builds the emoji input panel by inflating its layout into itself, showing the adapter's emojis
 * in a seven-column grid above delete and send buttons. Emoji taps, delete and send are all
 * forwarded to the single EmojiInputCallback, which the host sets after construction; before that,
 * taps are ignored.
 */
package com.zenmerex.vchat.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.utils.getDp
import momo.immomo.com.inputpanel.base.BaseChildPanel

class EmojiInputChildPanel : BaseChildPanel {

    companion object {
        /**
         * Number of grid columns; for example, 50 emojis fill 7 full rows plus one row holding a
         * single emoji.
         */
        const val COUNT = 7
    }

    private var emojiAdapter = EmojiAdapter()

    private var recyclerView: RecyclerView? = null

    private var ivDelete: ImageView? = null

    private var tvSend: View? = null

    private var btnContainer: View? = null

    var callback: EmojiInputCallback? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initLoad() {

    }

    init {
        // The adapter is wired before the layout is inflated; the lambda reads callback at tap
        // time, so a callback set later still receives taps.
        emojiAdapter.onItemClickListener = {
            callback?.onSelect(it)
        }
        inflate(context, R.layout.layout_input_emoji, this)
        // Must follow inflate, because the findViewById lookups need the inflated children.
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        ivDelete = findViewById(R.id.iv_delete)
        tvSend = findViewById(R.id.tv_emoji_send)
        btnContainer = findViewById(R.id.emoji_btn_container)
        ivDelete?.setRadius(17.getDp())
        tvSend?.setRadius(17.getDp())
        ivDelete?.setOnClickListener { callback?.onDelete() }
        tvSend?.setSafeOnClickListener { callback?.onSendClick() }
        recyclerView?.layoutManager = GridLayoutManager(context, COUNT)
        recyclerView?.adapter = emojiAdapter
    }

    override fun onShow() {
        super.onShow()
        // Each time the panel is shown, the grid returns to its first row.
        recyclerView?.scrollToPosition(0)
    }

    fun setDeleteBottomMargin(margin: Int) {
        btnContainer?.run {
            // The container's layout params must be MarginLayoutParams, or this cast throws.
            val margins = layoutParams as ViewGroup.MarginLayoutParams
            margins.bottomMargin = margin
            // Assigning the params back makes the view lay out again with the new margin.
            layoutParams = margins
        }
    }

    fun showSenBtn() {
        tvSend?.let { it.isVisible = true }
    }

    interface EmojiInputCallback {

        fun onDelete()

        fun onSelect(emoji: String)

        fun onSendClick()
    }
}
