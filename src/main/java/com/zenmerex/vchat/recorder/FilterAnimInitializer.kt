/*
 * Returns a new, unconfigured ValueAnimator each time it is invoked.
 */
package com.zenmerex.vchat.recorder

import android.animation.ValueAnimator

object FilterAnimInitializer : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator()
    }
}
