/*
 * Shows one badge in a list: it picks the large or small icon URL and a dp height from `big`, then
 * loads the bitmap with Glide and sizes the image view to that height. The view holder keeps the
 * last Glide target, so each bind first cancels the earlier load. Width follows the bitmap's
 * aspect ratio, which lets wide and narrow badges share one row height.
 */
package com.zenmerex.vchat.badge.item

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.badge.BadgeBean
import com.zenmerex.vchat.databinding.LayoutItemBadgeBinding
import com.zenmerex.vchat.utils.getDp

class BadgeItemModel(
    val data: BadgeBean,
    val big: Boolean
) : CementModel<BadgeItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // Views are recycled, so a load started for an earlier badge could finish later and
        // overwrite this one; clearing the old target cancels it.
        holder.iconTarget?.let { Glide.with(holder.binding.badgeIcon).clear(it) }
        holder.iconTarget = Glide.with(holder.binding.badgeIcon).asBitmap().load(icon)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    holder.binding.badgeIcon.layoutParams.also {
                        // Keeps the aspect ratio: a 100x50 bitmap with a height of 44 px gets
                        // width 2 * 44 = 88. A zero-height bitmap would divide by zero, so it
                        // keeps its own width instead.
                        it.width = if (resource.height != 0) {
                            ((resource.width.toFloat() / resource.height.toFloat()) * height).toInt()
                        } else {
                            resource.width
                        }
                        it.height = height
                        holder.binding.badgeIcon.layoutParams = it
                    }
                    holder.binding.badgeIcon.setImageBitmap(resource)
                }
            })
    }

    /**
     * `big` selects `data.icon`, otherwise `data.sIcon`.
     */
    private val icon
        get() = if (big) {
            data.icon
        } else {
            data.sIcon
        }

    /**
     * Converted by `getDp`: 22 dp when `big`, 25 dp otherwise.
     */
    private val height: Int
        get() = getDp(if (big) 22 else 25)

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_badge
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = LayoutItemBadgeBinding.bind(itemView)
        /**
         * Set on every bind and read on the next one, so a load can be cancelled when the holder
         * is reused.
         */
        var iconTarget: SimpleTarget<Bitmap>? = null

        init {
            itemView.isClickable = true
        }
    }
}
