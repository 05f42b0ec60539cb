/*
 * Lets the user enter an 11-digit number, request an SMS code and sign in with the number, the
 * code and the third-party id from the launch args. A code request goes through
 * LoginViewModel.getPhoneCode, and on success a countdown starts on the resend text. Sign-in goes
 * through LoginViewModel.login; on success the number is stored and the temporary token set, then
 * an account with isRegister 1 goes to SubmitUserInfoActivity and any other runs registerIm. The
 * input rows dim when unfocused, and the page image changes once both fields are filled.
 */
package com.zenmerex.vchat.login.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityPhoneBindBinding
import com.zenmerex.vchat.login.LoginLogHelper
import com.zenmerex.vchat.login.viewmodle.LoginViewModel
import com.zenmerex.vchat.base.statusBarHeight
import app.util.DebugLogger
import java.util.Timer
import java.util.TimerTask

/**
 * 绑定手机号: after a WeChat sign-in with no phone, binds a number by SMS code; the sign-in carries
 * the WeChat id. "Switch to one-click" goes back to OneClickBindActivity.
 */
class PhoneBindActivity : BasePhoneLoginActivity<ActivityPhoneBindBinding>() {

    /**
     * Seconds left on the resend text; countDown sets it back to 60 each time a code is sent.
     */
    private var countdown = 60
    /**
     * The running countdown timer; it is cancelled when the count ends and in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * The number last read for a code request or sign-in; on sign-in success it is stored as the
     * last login number.
     */
    private var phone = ""
    private val viewModel: LoginViewModel by viewModels()
    /**
     * This is null when the activity started without PhoneBindArgs; every use falls back to empty,
     * zero or false defaults.
     */
    private val args: Args.PhoneBindArgs? by lazyX {
        getParcelArgs()
    }

    override val page: String
        get() = "PhoneN_bind_Page"

