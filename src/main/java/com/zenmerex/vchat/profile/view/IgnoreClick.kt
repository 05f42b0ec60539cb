/*
 * Click handler with an empty body, so any click passed to it has no effect.
 */
package com.zenmerex.vchat.profile.view

import android.view.View

private object IgnoreClick : (View) -> Unit {
    override fun invoke(v: View) {
    }
}
