/*
 * Fills one match row from a FeedMatchBean, showing the score, a subtitle, the time and a left and
 * a right feed side by side. CementModel takes the layout from getLayoutRes, builds ViewHolder
 * through getViewHolderCreator and then calls bindData. ViewHolder binds the views once, so
 * bindData only writes values into them. Every left or right value falls back to a default when
 * the feed or its user is null, so a row that is reused never keeps values from an earlier bind.
 */
package com.zenmerex.vchat.feed.itemmodel

import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutItemFeedMatchBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.utils.TimeUtils

class FeedMatchItemModel(val data: FeedMatchBean) : CementModel<FeedMatchItemModel.ViewHolder>() {

    /**
     * Joins the birthday text and the city with " | " only when both are non-blank, otherwise it
     * returns whichever one has text. For example, birthday text "X" with city "Y" gives "X | Y",
     * blank birthday text with city "Y" gives "Y", and when both are blank the city is returned as
     * it is.
     */
    private fun getUserDesc(birth: Long, city: String): String {
        val birthday = UserUtils.getBirthdayGap(birth, "")
        return if (birthday.isBlank()) {
            city
        } else {
            if (city.isBlank()) {
                birthday
            } else {
                "$birthday | $city"
            }
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.binding.itemFeedMatchTitle.text = "匹配度 ${data.score}%"
        holder.binding.itemFeedMatchSubtitle.text = "${FeedUtil.getMatchName(data)}和你记录的时刻很相似"
        // The timestamp is multiplied by 1000 before formatting, so a value of 5 is passed as
        // 5000.
        holder.binding.itemFeedMatchTime.text = TimeUtils.getTimeFormat3(data.timestamp * 1000)

        // an existing but empty content list loads an empty cover in the else branch
        if (data.leftFeed?.content?.isEmpty() != true) {
            // A null feed or null content also reaches here and loads "" instead; content that is
            // non-null but empty loads "" below, so no old cover stays.
            holder.binding.leftFeedCover.load(data.leftFeed?.content?.get(0)?.icon ?: "")
        } else {
            holder.binding.leftFeedCover.load("")
        }

        if (data.rightFeed?.content?.isEmpty() != true) {
            holder.binding.rightFeedCover.load(data.rightFeed?.content?.get(0)?.icon ?: "")
        } else {
            holder.binding.rightFeedCover.load("")
        }

        // A missing avatar passes an empty string, not null, so the load call runs on every bind.
        holder.binding.leftFeedAvatar.load(data.leftFeed?.user?.photo?.thumbnail ?: "")
        holder.binding.rightFeedAvatar.load(data.rightFeed?.user?.photo?.thumbnail ?: "")

        // A null name sets the TextView's text to null, which Android shows as empty text.
        holder.binding.leftName.text = data.leftFeed?.user?.displayName
        holder.binding.rightName.text = data.rightFeed?.user?.displayName

        // A missing user gives birthday 0L and city "", and getUserDesc then builds the line from
        // those defaults.
        holder.binding.leftUserInfo.text = getUserDesc(data.leftFeed?.user?.birthday ?: 0L, data.leftFeed?.user?.city ?: "")
        holder.binding.rightUserInfo.text = getUserDesc(data.rightFeed?.user?.birthday ?: 0L, data.rightFeed?.user?.city ?: "")

        // When gender is missing, "1" is passed to getSexResource.
        holder.binding.leftSex.setImageResource(ProfileUtil.getSexResource(data.leftFeed?.user?.gender ?: "1"))
        holder.binding.rightSex.setImageResource(ProfileUtil.getSexResource(data.rightFeed?.user?.gender ?: "1"))

        holder.binding.itemFeedMatchChat.text = "回应${data.otherSexString}"

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_feed_match
    }

    /**
     * The binding is looked up once when the holder is created and then reused on every bind.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: LayoutItemFeedMatchBinding =  LayoutItemFeedMatchBinding.bind(itemView)

        init {
            itemView.isClickable = true
        }

    }

}
