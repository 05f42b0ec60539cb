/*
 * Row model for choosing users in a cement RecyclerView list, showing avatar thumbnail, display
 * name and a checkbox. The checked state lives in isCheck on the model, so it is restored on every
 * full bind. Diffing treats rows with the same id as the same item and compares id, name and
 * thumbnail for content. A partial bind with PAYLOAD_REMOVE_SELECTION clears the check without
 * redrawing the row.
 */
package com.zenmerex.vchat.session

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.databinding.ItemSelectUserBinding

class SelectUserItemModel constructor(
    var userInfoBean: UserInfoBean
) : CementModel<SelectUserItemModel.ItemHolder>() {
    var isCheck = false
    override fun getViewHolderCreator() = object : ViewHolderCreator<ItemHolder> {
        override fun create(view: View): ItemHolder {
            return ItemHolder(ItemSelectUserBinding.bind(view))
        }
    }

    /**
     * isCheck and displayName are left out, so changing only the selection does not make the
     * content differ.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return item is SelectUserItemModel
                && userInfoBean.id == item.userInfoBean.id
                && userInfoBean.name == item.userInfoBean.name
                && userInfoBean.photo.thumbnail == item.userInfoBean.photo.thumbnail
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return item is SelectUserItemModel
                && userInfoBean.id == item.userInfoBean.id
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.apply {
            ImageLoadUtils.loadImage(ivAvatar, userInfoBean.photo.thumbnail, R.drawable.ic_placeholder)
            tvName.text = userInfoBean.displayName
            checkbox.isChecked = isCheck
        }
    }

    /**
     * Empty payloads fall back to a full bind; Int payloads equal to PAYLOAD_REMOVE_SELECTION
     * uncheck both the model and the box; any other payload is ignored.
     */
    override fun bindData(holder: ItemHolder, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.bindData(holder)
        } else {
            for (payload in payloads) {
                if (payload is Int) {
                    if (payload == PAYLOAD_REMOVE_SELECTION) {
                        isCheck = false
                        holder.binding.checkbox.isChecked = false
                    }
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_select_user
    }

    class ItemHolder(var binding: ItemSelectUserBinding) : CementViewHolder(binding.root) {

    }

    companion object {
        const val PAYLOAD_REMOVE_SELECTION = 0
    }
}
