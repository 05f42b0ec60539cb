/*
 * Fills in a share dialog from a ShareListBean. It sets the title and shows the subtitle only when
 * one exists. A tap on the title area copies the share text to the clipboard. It spaces out the
 * platform list and closes the dialog from either the cancel button or the root layout. Each view
 * is looked up by id and skipped when it is absent.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.decoration.CommonItemDecoration
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener

/**
 * 普通分享绑定类
 */
class NormalShareDialogBinder(private val data: ShareListBean) : OnBindViewListener {
    override fun bindView(dialog: TDialog, viewHolder: BindViewHolder?) {
        //分享标题
        viewHolder?.getView<TextView>(R.id.dialog_title)?.run {
            text = data.title
        }
        //副标题，可能是空值
        viewHolder?.getView<TextView>(R.id.sub_title)?.run {
            // Null and "" both hide the subtitle. VISIBLE is set again explicitly, so a reused
            // view that was hidden before shows the text.
            if (data.subTitle.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = data.subTitle
            }
        }
        //复制
        viewHolder?.getView<View>(R.id.layout_title)?.run {
            setSafeOnClickListener {
                // Copies data.text, not the displayed title.
                WowoKit.setClipboardText(data.text)
            }
        }
        //分享源列表，RecyclerView
        viewHolder?.getView<RecyclerView>(R.id.recycler_view)?.run {
            // Spacing only; the list's adapter and item clicks are set up elsewhere.
            addItemDecoration(CommonItemDecoration(getDp(28), 0, 0, 0, true))
        }
        //取消点击事件
        viewHolder?.getView<TextView>(R.id.tvCancel)?.run {
            setSafeOnClickListener {
                dialog.dismiss()
            }
        }

        // The root layout also dismisses, so a tap outside the content closes the dialog.
        viewHolder?.getView<FrameLayout>(R.id.dialogRoot)?.run {
            setSafeOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
