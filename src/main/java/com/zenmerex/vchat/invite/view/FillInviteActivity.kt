/*
 * Hosts the screen where a user enters an invite code, which can be typed, prefilled from launch
 * arguments, or delivered again through onNewIntent, and submits it through FillInviteViewModel.
 * load requests the invite config. A successful config fills the title, subtitle and tips as rich
 * text, and a failed one closes the screen only if no config was ever received. Submission results
 * arrive on inviteResultLiveData. The fields mSource, channel and mCode are shared by the prefill
 * path, the text watcher and the analytics calls, so the logged channel shows whether the
 * submitted code came from its source or was edited.
 */
package com.zenmerex.vchat.invite.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.invite.InviteConfigBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.ResponseHelper
import com.zenmerex.vchat.base.event.invite.InviteResultEvent
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.ActivityFillInviteBinding
import com.zenmerex.vchat.invite.viewmodel.FillInviteViewModel
import com.zenmerex.vchat.profile.view.UserQrCodeDetectActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.base.statusBarHeight
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus

class FillInviteActivity : BaseImplActivity<ActivityFillInviteBinding>() {

    private val viewModel by viewModels<FillInviteViewModel>()
    private val args by lazyX { getParcelArgs<Args.FillInviteArgs>() }

    /**
     * Launch source. It stays empty until arguments supply one or logShow falls back to "enter".
     */
    private var mSource = ""
    /**
     * Sent as write_channel by logSubmit. refreshCode derives it from mSource, and the watcher
     * resets it to "write" after edits.
     */
    private var channel = "write"
    /**
     * Last prefilled code, kept so the watcher can tell user edits from the prefill.
     */
    private var mCode = ""

    private fun logShow() {
        // logShow runs on every onResume, so the "enter" fallback sticks for later resumes unless
        // onNewIntent assigns a new source.
        if (mSource.isEmpty()) mSource = "enter"
        GIOBuilder().track("write_invite_code_page")
            .withAttributeToString("source", mSource).build()
    }

    private fun logSubmit() {
        val originResponse = ResponseHelper.getOriginResponse("key_submit_invite_code")
        // Uses the error code of the response stored under that key, or an empty string when none
        // is stored.
        val code = originResponse?.ec?.toString() ?: ""
        GIOBuilder().track("invite_code_submit")
            .withAttributeToString("write_channel", channel)
            .withAttributeToString("invite_code_style", code)
            .build()
    }

