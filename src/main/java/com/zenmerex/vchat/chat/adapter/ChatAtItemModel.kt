/*
 * Shows one user as an @-mention entry. The creator binds the item_chat_at view, and bindData
 * writes the user's name with an @ prefix. The two comparison overrides treat items as the same by
 * user id and their content as never changed.
 */
package com.zenmerex.vchat.chat.adapter

import android.annotation.SuppressLint
import android.view.View

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.databinding.ItemChatAtBinding

class ChatAtItemModel(var userInfoBean: UserInfoBean) :
    CementModel<ChatAtItemModel.ViewHolder>() {
    override fun getLayoutRes() = R.layout.item_chat_at

    override fun getViewHolderCreator() = object : ViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder {
            val binding = ItemChatAtBinding.bind(view)
            return ViewHolder(binding)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // A user named Ann is shown as @Ann.
        holder.binding.tvName.text = "@${userInfoBean.name}"
    }

    /**
     * Content is reported equal for every other model, so only the id check in isItemTheSame tells
     * items apart.
     */
    override fun isContentTheSame(item: CementModel<*>) = true

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        if (item is ChatAtItemModel) {
            return item.userInfoBean.id == userInfoBean.id
        }
        return false
    }

    class ViewHolder(var binding: ItemChatAtBinding) : CementViewHolder(binding.root)

}
