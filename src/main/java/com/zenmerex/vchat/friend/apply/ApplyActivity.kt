/*
 * Screen for sending a friend request that carries a recorded clip. load() waits for camera and
 * record permission, then posts showRecorder 500 ms later on the main thread, which adds
 * RecorderDialogFragment into R.id.container. It also shows the target's name from args.user, or
 * fetches it by userId through ApplyViewModel.userInfo. When recording succeeds, onRecordSuccess
 * sends the apply through the model, and observeData reacts to sendResult. On success it shows a
 * toast, tracks the event, refreshes the IM profile and finishes. On error it restarts the
 * recorder preview.
 */
package com.zenmerex.vchat.friend.apply

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.DIALOG_WIDTH
import com.zenmerex.vchat.base.mSoftKeyboardHeight
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.statusBarHeight
import com.zenmerex.vchat.base.toolBarHeight
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.ActivityApplyBinding
import com.zenmerex.vchat.recorder.RecorderDialogFragment
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import ui.mainthread.MainThreadPoster
import base.kit.common.ui.Toaster
import kotlinx.coroutines.NonCancellable

class ApplyActivity : BaseImplActivity<ActivityApplyBinding>(), RecorderDialogFragment.Callback {

    /**
     * Cast from parcelArgs and may be null, so every use goes through a safe call and does nothing
     * without arguments.
     */
    val args: Args.ApplyArgs? by lazyX {
        parcelArgs as Args.ApplyArgs?
    }
    private var verticalSpace = 0
    /**
     * Assigned only in showRecorder; reading it earlier, as the sendResult error handler does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var recorderDialog: RecorderDialogFragment
    private val model: ApplyViewModel by viewModels()

    override fun inflateBinding(): (LayoutInflater) -> ActivityApplyBinding {
        return ActivityApplyBinding::inflate
    }

    // Dialog width, limited to the vertical space left above the keyboard
    private fun getDialogWidth(): Int {
        val width = DIALOG_WIDTH
        // Example: screenHeight 2000, keyboard 800, status bar 60 and toolbar 140 give 1000, so a
        // DIALOG_WIDTH of 1080 is cut to 1000.
        val height = screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)
        verticalSpace = height
        return if (width > height) {
            height
        } else {
            width
        }
    }

    private fun listenKeyboard() {
    }

    fun showRecorder() {
        // The layout's input, filter and effect panels are handed to the fragment before the
        // transaction adds it.
        recorderDialog = RecorderDialogFragment(this, binding.inputPanelView)
        recorderDialog.filterPanel = binding.filterPanelView
        recorderDialog.layoutEffectPanel = binding.layoutEffectPanel
        // A failed add, such as committing after the state is saved, is only logged, and
        // listenKeyboard is then skipped.
        try {
            supportFragmentManager.beginTransaction().let {
                it.add(R.id.container, recorderDialog, "RecorderDialog")
                it.commit()
            }
            listenKeyboard()
        } catch (e: Exception) {
            WowoLog.e("KaDialog", e.toString())
        }
    }

    override fun initEvent() {
        SoftKeyBoardStateChangeHelper(this, this, object : OnSoftKeyBoardChangeListener {
            override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
            }
        })
    }

    override fun initView() {
        // Only a non-null blank userId shows the toast; a null userId shows nothing, and the
        // screen stays open either way.
        if (args?.userId?.isBlank() == true) {
            Toaster.show("参数错误")
        }
    }

    override fun load() {
        withCameraRecordPermission {
            Runnable {
                showRecorder()
            }.let { MainThreadPoster.postDelayed(it, 500L) }
        }

        // A passed-in user supplies the name directly; otherwise the name arrives later through
        // the userInfo observer.
        if (args?.user == null) {
            args?.userId?.let { model.getUserInfo(it) }
        } else {
            binding.tvUserName.text = args?.user?.name ?: ""
        }
    }


    override fun observeData() {
        // The status 1 check decides whether the request already made the two users friends, which
        // is tracked separately.
        model.sendResult.observe(this, WResultObserver(this, onSuccess = {
            Toaster.show("好友申请已发送")
            if (it.data?.status == 1) {
                GIOBuilder().track("become_friends")
                    .withAttributeToString("become_friends_type", "request").build()
            }
            lifecycleScope.launchX(NonCancellable) {
                // NonCancellable keeps this profile refresh from being cancelled along with
                // lifecycleScope once finish destroys the activity.
                args?.userId?.let { it1 -> IMExtraInfoManager.getUserProfileForApi(it1) }
            }
            hideKeyboardAndFinish()
        }, onError = {
            recorderDialog.stopPreview()
            recorderDialog.postPreview()
        })
        )
        // showLoading = false keeps this background name lookup out of the observer's loading
        // display.
        model.userInfo.observe(this, WResultObserver(this, {
            binding.tvUserName.text = it.data.userInfo.name
        }, showLoading = false)
        )
    }

    /**
     * Applies the keyboard-hiding input mode before finishing so the keyboard does not stay up
     * over the next screen.
     */
    internal fun hideKeyboardAndFinish() {
        setInputResizeAlwaysHiddenMode()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboardAndFinish()
    }

    /**
     * Applies the same input mode whenever the screen leaves the foreground, not only on finish.
     */
    override fun onPause() {
        super.onPause()
        setInputResizeAlwaysHiddenMode()
    }

    override fun onRecordDialogClose() {
    }

    override fun onEmojiChange(show: Boolean) {

    }

    /**
     * The recorded media and the target userId form the apply request; with null args neither the
     * request nor the tracking event is sent.
     */
    override fun onRecordSuccess(param: Args.MediaParam) {
        args?.let { model.sendApply(it.userId, param) }
        args?.let {
            GIOBuilder().track("send_friend_request")
                .withAttributeToString("user_id", it.userId).build()
        }
    }
}
