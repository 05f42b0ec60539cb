/*
 * Runs a camera QR scanner and treats each decoded text as an oid, which is looked up through
 * SearchUserUseCase. A USER result opens UserProfileActivity and an INVITE result opens
 * FillInviteActivity, and both then release the scanner. Any other result, or an error, shows a
 * message and re-arms decoding. initView creates the QrCodeManager and starts decoding, and
 * initEvent then attaches resultBlock to that same instance, so the callback is lost if initEvent
 * runs while capture is still null. Lifecycle, saved-state, key and permission callbacks are all
 * forwarded to this one QrCodeManager.
 */
package com.zenmerex.vchat.profile.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.SearchUserParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.profile.SearchUserUseCase
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityUserQrCodeDetectBinding
import com.zenmerex.vchat.invite.view.FillInviteActivity
import com.zenmerex.vchat.profile.util.QrCodeManager
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.dp
import base.kit.common.ui.Toaster

class UserQrCodeDetectActivity : BaseImplActivity<ActivityUserQrCodeDetectBinding>() {
    private val searchUserUseCase = SearchUserUseCase(WRepository)
    /**
     * Stays null until initView runs, and every use goes through a safe call, so earlier calls do
     * nothing.
     */
    private var capture: QrCodeManager? = null

    override fun inflateBinding(): (LayoutInflater) -> ActivityUserQrCodeDetectBinding = ActivityUserQrCodeDetectBinding::inflate

    @SuppressLint("SetTextI18n")
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        capture = QrCodeManager(this, binding.barcodeScannerView)
        capture?.initializeFromIntent(intent, null)
        capture?.decode()
        // The !! throws if the scanner layout lacks this id; if accountUser or userInfo is null,
        // the text shows the literal "null".
        binding.barcodeScannerView.findViewById<TextView>(R.id.tv_id)!!.text = "我的名片: ${AccountManager.accountUser?.userInfo?.oid}"
        binding.barcodeScannerView.findViewById<LinearLayout>(R.id.layout_card)!!.setRadius(25.dp)
    }

    override fun load() {

    }

    override fun initEvent() {
        // Each decoded result hands its raw text to the lookup as the oid.
        capture?.resultBlock = {
            getUserInfoByOid(it.text)
        }
        binding.barcodeScannerView.findViewById<ImageView>(R.id.iv_back)!!.setSafeOnClickListener {
            finish()
        }
        // The overlay is hidden before the dialog is shown and restored in dismissCallback, so it
        // stays hidden exactly as long as the dialog is up.
        binding.barcodeScannerView.findViewById<LinearLayout>(R.id.layout_card)!!.setSafeOnClickListener {
            hideScannerView(true)
            UserQrCodeDialog().apply {
                dismissCallback = {
                    hideScannerView(false)
                }
            }.show(supportFragmentManager)
        }
    }

    override fun observeData() {

    }

    private fun getUserInfoByOid(oid: String) {
        launchX {
            // executeNow is awaited inside the launchX coroutine, so each scan result leads to one
            // search request.
            when (val result = searchUserUseCase.executeNow(SearchUserParam(oid))) {
                is WResult.None -> {}
                is WResult.Error -> {
                    // Resuming and calling decode again re-arm the scanner so the user can retry
                    // before the error dialog is handled.
                    capture?.onResume()
                    capture?.decode()
                    ErrorDialogHelper.dealWithError(this@UserQrCodeDetectActivity, result)
                }
                is WResult.Loading -> Unit
                is WResult.Success -> {
                    result.data.run {
                        when {
                            // A USER result whose getUser() is null does not match here and falls
                            // through to the else branch, which shows the toast.
                            type == "USER" && getUser() != null -> {
                                getUser()?.let {
                                    val context: Context = this@UserQrCodeDetectActivity
                                    val args = Args.UserIdArgs(userId = it.id)
                                    val intent = Intent(this@UserQrCodeDetectActivity, UserProfileActivity::class.java)
                                    if (context !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    intent.putExtras(Bundle().apply {
                                        // The extras key is the class's toString, for example
                                        // "class
                                        // com.zenmerex.vchat.profile.view.UserProfileActivity", so
                                        // the receiving screen must read it with the same key.
                                        putParcelable(UserProfileActivity::class.java.toString(), args)
                                    })
                                    context.startActivity(intent)
                                }
                                // Releasing after starting the profile screen stops the scanner,
                                // and this path does not re-arm it.
                                capture?.release()
                            }
                            type == "INVITE" -> {
                                val context: Context = this@UserQrCodeDetectActivity
                                // The scanned code is passed on with the fixed source tag
                                // "scan_it".
                                val args = Args.FillInviteArgs(getCode(), "scan_it")
                                val intent = Intent(this@UserQrCodeDetectActivity, FillInviteActivity::class.java)
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtras(Bundle().apply {
                                    putParcelable(FillInviteActivity::class.java.toString(), args)
                                })
                                context.startActivity(intent)
                                capture?.release()
                            }
                            else -> {
                                Toaster.show("未能识别此名片")
                                // The else branch re-arms the scanner, which the user and invite
                                // branches do not, so scanning continues after an unrecognized
                                // card.
                                capture?.onResume()
                                capture?.decode()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles four overlay views together; GONE also removes them from layout, not just from view.
     */
    fun hideScannerView(hide: Boolean) {
        binding.barcodeScannerView.findViewById<ImageView>(R.id.iv_back)!!.visibility = if (hide) View.GONE else View.VISIBLE
        binding.barcodeScannerView.findViewById<LinearLayout>(R.id.layout_card)!!.visibility = if (hide) View.GONE else View.VISIBLE
        binding.barcodeScannerView.findViewById<ImageView>(R.id.iv_bg_qrcode_finder)!!.visibility = if (hide) View.GONE else View.VISIBLE
        binding.barcodeScannerView.findViewById<TextView>(R.id.tv_hint)!!.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Forwarding keeps the scanner in step with the activity lifecycle; error and unrecognized
        // results reuse this same onResume call to restart scanning.
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Passes the same outState to the manager so it can store its own state next to the
        // activity's.
        capture?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets the key first; only when it returns false does the default
        // activity handling run.
        return binding.barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded after the base handling so the manager can act on the
        // grant outcome.
        capture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
