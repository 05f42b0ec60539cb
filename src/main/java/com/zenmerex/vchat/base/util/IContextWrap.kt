/*
 * Exposes the BaseActivity an implementer is tied to, or null.
 */
package com.zenmerex.vchat.base.util

import com.zenmerex.vchat.base.ui.BaseActivity

interface IContextWrap {
    val activityInstance: BaseActivity<*>?
}
