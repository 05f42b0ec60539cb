/*
 * Renders a daily-recommendation chat message as up to three image tiles, one for the first image
 * of each of the first three recommended feeds, with a subtitle built from the first feed's user.
 * The adapter inflates the layout from getLayoutRes and wraps it through getViewHolderCreator.
 * normalModeBindData then fills that holder after the base class binding. Tapping the item opens
 * the profile of the user in chatData.from.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.ui.square.SquareCardView
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity

class ChatDailyRecommendItemModelV3(chatData: ChatData) :
    BaseChatItemModelV3<ChatDailyRecommendItemModelV3.ViewHolder>(chatData) {

    /**
     * Joins the first feed user's city and description as "city | desc" when both are non-blank,
     * and otherwise returns whichever one is non-blank. For example, city "Paris" with a blank
     * description gives "Paris".
     */
    override fun getSubTitle(): String {
        val city = chatData.dailyRecommendMsg?.feeds?.getOrNull(0)?.user?.city.orEmpty()
        val desc = chatData.dailyRecommendMsg?.feeds?.getOrNull(0)?.user?.let { ProfileUtil.getDescText(it) }.orEmpty()
        return if (desc.isNotBlank() && city.isNotBlank()) "$city | $desc" else if (city.isBlank()) desc else city
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {

        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }

        }
    }

    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        // A missing feed, a missing content list or an empty content list makes the URL null, so a
        // message with two feeds leaves iv3Url null.
        val iv1Url = chatData.dailyRecommendMsg?.feeds?.getOrNull(0)?.content?.getOrNull(0)?.url
        val iv2Url = chatData.dailyRecommendMsg?.feeds?.getOrNull(1)?.content?.getOrNull(0)?.url
        val iv3Url = chatData.dailyRecommendMsg?.feeds?.getOrNull(2)?.content?.getOrNull(0)?.url
        if (iv1Url != null) {
            holder.iv1Layout.visibility = View.VISIBLE
            holder.iv1.load(iv1Url)
        } else {
            // INVISIBLE keeps the tile's space, so the other tiles do not shift. This branch also
            // hides a tile that a reused holder showed for an earlier message.
            holder.iv1Layout.visibility = View.INVISIBLE
        }
        if (iv2Url != null) {
            holder.iv2Layout.visibility = View.VISIBLE
            holder.iv2.load(iv2Url)
        } else {
            holder.iv2Layout.visibility = View.INVISIBLE
        }
        if (iv3Url != null) {
            holder.iv3Layout.visibility = View.VISIBLE
            holder.iv3.load(iv3Url)
        } else {
            holder.iv3Layout.visibility = View.INVISIBLE
        }

        holder.itemView.setSafeOnClickListener {
            val context = it.context
            val args = Args.UserIdArgs(userId = chatData.from)
            val intent = Intent(context, UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                // The key is Class.toString(), which is "class " followed by the full class name,
                // so the receiving side has to build the key the same way.
                putParcelable(UserProfileActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
        // A single recommended feed gets a wider first image.
        if (chatData.dailyRecommendMsg?.feeds?.size == 1) {
            (holder.iv1Layout.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 1.5f
                holder.iv1Layout.layoutParams = this
            }
        } else {
            (holder.iv1Layout.layoutParams as LinearLayout.LayoutParams).apply {
                // Holders are reused, so the weight must be reset. Without this, a holder that
                // once showed a single feed would keep the wide first tile.
                weight = 1f
                holder.iv1Layout.layoutParams = this
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatv3_item_daily_recommend
    }

    class ViewHolder(itemView: View) : BaseChatItemModelV3.ViewHolder(itemView) {
        var iv1Layout: SquareCardView = itemView.findViewById(R.id.iv1Layout)
        var iv1: ImageView = itemView.findViewById(R.id.iv1)
        var iv2Layout: SquareCardView = itemView.findViewById(R.id.iv2Layout)
        var iv2: ImageView = itemView.findViewById(R.id.iv2)
        var iv3Layout: SquareCardView = itemView.findViewById(R.id.iv3Layout)
        var iv3: ImageView = itemView.findViewById(R.id.iv3)
        override fun getLongClickView(): View {
            return itemView
        }
    }
}
