/*
 * Fills in a share dialog that shows the current account's id. A tap on the title area copies the
 * share text to the clipboard. It spaces out the platform list and closes the dialog from the
 * cancel button or the root layout, skipping any view that is absent.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.decoration.CommonItemDecoration
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener

class ShareDialogBinder(private val data: ShareListBean) : OnBindViewListener {
    override fun bindView(dialog: TDialog, viewHolder: BindViewHolder?) {

        //咔咔号
        viewHolder?.getView<TextView>(R.id.tvName)?.run {
            // Shows the signed-in user's oid, or the fallback text when there is no account, user
            // info or oid.
            text = "咔咔号："+ (AccountManager.getAccountUser()?.userInfo?.oid ?: "暂无")
        }

        //复制
        viewHolder?.getView<View>(R.id.layout_title)?.run {
            setSafeOnClickListener {
                WowoKit.setClipboardText(data.text)
            }
        }
        // Adds spacing only; the adapter and click handling are attached outside this binder.
        viewHolder?.getView<RecyclerView>(R.id.recycler_view)?.run {
            addItemDecoration(CommonItemDecoration(getDp(28), 0, 0, 0, true))
        }
        //取消点击事件
        viewHolder?.getView<TextView>(R.id.tvCancel)?.run {
            setSafeOnClickListener {
                dialog.dismiss()
            }
        }

        // The full-screen root also dismisses, so a tap on the backdrop closes the dialog.
        viewHolder?.getView<FrameLayout>(R.id.dialogRoot)?.run {
            setSafeOnClickListener {
                dialog.dismiss()
            }
        }
    }

}
