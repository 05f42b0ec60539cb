/*
 * Shows the account's phone, WeChat binding, Alipay binding and real-name certification status,
 * and lets the user bind or unbind WeChat and Alipay, start certification or view certification
 * details. Account data arrives either from the view model's accountInfoResult after load() or
 * from the AlipayAuthActivity callbacks, and each path rewrites accountInfo and repaints the
 * matching rows. The boolean flags mirror the last painted state and decide which way a button
 * click goes. WeChat binding is asynchronous: the click starts ThirdLogin, the result returns as a
 * ThirdEvent on the EventBus, and the handler passes the token to the view model; the register in
 * initEvent is paired with the unregister in onDestroy.
 */
package com.zenmerex.vchat.setting.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.zenmerex.vchat.alipay.AliCertifyInfoActivity
import com.zenmerex.vchat.alipay.AlipayAuthActivity
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.third.ThirdEvent
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.ActivityAccountBinding
import com.zenmerex.vchat.login.ThirdLogin
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.setting.model.AccountInfoViewModel
import com.zenmerex.vchat.utils.KaDialog
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountActivity : AlipayAuthActivity<ActivityAccountBinding>() {

    private val viewModel by viewModels<AccountInfoViewModel>()
    /**
     * True once the last account result had a non-empty wechatId; clicks pass its negation, so a
     * bound account gets the unbind dialog and an unbound one starts authorization.
     */
    private var bindWeChat = false
    private var bindAlipay = false
    private var aliCertify = false
    /**
     * Latest account data from whichever path delivered it; before the first result arrives it is
     * null, so a certify click then starts certification.
     */
    private var accountInfo: AccountInfo? = null
    /**
     * WeChat state from before the latest result, so observeData can tell whether that result
     * changed it; for example, false before and true now, with action set, gives the bind toast.
     */
    private var lastBind = false

    override fun inflateBinding(): (LayoutInflater) -> ActivityAccountBinding = ActivityAccountBinding::inflate

    override fun initView() {
    }

    override fun initEvent() {
        // receives the WeChat authorization result via onThirdLogin
        EventBus.getDefault().register(this)
        binding.accountWechatBtn.setSafeOnClickListener {
            bindWeChat(!bindWeChat)
        }
        binding.accountWriteOff.setSafeOnClickListener {
            // Opens the web page whose address is stored under "app.unregisterLink".
            WebNavigation.navigateWebActivity(MMKVDefault().decodeString("app.unregisterLink", ""), this)
        }
        binding.accountBindAlipayBtn.setSafeOnClickListener {
            bindAlipay(!bindAlipay)
        }
        binding.accountCertifyBtn.setSafeOnClickListener {
            bindCertify()
        }
    }

    override fun load() {
        viewModel.getAccountInfo()
    }

    override fun observeData() {
        super.observeData()
        viewModel.accountInfoResult.observe(
            this,
            WResultObserver(this@AccountActivity, {
                accountInfo = it.data
                binding.accountOidContent.text = it.data.oid
                binding.accountPhotoContent.text = it.data.phone
                // Must be captured before bindWeChat is overwritten on the next line, otherwise
                // the comparison below would always see equal values.
                lastBind = bindWeChat
                bindWeChat = it.data.wechatId.isNotEmpty()
                binding.accountWechatContent.text = if(bindWeChat) it.data.wechatName else "未绑定"
                if (bindWeChat) {
                    binding.accountWechatContent.setTextColor(Color.parseColor("#000000"))
                    binding.accountWechatContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    binding.accountWechatContent.setTextColor(Color.parseColor("#FF9A9BA4"))
                    binding.accountWechatContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                // only report a result when a user action changed the WeChat binding state
                if (viewModel.action && lastBind != bindWeChat) {
                    // Clearing the flag keeps a later refresh of the same state from toasting
                    // again.
                    viewModel.action = false
                    DebugLogger.toast(if (bindWeChat) "绑定成功" else "解绑成功")
                }
                // Alipay and certification rows are repainted from the same result, so all three
                // rows stay in step.
                refreshBindAlipay(it.data)
                refreshCertify(it.data)
            })
        )
    }

    private fun bindWeChat(bind: Boolean) {
        if (bind) {
            // Only starts authorization; binding continues in onThirdLogin once the result event
            // arrives.
            ThirdLogin.login("wechat")
        } else {
            // Unbinding runs only if the right button is pressed; dismissing the dialog leaves the
            // binding and flags unchanged.
            KaDialog.showNormalDialog(
                this, "确认解绑", "解除绑定后，你将不能使用微信登录此帐号？",
                rightText = "解除绑定",
                onRightClick = {
                    viewModel.unbindWeChat()
                }, rightTextColor = "#FFFF7F62"
            )
        }
    }

    private fun bindAlipay(bind: Boolean) {
        if (bind) {
            bindAlipay()
        } else {
            // The inherited unbindAlipay reports back through onUnbindAlipaySuccess, which
            // repaints the row.
            KaDialog.showNormalDialog(
                this, "确认解绑", "解除绑定后，你将不能使用支付宝提现功能",
                rightText = "解除绑定",
                onRightClick = {
                    unbindAlipay()
                }, rightTextColor = "#FFFF7F62"
            )
        }
    }

    private fun bindCertify() {
        // With no certification info the inherited certify flow starts; otherwise the details
        // screen opens with that info.
        if (accountInfo?.aliCertifyInfo == null) {
            certify()
        } else {
            val args = Args.CertifyArgs(accountInfo?.aliCertifyInfo)
            val intent = Intent(this, AliCertifyInfoActivity::class.java)
            intent.putExtras(Bundle().apply {
                // The key is the class's toString, such as "class
                // com.zenmerex.vchat.alipay.AliCertifyInfoActivity", so the receiving screen must
                // read it with the same expression.
                putParcelable(AliCertifyInfoActivity::class.java.toString(), args)
            })
            startActivity(intent)
        }
    }

    override fun onAlipayAuthSuccess(data: AccountInfo) {
        accountInfo = data
        // Only this success path records the bind analytics event, with getPage() as its source.
        GIOBuilder().track("account_bind").withAttributeToString("source", getPage()).withAttributeToString("bind_function", "alipay").build()
        refreshBindAlipay(data)
    }

    override fun onUnbindAlipaySuccess(data: AccountInfo) {
        accountInfo = data
        refreshBindAlipay(data)
    }

    override fun onCertifySuccess(info: AccountInfo) {
        accountInfo = info
        refreshCertify(info)
    }

    /**
     * Sets aliCertify first, then styles the row from it: certified in bold black, otherwise
     * normal grey.
     */
    private fun refreshCertify(info: AccountInfo) {
        if (info.aliCertifyInfo != null) {
            aliCertify = true
            binding.accountCertifyContent.text = "已实名"
        } else {
            aliCertify = false
            binding.accountCertifyContent.text = "未实名"
        }
        if (aliCertify) {
            binding.accountCertifyContent.setTextColor(Color.parseColor("#000000"))
            binding.accountCertifyContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.accountCertifyContent.setTextColor(Color.parseColor("#FF9A9BA4"))
            binding.accountCertifyContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    private fun refreshBindAlipay(info: AccountInfo) {
        // The flag follows whether alipayInfo is present, and the row shows the Alipay name only
        // in that case.
        if (info.alipayInfo != null) {
            bindAlipay = true
            binding.accountBindAlipayContent.text = info.alipayInfo?.name
        } else {
            bindAlipay = false
            binding.accountBindAlipayContent.text = "未绑定"
        }
        if (bindAlipay) {
            binding.accountBindAlipayContent.setTextColor(Color.parseColor("#000000"))
            binding.accountBindAlipayContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.accountBindAlipayContent.setTextColor(Color.parseColor("#FF9A9BA4"))
            binding.accountBindAlipayContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding this finished activity
        // and delivering events to its binding.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN mode delivers the event on the main thread, so the handler can toast and touch the view
     * model whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdLogin(event: ThirdEvent) {
        if (event.success) {
            // On failure the handler only toasts and leaves the flags as they were.
            viewModel.bindWeChatWithToken(event.thirdToken)
        } else {
            DebugLogger.toast("微信授权失败，请重试")
        }
    }

    /**
     * Used as the analytics source attribute in onAlipayAuthSuccess.
     */
    override fun getPage(): String {
        return "site"
    }

}
