/*
 * When the visibility dialog's views are bound, stores its public and friends check boxes in Ref
 * holders and ticks them to match the current selection.
 */
package com.zenmerex.vchat.utils

import android.widget.CheckBox
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import kotlin.jvm.internal.Ref

/**
 * @description 动态可见范围选择（公开 / 好友）
 */
class FeedLimitBindListener(
    private val publicCheckView: Ref.ObjectRef<CheckBox?>,
    private val friendCheckView: Ref.ObjectRef<CheckBox?>,
    private val selectLimit: Ref.IntRef
) : OnBindViewListener {
    override fun bindView(dialog: TDialog?, holder: BindViewHolder?) {
        // Code that holds the same Ref objects can reach these check boxes after binding; a null
        // holder stores null.
        publicCheckView.element = holder?.getView(R.id.feed_limit_public_check)
        friendCheckView.element = holder?.getView(R.id.feed_limit_friend_check)
        KaDialog.refreshSelect(selectLimit.element, publicCheckView.element, friendCheckView.element)
    }
}
