/*
 * Renders a group as up to three member avatars and, in the list layout, its display name.
 * fromList chooses the layout and also whether tv_name is written. Both layouts need all four ids
 * because the holder looks them up with !!. bindData branches on the member count and casts each
 * member it uses to UserInfoBean.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.ext.load

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class CommonGroupItemModel(val group: GroupInfoBean, val fromList: Boolean = false) :
    CementModel<CommonGroupItemModel.ItemHolder>() {

    /**
     * This is the same switch as in bindData: the list layout is the one whose name gets filled
     * in.
     */
    override fun getLayoutRes(): Int
        = if (fromList)
            R.layout.item_list_common_group
        else R.layout.item_common_group

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }

        }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // Show up to three member avatars, clearing the unused slots
        if (group.memberList.size == 0) {
            holder.ivAvatar1.load("")
            holder.ivAvatar2.load("")
            holder.ivAvatar3.load("")
        } else if (group.memberList.size == 1) {
            // The cast throws a ClassCastException if a member is not a UserInfoBean.
            holder.ivAvatar1.load((group.memberList[0] as UserInfoBean).photo.thumbnail)
            holder.ivAvatar2.load("")
            holder.ivAvatar3.load("")
        } else if (group.memberList.size == 2) {
            holder.ivAvatar1.load((group.memberList[0] as UserInfoBean).photo.thumbnail)
            holder.ivAvatar2.load((group.memberList[1] as UserInfoBean).photo.thumbnail)
            holder.ivAvatar3.load("")
        } else {
            // With three or more members only the first three are shown, so a group of 5 uses
            // indices 0, 1 and 2 and ignores the rest.
            holder.ivAvatar1.load((group.memberList[0] as UserInfoBean).photo.thumbnail)
            holder.ivAvatar2.load((group.memberList[1] as UserInfoBean).photo.thumbnail)
            holder.ivAvatar3.load((group.memberList[2] as UserInfoBean).photo.thumbnail)
        }
        // tv_name is written only for the list layout; in the other layout its text is not touched
        // here.
        if (fromList) {
            holder.tvName.text = group.getDisplayName()
        }
    }

    class ItemHolder(itemView: View) : CementViewHolder(itemView) {
        val ivAvatar1: ImageView = itemView.findViewById(R.id.iv_avatar_1)!!
        val ivAvatar2: ImageView = itemView.findViewById(R.id.iv_avatar_2)!!
        val ivAvatar3: ImageView = itemView.findViewById(R.id.iv_avatar_3)!!
        val tvName: TextView = itemView.findViewById(R.id.tv_name)!!

        init {
            itemView.setClickable(true)
        }
    }
}
