/*
 * Runs a bottom-sheet dialog that edits the signed-in user's profile and sends it to
 * ProfileViewModel. initView fills the fields from AccountManager's cached user, and initEvent
 * wires the close, submit, avatar, gender and keyboard handling. Picking an avatar takes several
 * steps: a storage permission check, then a gallery pick through selectLauncher, then startClip
 * creating cropFile and launching a crop activity through clipLauncher, then an upload on an IO
 * coroutine. The upload's result comes back through uploadAvatarResult and sets guid. The fields
 * guid, sex and birthday are the values sent on submit, and cropFile is shared between the crop
 * launch, the upload and the result observer.
 */
package com.zenmerex.vchat.profile.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.ui.BaseBottomDialogFragment
import com.zenmerex.vchat.base.util.DataUtil
import com.zenmerex.vchat.base.util.DateUtil
import com.zenmerex.vchat.base.util.DeviceUtils
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.PathUtils
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionFirstListener
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import com.zenmerex.vchat.base.util.storage.FileUtil
import com.zenmerex.vchat.databinding.DialogEditProfileBinding
import com.zenmerex.vchat.profile.viewmodel.ProfileViewModel
import com.zenmerex.vchat.utils.CropHelper
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.getScreenHeight
import app.util.DebugLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * The sheet's height is the screen height less 90 dp.
 */
class EditProfileDialog : BaseBottomDialogFragment(getScreenHeight() - 90.dp) {

    private lateinit var binding: DialogEditProfileBinding
    private val viewModel: ProfileViewModel by activityViewModels()

    /**
     * Avatar id sent as avatarGuid on submit; it stays empty until an avatar upload succeeds.
     */
    private var guid = ""
    private var sex = ""
    /**
     * Birthday as a yyyyMMdd number such as 20040101, with 0 meaning not set.
     */
    private var birthday = 0L
    /**
     * Label shown by the birthday helpers when no birthday is set.
     */
    val BIRTH_DEFAULT_TEXT = "点击设置生日"

