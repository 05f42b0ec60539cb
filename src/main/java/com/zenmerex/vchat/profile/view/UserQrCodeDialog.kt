/*
 * Shows the signed-in user's QR code in a full-screen dialog and lets the user save or share a
 * rendered QR card. When the view is bound, initView draws the on-screen QR and initEvent wires
 * the buttons. Each button starts a coroutine on the dialog's own main scope that runs
 * savePicture. savePicture asks for storage permission, then picks a share platform from the
 * fetched share config. It renders an off-screen card layout to a bitmap, writes it to the gallery
 * and either stops there or hands the file to ShareUtils. Destroying the dialog cancels that
 * scope.
 */
package com.zenmerex.vchat.profile.view

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.util.DebugLogger
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ShareConfigParams
import com.zenmerex.vchat.base.domain.app.UCGetShareConfig
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.permission.KaPermissionListener
import com.zenmerex.vchat.base.util.share.ShareUtils
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.databinding.DialogUserQrCodeBinding
import com.zenmerex.vchat.databinding.LayoutQrCodeShareBinding
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume

/**
 * The class is its own coroutine scope backed by MainScope, so work started with launchX is
 * cancelled by the cancel call in onDestroy.
 */
class UserQrCodeDialog : BaseDialogFragment(), CoroutineScope by MainScope() {
    private lateinit var binding: DialogUserQrCodeBinding
    override var dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    override var dialogHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
    override var isCancelableOutside: Boolean = false
    var dismissCallback: (() -> Unit)? = null

    private val getShareConfigUseCase = UCGetShareConfig()
    /**
     * No layout resource is given; the content comes from getDialogView, which returns the root of
     * the binding inflated in onCreateView.
     */
    override fun getLayoutRes(): Int = 0

    private fun initEvent() {
        binding.root.setSafeOnClickListener {
            dismiss()
        }
        // An empty listener makes the card clickable, so taps on it are consumed and do not fall
        // through to the root listener that dismisses the dialog.
        binding.bgQrCard.setSafeOnClickListener {
            //空实现
        }
        // Each button passes a key to savePicture: "save" only writes the image, and the other
        // keys are matched against platform ids from the share config.
        binding.ivSave.setSafeOnClickListener {
            launchX {
                savePicture("save")
            }
        }
        binding.ivQq.setSafeOnClickListener {
            launchX {
                savePicture("qq")
            }
        }
        binding.ivWechat.setSafeOnClickListener {
            launchX {
                savePicture("weixin")
            }
        }
        binding.ivShare.setSafeOnClickListener {
            launchX {
                savePicture("system")
            }
        }
    }

