/*
 * Shows a camera capture screen for replying to a moment: the top shows the moment's author, time,
 * text, mood icon and first media item, while the user types, taps to take a photo, holds to
 * record a video or picks an effect. Every reply is built into a ChatData whose replyFeed is
 * filled from args, then handed to chatViewModel.sendMsg; this applies both to text-only replies
 * from sendText and to media replies from recordSuccess. The msgState observer then hides the
 * loading state and, on its success branch, closes the screen through captureListener and posts a
 * RefreshMsgListEvent. The keyboard, the emoji input panel and the effect panel share the
 * showPanel flag, so opening a panel is not treated as dismissing the keyboard, which would
 * otherwise close the screen. Effects that are not available locally are downloaded first and
 * applied when the matching change arrives, but only if they are still the selected one.
 */
package com.zenmerex.vchat.moment.view

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.zenmerex.vchat.R
import com.zenmerex.vchat.app.UserViewModel
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.event.RefreshMsgListEvent
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.MediaFileUtils
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.view.ChatRecordLayout
import com.zenmerex.vchat.chat.viewmodel.CommonChatViewModel
import com.zenmerex.vchat.databinding.FragmentMomentReplyCaptureBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.recorder.BaseRecorderFragment
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.TimeUtils
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.videoeffect.EffectViewModel
import com.zenmerex.vchat.widget.FaceTipView
import com.squareup.moshi.Types
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Builds on BaseRecorderFragment, overriding its hooks (getBindRoot, initView, initEvent, load,
 * observeData, recordSuccess) to add the reply UI on top of the inherited preview and recording.
 */
