package com.zenmerex.vchat.profile.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load

import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

/**
 * fromList picks between two layouts; both must declare iv_avatar and tv_name or the holder's
 * lookups fail.
 */
class CommonFriendItemModel(val user: UserInfoBean, val fromList: Boolean = false) :
    d<CommonFriendItemModel.ItemHolder>() {

    override val layoutRes: Int
        get() = if (fromList)
            R.layout.item_list_common_friend
        else R.layout.item_common_friend

    override val viewHolderCreator: h_2<ItemHolder>
        get() = object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }


    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // The thumbnail is loaded again on every bind, so a recycled row never keeps a previous
        // user's avatar.
        holder.ivAvatar.load(user.photo.thumbnail)
        holder.tvName.text = user.displayName
    }

    class ItemHolder(itemView: View) : e_2(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)

        init {
            // Makes the whole row take clicks even when the layout root is not clickable.
            itemView.setClickable(true)
        }
    }
}
