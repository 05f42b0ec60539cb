package com.zenmerex.vchat.create

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The divider between sections of a card; its look comes from the layout.
 */
class SplitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