class MomentReplyCaptureFragment : BaseRecorderFragment() {
    /**
     * Moment being replied to; when null the header stays empty and the reply's feed and receiver
     * ids fall back to empty strings.
     */
    var args: Args.MomentDetailArgs? = null
    private lateinit var binding: FragmentMomentReplyCaptureBinding
    /**
     * Cached mood definitions used to find the icon for the moment's moodId; null when nothing is
     * cached.
     */
    private var moodList: List<MoodBean>? = null
    /**
     * Both animations are loaded in initView and get their listeners in initEvent, so initView
     * must run first or the lateinit access throws.
     */
    private lateinit var captureAnimation: Animation
    private lateinit var captureBgAnimation: Animation
    var maxHeight = 0
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMomentReplyCaptureBinding.inflate(inflater)
        return binding.root
    }

    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val userViewModel = UserViewModel.getInstance()
    override fun getFaceTipView(): FaceTipView =
        binding.faceTipView
    /**
     * Recording limit handed to viewModel.recordStart on each onStartRecord.
     */
    private val maxProgress = 30000L
    /**
     * Only read by takePhoto; while it is false a shutter tap sends the typed text instead of
     * shooting.
     */
    private var captureEnable = true
    /**
     * Host callback used to leave the screen: from the close button, from keyboard dismissal with
     * no panel opening, and after the success send state.
     */
    var captureListener: OnChatCaptureListener? = null

    private val chatViewModel by viewModels<CommonChatViewModel>()
    override val viewModel by viewModels<MomentRecordViewModel>()

    // 特效数据使用应用级的 ViewModelStore，多个页面共享
    private val effectViewModel: EffectViewModel by ViewModelLazy(
        EffectViewModel::class,
        { ApplicationViewModelFactory.getApplicationViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() }
    )

    /**
     * Position the user last picked in the effect panel, -1 before any pick; compared against
     * downloaded effects so a late download is applied only if it is still wanted.
     */
    private var selectedEffectPos = -1

    /**
     * Duration reported by the last onRecordFinish, later copied into the outgoing MediaParam.
     */
    private var recordTime = 0L

    /**
     * Formats the millisecond progress as elapsed minutes and seconds; the UTC zone keeps the
     * local offset out, so 65000 shows as 01:05.
     */
    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Reads the cached mood list JSON and parses it with Moshi into a List<MoodBean>; an empty
     * cache leaves moodList null.
     */
    private fun getMoodList() {
        // 从 MMKV 读取缓存的心情列表
        val str: String = MMKVDefault().decodeString("app.moment.mood.list", "")
        moodList = if (str.isNotEmpty()) {
            // Builds the parameterized List<MoodBean> type so the Moshi adapter knows the element
            // type.
            val list = Types.newParameterizedType(List::class.java, MoodBean::class.java)
            val adapter: com.squareup.moshi.JsonAdapter<List<MoodBean>> =
                WowoKit.moshi.adapter(list)
            adapter.fromJson(str)
        } else {
            null
        }
    }

    /**
     * Wires the animations, keyboard tracking and all buttons; relies on captureAnimation and
     * captureBgAnimation already assigned by initView.
     */
    override fun initEvent() {
        super.initEvent()
        captureAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureAnimation.visibility = View.VISIBLE
                // Disables the shutter while the captured frame animates, so a second tap cannot
                // start another shot until onAnimationEnd re-enables it.
                binding.animView.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureAnimation.visibility = View.GONE
                binding.ivCaptureAnimation.load("")
                binding.animView.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })

        captureBgAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureBgAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureBgAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        val keyBoardListener = object : OnSoftKeyBoardChangeListener {

            // When the keyboard shows, both panels are hidden. When it hides, the screen closes,
            // unless a panel button has just set showPanel; in that case the flag is consumed and
            // the screen stays open.
            override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
                if (isShow) {
                    binding.inputPanelView.visibility = View.INVISIBLE
                    binding.layoutEffectPanel.visibility = View.GONE
                } else {
                    if (showPanel) {
                        showPanel = false
                        return
                    }
                    captureListener?.closeCapture()
                }
            }

        }
        // Created only for its side effect of registering keyBoardListener for the activity and
        // this fragment.
        SoftKeyBoardStateChangeHelper(
            requireActivity(),
            this,
            keyBoardListener
        )

        // Keeps the returned layout listener so onDestroy can detach it.
        globalListener = KeyboardUtil.attach(
            requireActivity(), binding.inputPanelView
        )


        binding.apply {

            ivClose.setSafeOnClickListener {
                captureListener?.closeCapture()
            }

            ivFlashRecord.setSafeOnClickListener {
                // Flips continuous shooting, updates the icon and stores the mode, then stops and
                // restarts the preview after the mode change.
                val flag = !viewModel.isContinuousShootingEnable
                setFlashRecordEnable(flag)
                viewModel.setContinuousShootingMode(flag)
                stopPreview()
                startPreView()
            }

            recordLayout.setOnRecordListener(onRecordListener)
            animView.setSafeOnClickListener {
                takePhoto()
            }

            ivEmoji.setSafeOnClickListener {
                // showPanel is set before the panel opens so the keyboard-hide callback sees it
                // and does not close the screen; tapping again while the panel is open goes back
                // to the keyboard.
                showPanel = binding.inputPanelView.visibility != View.VISIBLE
                if (showPanel) {
                    binding.inputPanelView.showPanel()
                    binding.inputPanelView.handleShow()
                } else {
                    KeyboardUtil.showKeyboard(binding.inputEditText)
                }
            }

            ivEffect.setSafeOnClickListener {
                // Same pattern as the emoji button: either open the effect panel on the current
                // effect and record it as selected, or close it and return to the keyboard.
                showPanel = binding.layoutEffectPanel.visibility != View.VISIBLE
                if (showPanel) {
                    binding.layoutEffectPanel.visibility = View.VISIBLE
                    binding.layoutEffectPanel.showEffectPanel(viewModel.mCurEffectPos)
                    selectedEffectPos = viewModel.mCurEffectPos
                    KeyboardUtil.hideKeyboard(binding.inputEditText)
                } else {
                    binding.layoutEffectPanel.visibility = View.GONE
                    KeyboardUtil.showKeyboard(binding.inputEditText)
                }
            }

            // Position 0, or an effect whose mask model is present, is applied at once; any other
            // effect is downloaded first and applied later by the effectChangeLiveData observer if
            // it is still selected.
            binding.layoutEffectPanel.selectListener = {
                if (it == 0 || effectViewModel.hasMaskModel(it)) {
                    viewModel.onEffectSelect(true, it, true)
                } else {
                    effectViewModel.downloadEffectSource(it)
                }
                selectedEffectPos = it
            }

            binding.layoutEffectPanel.closeListener = {
                binding.layoutEffectPanel.visibility = View.GONE
                KeyboardUtil.showKeyboard(binding.inputEditText)
            }

        }


    }

    /**
     * Bridges ChatRecordLayout gestures to the view model and toggles the recording UI and text
     * input.
     */
    private val onRecordListener = object : ChatRecordLayout.OnRecordListener {
        override fun onStartRecord() {
            viewModel.recordStart(maxProgress, requireContext())
            setProgressViewVisible(true)
            // Typing is blocked during recording and re-enabled on finish or cancel.
            setEditTextCanInput(false)
        }

        override fun onUpCancelPrompt() {
            binding.tvPrompt.text = "上滑以取消录制"
        }

        override fun onReleaseCancelPrompt() {
            binding.tvPrompt.text = "松开以取消录制"
        }

        override fun onProgress(progress: Long) {
            binding.progressView.text = formatter.format(progress)
        }

        // Stores the duration before recordEnd so recordSuccess can attach it to the message.
        override fun onRecordFinish(time: Long) {
            recordTime = time
            viewModel.recordEnd(recordTime)
            setProgressViewVisible(false)
            setEditTextCanInput(true)
        }

        override fun onRecordCancel() {
            setProgressViewVisible(false)
            viewModel.cancelRecording()
            setEditTextCanInput(true)
        }

        override fun onTakePhoto() {
            takePhoto()
            // Input stays locked until recordSuccess or sendText re-enables it.
            setEditTextCanInput(false)
        }

    }

    /**
     * Shared by the shutter tap and the record layout's tap: continuous mode calls
     * doContinuousShooting, otherwise a single takePictures call is made.
     */
    private fun takePhoto() {
        if (captureEnable) {
            if (viewModel.isContinuousShootingEnable) {
                viewModel.doContinuousShooting()
            } else {
                viewModel.takePictures(false, requireContext(), true)
            }
        } else {
            sendText()
        }
    }

    /**
     * Sets up the static views, loads the animations and the mood cache, then fills the moment
     * header from args.
     */
    override fun initView() {
        super.initView()
        setFlashRecordEnable(viewModel.isContinuousShootingEnable)
        viewModel.effectEnable = false
        binding.ivCaptureAnimation.setRadius(10.getDp)
        binding.inputPanelView.editText = binding.inputEditText
        binding.progressView.setRadius(14.getDp)
        binding.previewLayout.setRadius(14.getDp)
        captureAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_chat_capture)

        captureBgAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_chat_capture_bg)

        binding.layoutMoment.setRadius(15.getDp)

        // Must run before the header is filled, since the mood icon lookup reads moodList.
        getMoodList()

        args?.moment?.let {
            binding.ivAvatar.load(it.user?.photo?.thumbnail ?: "")
            binding.tvName.text = it.user?.displayName
            binding.tvTime.text = TimeUtils.getTimeFormat2(it.timeStamp * 1000)
            FeedUtil.setFeedText(binding.tvMomentContent, it.title)
            moodList?.let { list ->
                val mood = list.find { mood -> mood.id == it.moodId }
                binding.ivMomentMood.load(mood?.url ?: "")
            }
            // Only the first content item is shown, so the moment must have at least one; an
            // unknown type leaves both content views untouched.
            val content = it.content[0]
            when (content.type) {
                "image" -> {
                    binding.contentAlbum.load(content.url, content.icon)
                    binding.contentAlbum.visibility = View.VISIBLE
                    binding.contentVideo.visibility = View.GONE
                    binding.contentVideo.setOnStateChangedListener(null)
                }

                "video" -> {
                    binding.contentVideo.coverView.load(content.icon)
                    binding.contentVideo.videoUrl = content.url
                    binding.contentVideo.visibility = View.VISIBLE
                    binding.contentAlbum.visibility = View.GONE
                    binding.contentVideo.playVideo()
                    binding.contentVideo.isMuteMode = true
                }

                "burst_frames" -> {
                    binding.contentVideo.coverView.load(content.icon)
                    binding.contentVideo.videoUrl = content.url
                    binding.contentVideo.visibility = View.VISIBLE
                    binding.contentAlbum.visibility = View.GONE
                    binding.contentVideo.playVideo()
                    binding.contentVideo.isMuteMode = true
                }
            }
        }
    }

    /**
     * Forces the keyboard open as the screen loads and requests the effect list, which arrives
     * through getEffectListLiveData.
     */
    override fun load() {
        super.load()
        KeyBoardUtil.showSoftKeyboardForce(binding.inputEditText)
        effectViewModel.loadEffectList()
    }

    override fun observeData() {
        super.observeData()
        // The success callback treats the shot as a photo and sends it through recordSuccess; the
        // second callback flips frameView visibility each time it fires, and the third hides it.
        viewModel.shootingResult.observe(this, WResultObserver(this, {
            binding.frameView.visibility = View.GONE
            recordSuccess(
                Args.MediaParam(
                    path = it.data.path,
                    isPhoto = true,
                    isContinuousShooting = viewModel.isContinuousShootingEnable,
                )
            )
        }, {
            binding.frameView.visibility = if (binding.frameView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }, {
            binding.frameView.visibility = View.GONE
        }, false))
        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.filterName, it)
        })
        viewModel.recordEvent.observe(this, EventObserver {
            // While a recording runs, the flash, close and camera-switch buttons are hidden.
            binding.ivFlashRecord.visibility = if (!it) View.VISIBLE else View.GONE
            binding.ivClose.visibility = if (!it) View.VISIBLE else View.GONE
            binding.switchCamera.visibility = if (it) View.GONE else View.VISIBLE
        })
        // Ends the loading state opened by sendText or recordSuccess; state 4 closes the screen
        // and asks the message list for the moment author to refresh, while state 3 only shows the
        // message.
        chatViewModel.msgStateLiveData.observe(this) {
            binding.run {
                hideLoading()
            }
            if (it.state == 4) {
                DebugLogger.show("发送成功")
                captureListener?.closeCapture()
                EventBus.getDefault()
                    .post(RefreshMsgListEvent(1, args?.moment?.user?.id ?: ""))
            } else if (it.state == 3) {
                DebugLogger.show(it.message)
            }
        }
        effectViewModel.getEffectListLiveData().observe(this) {
            binding.layoutEffectPanel.showEffectPanel(it)
        }
        effectViewModel.effectChangeLiveData.observe(this) { effect ->
            binding.layoutEffectPanel.updateEffectPanel(effect)
            // Applies a downloaded effect only if its position still equals selectedEffectPos, so
            // picking another effect during the download drops the earlier one.
            if (effect.downloadStatus == 1) {
                val position = effectViewModel.getPosition(effect.id)
                if (position == selectedEffectPos) {
                    viewModel.onEffectSelect(true, position, true)
                }
            }
        }
    }

    override fun onDestroy() {
        // Detaches the listener returned by KeyboardUtil.attach before the fragment's own
        // teardown.
        KeyboardUtil.detach(requireActivity(), globalListener)
        super.onDestroy()

    }

    /**
     * Left empty, so the base class's preview sizing is not run for this screen.
     */
    override fun setPreviewSize() {
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview and releases AnimatorHelper whenever the fragment pauses.
        stopPreview()
        AnimatorHelper.release()
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressViewVisible(isVisible: Boolean) {
        binding.run {
            progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
            tvPrompt.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (!isVisible) progressView.text = "00:00"
            ivEmoji.visibility = if (!isVisible) View.VISIBLE else View.GONE
            recordLayout.visibility = if (!isVisible) View.VISIBLE else View.GONE
            ivEffect.visibility = if (!isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                val str = inputEditText.text?.trim().toString()
                inputEditText.visibility = if (str.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                inputEditText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the trimmed text as a reply that uses the user's text-mode background as both image
     * and thumbnail, with the moment's feed id, first content icon and author id in replyFeed.
     */
    private fun sendText() {
        val inputText = binding.inputEditText.text?.trim().toString()
        val chatData = ChatData().apply {
            this.msgType = 1
            this.arg1 = 10001
            this.itemType = 1
            this.wcMode = true
            url = userViewModel.chatTextModeBackground
            thumbnailUrl = userViewModel.chatTextModeBackground
            width = PREVIEW_WIDTH
            height = PREVIEW_HEIGHT
            this.msgText = inputText
            this.mediaSource = "camera"
            replyFeed.id = args?.moment?.feedId ?: ""
            replyFeed.thumbnailUrl = args?.moment?.content?.get(0)?.icon ?: ""
            replyFeed.userId = args?.moment?.user?.id ?: ""
        }
        showLoading()
        chatViewModel.sendMsg(chatData, 1, args?.moment?.user?.id ?: "")
        binding.run {
            // Clears the input and unlocks the typing that onTakePhoto may have locked.
            inputEditText.setText("")
        }
        setEditTextCanInput(true)
    }

    /**
     * Removing the key listener blocks typing without hiding the field; TextKeyListener restores
     * normal input.
     */
    private fun setEditTextCanInput(input: Boolean) {
        if (input) {
            binding.inputEditText.keyListener = TextKeyListener.getInstance()
        } else {
            binding.inputEditText.keyListener = null
        }
    }

    /**
     * Sends the captured media with the typed text as its caption; video files get the video type
     * values and any other path gets the photo values.
     */
    override fun recordSuccess(param: Args.MediaParam) {
        setProgressViewVisible(false)
        param.duration = recordTime
        param.msg = binding.inputEditText.text?.trim().toString()
        val chatData = ChatData().apply {
            this.msgType = 1
            if (MediaFileUtils.isVideoFileType(param.path)) {
                this.arg1 = 10002
                this.itemType = 2
            } else {
                this.arg1 = 10001
                this.itemType = 1
            }
            this.localFile = param.path
            width = PREVIEW_WIDTH
            height = PREVIEW_HEIGHT
            this.msgText = param.msg.orEmpty()
            this.isContinuousShooting = param.isContinuousShooting
            // Continuous shots are marked as not yet rendered, single shots as already rendered.
            this.isContinuousShootingRendered = param.isContinuousShooting.not()
            this.isAdvanceConfig = param.isAdvanceConfig
            this.mediaSource = "camera"
            // Converts to whole seconds by truncation: a recordTime of 12500 gives 12.
            this.duration = (param.duration / 1000).toInt()
            replyFeed.id = args?.moment?.feedId ?: ""
            replyFeed.thumbnailUrl = args?.moment?.content?.get(0)?.icon ?: ""
            replyFeed.userId = args?.moment?.user?.id ?: ""
        }
        showLoading()
        chatViewModel.sendMsg(chatData, 1, args?.moment?.user?.id ?: "")
        binding.run {
            inputEditText.setText("")
        }
        setEditTextCanInput(true)
        // Only photos play the capture animation, which decodes the saved file into the overlay.
        if (param.isPhoto) {
            startCaptureAnimation(param.path)
        }
    }

    /**
     * Shows the captured bitmap in the overlay and animates it together with the background layer.
     */
    private fun startCaptureAnimation(path: String) {
        val bm = BitmapFactory.decodeFile(path)
        binding.ivCaptureAnimation.setImageBitmap(bm)
        binding.ivCaptureAnimation.startAnimation(captureAnimation)
        binding.ivCaptureBgAnimation.startAnimation(captureBgAnimation)
    }

    /**
     * 切换连拍按钮图标
     */
    private fun setFlashRecordEnable(enable: Boolean) {
        if (enable) {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_enable)
        } else {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_disable)
        }

    }

    /**
     * Set when a panel button opens a panel; the keyboard-hide callback consumes it once so that
     * this dismissal does not close the screen.
     */
    private var showPanel = false

    /**
     * Implemented by the host to take this capture screen away.
     */
    interface OnChatCaptureListener {
        fun closeCapture()
    }
}
