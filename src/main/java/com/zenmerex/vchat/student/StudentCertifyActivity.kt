/*
 * Lets the user pick a student ID photo from the gallery, upload it, preview it and submit it for
 * certification. Clicks go through a storage permission check, then an image-pick intent; the
 * returned Uri goes to viewModel.uploadPapers. The upload result fills guid and url, and refreshUI
 * switches the screen between its empty and preview states. Submitting sends guid to
 * viewModel.submit; on success the activity posts a WebEvent and closes. Whether guid is empty is
 * the one piece of state that the click handlers and refreshUI all read.
 */
package com.zenmerex.vchat.student

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.im.event.WebEvent
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.gone
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.show
import com.zenmerex.vchat.base.util.permission.CommonErrorListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import com.zenmerex.vchat.databinding.ActivityStudentCertifyBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.SpanUtil.appendClickText
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import app.util.AppContextHolder
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus

class StudentCertifyActivity : BaseImplActivity<ActivityStudentCertifyBinding>() {

    /**
     * Upload and submit results come back through this view model's LiveData, which observeData
     * watches.
     */
    private val viewModel: StudentCertifyViewModel by viewModels()

    /** 上传成功之后的guid */
    private var guid = ""

    /** 上传成功之后的url */
    private var url = ""

    /**
     * Registered as a field initializer so it exists before the activity starts. A picked image
     * only reaches the upload when the result is OK and carries a non-null Uri.
     */
    private val selectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && null != it.data && null != it.data?.data) {
            viewModel.uploadPapers(it.data?.data!!)
        }
    }

    /**
     * Opens this app's system detail page, where the user can grant the storage permission. Any
     * failure to start that screen is logged and ignored.
     */
    fun gotoSetting(mContext: Context?) {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", mContext!!.packageName, null)
        intent.data = uri
        try {
            mContext!!.startActivity(intent)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityStudentCertifyBinding {
        return ActivityStudentCertifyBinding::inflate
    }

    override fun load() {
    }

    /**
     * The action button works as a toggle: with a photo, it clears guid and url and resets the UI;
     * without one, it starts picking.
     */
    override fun initEvent() {

        binding.studentActionBtn.setSafeOnClickListener {
            if (guid.isNotEmpty()) {
                guid = ""
                url = ""
                refreshUI()
            } else {
                selectImage()
            }
        }

        // The album button only starts a pick while no photo is uploaded, so it cannot replace an
        // existing one.
        binding.albumBtn.setSafeOnClickListener {
            if (guid.isEmpty()) {
                selectImage()
            }
        }

        binding.certifySubmitBtn.setSafeOnClickListener {
            // Submitting without an uploaded photo only writes a log line and never calls the view
            // model.
            if (guid.isEmpty()) {
                DebugLogger.log("请选择图片")
                return@setSafeOnClickListener
            }
            viewModel.submit(guid)
        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The bar is transparent, so the root is padded by the status bar height to keep content
        // below it.
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)

        binding.bgStudentImage.setRadius(20.getDp())
        binding.certifySubmitBtn.setRadius(30.getDp())
        binding.ivStudentPapersImage.setRadius(10.getDp())

        val str = SpannableStringBuilder()
        str.append("1，上传证件照片（咔咔为了确保用户学生身份的真实性，需要您配合上传能够证明学生身份的清晰证件照片，学生证、校园卡均可。")
        // Inserts the required-fields hint as click-styled text in a fixed colour, between the two
        // plain parts of item 1.
        str.appendClickText("证件照中要展示出：姓名，学校名称，院系，入学日期等信息", Color.parseColor("#212121"), true)
        str.append("）")
        str.append("\n\n")
        str.append("2，等待系统判定内容是否符合，认证结果将发送系统通知")
        str.append("\n\n")
        str.append("3，证件照片仅会用于身份审核")

        binding.tvStudentCertifyInfo.text = str

        // Draws the initial state; guid is empty here, so the upload prompt is shown.
        refreshUI()
    }

    /**
     * 根据guid和url刷新页面
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUI() {
        // A non-empty guid means an upload has succeeded. The preview replaces the prompt, and the
        // action turns into delete.
        if (guid.isNotEmpty()) {
            binding.noCertifyGroup.gone()
            binding.ivStudentPapersImage.show()
            binding.ivStudentAction.setImageResource(R.drawable.ic_student_certify_del)
            binding.tvStudentAction.text = "删除认证照片"
            binding.certifySubmitBtn.setBackgroundColor(Color.parseColor("#212121"))

            // 加载图片
            Glide.with(binding.ivStudentPapersImage).asBitmap().load(this.url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    // Scales the view to the bitmap's aspect ratio. Here H is 184.5dp in pixels
                    // and W is screen width minus 60dp. Take H = 369 and W = 900. A 500×1000
                    // portrait image becomes 184×369. A 1000×500 image has ratio 2.0, below
                    // 900/369 ≈ 2.44, so it becomes 738×369. A 3000×1000 image has ratio 3.0, so
                    // it is capped at 900×300.
                    val layoutParams = binding.ivStudentPapersImage.layoutParams
                    // A zero dimension would divide by zero, so such bitmaps keep the current
                    // layout params.
                    if (resource.height != 0 && resource.width != 0){
                        if (resource.height >= resource.width){
                            layoutParams.height = 184.5F.getDp()
                            layoutParams.width = (resource.width.toFloat() / resource.height * 184.5F.getDp()).toInt()
                        } else {
                            val screenWidth = UIUtils.getScreenWidth() - 60.getDp()
                            val maxHeight = 184.5F.getDp()
                            if (resource.width.toFloat() / resource.height >= screenWidth.toFloat() / maxHeight){
                                layoutParams.height = (resource.height.toFloat() / resource.width * screenWidth).toInt()
                                layoutParams.width = screenWidth
                            } else {
                                layoutParams.height = 184.5F.getDp()
                                layoutParams.width = (resource.width.toFloat() / resource.height * 184.5F.getDp()).toInt()
                            }
                        }
                    }

                    // The params must be reassigned so the view relayouts with its new size.
                    binding.ivStudentPapersImage.layoutParams = layoutParams
                    binding.ivStudentPapersImage.setImageBitmap(resource)
                }
            })

        } else {
            binding.noCertifyGroup.show()
            binding.ivStudentPapersImage.gone()
            binding.ivStudentAction.setImageResource(R.drawable.ic_student_certify_camera)
            binding.tvStudentAction.text = "点击上传证件照片"
            binding.certifySubmitBtn.setBackgroundColor(Color.parseColor("#4d8294A2"))
            // Clears the bitmap left over from a previous preview once the photo is deleted.
            binding.ivStudentPapersImage.setImageResource(0)
        }
    }

    /**
     * The picker opens only after all requested storage permissions are granted.
     */
    private fun selectImage() {
        withReadExternalStoragePermission(this) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            selectLauncher.launch(intent)
        }
    }

    /**
     * Dexter checks both read and write storage permissions. If all are granted, onSuccess runs.
     * If any is denied, a non-cancelable dialog offers a way to the app settings page. Errors from
     * the check go to CommonErrorListener.
     */
    private fun withReadExternalStoragePermission(activity: FragmentActivity, onSuccess: () -> Unit) {
        Dexter.withContext(AppContextHolder.context)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ).withListener(
                KaAllPermissionListener(
                    onAllGranted = {
                        onSuccess.invoke()
                    },
                    onAnyDenied = {
                        KaDialog.showNormalDialog(
                            activity,
                            "提醒",
                            "咔咔需要开启存储权限，允许后才可以使用和发送相册里的图片",
                            leftText = "取消",
                            rightText = "去设置",
                            cancelable = false,
                            onRightClick = {
                                gotoSetting(activity)
                            }
                        )
                    }
                )
            )
            .withErrorListener(CommonErrorListener)
            .check()
    }

    /**
     * Both observers are tied to this activity's lifecycle and react only to successful results,
     * through WResultObserver.
     */
    override fun observeData() {
        // Stores the server's guid and url for the uploaded image, then redraws so the preview
        // loads from that url.
        viewModel.uploadPapersResult.observe(
            this,
            WResultObserver(
                this,
                onSuccess = {
                    this.guid = it.data.guid
                    this.url = it.data.url

                    refreshUI()
                }
            )
        )

        // After a successful submit, the activity logs a message, broadcasts CertifySubmitSuccess
        // on the default EventBus so other screens can react, and finishes.
        viewModel.submitResult.observe(
            this,
            WResultObserver(
                this,
                onSuccess = {
                    DebugLogger.log("提交成功，认证结果将发送系统通知")
                    EventBus.getDefault().post(WebEvent("CertifySubmitSuccess"))
                    finish()
                }
            )
        )
    }

}
