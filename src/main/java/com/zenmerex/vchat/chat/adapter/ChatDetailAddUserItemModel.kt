/*
 * Provides a fixed "add user" tile for a chat detail grid. Each instance compares equal in both
 * identity and content to any other model, so list diffing never rebinds it for changes. Binding
 * sizes the tile and its icon as squares, each a quarter of the screen width after a 27dp
 * deduction, and sets the add icon.
 */
package com.zenmerex.vchat.chat.adapter

import android.view.View
import android.widget.FrameLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.databinding.ItemChatDetailAddUserBinding

class ChatDetailAddUserItemModel : CementModel<ChatDetailAddUserItemModel.ViewHolder>() {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ChatDetailAddUserItemModel.ViewHolder {
                val binding = ItemChatDetailAddUserBinding.bind(view)
                return ViewHolder(binding)
            }

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_detail_add_user
    }

    /**
     * Returning true for any item means the diff never sees a content change, so bindData runs
     * only when the holder itself is bound.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return true
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

    /**
     * Example: a 1080px screen at density 3 gives 27dp = 81px, so (1080 − 81) / 4 = 249.75,
     * truncated to 249px for both sides.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val width = (UIUtils.getScreenWidth() - UIUtils.dipToPx(27f)) * 1.0f / 4
        holder.binding.flContain.run {
            // The cast requires flContain's parent in item_chat_detail_add_user to be a
            // FrameLayout. Any other parent type throws ClassCastException.
            val layoutParams = holder.binding.flContain.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = width.toInt()
            layoutParams.height = width.toInt()
            holder.binding.flContain.layoutParams = layoutParams
        }
        holder.binding.ivAvatar.run {
            // The avatar also gets the full tile size, so it fills flContain exactly. Its parent
            // must likewise be a FrameLayout for the cast to succeed.
            val layoutParams = holder.binding.ivAvatar.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = width.toInt()
            layoutParams.height = width.toInt()
            holder.binding.ivAvatar.layoutParams = layoutParams
            holder.binding.ivAvatar.setImageDrawable(UIUtils.getDrawable(R.drawable.ic_chat_detail_add))
        }

    }

    class ViewHolder(var binding: ItemChatDetailAddUserBinding) : CementViewHolder(binding.root) {

    }
}
