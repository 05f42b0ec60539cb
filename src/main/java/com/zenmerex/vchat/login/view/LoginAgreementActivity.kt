/*
 * Runs a one-click login screen that shows a masked phone number and operator links, and gates
 * token login and WeChat login behind an agreement checkbox. The checkbox's starting state in
 * initView comes from stored flags and the shared select value. Each checkbox change writes select
 * back and toggles the hint. Switching to code login opens LoginActivity with the current args and
 * closes this screen. Back needs two presses within three seconds, and onDestroy detaches the link
 * text and cancels the hint animation.
 */
package com.zenmerex.vchat.login.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.view.isVisible
import base.kit.common.ui.Toaster
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.changeTouchDelegate
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityLoginAgreementBinding
import com.zenmerex.vchat.login.LoginLogHelper
import com.zenmerex.vchat.login.LoginUIHelper
import com.zenmerex.vchat.login.getOnClickText
import com.zenmerex.vchat.login.getOnClickType
import com.zenmerex.vchat.login.getOnClickUserText
import com.zenmerex.vchat.login.select
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight

class LoginAgreementActivity : BaseOneClickLoginActivity<ActivityLoginAgreementBinding>() {
    /**
     * May be null, so every use supplies defaults: phoneType 0 and an empty phone number.
     */
    private val args by lazyX { parcelArgs as Args.LoginAgreementArgs? }
    private var animatorSet: AnimatorSet? = null
    /**
     * Builds the animator on the first blocked tap and reuses it afterwards; a tap while it is
     * running does not restart it.
     */
    private fun showAnim() {
        if (animatorSet == null) {
            animatorSet = LoginUIHelper.getAgreementAnim(
                binding.checkBox,
                binding.agreementLogin,
                binding.tvTypeAgreement
            )
        }
        if (animatorSet?.isRunning == false) {
            animatorSet?.start()
        }
    }

    override fun observeData() {

    }

    override fun load() {

    }

    override fun gotoPhoneCodeLogin() {
        // Passes the current phoneType and number with the third flag set to true, stored in the
        // bundle under the string form of LoginActivity's class.
        val loginArgs = Args.LoginArgs(
            args?.phoneType ?: 0,
            args?.securityPhone ?: "",
            true
        )
        val intent = Intent(this, LoginActivity::class.java)
        val bundle = Bundle().apply {
            putParcelable(LoginActivity::class.java.toString(), loginArgs)
        }
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing means back from the code-login screen does not return here.
        finish()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityLoginAgreementBinding {
        return ActivityLoginAgreementBinding::inflate
    }

    override val page: String
        get() = "Sign_in_one_Page"

    override fun initEvent() {
        // Widens the checkbox's touch area by 20dp so the small box is easier to hit.
        binding.checkBox.changeTouchDelegate(getDp(20))
        //复选框切换
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.agreementHint.isVisible = !isChecked
            // Checked stores 3 and unchecked stores 0; initView treats 3 as a reason to start
            // checked.
            select = if (isChecked) 3 else 0
            LoginLogHelper.clickAgreementInOnClick()
        }
        binding.layoutChangePhone.setSafeOnClickListener {
            //切换号码登录
            LoginLogHelper.clickPhoneInOnClick()
            gotoPhoneCodeLogin()
        }
        binding.tvSend.setSafeOnClickListener {
            // Logs before the check, so blocked taps are recorded too, with false.
            LoginLogHelper.clickOnClickBtn(binding.checkBox.isChecked)
            if (!binding.checkBox.isChecked) {
                //未勾选用户协议
                Toaster.show("请阅读并勾选第三方服务协议或条款")
                showAnim()
                return@setSafeOnClickListener
            }
            getTokenInfo()
        }
        binding.wechatLogin.setSafeOnClickListener {
            LoginLogHelper.clickWeChatInOnClick(binding.checkBox.isChecked)
            if (!binding.checkBox.isChecked) {
                Toaster.show("请阅读并勾选第三方服务协议或条款")
                showAnim()
                return@setSafeOnClickListener
            }
            loginByWeChat()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)
        // When args is null the text and checkbox setup is skipped entirely and the layout
        // defaults stay.
        args?.run {
            binding.tvTypeAgreement.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTypeAgreement.text = getOnClickText(phoneType)
            binding.agreementLogin.movementMethod = LinkMovementMethod.getInstance()
            binding.agreementLogin.text = getOnClickUserText()
            binding.tvOperatorName.text = "认证服务由${getOnClickType(phoneType)}统一认证提供"
            binding.tvPhone.text = securityPhone
            // Defaults when a key is missing: the first flag true, the second false, and a count
            // of 0, which makes hadClickCodeLogin false.
            val agreementFlag = MMKVDefault()?.getBoolean(
                "ssologin_agreement_check",
                true
            ) ?: true
            val hadClickAgreement = MMKVDefault()?.getBoolean(
                "login_agreement_check", false
            )
                    ?: false
            val hadClickCodeLogin =
                MMKVDefault()!!.decodeInt("app.agreement", 0) > 0
            // On this market source select is reset, so only the three stored flags can pre-check
            // the box.
            if (BaseDeviceUtils.getMarketSource() == "huawei") {
                select = 0
            }
            // && binds tighter than ||. A fresh install with a count of 0 starts unchecked unless
            // select is already 3.
            if (agreementFlag == true && hadClickCodeLogin && hadClickAgreement == true || select == 3 ) {
                binding.checkBox.isChecked = true
                binding.agreementHint.isVisible = false
            } else {
                binding.checkBox.isChecked = false
                binding.agreementHint.isVisible = true
            }
        }


        // Runs outside the args block, so the page-shown log fires even without args.
        LoginLogHelper.showOnClickPage(args?.isChange ?: false)
    }

    private var lastClickTime = 0L
    override fun onBackPressed() {
        // First press at time t only shows a toast and stores t. A press at t+2s exits, but a
        // press at t+4s toasts again and resets the timer.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            super.onBackPressed()
        } else {
            Toaster.show("再试一次返回桌面")
            lastClickTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        // Clears the link handlers and spans before super so the text views release them.
        binding.agreementLogin.movementMethod = null
        binding.agreementLogin.text = ""
        binding.tvTypeAgreement.movementMethod = null
        binding.tvTypeAgreement.text = ""
        animatorSet?.cancel()
        super.onDestroy()
    }

}
