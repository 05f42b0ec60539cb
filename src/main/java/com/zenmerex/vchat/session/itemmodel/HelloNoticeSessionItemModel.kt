/*
 * Binds one row of the session list for hello notices. It shows the last message time with its
 * description, an unread count badge or an ignore-unread icon, and opens
 * HighGradeHelloSessionActivity on tap. getViewHolderCreator wraps each inflated view in a
 * ViewHolder that holds the view binding, and bindData relies on receiving that holder type.
 */
package com.zenmerex.vchat.session.itemmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.HelloNoticeSessionData
import com.zenmerex.vchat.databinding.ItemSessionHelloNoticeBinding
import com.zenmerex.vchat.session.hello.HighGradeHelloSessionActivity
import com.zenmerex.vchat.utils.TimeUtils

/**
 * @Description: 打招呼通知栏.
 */
class HelloNoticeSessionItemModel(sessionData: HelloNoticeSessionData) : BaseSessionItemModel(sessionData) {

    override fun getLayoutRes(): Int {
        return R.layout.item_session_hello_notice
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionHelloNoticeBinding = ItemSessionHelloNoticeBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        // The cast holds only because getViewHolderCreator builds this ViewHolder; a holder of
        // another type would throw ClassCastException.
        holder as ViewHolder
        val data = sessionData as HelloNoticeSessionData
        // 打招呼的会话
        if (data.lastMsgTime != 0L && data.des.isNotEmpty()) {
            val time = TimeUtils.getTimeFormat3(sessionData.lastMsgTime)
            holder.binding.tvMsgContent.text = "$time · ${data.des}"
        }
        // A num of 3 shows the badge reading "3". A num of -1 hides the badge and shows the ignore
        // icon instead, and 0 shows neither.
        holder.binding.tvUnRead.isVisible = data.num > 0
        holder.binding.tvUnRead.text = "${data.num}"
        holder.binding.ivIgnoreUnread.isVisible = data.num == -1
        holder.binding.root.setSafeOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, HighGradeHelloSessionActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the launch.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
