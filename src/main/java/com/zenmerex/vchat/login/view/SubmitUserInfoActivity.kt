/*
 * Collects a new account's avatar, nickname, birthday and gender after login and registers the
 * user. Fields are prefilled from the login arguments, avatar choice runs picker, then crop, then
 * upload, and submit checks the inputs in a fixed order before calling the view model. A submit
 * result leads to IM registration and its success leads to login, in that order. The observers in
 * observeData drive that chain and update the shared fields guid, useThirdAvatar and args' account
 * user. The activity finishes when login completes, when a LoginSuccessEvent arrives or when no
 * login token is present on resume.
 */
package com.zenmerex.vchat.login.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.im.event.LoginSuccessEvent
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.DataUtil
import com.zenmerex.vchat.base.util.DateUtil
import com.zenmerex.vchat.base.util.DeviceUtils
import com.zenmerex.vchat.base.util.PathUtils
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.permission.KaAllPermissionFirstListener
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.databinding.ActivitySubmitInfoBinding
import com.zenmerex.vchat.login.LoginLogHelper
import com.zenmerex.vchat.login.viewmodle.SubmitUserInfoViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.CropHelper
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.SDKInitHelper
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.base.data.LoginParam
import base.kit.common.ui.Toaster
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubmitUserInfoActivity : BaseImplActivity<ActivitySubmitInfoBinding>() {

    /**
     * Exposes the upload, submit and IM-registration results that observeData chains together.
     */
    private val viewModel by viewModels<SubmitUserInfoViewModel>()

    /**
     * Set only by a successful avatar upload. Empty means no uploaded avatar, and the value is
     * sent as avatarGuid.
     */
    private var guid = ""
    /**
     * True when the login arguments carry a non-empty thumbnail, so that avatar counts for submit.
     * A later upload clears it.
     */
    private var useThirdAvatar = false
    /**
     * Set by the first submit that has no avatar, so the avatar reminder appears once and the next
     * tap goes on to the other checks.
     */
    private var refuseAvatar = false
    /**
     * Target file for the crop output. It is created in startClip before the crop starts and kept
     * across recreation through the instance state.
     */
    private var cropFile: File? = null
    /**
     * Birthday as yyyyMMdd digits, for example 19990315. Zero means not set.
     */
    private var birthday = 0L

    private val unknown = "0"
    private val male = "1"
    private val female = "2"

    /**
     * Holds one of the three codes above. It stays unknown until a gender button or the prefill
     * selects one, and unknown blocks submit.
     */
    private var gender = unknown

    /**
     * Read once on first access. It may be null, and then initView keeps every default.
     */
    private val args: Args.LoginUserArgs? by lazyX {
        getParcelArgs<Args.LoginUserArgs>()
    }

    /**
     * createTempFile adds random characters after the prefix, so two crops in the same second
     * still get distinct files in the gallery directory.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        //把裁剪后的图片保持在本地
        return File.createTempFile(imageFileName, ".jpg", AppIoConfigs.getGalleryDir())
    }


    /**
     * Builds a system crop request for a square 720x720 image written to outUri. The grant flags
     * let the crop app read the input URI and write the output. return-data is true only on
     * devices flagged by isFixVivoCropImage, which mClipLauncher then reads from the "data" extra.
     */
    private fun createClipIntent(inUri: Uri, outUri: Uri): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(inUri, "image/*")
        intent.putExtra("crop", "true")
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 720)
        intent.putExtra("outputY", 720)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", DeviceUtils.isFixVivoCropImage())
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Uses isNullOrBlank, so text made only of spaces keeps the hint visible.
        override fun afterTextChanged(s: Editable?) {
            if (binding.etNikeName.text.isNullOrBlank()) {
                binding.etNikeName.hint = "请输入你的昵称"
            } else {
                binding.etNikeName.hint = ""
            }
        }

    }

    /**
     * Turns the stored digits into the displayed form, for example 19990315 into "1999-03-15".
     * Submit parses this text back with "yyyy-MM-dd", so the two formats must match.
     */
    private fun refreshBirthday() {
        if (birthday != 0L) {
            binding.tvBirthday.text = DataUtil.convertDateToString(
                DataUtil.convertStringToDate(
                    birthday.toString(),
                    "yyyyMMdd"
                ), "yyyy-MM-dd"
            )
            binding.tvBirthday.hint = ""
        } else {
            binding.tvBirthday.hint = "请输入你的出生日期"
            binding.tvBirthday.text = ""
        }
    }

    /**
     * Receives the gallery pick. A cancel or an empty result is ignored, and anything else goes on
     * to cropping.
     */
    private val mSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    startClip(data)
                }
            }
        }

    /**
     * Runs on IO. On devices flagged by isFixVivoCropImage the bitmap is first written into
     * cropFile, because the crop result came back in the intent and not in the file. The path is
     * then uploaded, or an empty string if cropFile is null.
     */
    private val mClipLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    lifecycleScope.launchX(Dispatchers.IO) {
                        if (DeviceUtils.isFixVivoCropImage()) {
                            val bitmap: Bitmap? = data.getParcelableExtra("data")
                            bitmap?.let { FileUtil.saveBitmap(it, cropFile?.absolutePath!!) }
                        }
                        viewModel.uploadAvatar(cropFile?.absolutePath ?: "")
                    }
                }
            }
        }

    /**
     * Asks for storage permissions through Dexter. The first and third callbacks both open the
     * image picker, and the second only shows an explanation toast.
     */
    private fun selectAvatar() {
        Dexter.withContext(applicationContext)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            .withListener(
                KaAllPermissionFirstListener(
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        mSelectLauncher.launch(intent)
                    }, {
                        Toaster.show("咖咖需要开启存储权限，用于为您提供选择相册的照片作为您账号头像的服务。")
                    }, {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        mSelectLauncher.launch(intent)
                    }
                )
            )
            .check()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivitySubmitInfoBinding =
        ActivitySubmitInfoBinding::inflate

    /**
     * Adds top padding equal to the status-bar height because the bar is made transparent. Then it
     * fills the fields from args.
     */
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)
        var loginPageEntrance = ""
        var loginPageChannel = ""
        var bindChanel = ""
        args?.let {
            val thumbnail = it.accountUser?.userInfo?.photo?.thumbnail
            // A third-party avatar satisfies the avatar check at submit without any upload.
            if (thumbnail != null && !thumbnail.isEmpty()) {
                useThirdAvatar = true
                ImageLoadUtils.loadImage(
                    binding.ivUserAvatar,
                    it.accountUser?.userInfo?.photo?.thumbnail
                )
            }
            val name = it.accountUser?.userInfo?.name
            if (name != null && !name.isEmpty()) {
                binding.etNikeName.setText(it.accountUser?.userInfo?.name ?: "")
            }

            birthday = it.accountUser?.userInfo?.birthday ?: 0L
            refreshBirthday()

            // Resets both buttons first. A gender that is neither code leaves them unselected and
            // keeps the field at unknown, because the local gender here shadows the field.
            unSelectAll()
            val gender = it.accountUser?.userInfo?.gender
            if (gender == male) {
                selectMale()
            } else if (gender == female) {
                selectFemale()
            }

            loginPageEntrance = it.startPage ?: ""
            loginPageChannel = it.loginChannel ?: ""
            bindChanel = it.bindChanel ?: ""
        }
        // The page-show log gets empty strings when args is null.
        LoginLogHelper.showSubmitInfoPage(loginPageEntrance, loginPageChannel, bindChanel)
    }

    /**
     * The submit success stores the returned user info on args' account user before registering
     * IM. The IM success later passes that same account user to AccountManager.login.
     */
    override fun observeData() {
        viewModel.submitUserInfoResult.observe(
            this,
            WResultObserver(
                this, {
                    GIOBuilder()
                        .track("sign_up_success")
                        .apply {
                            // Maps the login channel to a sign-up type, for example
                            // "Sign_in_phone" to "phone". Any other channel maps to an empty
                            // string.
                            withAttributeToString(
                                "sign_up_type", when (args?.loginChannel) {
                                    "Wechat" -> "wechat_sso"
                                    "Sign_in_one" -> "sso"
                                    "Sign_in_phone" -> "phone"
                                    else -> ""
                                }
                            )
                            build()
                        }
                    args?.accountUser!!.userInfo = it.data.userInfo
                    viewModel.registerIm()
                }, onError = {
                    Toaster.show(it.exception.message)
                }
            )
        )

        viewModel.uploadAvatarResult.observe(
            this,
            WResultObserver(this,
                {
                    // Setting guid makes later submits skip the avatar reminder, and the uploaded
                    // avatar replaces any third-party one.
                    guid = it.data.guid
                    useThirdAvatar = false
                    ImageLoadUtils.loadImage(
                        binding.ivUserAvatar,
                        cropFile?.absolutePath!!
                    )
                }
            )
        )

        viewModel.imRegisterResult.observe(
            this,
            WResultObserver(this,
                {
                    AccountManager.login(args?.accountUser!!, it.data.accessToken)
                    // Uses a safe call because MMKVUser() can return null.
                    MMKVUser()?.encode("user.get.session.list", false)
                    // This activity is also registered, so its own onLoginSuccess receives this
                    // event.
                    EventBus.getDefault().post(LoginSuccessEvent())
                    SDKInitHelper.initSpamSDK(WowoKit.app, "register")
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            )
        )
    }

    /**
     * The registration is undone in onDestroy.
     */
    override fun initEvent() {
        EventBus.getDefault().register(this)
        binding.ivBack.setSafeOnClickListener {
            finish()
        }

        binding.ivUserAvatar.setImageDrawable(ColorDrawable(Color.parseColor("#aeaeb1")))

        binding.ivUserAvatar.setSafeOnClickListener {
            binding.etNikeName.clearFocus()
            selectAvatar()
            LoginLogHelper.clickAvatarInSubmitInfo()
        }
        binding.etNikeName.setSafeOnClickListener {
            LoginLogHelper.clickNameInSubmitInfo()
        }
        binding.etNikeName.addTextChangedListener(nameTextWatcher)

        binding.tvBirthday.setSafeOnClickListener {
            binding.etNikeName.clearFocus()
            showBirthdayDialog(birthday)
            LoginLogHelper.clickBirthdayInSubmitInfo()
        }
        // Each gender button clears both buttons before selecting its own, so only one stays
        // highlighted.
        binding.ivMale.setOnClickListener {
            LoginLogHelper.clickGenderInSubmitInfo()
            binding.etNikeName.clearFocus()
            unSelectAll()
            selectMale()
        }

        binding.ivFemale.setOnClickListener {
            LoginLogHelper.clickGenderInSubmitInfo()
            binding.etNikeName.clearFocus()
            unSelectAll()
            selectFemale()
        }

        // Checks run in this order: avatar reminder (once), nickname, birthday text, age, gender.
        // For example, the first tap with no avatar only sets refuseAvatar and shows the reminder,
        // and a second tap goes on to the nickname check.
        binding.tvSubmit.setSafeOnClickListener {
            val isAvatar = guid.isNotEmpty() || useThirdAvatar
            val isBirthday = binding.tvBirthday.text.trim().isNotEmpty()
            val isName = binding.etNikeName.text.trim().isNotEmpty()
            LoginLogHelper.submitInSubmitInfo(isAvatar, isName, isBirthday, gender)
            //首次提交未上传头像时只提示一次
            if (guid.isNullOrEmpty() && !useThirdAvatar && !refuseAvatar) {
                refuseAvatar = true
                Toaster.show("请您上传头像，拒绝提供该信息不影响您注册成为咖咖用户")
                return@setSafeOnClickListener
            }

            if (binding.etNikeName.text.trim().isEmpty()) {
                Toaster.show("请填写昵称")
                return@setSafeOnClickListener
            }

            if (binding.tvBirthday.text.trim().isEmpty()) {
                Toaster.show("请填写生日")
                return@setSafeOnClickListener
            }

            // Age comes from the displayed birthday text. A parse failure shows the same under-18
            // message as a real age of 17.
            try {
                val age =
                    DateUtil.getAge(
                        DataUtil.convertStringToDate(
                            binding.tvBirthday.text.toString(),
                            "yyyy-MM-dd"
                        )
                    )
                if (age < 18) {
                    Toaster.show("需要满18周岁才可以使用咖咖")
                    return@setSafeOnClickListener
                }
            } catch (e: Exception) {
                Toaster.show("需要满18周岁才可以使用咖咖")
                return@setSafeOnClickListener
            }

            if (gender == unknown) {
                Toaster.show("请选择性别")
                return@setSafeOnClickListener
            }

            // guid may be empty here if the user passed the reminder or uses a third-party avatar.
            // The birthday is sent as its yyyyMMdd Long.
            viewModel.submitUserInfo(
                LoginParam(
                    avatarGuid = guid, nickName = binding.etNikeName.text.toString().trim(),
                    gender = gender, birthday = birthday
                )
            )
        }

        // Leaving the field while it is empty dims both side images to 0.2, and every other focus
        // change restores them to full. Gaining focus also logs a name click.
        binding.etNikeName.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    LoginLogHelper.clickNameInSubmitInfo()
                }
                if (!hasFocus && (binding.etNikeName.text.isNullOrEmpty())) {
                    binding.ivNameLeft.alpha = 0.2f
                    binding.ivNameRight.alpha = 0.2f
                } else {
                    binding.ivNameLeft.alpha = 1f
                    binding.ivNameRight.alpha = 1f
                }
            }
    }

    override fun load() {

    }

    /**
     * The dialog opens on the current birthday, or on a fixed default when it is zero. On confirm
     * the chosen date becomes yyyyMMdd digits. A failure is logged and leaves birthday unchanged.
     */
    private fun showBirthdayDialog(birth: Long) {
        KaDialog.showEditBirthdayDialog(
            this,
            DataUtil.convertStringToDate(if (birth == 0L) "20040101" else birth.toString(), "yyyyMMdd"),
            onConfirmClick = {
                try {
                    birthday = DateUtil.formateDateTime11(it).toLong()
                    refreshBirthday()
                } catch (e: Exception) {
                    WowoLog.e(e)
                }
            }
        )
    }

    /**
     * Also switches the whole page background to the female style.
     */
    private fun selectFemale() {
        binding.ivFemale.setBackgroundResource(R.drawable.bg_000000_corners_30)
        binding.ivFemale.setImageResource(R.mipmap.ic_female_selected)
        binding.rootView.setBackgroundResource(R.drawable.bg_submit_female)
        gender = female
    }

    /**
     * Also switches the whole page background to the male style.
     */
    private fun selectMale() {
        binding.ivMale.setBackgroundResource(R.drawable.bg_000000_corners_30)
        binding.ivMale.setImageResource(R.mipmap.ic_male_selected)
        binding.rootView.setBackgroundResource(R.drawable.bg_submite_male)
        gender = male
    }

    /**
     * Resets only the two buttons. The gender field and the page background stay as they were
     * until a select call follows.
     */
    private fun unSelectAll() {
        binding.ivMale.setBackgroundResource(R.drawable.bg_fff4f5f9_corners_30)
        binding.ivMale.setImageResource(R.mipmap.ic_male_normal)
        binding.ivFemale.setBackgroundResource(R.drawable.bg_fff4f5f9_corners_30)
        binding.ivFemale.setImageResource(R.mipmap.ic_female_normal)
    }

    /**
     * Resolves a file path from the picked URI and returns silently when none is found.
     */
    private fun startClip(data: Intent) {
        //从相册进行选择
        val srcUri = data.data ?: return
        try {
            //先根据上传的头像的路径 根据路径创建一个file 准备进行裁剪图片
            val picPath = PathUtils.getPath(this, srcUri)
            if (TextUtils.isEmpty(picPath)) {
                return
            }
            val file = File(picPath)

            val inUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    this,
                    "com.zenmerex.vchat.fileprovider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }


            cropFile = createImageFile()
            try {
                // Devices matched by isFixXiaomiCrop get the intent from CropHelper, and all
                // others get createClipIntent.
                if (DeviceUtils.isFixXiaomiCrop()) {
                    mClipLauncher.launch(
                        CropHelper.createXiaoMiFixClipIntent(
                            inUri,
                            Uri.fromFile(cropFile),
                            activityInstance
                        )
                    )
                } else {
                    mClipLauncher.launch(
                        createClipIntent(
                            inUri,
                            Uri.fromFile(cropFile)
                        )
                    )
                }
            } catch (e: Exception) {
                // Covers a launch that fails, such as when no app handles the crop action.
                WowoLog.e(e)
                Toaster.show("当前图片不适用，请换一张")
            }
        } catch (e: java.lang.Exception) {
            Toaster.show("未找到该图片，请换一张重试。")
            WowoLog.e(e)
        }
    }

    /**
     * Restores the crop target so a result that arrives after recreation still finds its file.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val lastPhotoPath = savedInstanceState.getString("cropFile")
        lastPhotoPath?.let {
            cropFile = File(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val lastPhotoPath = cropFile
        if (lastPhotoPath != null) {
            outState.putString("cropFile", lastPhotoPath.absolutePath)
        }
    }

    /**
     * Undoes the listener and the EventBus registration made in initEvent.
     */
    override fun onDestroy() {
        binding.etNikeName.removeTextChangedListener(nameTextWatcher)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Closes this screen whenever any sender posts a login success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        finish()
    }

    /**
     * Runs on every resume, including the return from the picker or the crop. An empty or null
     * token ends the flow.
     */
    override fun onResume() {
        super.onResume()
        if (AccountManager.loginToken.isNullOrEmpty()) {
            Toaster.show("请重新登录")
            finish()
        }
    }

}
