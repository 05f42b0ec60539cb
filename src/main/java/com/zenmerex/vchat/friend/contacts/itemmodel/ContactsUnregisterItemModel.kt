/*
 * Shows one ContactBean as a list row with a letter avatar instead of a photo. bindData sets the
 * name and paints the avatar background from user.color. It then puts the first character of
 * user.alphabet in the avatar, or "#" when there is none. Rows count as the same item when names
 * match, and as the same content when the beans are equal by ==.
 */
package com.zenmerex.vchat.friend.contacts.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.ContactBean
import com.zenmerex.vchat.databinding.ItemContactsUnregisterBinding

class ContactsUnregisterItemModel(var user: ContactBean) : CementModel<ContactsUnregisterItemModel.ItemHolder>() {
    override fun getLayoutRes(): Int
        = R.layout.item_contacts_unregister

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder>
        = object : ViewHolderCreator<ItemHolder> {
            override fun create(view: View): ItemHolder {
                return ItemHolder(view)
            }
        }

    override fun bindData(holder: ItemHolder) {
        super.bindData(holder)
        val binding = holder.binding
        binding.title.text = user.name
        // user.color is used as a resource id, so it must name a drawable or colour resource; 0
        // clears the background.
        binding.tvHead.setBackgroundResource(user.color)
        // Contacts without a letter index ("~") show "#" in the avatar
        val firstChar = user.alphabet?.getOrNull(0)
        // Example: alphabet "Li" gives "L", while a null alphabet, "" and "~" all give "#",
        // because getOrNull(0) returns null for empty text.
        binding.tvHead.text = if (firstChar == null || firstChar == '~') "#"
            else firstChar.toString()
    }

    class ItemHolder(view: View) : CementViewHolder(view) {
        val binding = ItemContactsUnregisterBinding.bind(view)
    }

    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return if (item is ContactsUnregisterItemModel) {
            // Name is the only key this row uses, so two contacts sharing a name are taken as the
            // same item.
            item.user.name == user.name
        } else super.isItemTheSame(item)
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is ContactsUnregisterItemModel) {
            item.user == user
        } else super.isItemTheSame(item)
    }
}
