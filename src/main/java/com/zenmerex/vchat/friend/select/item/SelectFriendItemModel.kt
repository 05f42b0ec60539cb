/*
 * Shows a selectable friend row with the user's avatar, display name and a checkbox bound to
 * isSelected. Rows match by user id, but content equality also compares the selection flag, so a
 * model for the same user with a flipped isSelected counts as changed content. A Boolean payload
 * then lets the partial bind update only the checkbox without reloading the avatar or name.
 */
package com.zenmerex.vchat.friend.select.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemSelectUserBinding

class SelectFriendItemModel(val user: UserInfoBean, var isSelected: Boolean = false) : CementModel<SelectFriendItemModel.ItemHolder>() {

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is SelectFriendItemModel) {
            user == item.user && isSelected == item.isSelected
        } else super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is SelectFriendItemModel) {
            item.user.id == user.id
        } else super.isItemTheSame(item)
    }

    override fun getLayoutRes() = R.layout.item_select_user

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.run {
            ivAvatar.load(user.photo.thumbnail)
            tvName.text = user.displayName
            checkbox.isChecked = isSelected
        }
    }

    override fun bindData(holder: ItemHolder, payloads: List<Any?>) {
        // Only Boolean payloads are applied, each overwriting the checkbox in turn, so with
        // several queued the last one wins. Other payloads are ignored, and this override never
        // runs the full bind.
        payloads.forEach { payload ->
            if (payload != null && payload is Boolean) {
                holder.binding.checkbox.isChecked = payload
            }
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    class ItemHolder(v: View) : CementViewHolder(v) {
        val binding = ItemSelectUserBinding.bind(v)
    }
}
