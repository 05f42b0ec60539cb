/*
 * Shows an invite result from an InviteResultBean in a full-screen, transparent dialog that cannot
 * be cancelled by back or outside taps, and routes its buttons through GotoExecutor. showDialog
 * sets the bean before showing. onCreateView then inflates the binding, bindView calls initView to
 * fill the views and wire the clicks, and onStart sets up the window. Exposure and every button
 * click are tracked with GIOBuilder under the same source value.
 */
package com.zenmerex.vchat.invite.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.invite.InviteResultBean
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.DialogInviteResultBinding
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.go.GotoExecutor

class InviteResultDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, so reading it earlier (through getDialogView or initView) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogInviteResultBinding
    /**
     * Set by showDialog before show. If it is null, the texts become null, the bottom views are
     * hidden, and both gotos receive an empty string.
     */
    var inviteResultBean : InviteResultBean? =  null
    override fun getLayoutRes(): Int {
        return 0
    }

    override fun bindView(view: View) {
        initView()
    }

    private fun initView() {
            binding.rootView.setRadius(20.dp)
            binding.tvInviteName.setRadius(12.5f.dp)
            binding.inviteResultBtn.setRadius(30.dp)
            binding.tvInviteTitle.text = inviteResultBean?.title
            val avatarUrl = inviteResultBean?.avatar ?: ""
            binding.ivInviteAvatar.load(avatarUrl)
            binding.tvInviteName.text = inviteResultBean?.userName
            binding.tvInviteDec.text = inviteResultBean?.content
            binding.tvBottom.text = inviteResultBean?.btnText
            // The bottom text and icon follow the same rule. They are visible only when btnText is
            // non-null and non-empty; a null btnText makes the comparison `null == true`, which is
            // false, so they are GONE.
            binding.tvBottom.visibility = if (inviteResultBean?.btnText?.isNotEmpty()  == true){
                View.VISIBLE
            }else {
                View.GONE
            }

            binding.ivBottom.visibility = if (inviteResultBean?.btnText?.isNotEmpty()  == true){
                View.VISIBLE
            }else {
                View.GONE
            }
            binding.inviteResultBtn.text = inviteResultBean?.inviteBtnText
            binding.inviteResultBtn.setSafeOnClickListener {
                (activity as? AppCompatActivity)?.let {
                    GotoExecutor.goto(
                        it,
                        inviteResultBean?.inviteBtnGoto ?:""
                    )
                }
                logClick("invite_friends")
            }

            // One listener object is shared by the icon and the text, so both go to btnGoto and
            // both log "withdraw".
            val withdrawClickListener = object : (View) -> Unit {
                override fun invoke(it: View) {
                    (activity as? AppCompatActivity)?.let {
                        GotoExecutor.goto(
                            it,
                            inviteResultBean?.btnGoto ?:""
                        )
                    }
                    logClick("withdraw")
                }
            }
            binding.ivBottom?.setSafeOnClickListener(onSafeClick = withdrawClickListener)
            binding.tvBottom?.setSafeOnClickListener(onSafeClick = withdrawClickListener)
            // The click is logged before dismiss. onStart disables cancelling, so this listener
            // holds the only dismiss call in this class.
            binding.ivClose.setSafeOnClickListener {
                logClick("close")
                dismiss()
            }
    }

    /**
     * popup_style falls back to an empty string when the bean or its style is null.
     */
    fun logClick(btn : String){
        GIOBuilder().track("active_popup_btn")
            .withAttributeToString("source","write_invite_code_page")
            .withAttributeToString("btn_style",btn)
            .withAttributeToString("popup_style",inviteResultBean?.popupStyle ?: "")
            .build()
    }

    override fun getDialogView(): View {
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before calling super, so binding is already set if super.onCreateView reaches
        // getDialogView or bindView.
        binding = DialogInviteResultBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.TransparentFullScreenDialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Zero dim, a transparent background and MATCH_PARENT size together make the window a
        // full-screen overlay with no shaded backdrop.
        window?.attributes?.dimAmount = 0.0f
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older versions get only the
        // layout-fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }



    companion object {
        fun showDialog(inviteResultBean : InviteResultBean,fragmentManager: FragmentManager) {
            val dialog = InviteResultDialog()
            dialog.inviteResultBean = inviteResultBean
            // A failing show is caught and logged rather than crashing the caller. The exposure
            // event below is still tracked even when the dialog never appeared.
            try {
                dialog.show(fragmentManager)
            }catch (e : Exception){
                WowoLog.i(e)
            }
            GIOBuilder().track("active_popup_exposure")
                .withAttributeToString("source","write_invite_code_page")
                .withAttributeToString("popup_style",inviteResultBean.popupStyle)
                .build()
        }
    }
}
