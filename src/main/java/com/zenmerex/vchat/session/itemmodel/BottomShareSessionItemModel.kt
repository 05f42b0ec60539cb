/*
 * Binds a session-list row that invites the user to share: it shows a title and description and
 * hands taps on its invite button to an optional listener. The ViewHolder creates its view binding
 * once, and bindData fills it on every bind.
 */
package com.zenmerex.vchat.session.itemmodel

import android.view.View
import android.view.ViewGroup

import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.BottomShareSessionData
import com.zenmerex.vchat.databinding.ItemSessionShareBinding
import com.zenmerex.vchat.utils.RvClickListener

class BottomShareSessionItemModel(sessionData: BottomShareSessionData) :
    BaseSessionItemModel(sessionData) {

    /**
     * Set by the owner of the list. While it is null, taps on the invite button do nothing.
     */
    var clickListener: RvClickListener<BaseSessionSortData>? = null


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_session_share
    }

    override fun bindData(holder: BaseViewHolder) {
        super.bindData(holder)
        // This cast relies on the holder having been built by getViewHolderCreator, which always
        // creates this ViewHolder type.
        holder as ViewHolder
        val sessionData = sessionData as BottomShareSessionData
        // Stretches the background to the full screen width whatever the parent's size, for
        // example 1080 px wide on a 1080 px screen.
        holder.binding.bgView.apply {
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            layoutParams.width = UIUtils.getScreenWidth()
            this.layoutParams = layoutParams
        }
        holder.binding.itemMsgLlRoot.setRadius(UIUtils.getPixels(15f))
        holder.binding.tvNickName.text = sessionData.title
        holder.binding.tvMsgContent.text = sessionData.des
        holder.binding.tvInvitationFriend.setSafeOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it follows the
            // row if it moves in the adapter.
            clickListener?.onClick(
                it,
                sessionData,
                holder.adapterPosition
            )
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSessionShareBinding

        init {
            // The binding is made once per holder and reused on each bind. Marking the row
            // clickable lets it take touch events itself.
            binding = ItemSessionShareBinding.bind(itemView)
            itemView.isClickable = true
        }
    }
}
