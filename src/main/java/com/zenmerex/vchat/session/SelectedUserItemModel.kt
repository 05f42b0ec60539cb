/*
 * Shows one selected user's avatar in a list. getViewHolderCreator wraps each inflated
 * item_selected_user view in a view binding held by ItemHolder. bindData then loads the user's
 * photo thumbnail into that binding's avatar view, with a placeholder drawable.
 */
package com.zenmerex.vchat.session

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.ItemSelectedUserBinding
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator

class SelectedUserItemModel(var userInfoBean: UserInfoBean) :
    CementModel<SelectedUserItemModel.ItemHolder>() {
    class ItemHolder(var binding: ItemSelectedUserBinding) : CementViewHolder(binding.root)

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                val binding = ItemSelectedUserBinding.bind(view)
                return ItemHolder(binding)
            }
        }
    }

    override fun bindData(holder: ItemHolder) {
        // The base binding runs first, then the avatar load is issued on every bind, so a recycled
        // holder shows this item's thumbnail.
        super.bindData(holder)
        ImageLoadUtils.loadImage(
            holder.binding.ivAvatar,
            userInfoBean.photo.thumbnail,
            R.drawable.ic_placeholder
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_selected_user
    }
}
