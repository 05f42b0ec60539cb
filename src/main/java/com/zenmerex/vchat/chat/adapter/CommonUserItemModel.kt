/*
 * Shows a user's avatar thumbnail and name as a list row, bound through the generated view
 * binding. isItemTheSame matches rows by user id alone. isContentTheSame also compares the name
 * and thumbnail, the two fields bindData displays, so a change to any other field does not count
 * as changed content.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.ItemCommonUserBinding

class CommonUserItemModel(
        var userInfoBean: UserInfoBean
) : CementModel<CommonUserItemModel.ItemHolder>() {
    /**
     * Returns false for any other model type, so different row types are never treated as having
     * the same content.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        if (item is CommonUserItemModel) {
            return userInfoBean.id == item.userInfoBean.id
                    && userInfoBean.name == item.userInfoBean.name
                    && userInfoBean.photo.thumbnail == item.userInfoBean.photo.thumbnail
        }
        return false
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return item is CommonUserItemModel && userInfoBean.id == item.userInfoBean.id
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(itemView: View): ItemHolder {
                // The binding is created once per holder, so bindData only has to set values.
                val binding = ItemCommonUserBinding.bind(itemView)
                return ItemHolder(binding)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_common_user

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val binding = holder.binding
        ImageLoadUtils.loadImage(binding.ivAvatar, userInfoBean.photo.thumbnail, R.drawable.ic_placeholder)
        binding.tvName.text = userInfoBean.name
    }

    class ItemHolder constructor(var binding: ItemCommonUserBinding) : CementViewHolder(binding.root)
}
