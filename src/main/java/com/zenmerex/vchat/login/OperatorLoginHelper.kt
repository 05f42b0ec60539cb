/*
 * Asks the operator auth SDK for the device's phone number and passes the answer to one pending
 * OfferNumberListener. getOfferNumber stores the listener, builds the SDK config, records the
 * phone type returned by init and starts the request. The SDK answers through onOfferNumberResult.
 * Because the listener and the phone type are shared singleton state, a new request replaces any
 * earlier one that is still pending.
 */
package com.zenmerex.vchat.login

import app.util.AppContextHolder
import com.galravan.authbase.AuthConfig
import com.galravan.authbase.OfferNumberResult
import com.galravan.authbase.OfferNumberResultListener
import com.galravan.authlib.AuthManager
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.login.view.OfferNumberListener

object OperatorLoginHelper : OfferNumberResultListener {
    private var listener: OfferNumberListener? = null
    /**
     * Holds the value returned by AuthManager.init. It stays 0 when there is no SIM card, when
     * init throws, or after reset.
     */
    private var phoneType: Int = 0

    private const val CTCC_APP_ID = "YOUR_CTCC_APP_ID"
    private const val CTCC_APP_SECRET = "YOUR_CTCC_APP_SECRET"
    private const val CMCC_APP_ID = "YOUR_CMCC_APP_ID"
    private const val CMCC_APP_KEY = "YOUR_CMCC_APP_KEY"
    private const val CUCC_APP_ID = "YOUR_CUCC_APP_ID"
    private const val CUCC_APP_KEY = "YOUR_CUCC_APP_KEY"

    fun getOfferNumber(listener: OfferNumberListener) {
        // Clears any earlier listener so that only the latest caller can receive a result.
        reset()
        this.listener = listener
        // Without a SIM card, the caller gets an immediate null result with type 0 and the SDK is
        // never touched.
        if (!BaseDeviceUtils.isHasSimCard()) { //没有SIM卡
            listener.onOfferNumberResult(null, 0)
            this.listener = null
            return
        }
        try {
            val mAuthConfig = AuthConfig.Builder().apply {
                setContext(AppContextHolder.getContext())
                setAppKey("YOUR_AUTH_APP_KEY")
                setCmccAppId(CMCC_APP_ID)
                setCmccAppKey(CMCC_APP_KEY)

                setCtccAppId(CTCC_APP_ID)
                setCtccAppSecret(CTCC_APP_SECRET)

                setCuccAppId(CUCC_APP_ID)
                setCuccAppKey(CUCC_APP_KEY)
                setDebug(false)
            }.build()
            phoneType = AuthManager.getInstance().init(mAuthConfig)
            // Passes this singleton as the callback, along with 3000 as the request's time limit.
            AuthManager.getInstance().offerNumber(this, 3000)
        } catch (e: Exception) {
            WowoLog.e(e)
            listener.onOfferNumberResult(null, 0)
            this.listener = null
        }
    }

    override fun onOfferNumberResult(result: OfferNumberResult?) {
        WowoLog.i("onOfferNumberResult:$result")
        // The listener is cleared after the first delivery, so a late or repeated callback reaches
        // nobody.
        listener?.onOfferNumberResult(result, phoneType)
        listener = null
    }

    fun reset() {
        phoneType = 0
        listener = null
    }

}
