/*
 * An image view for previewing pictures. Each of the three standard view constructors calls the
 * superclass first and then the shared init method, so setup code added there runs however the
 * view is created.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 图片预览控件
 */
class ImagePreView : AppCompatImageView {

    constructor(context: Context) : super(context) {
        init()

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {

    }


}