    /**
     * Target file of the current crop, created in startClip; null until the user starts a crop.
     */
    internal var cropFile: File? = null


    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEditProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }
        binding.tvComplete.setSafeOnClickListener {
            // Only the nickname is required, and whitespace alone counts as empty; the other
            // fields may be submitted blank.
            if (binding.etNikeName.text.trim().isEmpty()) {
                DebugLogger.show("昵称不可为空")
                return@setSafeOnClickListener
            }
            // The cast gives null when the host context is not an IContextWrap. sex and birthday
            // come from the fields, not from views.
            viewModel.submitUserInfo(
                context as? IContextWrap,
                LoginParam(
                    avatarGuid = guid,
                    nickName = binding.etNikeName.text.trim().toString(),
                    job = binding.etJob.text.trim().toString(),
                    jobTitle = binding.etJobTitle.text.trim().toString(),
                    school = binding.etSchool.text.trim().toString(),
                    introduction = binding.etIntroduction.text.trim().toString(),
                    company = binding.etCompany.text.trim().toString(),
                    gender = sex,
                    birthday = birthday
                )
            )
        }
        binding.ivAvatar.setSafeOnClickListener {
            selectAvatar()
        }
        binding.ivEditAvatar.setSafeOnClickListener {
            selectAvatar()
        }
        binding.bgSex.setSafeOnClickListener {
            showSexDialog()
        }
        // The window uses SOFT_INPUT_ADJUST_NOTHING (see onCreateDialog), so the layout is not
        // resized for the keyboard and this listener does the adjusting by hand.
        SoftKeyBoardStateChangeHelper(
            requireActivity(),
            this,
            object : OnSoftKeyBoardChangeListener {
                override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
                    if (isShow) {
                        // Bottom padding equal to the keyboard height lets the scroll view scroll
                        // its last fields above the keyboard.
                        binding.scrollView.setPadding(0, 0, 0, softKeyBoardHeight)
                        val window = dialog?.window
                        val focusView = if (dialog != null && window != null) {
                            window.currentFocus
                        } else {
                            null
                        }
                        // Scroll so that the focused view stays above the keyboard
                        focusView?.let {
                            val focusLocation = IntArray(2)
                            it.getLocationInWindow(focusLocation)
                            val focusViewY = focusLocation[1]

                            binding.scrollView.getLocationInWindow(focusLocation)
                            val scrollViewBottomY =
                                focusLocation[1] + binding.scrollView.height

                            // Scrolls far enough that the focused view's top sits 32 dp above the
                            // keyboard. Example: focus top 1500, keyboard 800, scroll view top 200
                            // and height 1600 give a bottom of 1800. At 3x density, dy = 1500 +
                            // 800 − 1800 + 96 = 596 px.
                            val dy = focusViewY + softKeyBoardHeight - scrollViewBottomY + 32.dp
                            binding.scrollView.smoothScrollBy(0, dy)
                        }
                    } else {
                        // Removes the keyboard padding once the keyboard hides.
                        binding.scrollView.setPadding(0, 0, 0, 0)
                    }
                }
            })
    }

    override fun initView() {
        setHideable(false)
        // Clears the background of the Material bottom-sheet container so that the root's rounded
        // top corners (10 dp, white) show through.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.background =
            ColorDrawable(Color.TRANSPARENT)
        binding.root.background =
            ShapeBackgroundUtil.getRoundCornerDrawable(
                UIUtils.getPixels(10f),
                UIUtils.getPixels(10f),
                0,
                0,
                Color.WHITE,
            )
        binding.root.findViewById<ImageView>(R.id.ivClose)!!.background =
            ShapeBackgroundUtil.getRoundCornerDrawable(
                UIUtils.getPixels(16f),
                Color.parseColor("#f4f5f9")
            )
        // Loads nothing when there is no account user or user info, and the fields then stay as
        // the layout defines them.
        AccountManager.getAccountUser()?.userInfo?.let {
            ImageLoadUtils.loadImage(binding.ivAvatar, it.photo.thumbnail)
            binding.etNikeName.setText(it.name)
            // Puts the cursor at the end of the loaded nickname.
            binding.etNikeName.setSelection(it.name.length)
            binding.etId.text = it.oid
            binding.etJob.setText(it.job)
            binding.etJobTitle.setText(it.jobTitle)
            binding.etCompany.setText(it.company)
            binding.etSchool.setText(it.school)
            binding.etIntroduction.setText(it.instruction)
            displayBirthday(it)
            // Keeps the stored gender code, so submitting without touching gender sends it back
            // unchanged.
            sex = it.gender
            // Gender codes "1", "2" and "3" map to their labels; any other code shows an empty
            // label.
            binding.tvSexContent.text = when (it.gender) {
                "1" -> "男"
                "2" -> "女"
                "3" -> "其他"
                else -> ""
            }
        }
    }

    override fun observeData() {
        viewModel.apply {
            // The view model can close this dialog, for example after a submit.
            closeDialogLiveData.observe(this@EditProfileDialog) {
                dismiss()
            }
            uploadAvatarResult.observe(this@EditProfileDialog) {
                // Ignores upload results until this dialog has started a crop, so results that
                // arrive before that do not change guid or the avatar.
                cropFile ?: return@observe
                when (it) {
                    is WResult.Success -> {
                        hideLoading()
                        guid = it.data.guid
                        // Shows the local cropped file rather than reloading from the server.
                        ImageLoadUtils.loadImage(binding.ivAvatar, cropFile?.absolutePath)
                    }
                    is WResult.Error -> {
                        hideLoading()
                        ErrorDialogHelper.dealWithError(context as? IContextWrap, it)
                    }
                    is WResult.Loading -> {
                        showLoading()
                    }
                    else -> {}
                }
            }
            // Each violation key hides all five markers first, so at most one field is flagged.
            // Keys outside the five known ones clear every marker.
            showViolationLiveData.observe(this@EditProfileDialog) {
                binding.apply {
                    it.getContentIfNotHandled()?.let { s ->
                        binding.ivViolationName.visibility = View.INVISIBLE
                        binding.ivViolationJob.visibility = View.INVISIBLE
                        binding.ivViolationJobTitle.visibility = View.INVISIBLE
                        binding.ivViolationSchool.visibility = View.INVISIBLE
                        binding.ivViolationIntroduction.visibility = View.INVISIBLE
                        when (s) {
                            "name" -> {
                                binding.ivViolationName.visibility = View.VISIBLE
                            }
                            "job" -> {
                                binding.ivViolationJob.visibility = View.VISIBLE
                            }
                            "job_title" -> {
                                binding.ivViolationJobTitle.visibility = View.VISIBLE
                            }
                            "school" -> {
                                binding.ivViolationSchool.visibility = View.VISIBLE
                            }
                            "instruction" -> {
                                binding.ivViolationIntroduction.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun load() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // ADJUST_NOTHING keeps the window from resizing or panning for the keyboard, and
            // STATE_HIDDEN keeps the keyboard closed when the dialog opens.
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }
        return dialog
    }

    private fun selectAvatar() {
        // Asks for external storage read/write. The gallery pick runs when all are granted, both
        // on the first grant and when they are already granted; any denial shows a message
        // instead.
        Dexter.withContext(requireActivity().applicationContext)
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
                        val pickImage: Intent =
                            Intent(Intent.ACTION_PICK).apply { setType("image/*") }
                        selectLauncher.launch(pickImage)
                    },
                    onAnyDenied = {
                        DebugLogger.show("请同意app使用外部存储权限")
                    },
                    onFirstAllGranted = {
                        val pickImage: Intent =
                            Intent(Intent.ACTION_PICK).apply { setType("image/*") }
                        selectLauncher.launch(pickImage)
                    }
                )
            ).check()

    }

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * as the Activity Result API requires. Cancelled picks and results without data do nothing.
     */
    private val selectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it?.resultCode == Activity.RESULT_OK) {
                it.data?.let { startClip(it) }
            }
        }

    private fun startClip(data: Intent) {
        data.data?.let { uri ->
            PathUtils.getPath(requireContext(), uri)?.let { path ->
                if (TextUtils.isEmpty(path))
                    return
                val file = File(path)
                val src: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //将 File 对象转换为 Uri 并返回
                    FileProvider.getUriForFile(
                        requireContext(),
                        "com.zenmerex.vchat.fileprovider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }
                // A fresh output file for each crop; clipLauncher and the upload observer both
                // read it later.
                cropFile = createImageFile()
                try {
                    // On devices this check matches, CropHelper builds the crop intent; elsewhere
                    // createClipIntent is used.
                    if (DeviceUtils.isFixXiaomiCrop()) {
                        clipLauncher.launch(
                            CropHelper.createXiaoMiFixClipIntent(
                                src,
                                Uri.fromFile(cropFile),
                                activityInstance
                            )
                        )
                    } else {
                        clipLauncher.launch(
                            createClipIntent(src, Uri.fromFile(cropFile))
                        )
                    }
                } catch (e: Exception) {
                    WowoLog.e(e)
                    DebugLogger.show("当前图片不适用，请换一张")
                }
            }
        }
    }

    private val clipLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                it.data?.let { it1 ->
                    lifecycleScope.launchX(Dispatchers.IO) {
                        // On devices this check matches, the crop intent asked for return-data, so
                        // the cropped bitmap comes back in the "data" extra and is written into
                        // cropFile. A missing bitmap ends the coroutine without an upload.
                        if (DeviceUtils.isFixVivoCropImage()) {
                            val bitmap: Bitmap? = it1.getParcelableExtra("data")
                            FileUtil.saveBitmap(bitmap ?: return@launchX, cropFile?.absolutePath!!)
                        }
                        viewModel.uploadAvatar(cropFile?.absolutePath!!)
                    }
                }
            }
        }

    private fun createClipIntent(inUri: Uri, outUri: Uri): Intent {
        // Builds the common camera CROP intent with a square 1:1 crop scaled to 720×720 JPEG,
        // written to outUri.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(inUri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 720)
        intent.putExtra("outputY", 720)
        intent.putExtra("scale", true)
        // Requests the bitmap in the result only on the devices where clipLauncher reads the
        // "data" extra; the two device checks must stay the same.
        intent.putExtra("return-data", DeviceUtils.isFixVivoCropImage())
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        // Lets the cropping app write the output and read the source content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return intent
    }

    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(): File {
        // The timestamp goes into the file name prefix. createTempFile adds random digits before
        // ".jpg", so two crops in the same second still get different files in the gallery
        // directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            AppIoConfigs.getGalleryDir() /* directory */
        )
    }

    private fun showSexDialog() {
        val list = ArrayList<String>()
        list.add("男")
        list.add("女")
        // The first lambda binds each label into the row's text view; the second maps the tapped
        // label to a gender code and its display text.
        KaDialog.showListDialog(requireActivity(), list, false, { holder, _, item ->
            holder?.setText(R.id.text, item)
        }, { _, data, _ ->
            when (data) {
                "男" -> {
                    sex = "1"
                    binding.tvSexContent.text = "男"
                }
                "女" -> {
                    sex = "2"
                    binding.tvSexContent.text = "女"
                }
                "其他" -> {
                    sex = "3"
                    binding.tvSexContent.text = "其他"
                }
                "不填写" -> {
                    sex = "0"
                    binding.tvSexContent.text = ""
                }
            }
        })
    }

    private fun showBirthdayDialog(birth: Long) {
        // The picker starts from the given yyyyMMdd value, or from 20040101 when no birthday is
        // set (0).
        val date = DataUtil.convertStringToDate(
            birth.takeIf { it != 0L }?.toString() ?: "20040101",
            "yyyyMMdd"
        )
        KaDialog.showEditBirthdayDialog(requireActivity(), date) {
            try {
                // The picked date is formatted and parsed as a number. If formatting or toLong
                // throws, the exception is logged and both birthday and its label stay as they
                // were.
                birthday = DateUtil.formateDateTime11(it).toLong()
                binding.tvBirthdayContent.text =
                    UserUtils.getBirthdayText(birthday, BIRTH_DEFAULT_TEXT)
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }

    private fun displayBirthday(user: UserInfoBean) {
        // Starts from the stored birthday so that submitting unchanged sends it back.
        birthday = user.birthday
        binding.tvBirthdayContent.text = user.getBirthdayText(BIRTH_DEFAULT_TEXT)
        // The picker opens from the birthday value loaded with the profile.
        binding.bgBirthday.setSafeOnClickListener {
            showBirthdayDialog(user.birthday,)
        }
    }

}
