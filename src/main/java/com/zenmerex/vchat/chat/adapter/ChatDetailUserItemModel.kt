/*
 * A list-cell model for a Cement adapter that shows one user's avatar and display name, with both
 * sized to a quarter of the screen width minus a 27dp margin. bindData resizes the avatar and name
 * views on each bind, then loads the thumbnail and name. For diffing, two items are the same when
 * their user ids match, and their content is always reported as equal.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.LinearLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.databinding.ItemChatDetailUserBinding

class ChatDetailUserItemModel(
    var userInfoBean: UserInfoBean
) : CementModel<ChatDetailUserItemModel.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_detail_user
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator<ChatDetailUserItemModel.ViewHolder> {  view: View ->
            val binding = ItemChatDetailUserBinding.bind(view)
            ChatDetailUserItemModel.ViewHolder(binding)
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        // The cell width is (screen width − 27dp) / 4, truncated to whole pixels. For example, on
        // a 1080px screen where 27dp is 81px, (1080 − 81) / 4 = 249.75, which becomes 249px.
        val screenWidth: Float = (UIUtils.getScreenWidth() - UIUtils.dipToPx(27f)) * 1f / 4
        (holder.binding.ivAvatar.layoutParams as LinearLayout.LayoutParams).apply {
            holder.binding.ivAvatar.layoutParams = this.apply {
                width = screenWidth.toInt()
                height = screenWidth.toInt()
            }
        }
        (holder.binding.tvName.layoutParams as LinearLayout.LayoutParams).apply {
            holder.binding.tvName.layoutParams = this.apply {
                width = screenWidth.toInt()
            }
        }
        // Loads the small thumbnail of the user's photo, not the full photo.
        ImageLoadUtils.loadImage(holder.binding.ivAvatar, userInfoBean.photo.thumbnail)
        holder.binding.tvName.text = userInfoBean.displayName
    }

    /**
     * Returns true for any other model, so when two items match by id, a change in name or photo
     * is not reported as a content change.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        // Items of this type match by user id; any other model type is left to the base class to
        // decide.
        return if (item is ChatDetailUserItemModel) {
            userInfoBean.id == item.userInfoBean.id
        } else super.isItemTheSame(item)
    }

    class ViewHolder(var binding: ItemChatDetailUserBinding) : CementViewHolder(binding.root)

}
