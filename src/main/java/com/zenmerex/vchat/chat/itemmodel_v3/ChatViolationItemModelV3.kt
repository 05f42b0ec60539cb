/*
 * Shows a message that was replaced by a violation notice: a bubble background, the time, the
 * sender's name and avatar, an icon for the kind of media, and a tap on the avatar that opens the
 * sender's profile. Unlike the other item models, it extends CementModel directly. Sender details
 * come from chatData.userInfoLiveData. The current value is applied at once, and a posted observer
 * picks up later changes. The observer's removal is kept in the holder, so each rebind detaches
 * the previous observer before attaching a new one. refreshUserProfile is the single place that
 * sets the name text and the avatar image.
 */
package com.zenmerex.vchat.chat.itemmodel_v3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.BubbleUtils
import com.zenmerex.vchat.utils.TimeUtils

class ChatViolationItemModelV3(var chatData: ChatData) : CementModel<ChatViolationItemModelV3.ViewHolder>() {

    private fun isSelf(): Boolean {
        return chatData.from == AccountManager.getLoginUserId()
    }

    /**
     * For chatType 1 the name is the user's displayName. For any other chat type, a group remark
     * from ChatViewModel.currentGroupInfoBean is tried first, using id, remark and name. It falls
     * back to displayName when there is no group info or getGroupRemark returns null.
     */
    private fun refreshUserProfile(holder: ViewHolder, userInfoBean: UserInfoBean) {
        val displayName: CharSequence = when (chatData.chatType) {
            // single chat
            1 -> {
                userInfoBean.displayName
            }

            else -> {
                val currentGroupInfoBean = ChatViewModel.currentGroupInfoBean
                if (currentGroupInfoBean != null) {
                    currentGroupInfoBean.getGroupRemark(
                        userInfoBean.id,
                        userInfoBean.remark,
                        userInfoBean.name
                    ) ?: userInfoBean.displayName
                } else {
                    userInfoBean.displayName
                }
            }
        }
        if (displayName.isNotEmpty()) {
            holder.tvName.text = displayName
        } else {
            holder.tvName.text = ""
        }
        // The avatar shows the photo thumbnail, with ic_placeholder as the fallback drawable.
        ImageLoadUtils.loadImage(holder.avatarImageView, userInfoBean.photo.thumbnail, R.drawable.ic_placeholder)
    }

    override fun getLayoutRes(): Int = R.layout.chatv3_item_violation

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return ViewHolderCreator { ViewHolder(it) }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var avatarImageView: ImageView = itemView.findViewById(R.id.ivAvatar)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        /**
         * Holds the call that detaches the observer currently attached for this holder, or null
         * when none is attached.
         */
        var removeUserInfoObserver: (() -> Unit)? = null
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.itemView.background = BubbleUtils.getDrawableByBubbleID(chatData.bubbleId)
        holder.tvTime.text = TimeUtils.getTimeFormat(chatData.msgTime)
        // The current value is applied right away, so the name and avatar appear without waiting
        // for the posted observer.
        val userInfoLiveData = chatData.userInfoLiveData
        if (userInfoLiveData != null) {
            val value = userInfoLiveData.value
            if(value != null) {
                refreshUserProfile(holder, value)
            }
        }
        // The observer is attached in a posted call, after the view has been laid out; the view's
        // context is cast to LifecycleOwner, so this holder must sit in a lifecycle-aware host.
        // Each bind replaces the observer added by the previous bind of this holder.
        holder.removeUserInfoObserver?.invoke()
        holder.removeUserInfoObserver = null
        // Removal is repeated inside the posted block because two binds can post before either
        // block runs. When the second block runs, it detaches the observer that the first block
        // attached. chatData is read when the block runs, not when it was posted.
        holder.itemView.post {
            holder.removeUserInfoObserver?.invoke()
            holder.removeUserInfoObserver = null
            val userInfoLiveData = chatData.userInfoLiveData
            if (userInfoLiveData != null) {
                val observer = Observer<UserInfoBean?> {
                    if (null != it) {
                        refreshUserProfile(holder, it)
                    }
                }
                // Observing with a lifecycle owner means LiveData can deliver the current value
                // again once the owner is started. In that case refreshUserProfile runs a second
                // time with the same data.
                userInfoLiveData.observe((holder.itemView.context as LifecycleOwner), observer)
                holder.removeUserInfoObserver = { userInfoLiveData.removeObserver(observer) }
            }
        }
        // Type 1 shows the image icon, 2 the video icon and 3 the audio icon. Any other value
        // leaves ivImage with whatever it last showed.
        when (chatData.violationType) {
            1-> {
                holder.ivImage.setImageResource(R.mipmap.ic_chat_image_violation_v3)
            }
            2-> {
                holder.ivImage.setImageResource(R.mipmap.ic_chat_video_violation_v3)
            }
            3-> {
                holder.ivImage.setImageResource(R.mipmap.ic_chat_audio_violation_v3)
            }
        }
        // chatData.from is read when the avatar is tapped, so the profile opened is for the model
        // bound at that moment.
        holder.avatarImageView.setSafeOnClickListener {
            val context = it.context
            val args = Args.UserIdArgs(
                userId = chatData.from
            )
            val intent = Intent(context, UserProfileActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK on Android.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            // The key is the class's toString() (the word "class" followed by the fully qualified
            // name), so the profile screen must read the extra with that exact key.
            bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