    private fun initView() {
        binding.ivBack.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The window is laid out under the status bar (see onCreateDialog), so the back
                // button is pushed down by its height; assigning layoutParams again applies the
                // new margin.
                topMargin += getStatusBarHeight()
                layoutParams = this
            }
        }
        // The on-screen QR is 184 dp square and encodes a fixed prefix followed by the user's oid;
        // if generation returns null, the QR view is left unset.
        ProfileUtil.createQRGradientImage(
            "https://id.sample-app.example/" + AccountManager.getAccountUser()?.userInfo?.oid,
            184.getDp(),
            184.getDp(),
            Color.BLACK,
            Color.BLACK
        )?.let {
            binding.ivQrCode.setQRBitmap(
                it,
                AccountManager.getAccountUser()?.userInfo?.oid.orEmpty()
            )
        }
        binding.bgQrCode.setRadius(6.getDp())
        binding.bgQrCard.setRadius(20.getDp())
    }

    override fun bindView(view: View) {
        initView()
        initEvent()
    }

    override fun getDialogView(): View = binding.root
    override fun getTheme(): Int {
        return R.style.TransparentFullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView, so binding.root is ready for
        // getDialogView by then.
        binding = DialogUserQrCodeBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The QR animation is stopped while the dialog is paused, and onResume restarts it after a
        // 500 ms delay.
        binding.ivQrCode.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.ivQrCode.postDelayed({
            binding.ivQrCode.startAnimation()
        }, 500)
    }

    override fun dismiss() {
        dismissCallback?.invoke()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling with the back key closes the dialog without calling dismiss, so the
        // callback runs here too.
        dismissCallback?.invoke()
    }

    override fun onDestroy() {
        // The QR view is released and the scope is cancelled before the base teardown, which also
        // aborts any savePicture still running.
        binding.ivQrCode.release()
        cancel()
        super.onDestroy()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The full-screen flags are only set on API 24 and above; older devices keep the
            // default window layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                window?.apply {
                    decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
            }
        }
    }


    /**
     * 保存图片到本地
     */
    suspend fun savePicture(shareType: String) {
        // Dexter's callback-style permission check is turned into a suspend call that resumes with
        // true on grant and false on denial.
        val permission = suspendCancellableCoroutine<Boolean> { cont ->
            Dexter.withContext(requireContext())
                .withPermission(WRITE_EXTERNAL_STORAGE)
                .withListener(KaPermissionListener({
                    cont.resume(true)
                }, {
                    cont.resume(false)
                    DebugLogger.log("保存名片，需要写入sd卡权限")
                }))
                .check()
        }
        // A denied permission ends the call with no feedback beyond the log line.
        if (!permission) return
        var item: PlatformsItem? = null
        val getQRConfigParam = ShareConfigParams("qr")
        val res = getShareConfigUseCase.executeNow(getQRConfigParam)
        if (res is WResult.Success) {
            // For "save", the first platform in the config is used; otherwise the platform whose
            // id equals shareType is used, or null if none matches.
            if (shareType == "save") {
                item = res.data.platforms?.get(0)
            } else {
                item = res.data.platforms?.find {
                    it.id == shareType
                }
            }
        } else if (res is WResult.Error) {
            DebugLogger.log(res.exception.message)
        }
        // A failed config request, a missing platform list or an unmatched id all leave item null
        // and end here.
        if (item == null) return
        val userInfo = AccountManager.getAccountUser()?.userInfo ?: return
        // The share card is inflated with no parent, so it is never shown; it only exists to be
        // measured and drawn into a bitmap.
        val shareBinding = LayoutQrCodeShareBinding.inflate(LayoutInflater.from(requireContext()))
        shareBinding.ivAvatar.load(userInfo.photo.thumbnail)
        shareBinding.ivQrCodeAvatar.load(userInfo.photo.thumbnail)
        shareBinding.tvOid.text = userInfo.oid
        shareBinding.tvName.text = userInfo.name
        // The card's QR encodes the platform's linkUrl, not the prefix-plus-oid string shown on
        // screen.
        ProfileUtil.createQRGradientImage(
            item.linkUrl,
            184.getDp(),
            184.getDp(),
            Color.BLACK,
            Color.BLACK
        )?.let {
            shareBinding.ivQrCode.setImageBitmap(it)
        }
        val path = withContext(Dispatchers.IO) {
            shareBinding.root.apply {
                // The card is measured at exactly 375 by 667 dp and laid out at the origin, so the
                // bitmap has those dimensions in pixels for the device density.
                measure(
                    View.MeasureSpec.makeMeasureSpec(375.getDp(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(667.getDp(), View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, measuredWidth, measuredHeight)
            }
            val viewBitmap =
                Bitmap.createBitmap(
                    shareBinding.root.measuredWidth,
                    shareBinding.root.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
            shareBinding.root.draw(Canvas(viewBitmap))
            // The file is named after the user's oid, so every save by the same user targets the
            // same path.
            val path = File(AppIoConfigs.getGalleryDir().absolutePath, "${userInfo.oid}.jpg")
            FileUtil.saveBitmap(viewBitmap, path.absolutePath)
            // The media-scan broadcast lets the gallery pick up the new file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(path)
            requireActivity().sendBroadcast(intent)
            path.absolutePath
        }
        if (shareType == "save") {
            DebugLogger.log("保存成功")
        } else {
            // The activity is cast to BaseActivity<*> for ShareUtils, which receives the platform
            // key, the saved file path and the platform's shareWay.
            ShareUtils.shareImage(requireActivity() as BaseActivity<*>, shareType, path, item.shareWay)
        }
    }
}
