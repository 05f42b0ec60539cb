/*
 * Renders one user in the search results as a Cement list row. bindData fills the avatar, name and
 * introduction from the UserInfoBean. It shows the follow control only when
 * FollowHelper.isShowFollow allows it for that user. Diffing matches rows by user id and treats
 * the content as unchanged only when the two beans are equal, so a changed user with the same id
 * is rebound in place.
 */
package com.zenmerex.vchat.search.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.ItemSearchUserBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.utils.getDp

class SearchFriendItemModel(var user: UserInfoBean) :
    CementModel<SearchFriendItemModel.ItemHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder?>? {
        return object : ViewHolderCreator<ItemHolder?> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_search_user
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val binding = holder.binding
        binding.headImg.load(user.photo.thumbnail)
        binding.title.text = user.name
        binding.content.text = user.instruction
        // GONE, rather than INVISIBLE, collapses the space of the follow control when it is
        // hidden.
        binding.followUserView.visibility =
            if (FollowHelper.isShowFollow(user)) View.VISIBLE else View.GONE
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is SearchFriendItemModel)
            item.user == this.user
        else
            super.isContentTheSame(item)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is SearchFriendItemModel)
            // Identity depends on the id alone, so two different bean objects for the same user
            // still map to the same row.
            item.user.id == this.user.id
        else
            super.isItemTheSame(item)
    }

    class ItemHolder(view: View) : CementViewHolder(view) {

        val binding = ItemSearchUserBinding.bind(view)

        init {
            // The corner radius is set once, when the holder is created, and not on every bind,
            // because a recycled holder keeps the same view.
            binding.followUserView.setRadius(10.getDp())
        }
    }

}
