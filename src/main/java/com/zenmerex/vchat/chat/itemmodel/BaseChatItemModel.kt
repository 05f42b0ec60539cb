/*
 * Base model for chat message rows in a Cement list. It remembers the holder it is bound to in
 * mHolder, so setItemSelected and setMsgState can later update the visible row, and it forgets
 * that holder in unbind. On bind it colours the sender name, clears the highlight and shows the
 * send-status icon from chatData.msgStatus. It also routes taps on the failed icon to the resend
 * callback and observes the sender's user-info LiveData to refresh the name. Subclasses supply
 * their views through BaseViewHolder and handle taps in onClick.
 */
package com.zenmerex.vchat.chat.itemmodel

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.im.ChatColorsData
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel

abstract class BaseChatItemModel<T : BaseChatItemModel.BaseViewHolder>(val chatData: ChatData) :
        CementModel<T>() {

    var chatClickCallBack: IChatItemCallback? = null
    /**
     * Null between unbind and the next bind; setItemSelected and setMsgState act only through it,
     * so they have no effect while it is null.
     */
    protected var mHolder: T? = null

    fun onViewClick(view: View, viewHolder: BaseViewHolder) {
        // Unchecked cast: the holder must really be this model's T, or a ClassCastException
        // follows once the subclass's onClick receives it.
        onClick(view, viewHolder as T)
    }

    abstract fun onClick(view: View, viewHolder: T)

    abstract class BaseViewHolder(itemView: View) : CementViewHolder(itemView) {
        abstract fun getBindLongClickView(): List<View>
        abstract fun getBindClickView(): List<View>
        abstract fun getBackgroundView(): View
        abstract fun getNameView(): TextView
        abstract fun getMsgStatusView(): ImageView

        val ivMsgStatus: ImageView
            get() = getMsgStatusView()
        val layoutBackground: View
            get() = getBackgroundView()
        val tvName: TextView
            get() = getNameView()

        init {
            itemView.isClickable = true
        }
    }

    interface IChatItemCallback {
        fun showFullScreenContent(
                avatarPreview: Args.BrowserViewArgs, chatData: ChatData
        )

        fun tryResendMsg(chatData: ChatData)
    }

    fun setItemSelected(selected: Boolean) {
        // bindData clears the background again, so a highlight set here is lost on rebind unless
        // it is set again.
        mHolder?.let {
            if (selected) {
                it.layoutBackground.setBackgroundResource(R.drawable.shape_99f0f0f0_corner_10)
            } else {
                it.layoutBackground.background = null
            }
        }
    }

    // State 2 shows the spinning sending icon, state 3 the send-failed icon, anything else hides it.
    fun setMsgState(chatMsgState: ChatMsgState) {
        mHolder?.let {
            when (chatMsgState.state) {
                2 -> {
                    it.ivMsgStatus.visibility = View.VISIBLE
                    it.ivMsgStatus.setImageResource(R.drawable.ic_chat_sending)
                    it.ivMsgStatus.startAnimation(sendingAnim)
                }
                3 -> {
                    it.ivMsgStatus.visibility = View.VISIBLE
                    it.ivMsgStatus.clearAnimation()
                    it.ivMsgStatus.setImageResource(R.drawable.ic_chat_send_fail)
                }
                else -> {
                    it.ivMsgStatus.clearAnimation()
                    it.ivMsgStatus.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each read builds a new endless 600 ms rotation about the view's centre.
     */
    private val sendingAnim: Animation
        get() {
            val animation = RotateAnimation(
                    0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 600
                repeatCount = Animation.INFINITE
            }
            return animation
        }

    override fun bindData(holder: T) {
        super.bindData(holder)
        mHolder = holder
        holder.tvName.setTextColor(nameTextColor)
        holder.layoutBackground.background = null
        // Same mapping as setMsgState, but it reads chatData.msgStatus so that a recycled view
        // starts from this message's own state.
        when (chatData.msgStatus) {
            2 -> {
                holder.ivMsgStatus.visibility = View.VISIBLE
                holder.ivMsgStatus.setImageResource(R.drawable.ic_chat_sending)
                holder.ivMsgStatus.startAnimation(sendingAnim)
            }
            3 -> {
                holder.ivMsgStatus.visibility = View.VISIBLE
                holder.ivMsgStatus.clearAnimation()
                holder.ivMsgStatus.setImageResource(R.drawable.ic_chat_send_fail)
            }
            else -> {
                holder.ivMsgStatus.clearAnimation()
                holder.ivMsgStatus.visibility = View.GONE
            }
        }
        holder.ivMsgStatus.setOnClickListener {
            // The status is read at tap time, so the icon only asks for a resend while the message
            // is still in failed state 3.
            if (chatData.msgStatus == 3) {
                chatClickCallBack?.tryResendMsg(chatData)
            }
        }
        if (chatData.userInfoLiveData != null) {
            // The item view's context must be a LifecycleOwner, or this cast throws. The same
            // observer instance is reused, so LiveData ignores a repeat registration for the same
            // owner.
            chatData.userInfoLiveData?.observe((holder as RecyclerView.ViewHolder).itemView.context as LifecycleOwner, userInfoObserve)
        }
    }

    /**
     * Own messages use the fixed self colour; other messages get a colour picked from the message
     * and ChatViewModel's current group info.
     */
    private val nameTextColor: Int
        get() {
            return if (chatData.isSelf) {
                ChatColorsData.selfColor
            } else {
                ChatColorsData.getUserGroupColor(chatData, ChatViewModel.currentGroupInfoBean)
            }
        }

    /**
     * Null updates are ignored. For chatType 1 the display name is shown; otherwise the group
     * remark is tried, falling back to the display name when there is no current group or no
     * remark.
     */
    private val userInfoObserve: Observer<UserInfoBean?> =
            Observer<UserInfoBean?> { bean ->
                if (bean != null) {
                    mHolder?.tvName?.text =
                            if (chatData.chatType == 1) {
                                bean.displayName
                            } else {
                                ChatViewModel.currentGroupInfoBean?.getGroupRemark(
                                                bean.id,
                                                bean.remark,
                                                bean.name
                                        ) ?: bean.displayName
                            }
                }
            }

    override fun unbind(holder: T) {
        super.unbind(holder)
        // Only the model's own current holder detaches the observer, while the animation is
        // cleared on every unbind.
        if (mHolder == holder) {
            mHolder = null
            chatData.userInfoLiveData?.removeObserver(userInfoObserve)
        }
        holder.ivMsgStatus.clearAnimation()
    }
}
