/*
 * Renders a chat message that shares a user's business card, as a full card or a compact row
 * depending on the mode the base model chooses, with separate layouts for received and sent
 * messages. In normal mode it shows the card's avatar thumbnail and title and fills the
 * description from userInfoLiveData. If no value is present yet, it posts the card id to
 * userProfileId, and the observer registered during binding writes the description when a non-null
 * value arrives. Both modes open UserProfileActivity for the card's id unless select mode is on.
 * unbind removes the observers registered against the item's lifecycle owner.
 */
package com.zenmerex.vchat.chat.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.makeramen.roundedimageview.RoundedImageView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.widget.ChatMsgRoundLayout

class ChatBusinessCardItemModel(chatData: ChatData) : BaseChatItemModel<ChatBusinessCardItemModel.ViewHolder>(chatData) {
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getFromLayoutRes(): Int {
        return R.layout.item_chat_from_business_card
    }

    override fun getToLayoutRes(): Int {
        return R.layout.item_chat_to_business_card
    }

    /**
     * Shows the full card and hides the compact row, since the same holder can be reused across
     * modes. The item view's context must be a LifecycleOwner, or the cast in the observe call
     * throws ClassCastException.
     */
    override fun normalModeBindData(holder: ViewHolder) {
        super.normalModeBindData(holder)
        holder.run {
            normalLayout.visibility = View.VISIBLE
            smallModeLayout.visibility = View.GONE
            imageLayout.setIsSelf(isSelf)
            cardLayout.setRadius(UIUtils.getPixels(7f))
            // Passes a square 720 by 720 size to the base class's media sizing for the card
            // container.
            setMediaLayoutSize(normalLayout, 720, 720)
            ImageLoadUtils.loadImage(ivImage, chatData.businessCardMsg.avatar.thumbnail, R.drawable.ic_placeholder);
            // Title is the card's name followed by a fixed label, so a null or empty name still
            // yields the label.
            tvCardTitle.text = "${chatData.businessCardMsg.name} 个人名片"
            // Observes against the item context's lifecycle, so the description updates while that
            // owner is active and the observer is dropped in unbind.
            chatData.businessCardMsg.userInfoLiveData.observe(holder.itemView.context as LifecycleOwner, Observer<UserInfoBean?> {
                if (it == null) return@Observer
                tvCardDes.text = it.getBusinessCardDes()
            })

            // Reads the current value at once so a cached profile shows immediately. Otherwise it
            // posts the id, which postValue delivers asynchronously on the main thread.
            val userInfo = chatData.businessCardMsg.userInfoLiveData.value
            if (userInfo != null) tvCardDes.text = userInfo.getBusinessCardDes()
            else chatData.businessCardMsg.userProfileId.postValue(chatData.businessCardMsg.id)

            // In select mode the click listener is cleared, so tapping the card does not open the
            // profile.
            if (selectChatMode) { normalLayout.setOnClickListener(null); return }
            normalLayout.setSafeOnClickListener {
                val userIdArgs = Args.UserIdArgs(userId = chatData.businessCardMsg.id)
                val intent = Intent(it.context, UserProfileActivity::class.java)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (it.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundles = Bundle().apply {
                    // The extras key is the class object's toString, such as "class
                    // …UserProfileActivity", so the reader must look up the same string.
                    putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
                }
                intent.putExtras(bundles)
                it.context.startActivity(intent)
            }

        }
    }


    /**
     * The compact variant shows only the avatar and title, with no profile lookup, and otherwise
     * mirrors the normal-mode click handling.
     */
    override fun smallModeBindData(holder: ViewHolder) {
        super.smallModeBindData(holder)
        holder.run {
            normalLayout.visibility = View.GONE
            smallModeLayout.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(ivSmallImg, chatData.businessCardMsg.avatar.thumbnail, R.drawable.ic_placeholder);
            tvSmallImgText.text = "${chatData.businessCardMsg.name} 个人名片"
            // Clearing the listener matters because a reused holder may still carry one from an
            // earlier bind.
            if (selectChatMode) { smallModeLayout.setOnClickListener(null); return }
            smallModeLayout.setSafeOnClickListener {
                val userIdArgs = Args.UserIdArgs(userId = chatData.businessCardMsg.id)
                val intent = Intent(it.context, UserProfileActivity::class.java)
                if (it.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundles = Bundle().apply {
                    putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
                }
                intent.putExtras(bundles)
                it.context.startActivity(intent)
            }

        }
    }

    /**
     * LiveData.removeObservers drops every observer this owner registered on userInfoLiveData,
     * including any left from earlier binds.
     */
    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        chatData.businessCardMsg.userInfoLiveData.removeObservers(holder.itemView.context as LifecycleOwner)
    }

    class ViewHolder(itemView: View) : BaseChatItemModel.ViewHolder(itemView) {
        var smallModeLayout: LinearLayout = itemView.findViewById(R.id.smallModeLayout)
        var ivSmallImg: RoundedImageView = itemView.findViewById(R.id.ivSmallImg)
        var tvSmallImgText: TextView = itemView.findViewById(R.id.tvSmallImgText)

        var normalLayout: FrameLayout = itemView.findViewById(R.id.normalLayout)
        var cardLayout: LinearLayout = itemView.findViewById(R.id.cardLayout)
        var imageLayout: ChatMsgRoundLayout = itemView.findViewById(R.id.imageLayout)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvCardTitle: TextView = itemView.findViewById(R.id.tvCardTitle)
        var tvCardDes: TextView = itemView.findViewById(R.id.tvCardDes)

        /**
         * Must agree with the layout made visible at bind time, since both decisions read the same
         * global IS_SMALL_MODE flag.
         */
        override fun getLongClickView(): View {
            return if (BaseChatItemModel.IS_SMALL_MODE) smallModeLayout
            else normalLayout
        }
    }
}
