/*
 * Receives WeChat SDK callbacks and turns authorization results into ThirdEvent posts on the
 * default EventBus. Each incoming intent, whether the first one handled through load or a later
 * one through onNewIntent, goes to WeixinApi, which dispatches it to onReq or onResp. Once onResp
 * has decided what to post, it finishes the activity.
 */
package com.zenmerex.vchat.wxapi

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.LayoutInflater
import com.zenmerex.vchat.base.third.ThirdEvent
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.weixin.WeixinApi
import com.zenmerex.vchat.databinding.ActivityWxEntryBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : BaseImplActivity<ActivityWxEntryBinding>(), IWXAPIEventHandler {

    override fun inflateBinding(): (LayoutInflater) -> ActivityWxEntryBinding {
        return ActivityWxEntryBinding::inflate
    }

    override fun initView() {

    }

    override fun initEvent() {

    }

    override fun observeData() {

    }

    override fun load() {
        handleWXIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleWXIntent(intent)
    }

    /**
     * Exceptions thrown while the SDK parses the intent are only logged. In that case onResp never
     * runs, so no event is posted and finish is not called here.
     */
    private fun handleWXIntent(intent: Intent?) {
        try {
            WeixinApi.get().handleIntent(intent, this)
        } catch (e: java.lang.Exception) {
            WowoLog.e(e)
        }
    }

    override fun onReq(req: BaseReq?) {
        WowoLog.i("WXEntryActivity onReq openId:${req?.openId}")
    }

    override fun onResp(baseResp: BaseResp?) {
        WowoLog.i("WXEntryActivity onResp errCode:${baseResp?.errCode},errStr:${baseResp?.errStr}")
        // A null response counts as a failure, so subscribers still receive an outcome.
        if (baseResp == null) {
            wxFail()
            finish()
            return
        }
        when(baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // If the cast fails, errCode is null and the null branch ignores it. A user cancel
                // also posts nothing, so subscribers only get an event for success or for any
                // other error code.
                when((baseResp as? SendAuth.Resp)?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        val authResp = (baseResp as? SendAuth.Resp)
                        if (authResp?.code.isNullOrEmpty()) {
                            wxFail()
                        } else {
                            // The isNullOrEmpty check above guarantees a non-empty code here, so
                            // the !! cannot throw.
                            wxSuccess(authResp?.code!!)
                        }
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        //用户取消了授权
                    }
                    null -> {
                        // not an auth response
                    }
                    else -> wxFail()
                }
            }
        }
        // Reached for every non-null response, including non-auth types that match no branch of
        // the when.
        finish()
    }


    //微信成功授权
    private fun wxSuccess(code: String) {
        // The success event carries the authorization code for whichever subscriber exchanges it.
        EventBus.getDefault().post(ThirdEvent(true, code))
    }

    //微信授权失败
    private fun wxFail() {
        EventBus.getDefault().post(ThirdEvent(false))
    }
}
