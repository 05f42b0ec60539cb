/*
 * Attaches one shared action to up to three optional views through setSafeOnClickListener and
 * skips any view that is null.
 */
package com.zenmerex.vchat.base.util

import android.view.View
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener

fun allSetSafeClick(
    tvLeft: View?,
    tvRight: View?,
    tvMiddle: View? = null,
    block: () -> Unit
) {
    tvLeft?.setSafeOnClickListener {
        block()
    }
    tvRight?.setSafeOnClickListener {
        block()
    }
    tvMiddle?.setSafeOnClickListener {
        block()
    }
}
