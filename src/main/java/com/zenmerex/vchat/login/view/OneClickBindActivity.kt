/*
 * Shows a one-click phone rebinding screen, fed by parcel arguments that carry the phone number,
 * the operator type and a third-party id. initView fills in the operator text, the number and the
 * agreement checkbox from those arguments. initEvent wires the buttons: binding calls getTokenInfo
 * only once the checkbox is ticked, and otherwise plays a hint animation. Switching number hands
 * the same arguments to PhoneBindActivity and closes this screen. The agreement animator is
 * created on the first failed attempt and cancelled in onDestroy.
 */
package com.zenmerex.vchat.login.view

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.changeTouchDelegate
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityOneClickBindBinding
import com.zenmerex.vchat.login.LoginLogHelper
import com.zenmerex.vchat.login.LoginUIHelper
import com.zenmerex.vchat.login.getOnClickBindText
import com.zenmerex.vchat.login.getOnClickType
import com.zenmerex.vchat.login.select
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import app.util.DebugLogger

/** @Desc :  一键换绑手机界面 */
class OneClickBindActivity :
    BaseOneClickLoginActivity<ActivityOneClickBindBinding>() {

    /**
     * Null when no arguments were passed, and every reader below falls back to 0, an empty string
     * or false in that case.
     */
    private val args: Args.OneClickBindArgs? by lazyX {
        getParcelArgs()
    }

    private var animatorSet: AnimatorSet? = null
    /**
     * Builds the animator once and reuses it on later taps.
     */
    private fun showAnim() {
        if (animatorSet == null) {
            animatorSet = LoginUIHelper.getAgreementAnim(binding.checkBox, binding.tvTypeAgreement)
        }
        // Starts the animator only when it is not already running, so repeated taps do not restart
        // it midway.
        if (animatorSet?.isRunning == false || animatorSet == null) {
            animatorSet?.start()
        }
    }

    /**
     * Returns an empty string when no arguments were passed.
     */
    override fun getBindWeChatId() = args?.thirdId ?: ""

    override fun gotoPhoneCodeLogin() {
        // isChange = true marks the phone-code screen as a rebinding flow, and the other fields
        // copy this screen's arguments with defaults for missing values.
        val phoneArgs = Args.PhoneBindArgs(
            phoneType = args?.phoneType ?: 0,
            securityPhone = args?.securityPhone ?: "",
            thirdId = args?.thirdId ?: "",
            startPage = args?.startPage ?: "",
            loginChannel = args?.loginChannel ?: "",
            isChange = true
        )
        Intent(this, PhoneBindActivity::class.java).apply {
            val bundle = Bundle()
            // The key is PhoneBindActivity's class toString(), so the parcel has to be read back
            // under that same string.
            bundle.putParcelable(PhoneBindActivity::class.java.toString(), phoneArgs)
            putExtras(bundle)
        }.run {
            startActivity(this)
        }
        // Finishing removes this screen from the back stack, so going back from the phone screen
        // does not return here.
        finish()
    }

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener { finish() }
        binding.checkBox.changeTouchDelegate(getDp(20))
        //同意协议
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            LoginLogHelper.clickAgreementInOneClickBind()
            // The hint is visible exactly while the box is unticked.
            binding.agreementHint.isVisible = !isChecked
        }

        //切换号码登录
        binding.layoutChangePhone.setSafeOnClickListener {
            LoginLogHelper.clickChangeInOneClickBind()
            gotoPhoneCodeLogin()
        }

        //登录
        binding.tvSend.setSafeOnClickListener {
            // The click is logged before the check, so attempts with the box unticked are recorded
            // too.
            LoginLogHelper.clickBindInOneClickBind(binding.checkBox.isChecked)
            if (binding.checkBox.isChecked.not()) {
                DebugLogger.show("请阅读并勾选第三方服务协议或条款")
                showAnim()
                return@setSafeOnClickListener
            }
            getTokenInfo()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The status bar is made transparent, so the root is padded by its height to keep the
        // content below it.
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)

        // Without arguments, the agreement text, the number and the checkbox state stay as the
        // layout defines them, and only the page-view log below still runs.
        args?.let {
            binding.tvTypeAgreement.apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = getOnClickBindText(it.phoneType)
            }

            binding.tvOperatorName.text =
                "认证服务由" + getOnClickType(it.phoneType) + "统一认证提供"

            binding.tvPhone.text = it.securityPhone

            var flag = MMKVDefault()?.getBoolean("ssologin_agreement_check", false) ?: false
            val times = MMKVDefault().decodeInt("app.agreement", 0)
            // For this one market source, the stored flag is ignored and select is reset to 0, so
            // the box always starts unticked.
            if (BaseDeviceUtils.getMarketSource() == "huawei") {
                select = 0
                flag = false
            }
            // Pre-ticks the box when the stored flag is true and the stored count is above zero,
            // or when select is 3. For example, flag true with count 0 and select 1 leaves the box
            // unticked and the hint shown.
            if ((flag && times > 0) || select == 3) {
                binding.checkBox.isChecked = true
                binding.agreementHint.isVisible = false
            } else {
                binding.checkBox.isChecked = false
                binding.agreementHint.isVisible = true
            }
        }
        LoginLogHelper.showOnClickPage(
            args?.startPage ?: "",
            args?.isChange ?: false,
            args?.loginChannel ?: ""
        )
    }

    override fun load() {}

    override fun observeData() {}

    override fun onDestroy() {
        // The animation is cancelled before super so that a running animation no longer drives
        // this screen's views.
        animatorSet?.cancel()
        super.onDestroy()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityOneClickBindBinding =
        ActivityOneClickBindBinding::inflate
}
