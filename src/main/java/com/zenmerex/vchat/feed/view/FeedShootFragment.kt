/*
 * Runs the feed-shooting screen: it requests camera and record permission, then embeds a
 * FeedCaptureFragment in the container view and hands it this screen's panels, buttons, source and
 * chosen label. The selected label (labelData) is shared state. It comes from getNewInstance, the
 * label picker dialog or the view model's detail response, and each change is redrawn through
 * refreshLabel. initEvent registers on EventBus and onDestroyView unregisters, and a
 * publish-success event closes the activity. showCamera builds the capture fragment at most once,
 * whether it is reached after permission succeeds, from the permission buttons or from onResume.
 */
package com.zenmerex.vchat.feed.view

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.PERMISSION_RECORD
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.setSurfaceRadius
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.base.util.task.delayOnLifecycle
import com.zenmerex.vchat.databinding.FragmentFeedShootBinding
import com.zenmerex.vchat.feed.viewmodel.LabelFeedListViewModel
import com.zenmerex.vchat.label.view.FeedLabelSelectDialog
import com.zenmerex.vchat.label.view.LabelLightExplainDialog
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.zenmerex.vchat.R

import app.util.DebugLogger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedShootFragment : BaseFragment() {

    companion object {
        /**
         * The values are written straight into fields. A true showLabel asks initView to open the
         * label picker once, after the camera is shown.
         */
        fun getNewInstance(
            source: String,
            labelDetailBean: LabelDetailBean?,
            showLabel: Boolean
        ): FeedShootFragment {
            return FeedShootFragment().apply {
                this.source = source
                labelData = labelDetailBean
                this.showLabel = showLabel
            }
        }
    }

    /**
     * Only forwarded to the capture fragment in showCamera.
     */
    private var source: String = ""
    private val labelViewModel by viewModels<LabelFeedListViewModel>()

    private lateinit var binding: FragmentFeedShootBinding

    /**
     * Non-null means the capture fragment was already built; showCamera and tryShowCamera use it
     * as their guard.
     */
    var captureFragment: FeedCaptureFragment? = null

    /**
     * A null label or an empty id is rendered by refreshLabel as the default "随手拍" option.
     */
    var labelData: LabelDetailBean? = null
    /**
     * One-shot flag, cleared by whichever path opens the picker first, so the user's tap and the
     * delayed auto-open never both show it.
     */
    var showLabel = false

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedShootBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        // Paired with the unregister in onDestroyView and needed for onFeedPublishSuccess to be
        // delivered.
        EventBus.getDefault().register(this)
        binding.feedShootBack.setSafeOnClickListener {
            activity?.finish()
        }
        // Both permission prompts rerun the request; on success the overlay is hidden and
        // showCamera returns at once if the camera already exists.
        binding.tvMicPermission.setSafeOnClickListener {
            checkPermission {
                showCamera()
            }
        }
        binding.tvCameraPermission.setSafeOnClickListener {
            checkPermission {
                showCamera()
            }
        }

        //点击选择标签
        binding.feedShootLabelBackground.setSafeOnClickListener {
            // Tapping the label row hides the first-use guide and clears showLabel, so the delayed
            // auto-open in initView cannot show a second picker.
            binding.feedPublishLabelGuide.visibility = View.GONE
            showLabel = false
            // The callback stores the picked label, redraws the row and pushes it to the capture
            // fragment if one exists. The current id, or an empty string when there is none, is
            // passed to the dialog.
            val dialog = FeedLabelSelectDialog.newInstance(onSelect = {
                labelData = it
                refreshLabel()
                captureFragment?.labelDetailBean = labelData
            }, labelData?.id ?: "")
            dialog.show(childFragmentManager, null)
        }

        //标签点亮说明
        binding.run {
            //标题
            val feedShootLabelLightTitle = feedShootLabelLightTitle
            //点亮进度
            val feedShootLabelLightInfo = feedShootLabelLightInfo
            // Title, progress text and arrow all open the explain dialog for the current label;
            // when labelData is null a tap does nothing.
            val feedShootLabelLightArrow = feedShootLabelLightArrow
            // 添加点击事件监听器
            feedShootLabelLightTitle?.setSafeOnClickListener {
                // 在Fragment的按钮点击事件中显示弹窗
                val labelLightExplainDialog = labelData?.let {
                    LabelLightExplainDialog(it, false)
                }

                // 显示弹窗
                labelLightExplainDialog?.show(childFragmentManager, null)
            }

            // 添加点击事件监听器
            feedShootLabelLightInfo?.setSafeOnClickListener {
                // 在Fragment的按钮点击事件中显示弹窗
                val labelLightExplainDialog = labelData?.let {
                    LabelLightExplainDialog(it, false)
                }

                // 显示弹窗
                labelLightExplainDialog?.show(childFragmentManager, null)
            }

            // 添加点击事件监听器
            feedShootLabelLightArrow?.setSafeOnClickListener {
                // 在Fragment的按钮点击事件中显示弹窗
                val labelLightExplainDialog = labelData?.let {
                    LabelLightExplainDialog(it, false)
                }

                // 显示弹窗
                labelLightExplainDialog?.show(childFragmentManager, null)
            }
        }


    }

    override fun initView() {
        (binding.feedShootTitleContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Pushes the title bar below the status bar, but only if the container's params
            // support margins.
            it.topMargin = UIUtils.getStatusBarHeight()
            binding.feedShootTitleContainer.layoutParams = it
        }
        // The picker auto-open waits until permission succeeds and then another 500 ms. Any
        // exception from showing the dialog is logged and dropped.
        checkPermission {
            showCamera()
            delayOnLifecycle(500) {
                //如果说需要显示标签弹窗
                if (showLabel) {
                    showLabel = false
                    try {
                        FeedLabelSelectDialog.newInstance(onSelect = {
                            labelData = it
                            refreshLabel()
                            captureFragment?.labelDetailBean = labelData
                        }, labelData?.id ?: "").show(
                            childFragmentManager,
                            null
                        )
                    } catch (e: Exception) {
                        WowoLog.e(e)
                    }
                }
            }
        }
        binding.container.run {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Caps the capture container at the screen width.
                matchConstraintMaxWidth = screenWidth
            }
            setRadius(FeedCaptureFragment.radius)
            // Every layout change of the container reapplies the rounded corners to the
            // SurfaceView found inside it, which belongs to the child fragment.
            addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> resetSurfaceView() }
        }

        binding.run {
            //点亮说明
            feedShootLabelLightInfo.run {
                //移动点击
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        refreshLabel()

        // Guide flag: when the key is missing or false, the guide shows and true is stored at
        // once, so it appears only once. If MMKVUser() returns null, the value falls back to false
        // and nothing is stored, so the guide shows every time.
        val guide = MMKVUser()?.decodeBool("user.publish.label.guide", false) ?: false
        if (!guide) {
            binding.feedPublishLabelGuide.visibility = View.VISIBLE
            MMKVUser()?.encode("user.publish.label.guide", true)
        }
    }

    /**
     * Asks the server for label detail only when the id is non-empty, sending an empty user id
     * when no one is logged in; the reply arrives through observeData.
     */
    override fun load() {
        labelData?.let {
            if (it.id?.isNotEmpty() == true) {
                val userId = AccountManager.getLoginUserId() ?: ""
                val labelId = labelData?.id ?: ""
                labelViewModel.getLabelDetail(userId, labelId)
            }

        }
    }

    override fun observeData() {
        // The response data replaces labelData and the row is redrawn; unlike the picker callback,
        // this path does not copy the label into captureFragment.
        labelViewModel.labelDetailLiveData.observe(this, WResultObserver(this, {
            labelData = it.data
            refreshLabel()
        }))
    }

    /**
     * The light views are hidden first, so only NONE or IN_PROGRESS with non-empty conditions
     * shows them again. Example: IN_PROGRESS with passCount 2 and targetCount 5 gives "点亮进度 2/5".
     * FINISH keeps them hidden, and any other status leaves the previous info text in place.
     */
    fun refreshLabel() {
        showLightView(false)
        if (labelData?.id.isNullOrEmpty()) {
            binding.feedShootLabelImage.setImageResource(R.drawable.ic_default_label)
            binding.feedShootLabelName.text = "随手拍"
            binding.feedShootLabelInfo.text = "随手记录，选此项不会点亮标签"
            return
        }
        labelData?.let {
            binding.feedShootLabelImage.load(it.icon)
            binding.feedShootLabelName.text = it.name
            when (it.status) {
                "NONE" -> {
                    showLightView(!it.lightenCondition.isNullOrEmpty())
                    binding.feedShootLabelInfo.text = "点亮进度 0/${it.targetCount}"
                }
                "IN_PROGRESS" -> {
                    showLightView(!it.lightenCondition.isNullOrEmpty())
                    binding.feedShootLabelInfo.text = "点亮进度 ${it.passCount}/${it.targetCount}"
                }
                "FINISH" -> {
                    binding.feedShootLabelInfo.text = "已点亮"
                }
            }

            // Each condition is parsed into rich text with the highlight colour and followed by a
            // space; with no conditions the text becomes empty.
            val stringBuilder = SpannableStringBuilder()
            for (conditionStr in it.lightenCondition ?: emptyList()) {
                val richText =
                    CustomMsgUtil.parseRichText(conditionStr, Color.parseColor("#93DD2C"))
                stringBuilder.append(richText).append(" ")
            }
            binding.feedShootLabelLightInfo.text = stringBuilder
        }
    }

    /**
     * The title, info, arrow and divider always share one visibility.
     */
    private fun showLightView(show: Boolean) {
        binding.feedShootLabelLightTitle.visibility = if (show) View.VISIBLE else View.GONE
        binding.feedShootLabelLightInfo.visibility = if (show) View.VISIBLE else View.GONE
        binding.feedShootLabelLightArrow.visibility = if (show) View.VISIBLE else View.GONE
        binding.feedShootLabelDiv.visibility = if (show) View.VISIBLE else View.GONE

    }

    /**
     * Does nothing without an activity. Failure shows the permission overlay; success hides it
     * before running onSuccess.
     */
    fun checkPermission(onSuccess: () -> Unit) {
        activity?.let {
            withCameraRecordPermission(it, onFail = {
                DebugLogger.log("相机权限获取失败")
                binding.permissionLayout.visibility = View.VISIBLE
            }, onSuccess = {
                binding.permissionLayout.visibility = View.GONE
                onSuccess.invoke()
            })
        }
    }

    private fun hasCameraPermission(): Boolean {
        // An empty result means no record permission is missing.
        return PermissionUtil.getInstance().checkSelfPermission(activity, PERMISSION_RECORD.toTypedArray())
            .isEmpty()
    }

    private fun resetSurfaceView() {
        // Acts only once the container has a width; before the capture fragment's view exists, no
        // SurfaceView is found and nothing happens.
        if (binding.container.width > 0) {
            binding.container.findViewById<SurfaceView>(R.id.surfaceView)?.run {
                setSurfaceRadius(0, 0, FeedCaptureFragment.radius)
            } ?: return
        }
    }

    fun showCamera() {
        // The null check lets the permission buttons, initView and onResume all call this safely
        // more than once.
        if (captureFragment != null) {
            return
        }
        captureFragment = FeedCaptureFragment().apply {
            // The capture fragment drives views owned by this fragment's binding rather than its
            // own.
            momentEffectPanel = binding.feedShootEffectPanel
            feedFilterPanel = binding.feedShootFilterPanel
            binding.feedShootRecordLayout.let {
                recordLayout = it
            }
            binding.feedSwitchEffect.let {
                switchEffect = it
            }
            binding.feedShotFilter.let {
                feedFilterView = it
            }
            tvPrompt = binding.feedShootInfo
            binding.feedShootCameraSwitch.let {
                feedShotSwitchCamera = it
            }
            binding.feedShootLiveSwitch.let {
                ivFlashRecord = it
            }
            source = this@FeedShootFragment.source
            labelDetailBean = labelData
        }
        captureFragment?.let {
            //如果isDetached为真 则不填充
            if (isDetached) {
                return
            }
            if (!isAdded) {
                return
            }
            // Replaces whatever is in the container and adds the change to the child back stack.
            childFragmentManager.beginTransaction().replace(
                R.id.container, it
            ).addToBackStack(null).commit()
        }
    }

    /**
     * Called from onResume, so permission granted elsewhere, such as system settings, brings up
     * the camera without a tap. It does nothing if the camera exists or any permission is missing.
     */
    private fun tryShowCamera() {
        if (captureFragment == null && hasCameraPermission()) {
            binding.permissionLayout.visibility = View.GONE
            showCamera()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tryShowCamera()
    }

    /**
     * Delivered on the main thread; any publish-success event closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        activity?.finish()
    }
}
