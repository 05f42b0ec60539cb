/*
 * Represents one row in a Cement-driven list of POI results, holding a LocationBean and a selected
 * flag. The full bind writes the name, the address and the checkbox. The payload bind only sets
 * the checkbox, so a caller can send a Boolean payload to change the selection without rebinding
 * the text.
 */
package com.zenmerex.vchat.location

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.databinding.ItemLocationPoiBinding

class LocationPoiItemModel(
        var locationBean: LocationBean,
        var isSelected: Boolean = false
) : CementModel<LocationPoiItemModel.ViewHolder>() {

    class ViewHolder(var binding: ItemLocationPoiBinding) : CementViewHolder(binding.root) {
        init {
            // Makes the whole row clickable so taps on it are registered.
            binding.root.isClickable = true
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_location_poi
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(ItemLocationPoiBinding.bind(view))
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.tvPoiName.text = locationBean.name
        holder.binding.tvAddress.text = locationBean.address
        // isSelected is the only selection source for a full rebind, so it must be kept in step
        // with any state pushed through payloads.
        holder.binding.checkbox.isChecked = isSelected
    }

    /**
     * Non-Boolean payloads are ignored, and super is not called, so only the checkbox changes.
     * isSelected is not written here.
     */
    override fun bindData(holder: ViewHolder, payloads: List<Any>) {
        payloads.forEach {
            when (it) {
                is Boolean -> {
                    holder.binding.checkbox.isChecked = it
                }
            }
        }
    }
}
