/*
 * Base for chat controllers: holds the callback and reads the activity from it on every access.
 */
package com.zenmerex.vchat.chat.controller

import com.zenmerex.vchat.base.ui.BaseActivity

open class BaseChatController(protected val callback: IChatCallback) {

    protected val activity: BaseActivity<*>
        get() = callback.getActivity()

}
