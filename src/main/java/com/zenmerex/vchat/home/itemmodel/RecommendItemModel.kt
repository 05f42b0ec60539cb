/*
 * Recommended-friend row that shows the recommended user's avatar, display name and the bean's
 * recommendation text. Rows match by the bean's userId, while content equality compares the whole
 * RecommendFriendBean, so any difference in the bean marks the row for rebinding. The bean is a
 * var, so the view picks up a replaced bean only on the next bind.
 */
package com.zenmerex.vchat.home.itemmodel

import android.text.TextUtils
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.RecommendFriendBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemFriendCloseListBinding

class RecommendItemModel(var friendBean: RecommendFriendBean) : CementModel<RecommendItemModel.ItemHolder>() {


    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.run {
            headImg.load(friendBean.user.photo.thumbnail)
            title.text = friendBean.user.displayName
            // An empty or null recommendation text collapses the content view with GONE. VISIBLE
            // has to be set again in the other branch because a recycled holder may still carry
            // GONE from an earlier row, and the text would otherwise stay hidden.
            val recommendText = friendBean.getRecommendText()
            if (TextUtils.isEmpty(recommendText)) {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
                content.text = recommendText
            }

        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is RecommendItemModel) {
            item.friendBean == friendBean
        } else super.isItemTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is RecommendItemModel) {
            item.friendBean.userId == friendBean.userId
        } else super.isItemTheSame(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_friend_close_list
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    class ItemHolder(v: View) : CementViewHolder(v) {
        val binding = ItemFriendCloseListBinding.bind(v)
    }
}
