/*
 * Friends-list row that loads the user's thumbnail avatar, shows the display name and, when there
 * is one, a business-card description. Rows match by user id, while content compares the whole
 * user bean, so a changed bean with the same id counts as an update of that row rather than a new
 * row. Because user is a var, a holder shows a new value only after it is bound again.
 */
package com.zenmerex.vchat.home.itemmodel

import android.text.TextUtils
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemFriendListBinding

class FriendItemModel(var user: UserInfoBean) : CementModel<FriendItemModel.ItemHolder>() {


    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.run {
            headImg.load(user.photo.thumbnail)
            title.text = user.displayName
            // getBusinessCardDes is called with false. An empty or null result hides the content
            // line with GONE; otherwise the line is made visible and filled with the text.
            val des = user.getBusinessCardDes(false)
            if (TextUtils.isEmpty(des)) {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
                content.text = des
            }
        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is FriendItemModel) {
            item.user == user
        } else super.isItemTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is FriendItemModel) {
            item.user.id == user.id
        } else super.isItemTheSame(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_list
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    class ItemHolder(v: View) : CementViewHolder(v) {
        val binding = ItemFriendListBinding.bind(v)
    }
}
