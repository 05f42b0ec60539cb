/*
 * Renders one user as an avatar and a display name in a list row. fromList picks between two
 * layouts, so both must contain iv_avatar and tv_name or the holder's non-null lookups fail. The
 * creator wraps each view in an ItemHolder, and bindData then loads the user's thumbnail and sets
 * the name.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class CommonFriendItemModel(val user: UserInfoBean, val fromList: Boolean = false) :
    CementModel<CommonFriendItemModel.ItemHolder>() {

    override fun getLayoutRes(): Int
        = if (fromList)
            R.layout.item_list_common_friend
        else R.layout.item_common_friend

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }


    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.ivAvatar.load(user.photo.thumbnail)
        holder.tvName.text = user.displayName
    }

    class ItemHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The !! throws a NullPointerException when the inflated layout lacks this id.
         */
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)!!
        val tvName: TextView = itemView.findViewById(R.id.tv_name)!!

        init {
            itemView.setClickable(true)
        }
    }
}
