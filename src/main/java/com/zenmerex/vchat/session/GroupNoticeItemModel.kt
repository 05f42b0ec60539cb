/*
 * Renders one group notice as a Cement list row. The row shows the requesting user's avatar and
 * name, an optional reason and the notice text. It then shows either the agree and refuse actions
 * or a label saying the notice was handled. bindData chooses which of these appear from the
 * notice's status string. The holder is marked clickable when it is created so the row can take
 * clicks.
 */
package com.zenmerex.vchat.session

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemGroupNoticeBinding

class GroupNoticeItemModel(val groupNoticeBean: GroupNoticeBean) :
    CementModel<GroupNoticeItemModel.ViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder?>? {
        return object : ViewHolderCreator<ViewHolder?> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_group_notice
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.ivAvatar.load(groupNoticeBean.user.photo.thumbnail)
        holder.binding.tvName.text = groupNoticeBean.user.name
        // An empty reason hides the view entirely, so no blank line is shown.
        if (groupNoticeBean.reason.isNotEmpty()) {
            holder.binding.tvReason.visibility = View.VISIBLE
            holder.binding.tvReason.text = groupNoticeBean.reason
        } else {
            holder.binding.tvReason.visibility = View.GONE
        }
        holder.binding.tvGroupName.text = groupNoticeBean.text
        // 1:未处理 2、忽略 3 通过
        when (groupNoticeBean.status) {
            "1" -> {
                // A pending notice shows both action buttons and hides the handled label. An
                // ignored or accepted notice does the reverse and sets the label to "ignored" or
                // "accepted".
                holder.binding.tvAgree.visibility = View.VISIBLE
                holder.binding.tvRefuse.visibility = View.VISIBLE
                holder.binding.tvDeal.visibility = View.GONE
            }
            "2" -> {
                holder.binding.tvAgree.visibility = View.GONE
                holder.binding.tvRefuse.visibility = View.GONE
                holder.binding.tvDeal.visibility = View.VISIBLE
                holder.binding.tvDeal.text = "已忽略"
            }
            "3" -> {
                // For any status other than these three, the when does nothing. The three views
                // then keep whatever the layout, or an earlier bind on a reused holder, left them.
                holder.binding.tvAgree.visibility = View.GONE
                holder.binding.tvRefuse.visibility = View.GONE
                holder.binding.tvDeal.visibility = View.VISIBLE
                holder.binding.tvDeal.text = "已通过"
            }
        }

    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemGroupNoticeBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }

}
