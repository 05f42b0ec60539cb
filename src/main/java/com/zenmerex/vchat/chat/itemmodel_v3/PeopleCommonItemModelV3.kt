/*
 * Binds one list row that compares the logged-in user with another user from a PeopleCommonBean.
 * bindData fills both avatars and the other user's name and details. It joins the common points
 * into one newline-separated text and shows up to six labels, styled by whether each label is
 * shared. Tapping the row opens that user's profile, with the user id passed in a bundle.
 * ViewHolder keeps the view binding and the six label views so each bind reuses them.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.user.PeopleCommonBean
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.Chatv3ItemPeopleCommonBinding
import com.zenmerex.vchat.profile.view.UserProfileActivity

class PeopleCommonItemModelV3(var data: PeopleCommonBean) :
    CementModel<PeopleCommonItemModelV3.ViewHolder>() {

    /**
     * The list fixes the slot order, so slot index i always shows label index i.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = Chatv3ItemPeopleCommonBinding.bind(itemView)
        val list = listOf(
            binding.tvLabel0,
            binding.tvLabel1,
            binding.tvLabel2,
            binding.tvLabel3,
            binding.tvLabel4,
            binding.tvLabel5
        )
    }

    override fun getLayoutRes() = R.layout.chatv3_item_people_common

    override fun getViewHolderCreator(): ViewHolderCreator<PeopleCommonItemModelV3.ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    /**
     * Every view is set on each bind, and unused label slots are set to GONE, so a holder that was
     * bound before shows nothing left from its earlier data.
     */
    override fun bindData(holder: PeopleCommonItemModelV3.ViewHolder) {
        super.bindData(holder)
        // A null avatar URL falls back to an empty string, as does a missing thumbnail below, so
        // load always gets a non-null String.
        val loginUrl = AccountManager.getLoginUserAvatar()
        holder.binding.peopleCommonMyAvatar.load(loginUrl ?: "")

        val oppositeUrl = data.user?.photo?.thumbnail ?: ""
        holder.binding.peopleCommonOppositeAvatar.load(oppositeUrl)

        holder.binding.peopleCommonName.text = data.user?.displayName
        holder.binding.peopleCommonInfo.text = data.user?.getBirthdayAndCity()
        holder.binding.peopleCommonMoreTv.text = "查看${data.user?.displayHeOrHer}的主页"
        val infoBuilder = StringBuilder()
        // A newline goes before every item except the first. For example, commons ["a","b","c"]
        // gives "a\nb\nc" with no trailing break, and empty commons gives empty text.
        data.commons.forEachIndexed { index, common ->
            if (index != 0)
                infoBuilder.append("\n")
            infoBuilder.append(common)
        }
        holder.binding.peopleCommonContent.text = infoBuilder

        holder.binding.peopleCommonRoot.setSafeOnClickListener {
            // A missing user or id still launches the profile, with an empty userId.
            val args = Args.UserIdArgs(userId = data.user?.id ?: "")
            val context = holder.binding.peopleCommonRoot.context
            val intent = Intent(context, UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The profile page reads its args under its own class name
            intent.putExtras(Bundle().apply {
                // Class.toString() gives "class " plus the fully qualified name, so the reading
                // side must build the key the same way.
                putParcelable(UserProfileActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }

        if (data.labels.isNotEmpty()) {
            holder.binding.commonLabelContainer.visibility = View.VISIBLE
            // With 8 labels, showMore is true and slots 0–5 show labels 0–5, while labels 6 and 7
            // appear only through tvLabelMore. With 3 labels, slots 3–5 are hidden.
            val showMore = data.labels.size > 6
            holder.binding.tvLabelMore.visibility = if(showMore) View.VISIBLE else View.GONE
            holder.list.forEachIndexed { index, textView ->
                if (index < data.labels.size)
                    refreshLabelTextView(data.labels[index], textView)
                else
                    textView.visibility = View.GONE
            }
        } else {
            holder.binding.commonLabelContainer.visibility = View.GONE
        }
    }

    /**
     * Resets visibility to VISIBLE because an earlier bind may have hidden this slot. A shared
     * label (commonLabel true) gets the white background with dark text, and any other label gets
     * the normal background with white text.
     */
    private fun refreshLabelTextView(bean: LabelDetailBean, textView: TextView) {
        textView.visibility = View.VISIBLE
        textView.text = bean.name
        if (bean.commonLabel) {
            textView.setBackgroundResource(R.drawable.bg_ffffff_corners_10)
            textView.setTextColor(Color.parseColor("#212121"))
        } else {
            textView.setBackgroundResource(R.drawable.bg_people_normal_label)
            textView.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