    @SuppressLint("SetTextI18n")
    private fun countDown() {
        countdown = 60
        timer = Timer()
        // The task ticks every second starting now and runs on the UI thread because it touches
        // views. From 60, the first tick shows 59; the tick that finds 1 shows the underlined
        // resend text, makes it clickable and cancels the timer, so resending stays locked for
        // about a minute.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (countdown == 1) {
                        val ss = SpannableString("重新获取")
                        // The span covers all four characters of the text.
                        ss.setSpan(UnderlineSpan(), 0, 4, 0)
                        binding.tvCountDown.text = ss
                        binding.tvCountDown.isClickable = true
                        timer?.cancel()
                    } else {
                        countdown--
                        binding.tvCountDown.text = countdown.toString() + "秒后重新发送"
                        binding.tvCountDown.isClickable = false
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Unfocused rows drop to 20% alpha on both side images, the country code and the text colour.
     * The country code view is shared, so it follows whichever field called last.
     */
    private fun setFocus(left: View, right: View, input: android.widget.EditText, focused: Boolean) {
        val alpha = if (focused) 1f else 0.2f
        left.alpha = alpha
        right.alpha = alpha
        binding.countryCode.alpha = alpha
        input.setTextColor(Color.parseColor(if (focused) "#000000" else "#33000000"))
    }

    /**
     * Only the page image reacts: the filled image needs a non-empty code and a number of exactly
     * 11 characters, so 10 digits keep the default image.
     */
    private fun refreshBindBtn() {
        val code = binding.etCodeInput.text ?: ""
        binding.pageImage.setImageResource(
            if (code.isNotEmpty() && (binding.etInput.text?.length ?: 0) == 11) R.drawable.ic_phone_fill_all
            else R.drawable.ic_phone_login
        )
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityPhoneBindBinding = ActivityPhoneBindBinding::inflate

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The content is padded below the status bar because the bar was just made transparent.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        // 没有可一键绑定的本机号码时不显示切换入口
        binding.layoutChangeOneClick.isVisible = !args?.securityPhone.isNullOrEmpty()
        // Both fields start dimmed until one gains focus.
        setFocus(binding.ivInputLeft, binding.ivInputRight, binding.etInput, false)
        setFocus(binding.ivCodeLeft, binding.ivCodeRight, binding.etCodeInput, false)
        LoginLogHelper.showPhoneBind(args?.startPage ?: "", args?.isChange ?: false, args?.loginChannel ?: "")
    }

    override fun initEvent() {
        binding.etInput.doAfterTextChanged { refreshBindBtn() }
        binding.etCodeInput.doAfterTextChanged { refreshBindBtn() }
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) LoginLogHelper.clickInputPhoneInPhoneBind()
            setFocus(binding.ivInputLeft, binding.ivInputRight, binding.etInput, hasFocus)
        }
        binding.etCodeInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) LoginLogHelper.clickCodeInputInPhoneBind()
            setFocus(binding.ivCodeLeft, binding.ivCodeRight, binding.etCodeInput, hasFocus)
        }
        // The resend text starts clickable, so the first code can be requested before any
        // countdown.
        binding.tvCountDown.isClickable = true
        binding.tvCountDown.setSafeOnClickListener {
            // The number is read at tap time, and a length of exactly 11 is the only check.
            phone = binding.etInput.text.toString()
            val isValid = phone.length == 11
            LoginLogHelper.clickGetCodeInPhoneBind(isValid)
            if (isValid) {
                viewModel.getPhoneCode(LoginParam(phone))
            } else {
                DebugLogger.show("请输入正确手机号码")
            }
        }
        binding.tvSend.setSafeOnClickListener {
            val code = binding.etCodeInput.text.toString().trim()
            LoginLogHelper.clickCompleteInPhoneBind(code.isNotEmpty())
            phone = binding.etInput.text.toString()
            // The number is read again here, so a number edited after requesting the code is the
            // one submitted and later stored.
            if (TextUtils.isEmpty(phone) || phone.length != 11) {
                DebugLogger.show("请输入正确手机号码")
                return@setSafeOnClickListener
            }
            if (TextUtils.isEmpty(code)) {
                DebugLogger.show("请输入验证码")
                return@setSafeOnClickListener
            }
            // An empty third-party id is sent when the args are missing.
            viewModel.login(LoginParam(phone, code, args?.thirdId ?: ""))
        }
        binding.layoutChangeOneClick.setSafeOnClickListener {
            LoginLogHelper.clickChangeInPhoneBind()
            // Values from this screen's args pass through with empty or zero defaults, and the
            // last argument is true.
            val oneClickArgs = Args.OneClickBindArgs(
                args?.phoneType ?: 0,
                args?.securityPhone ?: "",
                args?.thirdId ?: "",
                args?.startPage ?: "",
                args?.loginChannel ?: "",
                true
            )
            startActivity(Intent(this, OneClickBindActivity::class.java).putExtras(Bundle().apply {
                // The args go under the target class's toString() as key, so the receiving screen
                // must read them with that same key.
                putParcelable(OneClickBindActivity::class.java.toString(), oneClickArgs)
            }))
            // This screen finishes, so going back does not return to it.
            finish()
        }
    }

    override fun observeData() {
        // A sent code reveals the countdown text and starts it; a failure only logs the outcome.
        viewModel.phoneCodeResult.observe(this, WResultObserver(this,
            onSuccess = {
                DebugLogger.show("发送成功")
                binding.tvCountDown.isVisible = true
                countDown()
                LoginLogHelper.getCodeStateInBind(true)
            }, onError = {
                LoginLogHelper.getCodeStateInBind(false)
            }))
        // On success the token is kept as temporary and accountUser is set before routing; errors
        // are handled by WResultObserver alone.
        viewModel.loginResult.observe(this, WResultObserver(this,
            onSuccess = {
                MMKVDefault().encode("app.lastLoginPhone", phone)
                AccountManager.setTempToken(it.data.token)
                accountUser = it.data
                if (accountUser?.isRegister == 1) {
                    val loginUserArgs = Args.LoginUserArgs(accountUser, page, "Wechat", "Phone_number_bind")
                    startActivity(Intent(this, SubmitUserInfoActivity::class.java).putExtras(Bundle().apply {
                        putParcelable(SubmitUserInfoActivity::class.java.toString(), loginUserArgs)
                    }))
                    // The next screen fades in over this one.
                    overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                } else {
                    registerIm()
                }
            }, onError = {
            }))
    }

    override fun load() {
    }

    override fun onDestroy() {
        // Cancelling stops the timer thread from posting further ticks to this destroyed
        // activity's views.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onPause() {
        // The keyboard is hidden whenever the screen leaves the foreground.
        KeyBoardUtil.hideSoftKeyboardNotAlways(this, binding.etInput)
        super.onPause()
    }
}
