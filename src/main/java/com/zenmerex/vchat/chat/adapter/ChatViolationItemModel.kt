/*
 * Renders a chat message whose media was flagged, and picks the outgoing or incoming layout by
 * comparing the sender with the logged-in user. bindData fills the holder at once from the cached
 * user info. It then posts a LiveData observer, so later profile changes reach refreshUserProfile
 * through observeProfile. The ViewHolder keeps a detach lambda, so each rebind removes the earlier
 * item's observer. violationType chooses an image, video or audio placeholder, and select mode
 * shows the checkbox and skips the avatar click handler.
 */
package com.zenmerex.vchat.chat.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.makeramen.roundedimageview.RoundedImageView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.TimeUtils
import com.zenmerex.vchat.widget.ChatMsgRoundLayout

class ChatViolationItemModel constructor(
        var chatData: ChatData,
        var selectChatMode: Boolean = false

) : CementModel<ChatViolationItemModel.ViewHolder>() {
    var checkBoxStatus: Boolean = false


    /**
     * True when the message sender equals the logged-in user id; this decides both the layout and
     * which side the media frame is drawn for.
     */
    private fun isSelf() = chatData.from == AccountManager.loginUserId

    override fun getLayoutRes(): Int {
        return if (isSelf()) R.layout.item_chat_to_violation else R.layout.item_chat_from_violation
    }


    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    /**
     * Runs both from bindData and from the LiveData observer, so the same holder can be refreshed
     * several times in one bind.
     */
    fun refreshUserProfile(holder: ViewHolder, userInfoBean: UserInfoBean) {
        // chat type 1: single chat, otherwise group chat with group remarks
        val userName = when (chatData.chatType) {
            1 -> {
                userInfoBean.displayName

            }
            else -> {
                // Falls back to the display name when no current group info is held or no remark
                // is returned.
                ChatViewModel.currentGroupInfoBean?.getGroupRemark(userInfoBean.id, userInfoBean.remark, userInfoBean.name)
                        ?: userInfoBean.displayName
            }
        }
        // An empty name hides the label. A non-empty name only sets the text, so the label stays
        // as bindData left it, which is hidden for chat type 1.
        if (userName.isNotEmpty()) {
            holder.tvName.text = userName
        } else {
            holder.tvName.isVisible = false
        }
        ImageLoadUtils.loadImage(holder.avatarImageView, userInfoBean.photo.thumbnail, R.drawable.ic_placeholder)
    }

    private fun observeProfile(holder: ViewHolder, liveData: LiveData<out UserInfoBean?>, owner: LifecycleOwner) {
        // Removing the old observer first keeps at most one observer per holder, even when several
        // posted binds run one after another.
        holder.detachObserver?.invoke()
        val observer = Observer<UserInfoBean?> { if (it != null) refreshUserProfile(holder, it) }
        liveData.observe(owner, observer)
        holder.detachObserver = { liveData.removeObserver(observer) }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        holder.checkBox.isChecked = checkBoxStatus
        holder.checkBox.isVisible = selectChatMode
        holder.imageLayout.setIsSelf(isSelf())
        holder.tvName.isVisible = chatData.chatType != 1
        // The time label shows only on messages flagged to display their time. The view is
        // nullable, so a layout without it is skipped.
        if (chatData.msgTimeVisibility) {
            holder.avatarTextView?.isVisible = true
            holder.avatarTextView?.text = TimeUtils.getTimeFormat(chatData.msgTime)
        } else {
            holder.avatarTextView?.isVisible = false
        }
        // Renders the cached profile right away, so the row is filled before the posted observer
        // attaches. The observer then also receives the current value and draws it again.
        chatData.userInfoLiveData?.value?.apply {
            refreshUserProfile(holder, this)
        }

        // The observer is attached after a post, and the item view's context must be a LifecycleOwner,
        // or the cast throws.
        holder.detachObserver?.invoke()
        holder.detachObserver = null
        holder.itemView.post {
            // Each bind replaces the holder's previous observer, so a recycled holder only
            // receives updates for its current item.
            chatData.userInfoLiveData?.let {
                observeProfile(holder, it, holder.itemView.context as LifecycleOwner)
            }

        }

        // 初始化资源
        when (chatData.violationType) {
            1 -> {
                holder.audioItemView.isVisible = false
                // IS_SMALL_MODE chooses between the compact row and the full-size frame; only the
                // visible one receives the violation drawable.
                if (BaseChatItemModel.IS_SMALL_MODE) {
                    holder.smallModeLayout.isVisible = true
                    holder.normalLayout.isVisible = false
                    holder.ivSmallImg.setBackgroundResource(R.mipmap.ic_chat_image_violation)
                } else {
                    holder.smallModeLayout.isVisible = false
                    holder.normalLayout.isVisible = true
                    holder.ivImage.setBackgroundResource(R.mipmap.ic_chat_image_violation)
                }
            }
            3 -> {
                // Shows the duration followed by a double-prime mark; for example, 12 becomes 12″.
                holder.tvDurationText.text = "${chatData.duration}″"
                holder.audioItemView.isVisible = true
                holder.smallModeLayout.isVisible = false
                holder.normalLayout.isVisible = false
            }
            2 -> {
                holder.audioItemView.isVisible = false
                if (BaseChatItemModel.IS_SMALL_MODE) {
                    holder.smallModeLayout.isVisible = true
                    holder.normalLayout.isVisible = false
                    holder.ivSmallImg.setBackgroundResource(R.mipmap.ic_chat_video_violation)
                } else {
                    holder.smallModeLayout.isVisible = false
                    holder.normalLayout.isVisible = true
                    holder.ivImage.setBackgroundResource(R.mipmap.ic_chat_video_violation)
                }
            }

        }
        // In select mode the bind ends here, so this bind sets no avatar click handler.
        if (selectChatMode) {
            return
        }
        holder.avatarImageView.setSafeOnClickListener {
            val context: Context = it.context
            val args = Args.UserIdArgs(userId = chatData.from)
            val intent = Intent(context, UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                // The user id args are stored under the activity class's toString() value, so the
                // profile screen has to read that same key.
                putParcelable(UserProfileActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
    }

    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        var smallModeLayout: LinearLayout = itemView.findViewById(R.id.smallModeLayout)
        var ivSmallImg: RoundedImageView = itemView.findViewById(R.id.ivSmallImg)
        var normalLayout: FrameLayout = itemView.findViewById(R.id.normalLayout)
        var imageLayout: ChatMsgRoundLayout = itemView.findViewById(R.id.imageLayout)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)

        var audioItemView: FrameLayout = itemView.findViewById(R.id.audioItemView)
        var tvDurationText: TextView = itemView.findViewById(R.id.tvDurtionText)

        /**
         * Nullable and only used through null-checked calls, so binding works even if the layout
         * has no tvTime view. It holds the message time.
         */
        var avatarTextView: TextView? = itemView.findViewById(R.id.tvTime)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var avatarImageView: ImageView = itemView.findViewById(R.id.ivAvatar)
        var checkBox: CheckBox = itemView.findViewById(R.id.check_box)
        /**
         * Removes this holder's current profile observer; it is null when no observer is attached.
         */
        var detachObserver: (() -> Unit)? = null

        init {
            itemView.isClickable = true
        }

    }
}
