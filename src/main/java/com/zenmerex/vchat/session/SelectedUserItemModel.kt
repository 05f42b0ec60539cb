package com.zenmerex.vchat.session

import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.ItemSelectedUserBinding
import h.m.b.a.a.d
import h.m.b.a.a.e_2
import h.m.b.a.a.h_2

/**
 * List item showing the avatar of one selected user; the holder wraps the view binding so bindData
 * can reach the avatar view.
 */
class SelectedUserItemModel(var userInfoBean: UserInfoBean) :
    d<SelectedUserItemModel.ItemHolder>() {
    class ItemHolder(var binding: ItemSelectedUserBinding) : e_2(binding.root)

    override fun getViewHolderCreator(): h_2<ItemHolder> {
        return object : h_2<ItemHolder> {
            override fun create(view: View): ItemHolder {
                val binding = ItemSelectedUserBinding.bind(view)
                return ItemHolder(binding)
            }
        }
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        // Loads the photo thumbnail into the avatar, showing the placeholder drawable until it
        // arrives.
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
