/*
 * Runs the phone-number sign-in screen: the user enters an 11-digit number, requests a
 * verification code, types it and, with the agreement box ticked, submits both to LoginViewModel.
 * Both text watchers and the checkbox listener call refreshLoginBtn, which swaps the page image
 * between its ready and not-ready states. A successful code request starts a one-second Timer
 * countdown that locks the resend label. A successful login stores the phone and temporary token,
 * then either opens SubmitUserInfoActivity when isRegister is 1 or calls registerIm. onDestroy
 * detaches the watchers added in initEvent and cancels the timer and animation.
 */
package com.zenmerex.vchat.login.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.changeTouchDelegate
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityLoginBinding
import com.zenmerex.vchat.login.LoginLogHelper
import com.zenmerex.vchat.login.LoginUIHelper
import com.zenmerex.vchat.login.loginText
import com.zenmerex.vchat.login.select
import com.zenmerex.vchat.login.viewmodle.LoginViewModel
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.base.statusBarHeight
import app.util.DebugLogger
import java.util.Timer
import java.util.TimerTask

class LoginActivity : BasePhoneLoginActivity<ActivityLoginBinding>() {

  /**
   * Seconds left before a new code may be requested; countDown resets it to 60 each time it
   * starts.
   */
  private var countdown = 60
  /**
   * The running countdown timer; onDestroy cancels it and sets it to null.
   */
  private var timer: Timer? = null
  /**
   * Read from the input when a button is clicked, and saved as the last login phone once login
   * succeeds.
   */
  private var phone = ""
  private val viewModel: LoginViewModel by viewModels()
  /**
   * Time of the last back press that only showed the hint, used by onBackPressed.
   */
  private var lastClickTime = 0L
  /**
   * Null when the activity was started without LoginArgs; callers fall back to defaults.
   */
  private val args: Args.LoginArgs? by lazyX {
    parcelArgs as Args.LoginArgs?
  }
  /**
   * Rechecks the login image after every edit of the phone field; onDestroy removes it.
   */
  private val phoneWatch = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      refreshLoginBtn()
    }
  }
  private val codeWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      refreshLoginBtn()
    }
  }

  override val page: String
    get() = "Sign_in_phone_Page"

  // Ticks once per second until the code may be requested again.
  @SuppressLint("SetTextI18n")
  private fun countDown() {
    countdown = 60
    timer = Timer()
    // A zero delay makes the first tick run at once, so the label starts at 59. It then steps down
    // to 1, and the tick after that re-enables it, about 59 seconds later.
    timer?.schedule(object : TimerTask() {
      override fun run() {
        // TimerTask runs on a background thread, so the views are only changed on the UI thread.
        runOnUiThread {
          if (countdown == 1) {
            val ss = SpannableString("重新获取")
            // The underline spans all four characters of the label.
            ss.setSpan(UnderlineSpan(), 0, 4, 0)
            with(binding) {
              tvCountDown.text = ss
              tvCountDown.isClickable = true
            }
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

  private fun focusCode() {
    with(binding) {
      ivCodeLeft.alpha = 1f
      ivCodeRight.alpha = 1f
      etCodeInput.setTextColor(Color.parseColor("#000000"))
    }
  }

  private fun focusPhone() {
    with(binding) {
      ivInputLeft.alpha = 1f
      ivInputRight.alpha = 1f
      etInput.setTextColor(Color.parseColor("#000000"))
      countryCode.alpha = 1f
    }
  }

  private fun leaveFocusCode() {
    with(binding) {
      // Unfocused state: icons drop to 0.2 alpha and the text uses 0x33 alpha, about 20% black.
      ivCodeLeft.alpha = 0.2f
      ivCodeRight.alpha = 0.2f
      countryCode.alpha = 0.2f
      etCodeInput.setTextColor(Color.parseColor("#33000000"))
    }
  }

  private fun leaveFocusPhone() {
    with(binding) {
      ivInputLeft.alpha = 0.2f
      ivInputRight.alpha = 0.2f
      etInput.setTextColor(Color.parseColor("#33000000"))
      countryCode.alpha = 0.2f
    }
  }

  /**
   * The filled image appears only when the code is non-empty, the phone is exactly 11 characters
   * and the agreement is checked. For example, a 10-digit phone keeps the plain image.
   */
  private fun refreshLoginBtn() {
    val phone = binding.etInput.text ?: ""
    val code = binding.etCodeInput.text ?: ""
    binding.pageImage.setImageResource(
      if (code.isNotEmpty() && phone.length == 11 && binding.checkBox.isChecked) {
        R.drawable.ic_phone_fill_all
      } else {
        R.drawable.ic_phone_login
      }
    )
  }

  private var animatorSet: AnimatorSet? = null

  private fun showAnim() {
    // The agreement animation is built once and reused.
    if (animatorSet == null) {
      animatorSet =
          LoginUIHelper.getAgreementAnim(binding.checkBox, binding.tvAgreement)
    }
    // It is started only when it is not already running, so repeated taps do not restart it
    // partway through.
    if (animatorSet?.isRunning == false || animatorSet == null) {
      animatorSet?.start()
    }
  }

  override fun inflateBinding(): (LayoutInflater) -> ActivityLoginBinding = ActivityLoginBinding::inflate

  override fun load() {
  }

  override fun initEvent() {
    binding.etInput.addTextChangedListener(phoneWatch)
    binding.etCodeInput.addTextChangedListener(codeWatcher)
    // Enlarges the checkbox touch area by 20dp.
    binding.checkBox.changeTouchDelegate(20.dp)
    binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
      binding.agreementHint.isVisible = !isChecked
      refreshLoginBtn()
      // initView treats a non-zero select as already agreed when the page is shown again.
      select = if (isChecked) 2 else 0
      LoginLogHelper.clickAgreementInPhone()
    }
    // The click is logged first, then the checks run in order: agreement, 11-character phone,
    // non-empty code. The first check that fails shows its message and stops.
    binding.tvSend.setSafeOnClickListener {
      val code = binding.etCodeInput.text.toString().trim()
      LoginLogHelper.clickLoginInPhone(code.isNotEmpty(), binding.checkBox.isChecked)
      if (!binding.checkBox.isChecked) {
        showAnim()
        DebugLogger.show("请阅读并勾选用户协议和隐私协议")
        return@setSafeOnClickListener
      }
      phone = binding.etInput.text.toString()
      if (TextUtils.isEmpty(phone) || phone.length != 11) {
        DebugLogger.show("请输入正确手机号码")
        return@setSafeOnClickListener
      }
      if (TextUtils.isEmpty(code)) {
        DebugLogger.show("请输入验证码")
        return@setSafeOnClickListener
      }
      viewModel.login(LoginParam(phone, code, ""))
    }
    // Clickable from the start so the first code can be requested before any countdown runs.
    binding.tvCountDown.isClickable = true
    binding.tvCountDown.setSafeOnClickListener {
      phone = binding.etInput.text.toString()
      if (!TextUtils.isEmpty(phone) && phone.length == 11) {
        viewModel.getPhoneCode(LoginParam(phone))
        LoginLogHelper.clickGetCodeInPhone(true)
      } else {
        DebugLogger.show("请输入正确手机号码")
        LoginLogHelper.clickGetCodeInPhone(false)
      }
    }
    binding.layoutChangeOneClick.setSafeOnClickListener {
      LoginLogHelper.clickOnClickInPhone()
      // Missing args fall back to phoneType 0 and an empty securityPhone.
      val agreementArgs = Args.LoginAgreementArgs(args?.phoneType ?: 0, args?.securityPhone ?: "", true)
      val context: Context = this@LoginActivity
      val intent = Intent(this@LoginActivity, LoginAgreementActivity::class.java)
      if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      intent.putExtras(Bundle().apply {
        putParcelable(LoginAgreementActivity::class.java.toString(), agreementArgs)
      })
      context.startActivity(intent)
      // Closes this page so going back does not return to it.
      finish()
    }
    binding.wechatLogin.setSafeOnClickListener {
      LoginLogHelper.clickWeChatInPhone(binding.checkBox.isChecked)
      if (!binding.checkBox.isChecked) {
        showAnim()
        DebugLogger.show("请阅读并勾选用户协议和隐私协议")
        return@setSafeOnClickListener
      }
      loginByWeChat()
    }
    binding.etInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        LoginLogHelper.clickInputPhoneInPhone()
        focusPhone()
      } else {
        leaveFocusPhone()
      }
    }
    binding.etCodeInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        LoginLogHelper.clickInputCodeInPhone()
        focusCode()
      } else {
        leaveFocusCode()
      }
    }
    binding.etInput.setSafeOnClickListener {
      LoginLogHelper.clickInputPhoneInPhone()
    }
    binding.etCodeInput.setSafeOnClickListener {
      LoginLogHelper.clickInputCodeInPhone()
    }
  }

  override fun initView() {
    StatusBarUtil.transparencyBar(this)
    // The status bar is made transparent, so the root is padded by its height to keep content
    // below it.
    binding.root.setPadding(0, statusBarHeight, 0, 0)
    binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    binding.tvAgreement.text = loginText
    val appVersion = MMKVDefault().decodeInt("app.agreement", 0)
    val phoneAgreementCheck = MMKVDefault()?.getBoolean("login_agreement_check", false) ?: false
    // For the huawei market source, select is cleared, so only the stored check can pre-tick the
    // box.
    if (BaseDeviceUtils.getMarketSource() == "huawei") {
      select = 0
    }
    // The box starts ticked if the stored agreement flag is set with a positive agreement version,
    // or if select is non-zero.
    if ((phoneAgreementCheck && appVersion > 0) || select != 0) {
      binding.checkBox.isChecked = true
      binding.agreementHint.isGone = true
    } else {
      binding.checkBox.isChecked = false
      binding.agreementHint.isVisible = true
    }
    // The one-click switch is shown only when args carry a non-empty securityPhone.
    binding.layoutChangeOneClick.isVisible =
        !args?.securityPhone.isNullOrEmpty() && (args != null)
    // Both fields start dimmed until one of them gains focus.
    leaveFocusPhone()
    leaveFocusCode()
    LoginLogHelper.showPhonePage(args?.isChange ?: false)
  }

  override fun observeData() {
    // Only a successful code request shows the resend label and starts the countdown.
    viewModel.phoneCodeResult.observe(this, WResultObserver(this,
        onSuccess = {
          DebugLogger.show("发送成功")
          binding.tvCountDown.isVisible = true
          countDown()
          LoginLogHelper.getCodeState(true)
        }, onError = {
      LoginLogHelper.getCodeState(false)
    }))
    viewModel.loginResult.observe(this, WResultObserver(this,
        onSuccess = {
          MMKVDefault().encode("app.lastLoginPhone", phone)
          AccountManager.setTempToken(it.data.token)
          accountUser = it.data
          if (accountUser?.isRegister == 1) {
            val loginUserArgs = Args.LoginUserArgs(
                accountUser, page,
                "Sign_in_phone", "Other"
            )
            val context: Context = this@LoginActivity
            val intent = Intent(this@LoginActivity, SubmitUserInfoActivity::class.java)
            if (context !is Activity) {
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
              putParcelable(SubmitUserInfoActivity::class.java.toString(), loginUserArgs)
            })
            context.startActivity(intent)
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
          } else {
            registerIm()
          }
        }, onError = {

    }))
  }

  // A second back press within 1.5 seconds leaves the page.
  override fun onBackPressed() {
    // Example: presses at t and t+1000 leave the page. A second press at t+2000 instead shows the
    // hint again and restarts the 1.5-second window.
    if (System.currentTimeMillis() - lastClickTime < 1500) {
      super.onBackPressed()
    } else {
      DebugLogger.show("再试一次返回桌面")
      lastClickTime = System.currentTimeMillis()
    }
  }

  override fun onDestroy() {
    // Clears the agreement text and link handling, and detaches the watchers, before the view goes
    // away.
    binding.tvAgreement.text = null
    binding.tvAgreement.movementMethod = null
    binding.etInput.removeTextChangedListener(phoneWatch)
    binding.etCodeInput.removeTextChangedListener(codeWatcher)
    timer?.cancel()
    timer = null
    animatorSet?.cancel()
    super.onDestroy()
  }

  override fun onPause() {
    // Hides the soft keyboard for the phone field whenever the page is paused.
    KeyBoardUtil.hideSoftKeyboardNotAlways(this, binding.etInput)
    super.onPause()
  }
}
