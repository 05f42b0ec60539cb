/*
 * FaceTipManager drives it through showTip and hideTip. Hiding uses GONE, so a hidden tip takes no
 * layout space.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The hint over the camera preview, such as asking the user to face the lens; hidden until shown. */
class FaceTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // A 4-pixel blur, centred under the text in half-transparent black, keeps the white
        // letters readable over a bright preview.
        setShadowLayer(4f, 0f, 0f, 0x80000000.toInt())
        visibility = View.GONE
    }

    fun showTip(tip: String) {
        text = tip
        visibility = View.VISIBLE
    }

    fun hideTip() {
        visibility = View.GONE
    }
}
