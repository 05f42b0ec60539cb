/*
 * Shows one friend as a list row from a UserInfoBean. Each inflated item_contact_list_friend view
 * gets an ItemHolder, which binds its views once and rounds the follow button. bindData then
 * copies the avatar, name, text and follow-button visibility from user on every bind. Two rows are
 * the same item when their user ids match, and the same content when their beans are equal by ==.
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
import com.zenmerex.vchat.databinding.ItemContactListFriendBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.utils.getDp

/**
 * user is a var read only in bindData, so assigning another bean shows on screen only after the
 * row is bound again.
 */
class ContactsFriendItemModel(var user: UserInfoBean) : CementModel<ContactsFriendItemModel.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_contact_list_friend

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
        // isVisible sets VISIBLE or GONE on every bind, so a reused holder never keeps the follow
        // button of the user it showed before.
        holder.binding.followUserView.isVisible = FollowHelper.isShowFollow(user)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemContactListFriendBinding.bind(view)

        init {
            // The radius does not depend on the user, so it is set once per holder instead of on
            // every bind.
            binding.followUserView.setRadius(getDp(10))
        }
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ContactsFriendItemModel) {
            item.user.id == user.id
        } else super.isItemTheSame(item)
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is ContactsFriendItemModel) {
            item.user == user
        } else super.isItemTheSame(item)
    }
}
