/*
 * Runs a chat capture screen that puts a text input, @-mention suggestions, a reply banner and an
 * emoji panel over the camera preview inherited from BaseRecorderFragment. It switches between
 * capture mode, where a tap takes a photo and a long press on ChatRecordLayout records video, and
 * text mode, where the same tap sends the typed text. Output goes through OnChatCaptureListener:
 * sendText and recordSuccess keep only the picked users whose @name is still in the text, pass
 * them with replyChatData, then clear the input, atList and the reply. Keyboard show and hide
 * events size the preview and close the screen. initEvent uses captureAnimation and
 * captureBgAnimation, which initView assigns, so initView has to run first.
 */
package com.zenmerex.vchat.chat.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.app.UserViewModel
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.mSoftKeyboardHeight
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.chat.adapter.ChatAtItemModel
import com.zenmerex.vchat.chat.view.ChatRecordLayout
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.databinding.FragmentChatCaptureBinding
import com.zenmerex.vchat.recorder.BaseRecorderFragment
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.FaceTipView
import ui.mainthread.MainThreadPoster
import java.text.SimpleDateFormat
import java.util.TimeZone

class ChatCaptureFragment : BaseRecorderFragment() {
    /**
     * Last height set by setPreviewHeight; the new-message animation scales the content height
     * from this value.
     */
    private var previewLayoutHeight = 0
    /**
     * Read by initView, which passes it to layoutContent.setMaxHeight, and by setPreviewHeight as
     * the cap, so the host has to set it before either runs.
     */
    var maxHeight = 0 //预览最大高度
    /**
     * Lets only the first keyboard show resize the preview; later shows keep that height.
     */
    var hasInit = false //是否初始化了预览高度
    override fun getFaceTipView(): FaceTipView {
        return binding.faceTipView
    }

    /**
     * Uses the keyboard height already known globally; setPreviewHeight ignores it while it is
     * still 0.
     */
    override fun setPreviewSize() {
        setPreviewHeight(mSoftKeyboardHeight)
    }

    private lateinit var binding: FragmentChatCaptureBinding
    private lateinit var captureAnimation: Animation
    private lateinit var captureBgAnimation: Animation
    /**
     * Set when showTextModeHint is called while hidden or detached; onHiddenChanged shows the hint
     * once the fragment becomes visible.
     */
    private var showTextModeHint = false
    /**
     * Returned by KeyboardUtil.attach in initEvent and passed back to KeyboardUtil.detach in
     * onDestroy.
     */
    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * 群聊成员
     */
    var memberList: List<UserInfoBean> = emptyList()

    companion object {
        // Debounce delay in milliseconds between the last text change and the mention search;
        // AT_TAG labels those posts so each edit cancels the one still pending.
        const val AT_DELAY = 300L
        const val AT_TAG = "chat.play.message"
    }

    private val userViewModel = UserViewModel.getInstance()

    private val atListAdapter = CementAdapter()

    /**
     * Limit passed to recordStart; onProgress values are formatted as milliseconds, so this limit
     * would show as 00:30.
     */
    private val maxProgress = 30000L
    /**
     * Position of the '@' that the visible suggestions belong to, or -1 before showAtList has
     * found one; hiding the list does not reset it.
     */
    private var currentAtIndex = -1
    private val atList = arrayListOf<UserInfoBean>()
    /**
     * Shrink-then-restore sequence built in initNewMessageAnimation and started by
     * showNewMessageAnim.
     */
    private val animator = AnimatorSet()

    interface OnChatCaptureListener {
        fun onSendText(text: String, replay: ChatData?, atList: List<UserInfoBean>)

        fun onRecordSuccess(media: Args.MediaParam, replay: ChatData?, atList: List<UserInfoBean>)

        fun showCaptureHint(targetRect: Rect)

        fun closeCapture()
    }

