/*
 * A FrameLayout that previews a chosen photo or video before replying to a feed item, with a text
 * input and back, send and close buttons. Each constructor inflates the layout and wires the
 * buttons. The host sets the listeners and calls show with a media parameter. Send then hands that
 * same parameter back with the typed message attached.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutFeedRepleyPreviewBinding
import app.util.DebugLogger

open class FeedReplyPreviewView : FrameLayout {
    /**
     * Assigned only in initViews, which every constructor calls, so it is set once construction
     * finishes.
     */
    lateinit var binding: LayoutFeedRepleyPreviewBinding
        private set

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

    private fun initViews() {
        binding = LayoutFeedRepleyPreviewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.feedReplyBack.setSafeOnClickListener {
            backListener?.invoke()
        }
        binding.feedReplySend.setSafeOnClickListener {
            // Send does nothing until show has stored a non-null parameter.
            val value = param ?: return@setSafeOnClickListener
            // Empty or whitespace-only input is logged and stops here, so sendListener is not
            // called.
            if (binding.etInput.text.toString().isBlank()) {
                DebugLogger.log("说点什么吧")
                return@setSafeOnClickListener
            }
            // Writes into the object passed to show, so the caller's own instance now carries the
            // trimmed message.
            value.msg = binding.etInput.text.toString().trim()
            sendListener?.invoke(value)
        }
        binding.feedReplyPreviewClose.setSafeOnClickListener {
            closeListener?.invoke()
        }
    }

    var param: Args.MediaParam? = null

    var sendListener: ((Args.MediaParam) -> Unit)? = null

    var backListener: (() -> Unit)? = null

    var closeListener: (() -> Unit)? = null

    /**
     * A null argument clears the stored parameter but leaves the previously shown media views
     * unchanged.
     */
    fun show(param: Args.MediaParam?) {
        this.param = param
        param?.let {
            // isPhoto picks which of the two views is visible; the other is set to GONE.
            binding.contentAlbum.visibility = if (it.isPhoto) View.VISIBLE else View.GONE
            binding.contentVideo.visibility = if (it.isPhoto) View.GONE else View.VISIBLE
            if (it.isPhoto) {
                binding.contentAlbum.load(it.path)
            } else {
                binding.contentVideo.apply {
                    setScaleType(25)
                    setLoopPlay(true)
                    play(it.path)
                    setMuteMode(true)
                }
            }
        }
    }

    fun stopVideo() {
        binding.contentVideo.stop()
    }

    /**
     * Both lifecycle hooks are empty, so calling them has no effect.
     */
    fun onPause() {}

    fun onResume() {}
}
