/*
 * Shows one recommended user in a Cement list, built from a RecommendFriendBean. Identity comes
 * from the bean's userId and content from bean equality, so a list update can keep a row whose
 * user is unchanged and rebind it when other bean fields change. bindData copies the avatar
 * thumbnail, name, recommendation text and follow-button visibility into the views held by
 * ItemHolder, whose init sets the follow view's radius once.
 */
package com.zenmerex.vchat.friend.itemmodel

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.RecommendFriendBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemAddFriendRecommendBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.utils.getDp

class AddFriendRecommendItemModel(var recommendFriendBean: RecommendFriendBean) : CementModel<AddFriendRecommendItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_add_friend_recommend
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is AddFriendRecommendItemModel) {
            // Example: two models with the same userId but a changed name are the same item, yet
            // they differ in content.
            item.recommendFriendBean.userId == recommendFriendBean.userId
        } else {
            super.isItemTheSame(item)
        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is AddFriendRecommendItemModel) {
            item.recommendFriendBean == recommendFriendBean
        } else {
            super.isContentTheSame(item)
        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.also { binding ->
            binding.headImg.load(recommendFriendBean.user.photo.thumbnail)
            binding.title.text = recommendFriendBean.user.name
            binding.content.text = recommendFriendBean.getRecommendText()
            // isVisible set to false makes the view GONE, so the follow button takes no space when
            // FollowHelper.isShowFollow returns false for this user.
            binding.followUserView.isVisible = FollowHelper.isShowFollow(recommendFriendBean.user)
        }
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemAddFriendRecommendBinding.bind(view)

        init {
            binding.followUserView.setRadius(getDp(10))
        }
    }
}
