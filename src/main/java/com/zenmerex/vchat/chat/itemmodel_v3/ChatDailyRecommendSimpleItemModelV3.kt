/*
 * Renders a daily-recommendation chat message in its text-only form: the message text fills one
 * TextView, and the subtitle comes from the first recommended feed's user. After the base binding,
 * a tap opens UserProfileActivity for chatData.from. It passes the id under the Class.toString()
 * key and adds FLAG_ACTIVITY_NEW_TASK when the view's context is not an Activity.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity

class ChatDailyRecommendSimpleItemModelV3(chatData: ChatData) : BaseChatItemModelV3<ChatDailyRecommendSimpleItemModelV3.ViewHolder>(chatData) {


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // A null message or null text shows an empty string, which also clears text left over from
        // a reused holder.
        holder.tvMatch.text = chatData.dailyRecommendMsg?.text ?: ""
        holder.itemView.setSafeOnClickListener {
            val context = it.context
            val args = Args.UserIdArgs(userId = chatData.from)
            val intent = Intent(context, UserProfileActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                putParcelable(UserProfileActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_daily_recommend_simple
    }

    /**
     * Uses the same rule as the image variant: "city | desc" when both are non-blank, and
     * otherwise whichever one is non-blank.
     */
    override fun getSubTitle(): String {
        val city = chatData.dailyRecommendMsg?.feeds?.getOrNull(0)?.user?.city.orEmpty()
        val desc = chatData.dailyRecommendMsg?.feeds?.getOrNull(0)?.user?.let { ProfileUtil.getDescText(it) }.orEmpty()
        return if (desc.isNotBlank() && city.isNotBlank()) "$city | $desc" else if (city.isBlank()) desc else city
    }

    /**
     * Returns a fixed suffix string for this item type; the string begins with a space.
     */
    override fun getTitleSuffix(): String {
        return " 的个人名片"
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        /**
         * Only the text view is looked up here; getLongClickView hands the whole item view out for
         * long clicks.
         */
        var tvMatch: TextView = itemView.findViewById(R.id.tvMatch)
        override fun getLongClickView(): View {
            return itemView
        }
    }
}
