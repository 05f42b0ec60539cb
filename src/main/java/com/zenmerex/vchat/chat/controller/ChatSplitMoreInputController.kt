/*
 * Builds and toggles a slide-up panel of extra chat input actions shown in a horizontal list.
 * Tapping an entry forwards to IChatMoreInputCallback and then closes the panel, unless the chat
 * is a hello session, in which case the tap is only logged. Opening and closing both run one
 * shared ValueAnimator that scales the panel container's height against the list's measured
 * height, so every open or closed check reads a container height of 0 as closed. A cover view is
 * visible while the panel is open, and tapping it closes the panel.
 */
package com.zenmerex.vchat.chat.controller

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.bean.InputActionMoreInfo
import com.zenmerex.vchat.chat.itemmodel.ChatMoreInputItemModel
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding
import com.zenmerex.vchat.utils.ext.withAudioRecordPermission
import app.util.DebugLogger

class ChatSplitMoreInputController(callback: IChatCallback, val binding: ActivitySplitChatBinding, moreInputCallback: IChatMoreInputCallback): BaseChatController(callback) {

    private val adapter = CementAdapter()
    /**
     * One animator serves both directions: start() opens and reverse() closes, and the update
     * listener below turns its 0 to 1 fraction into the panel height.
     */
    private val animation = ValueAnimator.ofFloat(0f, 1f)

    init {
        binding.recyclerViewMoreInput.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        // The list shows entries in this order, and the third argument is the action id that the
        // click hook switches on.
        val data = mutableListOf<InputActionMoreInfo>().apply {
            add(InputActionMoreInfo(R.drawable.ic_chat_input_img, "图片", "img"))
            add(InputActionMoreInfo(R.drawable.ic_chat_input_video, "视频", "video"))
            add(InputActionMoreInfo(R.drawable.ic_chat_input_audio, "语音", "audio"))
            add(InputActionMoreInfo(R.drawable.ic_chat_input_gif, "表情", "gif"))
            add(InputActionMoreInfo(R.drawable.ic_chat_location, "位置", "location"))
            add(InputActionMoreInfo(R.drawable.ic_chat_input_business_card, "名片", "card"))
        }.map { ChatMoreInputItemModel(it) }

        // The hook binds the whole item view, so a tap anywhere on a cell counts as choosing that
        // action.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): MutableList<View> {
                return mutableListOf(viewHolder.itemView)
            }

            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel is ChatMoreInputItemModel) {
                    // In a hello session nothing is sent and the panel stays open, because
                    // hideMoreInputView is only reached in the else branch.
                    if (callback.isHelloSession()) {
                        DebugLogger.log("成为好友才能发送${rawModel.inputActionMoreInfo.name}")
                    } else {
                        when (rawModel.inputActionMoreInfo.actionId) {
                            "gif" -> moreInputCallback.showGifPanel()
                            "img" -> moreInputCallback.selectImageSend()
                            "video" -> moreInputCallback.selectVideoSend()
                            "audio" -> withAudioRecordPermission(activity) {
                                moreInputCallback.showInputAudioLayout()
                            }
                            "card" -> moreInputCallback.selectUserCardSend()
                            "location" -> moreInputCallback.selectLocationSend()
                        }
                        // This runs for every id, including one that matches no branch above, so
                        // the panel closes even when no action was taken.
                        hideMoreInputView()
                    }
                }
            }
        })

        binding.recyclerViewMoreInput.adapter = adapter
        adapter.updateDataList(data)

        // 关闭
        binding.coverClose.setSafeOnClickListener {
            hideMoreInputView()
        }

        // 打开更多输入
        animation.duration = 200
        animation.addUpdateListener { animator ->
            binding.layoutMoreInput.layoutParams = (binding.layoutMoreInput.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val value = animator.animatedValue as Float
                // The height follows the list's current height. For example, a 240 px list at
                // fraction 0.5 gives a 120 px container, and at 0 the container collapses, which
                // is the state the open and closed checks look for.
                height = (binding.recyclerViewMoreInput.height * value).toInt()
            }
        }
    }

    fun hideMoreInputView() {
        // Acts only when the container has some height, meaning it is open or still animating.
        if (binding.layoutMoreInput.height != 0) {
            animation.reverse()
            binding.coverClose.visibility = View.GONE
            binding.ivMoreInput.setImageResource(R.mipmap.ic_chat_more_input)
        }
    }

    fun moreInputIconClick() {
        // Toggles on the container height: zero opens the panel, and any other height, including
        // one in mid-animation, closes it.
        if (binding.layoutMoreInput.height == 0) {
            animation.start()
            binding.coverClose.visibility = View.VISIBLE
            binding.ivMoreInput.setImageResource(R.mipmap.ic_chat_more_input_close)
        } else {
            animation.reverse()
            binding.coverClose.visibility = View.GONE
            binding.ivMoreInput.setImageResource(R.mipmap.ic_chat_more_input)
        }
    }

    /**
     * The host screen implements this, and each method matches one action id dispatched in the
     * click hook.
     */
    interface IChatMoreInputCallback {
        fun showGifPanel()
        fun selectImageSend()
        fun selectVideoSend()
        fun showInputAudioLayout()
        fun selectUserCardSend()
        fun selectLocationSend()

    }
}
