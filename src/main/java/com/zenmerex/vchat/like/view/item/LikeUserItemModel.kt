/*
 * Shows one user who liked the current user: avatar, name, a mutual-like badge, the time of the
 * like and a short description line. The description is built once, in the model's init, from the
 * user's birthday text and city. Later binds reuse that text instead of building it again.
 */
package com.zenmerex.vchat.like.view.item

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.like.LikeCardBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemLikeUserBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.base.bean.UserInfoBean as UserInfo

class LikeUserItemModel(val data: LikeCardBean) :
    CementModel<LikeUserItemModel.ViewHolder>() {

    class ViewHolder(itemView: View) :
        CementViewHolder(itemView) {
        val binding = LayoutItemLikeUserBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }
    }

    var dec: String = ""

    init {
        dec = getDec(data.user)
    }


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder>
        = object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder = ViewHolder(itemView)
        }

    override fun getLayoutRes(): Int
        = R.layout.layout_item_like_user

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        holder.binding.itemLikeAvatar.load(data.user.photo.thumbnail)
        holder.binding.itemLikeName.setText(data.user.displayName)
        // The badge shows only for mutual likes, and its image depends on isMale.
        holder.binding.itemLikeEachOther.visibility =
            if (data.user.isBothLike) View.VISIBLE else View.GONE

        holder.binding.itemLikeEachOther.setImageResource((if(data.user.isMale) R.drawable.ic_male_like_user_each_other else R.drawable.ic_female_like_user_each_other))
        holder.binding.itemLikeTime.setText(FeedUtil.getNearbyFeedTime(data.timeStamp * 1000))
        // A zero timestamp hides the time view. The text is still set, from the timestamp
        // multiplied by 1000.
        holder.binding.itemLikeTime.visibility = if (data.timeStamp == 0L) View.GONE else View.VISIBLE
        holder.binding.itemLikeDec.setText(dec)
    }

    /**
     * Returns the second space-separated word, the whole string if there is no space, or an empty
     * string for empty input; for example, "A B C" gives "B".
     */
    private fun getCityString(city: String): String {
        if (city.length > 0) {
            val list = city.split(" ")
            if (!list.isNullOrEmpty()) {
                return if (list.size >= 2) list.get(1) else city
            }
        }
        return ""
    }

    private fun getDec(user: UserInfo): String {
        val plus = user.getBirthdayText("")
        val city = getCityString(user.city)
        val builder= StringBuilder()
        if(plus.length>0){
            builder.append(plus)
        }
        // The city is appended only after birthday text. If the birthday text is empty, the result
        // is empty even when there is a city; birthday "X" with city "A B" gives "X · B".
        if(builder.length>0&&city.length>0){
            builder.append(" · ")
            builder.append(city)
        }
        return builder.toString()

    }
}
