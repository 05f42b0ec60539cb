/*
 * Binds one SettingBean to a row built from the item_setting layout in a cement list. The
 * framework gets a holder from getViewHolderCreator, which wraps the inflated view in ItemHolder,
 * and then calls bindData. bindData sets the title, arrow, icon, text color and red dot from the
 * bean on every call.
 */
package com.zenmerex.vchat.profile.itemmodel

import android.graphics.Color
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.SettingBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.ItemSettingBinding

class SettingItemModel(
        val settingBean: SettingBean
) : CementModel<SettingItemModel.ItemHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> {
        return object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_setting
    }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        holder.binding.tvTitle.text = settingBean.title
        holder.binding.ivArrow.visibility = if (settingBean.showArrow) View.VISIBLE else View.GONE
        // An empty icon string hides the icon view and loads nothing. Any other value shows the
        // view and loads that icon.
        if (settingBean.icon.isEmpty()) {
            holder.binding.ivIcon.visibility = View.GONE
        } else {
            holder.binding.ivIcon.visibility = View.VISIBLE
            holder.binding.ivIcon.load(settingBean.icon)
        }
        // A textColor of 0 counts as unset and falls back to black. The color is set on every
        // bind, so a row never keeps a custom color from an earlier bean.
        if (settingBean.textColor != 0) {
            holder.binding.tvTitle.setTextColor(settingBean.textColor)
        } else {
            holder.binding.tvTitle.setTextColor(Color.BLACK)
        }
        // The red dot shows for any bubbleCount above zero and is hidden for zero or negative
        // counts.
        holder.binding.ivRedDot.visibility = if (settingBean.bubbleCount > 0) View.VISIBLE else View.GONE
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemSettingBinding.bind(view)

        init {
            view.isClickable = true
        }
    }
}
