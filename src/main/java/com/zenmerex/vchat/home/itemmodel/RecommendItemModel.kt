package com.zenmerex.vchat.home.itemmodel

import android.text.TextUtils
import android.view.View
import com.talvetra.android.mm.cement2.d
import com.talvetra.android.mm.cement2.e_2
import com.talvetra.android.mm.cement2.h_2
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.RecommendFriendBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemRecommendListBinding

/**
 * Recommendation row built from RecommendFriendBean, showing its nested user plus the recommend
 * text.
 */
class RecommendItemModel(var friendBean: RecommendFriendBean) : d<RecommendItemModel.ItemHolder>() {


    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.run {
            headImg.load(friendBean.user.photo.thumbnail)
            title.text = friendBean.user.displayName
            val recommendText = friendBean.recommendText
            // Empty or null recommendText hides the line; both branches set visibility because
            // holders are reused.
            if (TextUtils.isEmpty(recommendText)) {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
                content.text = recommendText
            }

        }
    }

    override fun isContentTheSame(item: d<*>): Boolean {
        return if (item is RecommendItemModel) {
            // Whole-bean equality, so a change in user data or recommendText redraws the row.
            item.friendBean == friendBean
        } else super.isItemTheSame(item)
    }

    override fun isItemTheSame(item: d<*>): Boolean {
        return if (item is RecommendItemModel) {
            // Identity comes from the bean's userId, not from the nested user's id.
            item.friendBean.userId == friendBean.userId
        } else super.isItemTheSame(item)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_recommend_list
    }

    override fun getViewHolderCreator(): h_2<ItemHolder> {
        return object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    class ItemHolder(v: View) : e_2(v) {
        val binding = ItemRecommendListBinding.bind(v)
    }
}