    private val codeTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            binding.apply {
                // For example, if "AB12" is prefilled from the clipboard, typing "AB123" switches
                // channel to "write". Deleting back to "AB12" does not restore "clipboard",
                // because this branch only ever resets the channel.
                if(inviteCodeInput.text.toString() != mCode) {
                    channel = "write"
                }
            }
        }
    }

    private fun refreshCode(code: String) {
        // mCode must be set before setText below, because setText fires afterTextChanged. The text
        // then equals mCode, so the channel chosen here survives.
        mCode = code
        // Only "clipboard" and "scan_it" keep their own name. Any other source, including "enter"
        // or an empty one, maps to "write".
        channel = when (mSource) {
            "clipboard" -> "clipboard"
            "scan_it" -> "scan_it"
            else -> "write"
        }
        binding.apply {
            inviteCodeInput.setText(code)
            // Moves the cursor to the end of the prefilled code.
            inviteCodeInput.setSelection(inviteCodeInput.text.toString().length)
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFillInviteBinding {
        return ActivityFillInviteBinding::inflate
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.apply {
            root.setPadding(0, statusBarHeight, 0, 0)
        }
        // The source is read before refreshCode so that the channel is derived from it.
        mSource = args?.source ?: ""
        args?.apply {
            if (!code.isNullOrEmpty()) {
                refreshCode(args?.code ?: "")
            }
        }
        binding.inviteSubmit.setRadius(30.dp)
    }

    override fun initEvent() {
        binding.apply {
            inviteSubtitle.movementMethod = LinkMovementMethod.getInstance()
            inviteInfoContent.movementMethod = LinkMovementMethod.getInstance()
            inviteInfoContent.highlightColor = Color.TRANSPARENT
            inviteCodeInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        submit()
                    }
                    // Returning false leaves the action unconsumed, so the default editor handling
                    // still runs after a GO submit.
                    return false
                }
            })
            inviteScan.setSafeOnClickListener {
                //点击“扫描图标”
                GIOBuilder().track("scan_it_click")
                    .withAttributeToString("source", "invite_friends")
                    .build()
                val context: Context = this@FillInviteActivity
                val intent = Intent(this@FillInviteActivity, UserQrCodeDetectActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            inviteSubmit.setSafeOnClickListener {
                submit()
            }
            inviteCodeInput.addTextChangedListener(codeTextWatcher)
        }
    }

    override fun load() {
        viewModel.getInviteConfig()
    }

    override fun observeData() {
        viewModel.apply {
            inviteConfigLiveData.observe(
                this@FillInviteActivity,
                WResultObserver(
                    this@FillInviteActivity,
                    onSuccess = {
                        viewModel.inviteConfigBean = it.data
                        refreshUI(it.data)
                    },
                    onError = {
                        if (viewModel.inviteConfigBean == null) {
                            // The toast and close happen only when no config has loaded yet. A
                            // failed reload later, for example from onNewIntent, keeps the content
                            // already shown.
                            DebugLogger.showToast("网络错误，请重试")
                            finish()
                        }
                    }
                )
            )
            // Success, error and verification success all call logSubmit. On verification success
            // the current input is resubmitted first.
            inviteResultLiveData.observe(
                this@FillInviteActivity,
                WResultObserver(
                    this@FillInviteActivity,
                    onSuccess = {
                        WowoLog.i("FillInviteActivity invite result:$it")
                        EventBus.getDefault().post(InviteResultEvent(true))
                        InviteResultDialog.showDialog(it.data, supportFragmentManager)
                        logSubmit()
                    },
                    onError = {
                        logSubmit()
                    },
                    onVerificationSuccess = {
                        submit()
                        logSubmit()
                    }
                )
            )
        }
    }

    override fun onDestroy() {
        // Detaches the watcher from the input before the activity is destroyed.
        binding.inviteCodeInput.removeTextChangedListener(codeTextWatcher)
        super.onDestroy()
    }

    private fun refreshUI(data: InviteConfigBean) {
        binding.apply {
            inviteTitle.text = data.title
            inviteSubtitle.text = CustomMsgUtil.parseRichText(
                xmlData = data.subTitle, markColor = Color.parseColor("#93DD2C"),
                clickTextColor = Color.parseColor("#93DD2C")
            )
            val builder = SpannableStringBuilder()
            // Each tip is parsed and followed by two newlines, so the text ends with a blank line.
            // An empty tips list leaves the view with empty text.
            data.tips.forEach {
                builder.append(
                    CustomMsgUtil.parseRichText(
                        xmlData = it,
                        clickTextColor = 0, markColor = Color.parseColor("#93DD2C")
                    )
                )
                builder.append("\n\n")
            }
            inviteInfoContent.text = builder
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent reloads the config and reads the arguments stored under the class's
        // toString name.
        load()
        val codeArgs = intent?.extras?.getParcelable<Args.FillInviteArgs>(
            FillInviteActivity::class.java.toString()
        )
        codeArgs?.apply {
            // The source is replaced even when the code is empty, so the next logShow and
            // refreshCode use the new source.
            mSource = source
            if (code.isNotEmpty()) {
                refreshCode(code)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logShow()
    }

    private fun submit() {
        // Input is trimmed, so blank or whitespace-only input sends no request.
        val code = binding.inviteCodeInput.text.toString().trim()
        if (code.isNotEmpty()) {
            WowoLog.i("FillInviteActivity code:$code")
            viewModel.submitCode(code)
        }
    }
}
