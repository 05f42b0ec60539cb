/*
 * Binds a UserInfoBean to a row of item_user_list, showing the avatar thumbnail, the display name
 * and the instruction text. The creator wraps the inflated view in ItemHolder, and bindData writes
 * all three fields on every bind, so a reused row shows only the current user.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemUserListBinding

class UserItemModel(val user: UserInfoBean) : CementModel<UserItemModel.ItemHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_user_list
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // run makes the holder the receiver, so its binding can be reached without a prefix.
        holder.run {
            binding.headImg.load(user.photo.thumbnail)
            binding.title.text = user.displayName
            binding.content.text = user.instruction
        }
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemUserListBinding.bind(view)

        init {
            // The row view is made clickable when the holder is created.
            view.isClickable = true
        }
    }
}
