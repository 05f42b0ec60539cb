/*
 * Shows a bottom-sheet style dialog for sending a greeting message to one user from a card.
 * showDialog sets userId, user and cardFeed on a new instance before showing it. onCreateView
 * inflates the binding, getDialogView hands out its root, and bindView wires the input and
 * buttons. sendSayHi turns the trimmed input into a ChatData message, attaches the card's feed
 * when there is one, sends it through CommonChatViewModel, logs it, and then clears the input and
 * closes the dialog.
 */
package com.zenmerex.vchat.like.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.like.CardFeed
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.util.GIOLogUtil
import com.zenmerex.vchat.chat.viewmodel.CommonChatViewModel
import com.zenmerex.vchat.databinding.DialogSayHiBinding
import com.zenmerex.vchat.utils.getDp
import base.kit.common.ui.Toaster

class SayHiDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSayHiBinding

    private val chatViewModel: CommonChatViewModel by viewModels()

    /**
     * The fields below are filled by showDialog right after construction, not through arguments.
     */
    var cardFeed: CardFeed? = null

    var user: UserInfoBean? = null

    var userId: String? = null

    override fun getLayoutRes(): Int {
        return 0
    }

    private fun initView() {
        binding.sayHiInput.setRadius(30.getDp())
        binding.sayHiBtn.setRadius(30.getDp())
        binding.closeView.setSafeOnClickListener { dismiss() }
        binding.sayHiBtn.setSafeOnClickListener {
            sendSayHi()
        }
        binding.sayHiInput.setMaxWords(500)
    }

    private fun sendSayHi() {
        // Surrounding whitespace is removed, so input made only of spaces counts as empty.
        val content = binding.sayHiInput.text?.trim().toString()
        // With empty content a toast is shown and the dialog stays open for another try.
        if (content.isEmpty()) {
            Toaster.show("请先输入消息")
            return
        }
        // A null or empty userId sends and logs nothing, but the input is still cleared and the
        // dialog still dismissed below.
        if (!userId.isNullOrEmpty()) {
            val data = ChatData()
            data.msgType = 1
            data.arg1 = 10006
            data.itemType = 0
            data.msgText = content
            // The reply feed is filled only when the dialog was opened with a card feed, and the
            // card owner's userId is stored with it.
            cardFeed?.let { feed ->
                data.replyFeed.id = feed.id
                data.replyFeed.thumbnailUrl = feed.icon
                data.replyFeed.userId = userId ?: ""
            }
            // The same "slip_card" source tag is passed to both the send call and the log call.
            chatViewModel.sendMsg(data, 1, userId ?: "", "slip_card")
            GIOLogUtil.logSendHey(userId ?: "", "slip_card")
        }
        binding.sayHiInput.setText("")
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before super.onCreateView runs, so binding.root already exists
        // when getDialogView returns it.
        binding = DialogSayHiBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindView(view: View) {
        initView()
        // Focusing the input here works with SOFT_INPUT_STATE_VISIBLE in onStart, so the keyboard
        // opens with the dialog.
        binding.sayHiInput.requestFocus()
    }

    override fun getDialogView(): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart, after the dialog and its window exist.
        dialog?.window?.apply {
            attributes?.let {
                it.gravity = Gravity.BOTTOM
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                // Assigning attributes back to the window is what applies the bottom gravity and
                // full width.
                attributes = it
            }
            attributes?.dimAmount = 0.2f
            // A ColorDrawable with value 0 is fully transparent, so the default window background
            // is removed.
            setBackgroundDrawable(ColorDrawable(0))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    companion object {

        fun showDialog(
            userId: String, user: UserInfoBean,
            cardFeed: CardFeed?, fragmentManager: FragmentManager
        ) {
            val dialog = SayHiDialog()
            dialog.userId = userId
            dialog.user = user
            dialog.cardFeed = cardFeed
            // Any exception from show is logged instead of propagating to the caller.
            try {
                dialog.show(fragmentManager)
            } catch (e: Exception) {
                WowoLog.i(e)
            }
        }
    }

}
