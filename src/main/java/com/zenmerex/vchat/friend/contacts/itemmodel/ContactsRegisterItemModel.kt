/*
 * Shows one user as a list row from a UserInfoBean, using the item_recommend_list layout. Each
 * inflated view gets an ItemHolder that binds its views once and rounds the follow button.
 * bindData then refills the avatar, name, text and follow visibility from user. Identity is the
 * user id, while content equality is == on the whole bean.
 */
package com.zenmerex.vchat.friend.contacts.itemmodel

import android.view.View
import androidx.core.view.isVisible
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemRecommendListBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.utils.getDp

/**
 * user is mutable and is read only in bindData, so a newly assigned bean appears the next time the
 * row is bound.
 */
class ContactsRegisterItemModel(var user: UserInfoBean) : CementModel<ContactsRegisterItemModel.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_recommend_list

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.headImg.load(user.photo.thumbnail)
        holder.binding.title.text = user.displayName
        holder.binding.content.text = user.instruction
        // Visibility is written both ways each time, so a recycled holder cannot carry over the
        // previous user's follow state.
        holder.binding.followUserView.isVisible = FollowHelper.isShowFollow(user)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemRecommendListBinding.bind(view)

        init {
            binding.followUserView.setRadius(getDp(10))
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ContactsRegisterItemModel) {
            // Only the ids are compared, so a user whose profile fields changed still counts as
            // the same row, and content equality is left to isContentTheSame.
            item.user.id == user.id
        } else super.isItemTheSame(item)
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is ContactsRegisterItemModel) {
            item.user == user
        } else super.isItemTheSame(item)
    }
}