    /**
     * UTC time zone, so an elapsed time in milliseconds prints as minutes and seconds with no
     * local offset; for example 65000 gives "01:05".
     */
    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun bindAtEventHook() {
        atListAdapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(view: View, holder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                // Clicks are ignored until showAtList has located an '@'.
                if (rawModel is ChatAtItemModel && currentAtIndex >= 0) {
                    atList.add(rawModel.userInfoBean)
                    // setText replaces the whole text, which fires afterTextChanged and schedules
                    // a fresh debounced showAtList.
                    binding.inputEditText.setText(
                        binding.inputEditText.text?.replaceRange(
                            currentAtIndex + 1,
                            binding.inputEditText.selectionStart, rawModel.userInfoBean.name + " "
                        )
                    )
                    binding.inputEditText.setSelection(
                        currentAtIndex + rawModel.userInfoBean.name.length + 2
                    )
                }

            }
        })
    }


    /**
     * Wires every click, text, keyboard and animation listener.
     */
    override fun initEvent() {
        super.initEvent()
        captureAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            // When the photo fly-out animation ends, the overlay image is cleared and the shutter
            // view works again; it stays disabled while the animation runs, so no second shot can
            // start.
            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureAnimation.visibility = View.GONE
                binding.ivCaptureAnimation.load("")
                binding.animView.isEnabled = true
            }

            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureAnimation.visibility = View.VISIBLE
                binding.animView.isEnabled = false
            }

        })
        captureBgAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureBgAnimation.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureBgAnimation.visibility = View.VISIBLE
            }

        })
        // The first keyboard show sizes the preview. A pending capture hint reads previewLayout's
        // on-screen rect 300 ms later and clears its flag, so the hint appears only once.
        SoftKeyBoardStateChangeHelper(requireActivity(), this,
            object :
                OnSoftKeyBoardChangeListener {
                override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
                    if (isShow) {
                        if (!hasInit) {
                            setPreviewHeight(softKeyBoardHeight)
                            hasInit = true
                        }
                        if (showCaptureHint) {
                            binding.inputEditText.postDelayed({
                                val rect = Rect()
                                binding.previewLayout.getGlobalVisibleRect(rect)
                                chatCaptureListener?.showCaptureHint(rect)
                                showCaptureHint = false
                            }, 300)
                        }
                        //软键盘显示,隐藏 输入界面的 emoji, plus 界面
                        binding.inputPanelView.visibility = View.INVISIBLE
                    } else {
                        // A keyboard hide caused by opening the emoji panel only clears the flag;
                        // any other hide closes the capture screen.
                        if (showPanel) {
                            showPanel = false
                        } else {
                            chatCaptureListener?.closeCapture()
                        }
                    }
                }

            })
        globalListener = KeyboardUtil.attach(requireActivity(), binding.inputPanelView)
        binding.root.setSafeOnClickListener {
            chatCaptureListener?.closeCapture()
        }
        binding.ivClose.setSafeOnClickListener {
            chatCaptureListener?.closeCapture()
        }

        // Flips continuous-shooting mode, updates the icon, and restarts the preview so the new
        // mode takes effect.
        binding.ivFlashRecord.setSafeOnClickListener {
            val open = !viewModel.isContinuousShootingEnable
            setFlashRecordEnable(open)
            viewModel.setContinuousShootingMode(open)
            stopPreview()
            startPreView()
        }
        binding.ivTextMode.setSafeOnClickListener {
            // Entering text mode records the time. Leaving it resets the time to 0, which makes
            // the next check in initView or onHiddenChanged pick capture mode. The tracked value
            // is the state after the toggle.
            if (captureEnable) {
                userViewModel.textModeTime = System.currentTimeMillis()
                userViewModel.changeChatTextModeBackground()
            } else {
                userViewModel.textModeTime = 0L
            }
            setCaptureEnable(!captureEnable, true)
            val builder = GIOBuilder().track("wc_mode")
            builder.withAttributeToString("switch", captureEnable)
            builder.build()
        }
        binding.ivCloseReply.setSafeOnClickListener {
            replyChatData = null
            checkIsShowReplyLayout()
        }
        binding.recordLayout.setOnRecordListener(onRecordListener)
        // In text mode, takePhoto sends the text instead of shooting.
        binding.animView.setSafeOnClickListener {
            takePhoto()
        }
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Cancels the pending search and posts a new one, so showAtList runs only once
                // typing has paused for AT_DELAY ms.
                MainThreadPoster.instance.removeCallbacksWithTag(AT_TAG)
                MainThreadPoster.instance.postDelayedWithTag(AT_TAG, {
                    val name = s?.toString() ?: ""
                    showAtList(name)
                }, AT_DELAY)
            }

        })
        binding.ivEmoji.setSafeOnClickListener {
            // showPanel is set before the panel opens so the keyboard-hide callback treats the
            // hide as a panel switch and does not close capture; tapping again brings the keyboard
            // back.
            showPanel = binding.inputPanelView.visibility != View.VISIBLE
            if (showPanel) {
                binding.inputPanelView.showPanel()
                binding.inputPanelView.handleShow()
            } else {
                KeyboardUtil.showKeyboard(binding.inputEditText)
            }
        }

    }

    /**
     * true for camera capture mode, false for text mode over the chatTextModeBackground image.
     */
    private var captureEnable = true
    /**
     * Shows either the camera views or the ivContent background and decides whether recordLayout
     * intercepts touches. With withAnim the mode icon plays at double speed; without it, it jumps
     * to the last frame. It also starts or stops the preview to match the mode.
     */
    private fun setCaptureEnable(enable: Boolean, withAnim: Boolean) {
        captureEnable = enable
        binding.surfaceView.visibility = if (enable) View.VISIBLE else View.GONE
        binding.ivFlashRecord.visibility = if (enable) View.VISIBLE else View.GONE
        binding.switchCamera.visibility = if (enable) View.VISIBLE else View.GONE
        binding.ivContent.visibility = if (enable) View.GONE else View.VISIBLE
        if (enable) {
            binding.recordLayout.setIntercept(true)
            binding.animView.setAnimation("chat/chat_send_camera.json")
            binding.ivTextMode.progress = 0f
            if (withAnim) {
                binding.animView.speed = 2f
                binding.animView.playAnimation()
            } else {
                binding.animView.progress = 1f
            }
            startPreView()
            binding.ivContent.load("")
        } else {
            binding.recordLayout.setIntercept(false)
            binding.animView.setAnimation("chat/chat_send_text.json")
            binding.ivTextMode.progress = 1f
            if (withAnim) {
                binding.animView.speed = 2f
                binding.animView.playAnimation()
            } else {
                binding.animView.progress = 1f
            }
            stopPreview()
            binding.ivContent.load(userViewModel.chatTextModeBackground)
        }
    }

    /**
     * A null keyListener blocks typing while a recording or shot is in progress; TextKeyListener
     * restores normal input.
     */
    private fun setEditTextCanInput(can: Boolean) {
        if (can) {
            binding.inputEditText.keyListener = TextKeyListener.getInstance()
        } else {
            binding.inputEditText.keyListener = null
        }
    }

    private fun setFlashRecordEnable(enable: Boolean) {
        if (enable) {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_enable)
        } else {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_disable)
        }
    }

    /**
     * Height is keyboard height plus screen width, capped at maxHeight, and nothing is set until
     * layoutContent has been laid out and the keyboard height is known. Example: keyboard 800 and
     * width 1080 give 1880, so a maxHeight of 1700 yields 1700 and a maxHeight of 2000 yields
     * 1880.
     */
    fun setPreviewHeight(softHeight: Int) {
        if (binding.layoutContent.height == 0 || softHeight == 0) {
            return
        }
        if (softHeight + screenWidth > maxHeight) {
            binding.layoutContent.layoutParams = binding.layoutContent.layoutParams.also {
                previewLayoutHeight = maxHeight
                it.height = maxHeight
            }
        } else {
            binding.layoutContent.layoutParams = binding.layoutContent.layoutParams.also {
                previewLayoutHeight = softHeight + screenWidth
                it.height = softHeight + screenWidth
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressViewVisible(isVisible: Boolean) {
        binding.progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvPrompt.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            binding.progressView.text = "00:00"
        }
        binding.ivEmoji.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.recordLayout.visibility = if (!isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            if (binding.inputEditText.text?.trim().toString().isEmpty()) {
                binding.inputEditText.visibility = View.GONE
            } else {
                binding.inputEditText.background = null
                binding.inputEditText.visibility = View.VISIBLE
            }
        } else {
            binding.inputEditText.setBackgroundResource(R.drawable.bg_chat_capture)
            binding.inputEditText.visibility = View.VISIBLE
        }
    }

    private fun showAtLayout() {
        binding.atRecyclerView.visibility = View.VISIBLE
    }

    private fun hideAtLayout() {
        binding.atRecyclerView.visibility = View.GONE
    }

    fun showAtList(name: String) {
        val start = binding.inputEditText.selectionStart
        // With the cursor at the start there is nothing before it to search.
        if (start == 0) {
            hideAtLayout()
            return
        }
        if (name.isEmpty() || memberList.isEmpty()) {
            hideAtLayout()
            return
        }
        val sequence = name.subSequence(0, start)
        if (!sequence.contains('@')) {
            hideAtLayout()
            return
        }
        var aIndex = -1
        for (i in sequence.length - 1 downTo 0 step 1) {
            if (sequence[i] == '@') {
                aIndex = i
                break
            }
        }
        if (aIndex == -1) {
            hideAtLayout()
        } else if (aIndex == name.length - 1) {
            //@在最后一位 列出所有成员
            currentAtIndex = aIndex
            showAtLayout()
            val list = memberList.map {
                ChatAtItemModel(it)
            }
            atListAdapter.updateDataList(list)
        } else {
            val searchStr = sequence.subSequence(aIndex + 1, start)
            // An empty query happens when the '@' sits right before the cursor but more text
            // follows it.
            if (searchStr.contains(' ') || searchStr.isEmpty() || searchStr.length > 5) {
                hideAtLayout()
                return
            }
            //@后面有文字
            val searchList = memberList.filter {
                it.name.startsWith(searchStr) || it.remark.startsWith(searchStr)
            }
            if (searchList.isNotEmpty()) {
                currentAtIndex = aIndex
                showAtLayout()
                val list = searchList.map {
                    ChatAtItemModel(it)
                }
                atListAdapter.updateDataList(list)
            } else {
                hideAtLayout()
            }
        }
    }

    private val onRecordListener = object :
        ChatRecordLayout.OnRecordListener {
        override fun onReleaseCancelPrompt() {
            binding.tvPrompt.text = "松开以取消录制"
        }

        override fun onUpCancelPrompt() {
            binding.tvPrompt.text = "上滑以取消录制"
        }

        override fun onProgress(progress: Long) {
            binding.progressView.text = formatter.format(progress)
        }

        // Input stays locked until the shot result arrives; recordSuccess or the shooting error
        // handler unlocks it.
        override fun onTakePhoto() {
            takePhoto()
            setEditTextCanInput(false)
        }

        override fun onRecordCancel() {
            setProgressViewVisible(false)
            viewModel.cancelRecording()
            setEditTextCanInput(true)
        }

        // Hides suggestions, starts recording with maxProgress as the limit, and shows the timer.
        override fun onStartRecord() {
            hideAtLayout()
            viewModel.recordStart(maxProgress, requireContext())
            setProgressViewVisible(true)
            setEditTextCanInput(false)
        }

        override fun onRecordFinish(time: Long) {
            // Stored so recordSuccess can copy it into the media duration.
            recordTime = time
            viewModel.recordEnd(time)
            setProgressViewVisible(false)
            setEditTextCanInput(true)
        }
    }

    /**
     * Shows the captured file in the overlay and plays the fly-out and background animations,
     * whose listeners set visibility.
     */
    private fun startCaptureAnimation(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        binding.ivCaptureAnimation.setImageBitmap(bitmap)
        binding.ivCaptureAnimation.startAnimation(captureAnimation)
        binding.ivCaptureBgAnimation.startAnimation(captureBgAnimation)
    }

    private fun takePhoto() {
        // Closes the mention list. In capture mode this shoots once or in continuous mode; in text
        // mode it sends the text.
        hideAtLayout()
        if (captureEnable) {
            if (viewModel.isContinuousShootingEnable) {
                viewModel.doContinuousShooting()
            } else {
                viewModel.takePictures(
                    false,
                    requireContext(),
                    true
                )
            }
        } else {
            sendText()
        }
    }

    /**
     * Set by the host; the next keyboard show reports the preview rect through showCaptureHint and
     * then clears it.
     */
    var showCaptureHint = false
    /**
     * true while the emoji panel replaces the keyboard, so that keyboard hide is not taken as
     * closing.
     */
    var showPanel = false
    var chatCaptureListener: OnChatCaptureListener? = null
    var replyChatData: ChatData? = null
        set(value) {
            field = value
            if (!isHidden && isAdded) {
                checkIsShowReplyLayout()
            }
        }


    /**
     * The banner shows only for a non-empty reply string; remark names come from the current group
     * when one is loaded, or an empty map otherwise.
     */
    private fun checkIsShowReplyLayout() {
        replyChatData?.let {
            val replyStr =
                it.getReplyStr(true, ChatViewModel.currentGroupInfoBean?.remarkList ?: mapOf())
            if (replyStr.isNotEmpty()) {
                binding.tvReplay.visibility = View.VISIBLE
                binding.ivCloseReply.visibility = View.VISIBLE
                binding.tvReplay.text = replyStr
            } else {
                binding.tvReplay.visibility = View.GONE
                binding.ivCloseReply.visibility = View.GONE
            }
        } ?: run {
            binding.tvReplay.visibility = View.GONE
            binding.ivCloseReply.visibility = View.GONE
        }
    }

    private fun sendText() {
        val content = binding.inputEditText.text?.trim().toString()
        if (content.isEmpty()) {
            return
        }
        val sendAtList = arrayListOf<UserInfoBean>()
        atList.forEach {
            if (content.contains("@${it.name}")) {
                sendAtList.add(it)
            }
        }
        chatCaptureListener?.onSendText(content, replyChatData, sendAtList)
        replyChatData = null
        binding.inputEditText.setText("")
        setEditTextCanInput(true)
        atList.clear()
        checkIsShowReplyLayout()
    }

    private var recordTime = 0L

    /**
     * Handles both photos from shootingResult and recorded videos: it sets duration from
     * recordTime, uses the trimmed input as the caption, applies the same mention filter as
     * sendText, then resets the input and reply state. Only photos play the capture animation.
     */
    override fun recordSuccess(param: Args.MediaParam) {
        setProgressViewVisible(false)
        param.duration = recordTime
        val content = binding.inputEditText.text?.trim().toString()
        param.msg = content
        val sendAtList = arrayListOf<UserInfoBean>()
        atList.forEach {
            if (content.contains("@${it.name}")) {
                sendAtList.add(it)
            }
        }
        chatCaptureListener?.onRecordSuccess(param, replyChatData, sendAtList)
        replyChatData = null
        binding.inputEditText.setText("")
        setEditTextCanInput(true)
        atList.clear()
        checkIsShowReplyLayout()
        if (param.isPhoto) {
            startCaptureAnimation(param.path)
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatCaptureBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Loads both capture animations, which initEvent's listeners need. Mode selection treats a
     * textModeTime of 0 as long ago, so it always chooses capture mode.
     */
    override fun initView() {
        super.initView()


        binding.layoutContent.setMaxHeight(maxHeight)
        setFlashRecordEnable(viewModel.isContinuousShootingEnable)
        checkIsShowReplyLayout()
        binding.ivCaptureAnimation.setRadius(getDp(10))
        binding.atRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bindAtEventHook()
        binding.atRecyclerView.adapter = atListAdapter
        binding.inputPanelView.editText = binding.inputEditText
        binding.progressView.setRadius(getDp(14))
        //距上次切到文字模式超过5分钟则使用拍摄模式
        setCaptureEnable(System.currentTimeMillis() - userViewModel.textModeTime > 300000, false)
        captureAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_chat_capture)
        captureBgAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_chat_capture_bg)
        initNewMessageAnimation()
    }

    /**
     * Squeezes the content to 80% of previewLayoutHeight over 150 ms after a 300 ms delay, then
     * restores it after a further 1000 ms. Because the two run in sequence, the second delay
     * starts once the first finishes. Example: 1700 goes to 1360 and back to 1700.
     */
    private fun initNewMessageAnimation() {
        val vaTop = ValueAnimator.ofFloat(1.0f, 0.8f)
        vaTop.duration = 150
        vaTop.startDelay = 300
        vaTop.addUpdateListener {
            binding.layoutContent.layoutParams = binding.layoutContent.layoutParams.also { params ->
                params.height = (previewLayoutHeight * (it.animatedValue as Float)).toInt()
            }
        }
        val vaBottom = ValueAnimator.ofFloat(0.8f, 1f)
        vaBottom.duration = 150
        vaBottom.startDelay = 1000
        vaBottom.addUpdateListener {
            binding.layoutContent.layoutParams = binding.layoutContent.layoutParams.also { params ->
                params.height = (previewLayoutHeight * (it.animatedValue as Float)).toInt()
            }
        }
        animator.playSequentially(vaTop, vaBottom)
        animator.interpolator = LinearInterpolator()
    }

    /**
     * When hidden, stops the preview (only while attached) and hides the keyboard. When shown,
     * plays a deferred hint, refreshes the reply banner, picks the mode again from textModeTime,
     * and forces the keyboard open.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (isAdded) {
                stopPreview()
            }
            KeyBoardUtil.hideSoftKeyboardNotAlways(requireActivity(), binding.inputEditText)
        } else {
            if (showTextModeHint) {
                showTextModeHint()
            }
            checkIsShowReplyLayout()
            setCaptureEnable(System.currentTimeMillis() - userViewModel.textModeTime > 300000, false)
            KeyBoardUtil.showSoftKeyboardForce(binding.inputEditText)
        }
    }

    override fun observeData() {
        super.observeData()
        // On success, builds MediaParam for the saved photo and sends it on. Each loading emission
        // toggles frameView. An error hides frameView and unlocks input locked by onTakePhoto.
        viewModel.shootingResult.observe(this, WResultObserver(this, onSuccess = { wResult ->
            binding.frameView.visibility = View.GONE
            recordSuccess(
                Args.MediaParam(
                    false, null, false, false, null,
                    wResult.data.path, null, 0, 0, 0L, false, true,
                    viewModel.isContinuousShootingEnable
                )
            )

        }, onLoading = {
            binding.frameView.visibility =
                if (binding.frameView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }, onError = {
            binding.frameView.visibility = View.GONE
            setEditTextCanInput(true)
        }, showLoading = false))
        /**
         * 监听长按录制开始或结束
         */
        viewModel.recordEvent.observe(this, EventObserver {
            // While the long-press recording runs, the flash, close, text-mode and camera-switch
            // controls are hidden.
            binding.ivFlashRecord.visibility = if (it) View.GONE else View.VISIBLE
            binding.ivClose.visibility = if (it) View.GONE else View.VISIBLE
            binding.ivTextMode.visibility = if (it) View.GONE else View.VISIBLE
            binding.switchCamera.visibility = if (it) View.GONE else View.VISIBLE
        })
        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.filterName, it)
        })
    }

    override fun onPause() {
        super.onPause()
        // The preview runs only between onResume and onPause.
        stopPreview()
        AnimatorHelper.release()
    }

    override fun onResume() {
        super.onResume()
        startPreView()
    }

    override fun onDestroy() {
        // Detaches the layout listener attached in initEvent while the activity is still
        // reachable.
        KeyboardUtil.detach(requireActivity(), globalListener)
        super.onDestroy()
    }

    fun showNewMessageAnim() {
        // Ignored while hidden, detached or already running, so repeated messages do not restart
        // the squeeze.
        if (!isHidden && isAdded && !animator.isRunning) {
            animator.start()
        }
    }

    fun showTextModeHint() {
        // When visible, the hint shows for 2 seconds and is then recorded in MMKV; otherwise it is
        // deferred until onHiddenChanged shows the fragment.
        if (!isHidden && isAdded) {
            binding.layoutTextModeHint.visibility = View.VISIBLE
            binding.layoutTextModeHint.postDelayed({
                MMKVDefault().encode("app.chat.text.mode.hint", true)
                binding.layoutTextModeHint.visibility = View.GONE
            }, 2000)
        } else {
            showTextModeHint = true
        }
    }
}
