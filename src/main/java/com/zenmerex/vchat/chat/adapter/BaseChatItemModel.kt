/*
 * Base list item for one chat message that picks the outgoing or incoming layout by comparing the
 * sender with the logged-in user. bindData fills the shared header views: checkbox, name, time
 * label, avatar and send-state icon. Message content is handed to smallModeBindData or
 * normalModeBindData by IS_SMALL_MODE. The payload overload refreshes only the send-state icon.
 * User info comes from the message's LiveData, which is observed with the item's context as
 * lifecycle owner and released in unbind.
 */
package com.zenmerex.vchat.chat.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.TimeUtils

abstract class BaseChatItemModel<VH : BaseChatItemModel.ViewHolder>(var chatData: ChatData, var selectChatMode: Boolean = false) :
    CementModel<VH>() {
    companion object {
        /**
         * Shared by all items and read in bindData and setMediaLayoutSize, so a change only
         * affects items bound afterwards.
         */
        var IS_SMALL_MODE = false

        const val PAYLOAD_AUDIO_ANIM_STOP = 2
        const val PAYLOAD_AUDIO_ANIM_START = 3

    }

    /**
     * Shown only while selectChatMode is true. The checkbox itself is made non-clickable, so the
     * state changes only through this field and a rebind.
     */
    var checkBoxStatus = false

    open fun normalModeBindData(holder: VH) {
    }

    open fun smallModeBindData(holder: VH) {
    }


    override fun getLayoutRes(): Int = if (isSelf) {
        getToLayoutRes()
    } else {
        getFromLayoutRes()
    }

    abstract fun getFromLayoutRes(): Int
    abstract fun getToLayoutRes(): Int

    /**
     * Re-evaluated on each access, so getLayoutRes follows a reassigned chatData.
     */
    val isSelf: Boolean get() = chatData.from == AccountManager.getLoginUserId()

    protected fun setMediaLayoutSize(layout: View, width: Int, height: Int) {
        val maxWidth = if (IS_SMALL_MODE) {
            UIUtils.getPixels(140f)
        } else {
            UIUtils.getScreenWidth() - UIUtils.getPixels(102f)
        }
        // Width is fixed, and height keeps the source aspect ratio but is capped at 4/3 of the
        // width. If maxWidth is 774, a 1000x500 source gives min(1032, 387) = 387, and a 500x1000
        // source gives min(1032, 1548) = 1032.
        val toHeight = (1.3333334f * maxWidth).toInt().coerceAtMost((height * 1.0f / width * maxWidth).toInt())

        val layoutParams = layout.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = maxWidth
        layoutParams.height = toHeight
        layout.layoutParams = layoutParams
    }



    override fun unbind(holder: VH) {
        super.unbind(holder)
        holder.ivSendState?.clearAnimation()
        // The context must be a LifecycleOwner. This removes every observer that owner registered
        // on this LiveData, not only this item's.
        chatData.userInfoLiveData?.removeObservers(holder.itemView.context as LifecycleOwner)
    }

    override fun bindData(holder: VH) {
        super.bindData(holder)



        if (IS_SMALL_MODE) {
            smallModeBindData(holder)
        } else {
            normalModeBindData(holder)
        }



        if (selectChatMode) {
            holder.checkBox?.visibility = View.VISIBLE
            holder.checkBox?.isChecked = checkBoxStatus
        } else {
            holder.checkBox?.visibility = View.GONE
        }

        // chatType 1 hides the name; refreshUserProfile branches on the same value.
        holder.tvName.visibility = if (chatData.chatType == 1) View.GONE else View.VISIBLE


        if (chatData.msgTimeVisibility) {
            holder.avatarTextView?.visibility = View.VISIBLE
            holder.avatarTextView?.text = TimeUtils.getTimeFormat(chatData.msgTime)
        } else {
            holder.avatarTextView?.visibility = View.GONE
        }

        val userInfoLiveData = chatData.userInfoLiveData
        if (userInfoLiveData != null) {
            // Applies an already-loaded value at once instead of waiting for the observer
            // registered below.
            userInfoLiveData.value?.let {
                refreshUserProfile(holder, it)
            }

        }

        // Registration is deferred with post. A newly active observer also receives the current
        // value, so the profile can be refreshed twice.
        holder.itemView.post {
            chatData.userInfoLiveData?.observe(holder.itemView.context as LifecycleOwner) {
                it?.let {
                    refreshUserProfile(holder, it)
                }

            }
        }
        // 2: 发送中, 3: 发送失败
        when (chatData.msgStatus) {
            2 -> {
                holder.ivSendState?.let { it.isVisible = true }
                holder.ivSendState?.setImageResource(R.drawable.ic_chat_sending)
                // A new endless rotation is built on each bind; the other branches clear it so the
                // icon stops spinning.
                holder.ivSendState?.startAnimation(getSendingAnim())
            }
            3 -> {
                holder.ivSendState?.let { it.isVisible = true }
                holder.ivSendState?.clearAnimation()
                holder.ivSendState?.setImageResource(R.drawable.ic_chat_send_fail)
            }
            else -> {
                holder.ivSendState?.clearAnimation()
                holder.ivSendState?.let { it.isVisible = false }
            }
        }
        // In select mode the avatar gets no click action and binding ends here.
        if (selectChatMode) {
            holder.avatarImageView.setOnClickListener(null)
            holder.avatarImageView.isClickable = false
            return
        }
        holder.avatarImageView.setSafeOnClickListener {
            val args =
                Args.UserIdArgs(userId = chatData.from)
            it.context.let { ctx ->
                val intent = Intent(ctx, UserProfileActivity::class.java)
                if (ctx !is Activity) {
                    // Starting an activity from a non-Activity context needs a new-task flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 0x10000000
                }
                val bundle = Bundle()
                // The key is the Class toString form, "class " plus the full name, so the receiver
                // must read with the same expression.
                bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                intent.putExtras(bundle)

                ctx.startActivity(intent)
            }

        }

    }

    /***
     * 只更新特定的payload
     * */
    override fun bindData(holder: VH, payloads: List<Any>) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            bindData(holder)
        } else {
            // Layouts without a send-state icon ignore partial updates entirely.
            if (holder.ivSendState == null) {
                return
            }
            for (payload in payloads) {
                // Only ChatMsgState payloads have an effect here; any other payload type is
                // skipped.
                when (payload) {
                    is ChatMsgState -> {
                        when (payload.state) {
                            2 -> {
                                holder.ivSendState?.let { it.isVisible = true }
                                holder.ivSendState?.setImageDrawable(UIUtils.getDrawable(R.drawable.ic_chat_sending))
                                holder.ivSendState?.startAnimation(getSendingAnim())
                            }
                            3 -> {
                                holder.ivSendState?.let { it.isVisible = true }
                                holder.ivSendState?.clearAnimation()
                                holder.ivSendState?.setImageDrawable(UIUtils.getDrawable(R.drawable.ic_chat_send_fail))
                            }
                            else -> {
                                holder.ivSendState?.clearAnimation()
                                holder.ivSendState?.let { it.isVisible = false }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One turn about the view's centre every 600 ms, repeating until clearAnimation is called.
     */
    private fun getSendingAnim(): Animation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).also {
        it.interpolator = LinearInterpolator()
        it.duration = 600
        it.repeatCount = Animation.INFINITE
    }

    fun refreshUserProfile(holder: ViewHolder, userInfoBean: UserInfoBean) {
        val nickName = if (chatData.chatType == 1) {
            userInfoBean.displayName
        } else {
            // Falls back to displayName when no group info is loaded or getGroupRemark yields
            // null.
            ChatViewModel.currentGroupInfoBean?.getGroupRemark(userInfoBean.id, userInfoBean.remark, userInfoBean.name) ?: userInfoBean.displayName
        }
        if (nickName.isNotEmpty()) {
            holder.tvName.text = nickName
        } else {
            // Nothing here makes the name visible again; the next full bindData resets it.
            holder.tvName.visibility = View.GONE
        }
        ImageLoadUtils.loadImage(holder.avatarImageView, userInfoBean.photo.thumbnail, R.drawable.ic_placeholder)
    }

    abstract class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        /**
         * ivAvatar and tvName are non-null properties, so every layout must contain them. Time,
         * send-state and checkbox views may be absent.
         */
        var avatarImageView: ImageView = itemView.findViewById(R.id.ivAvatar)
        var avatarTextView: TextView? = itemView.findViewById(R.id.tvTime)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var ivSendState: ImageView? = itemView.findViewById(R.id.ivSendState)

        var checkBox = itemView.findViewById<CheckBox?>(R.id.check_box)

        abstract fun getLongClickView(): View

        init {
            itemView.isClickable = true
            //禁止item子view响应点击
            checkBox?.isClickable = false

        }

    }
}
