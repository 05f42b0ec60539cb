/*
 * Lets the user shoot a photo or video reply to a feed item, preview it with a text message, and
 * send it as a chat message to the feed's author. The shoot view and the preview view are swapped
 * by visibility: a capture result from the record view model moves the screen into preview, and
 * the reshoot dialog moves it back. Effect and filter panels open over the shoot view, and effect
 * download updates feed back into which effect is applied. A global layout listener scrolls the
 * content above the soft keyboard. A send goes through the chat view model, whose sent state
 * closes the capture through the host listener.
 */
package com.zenmerex.vchat.feed.view

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.event.feed.FeedLikeEvent
import com.zenmerex.vchat.base.event.feed.ShowFeedCommentEvent
import com.zenmerex.vchat.base.im.FeedReplyMessage
import com.zenmerex.vchat.base.im.event.RefreshMsgListEvent
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.MediaFileUtils
import com.zenmerex.vchat.base.util.NetUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.util.GIOLogUtil
import com.zenmerex.vchat.chat.viewmodel.CommonChatViewModel
import com.zenmerex.vchat.databinding.FragmentFeedReplyCaptureBinding
import com.zenmerex.vchat.moment.view.MomentRecordViewModel
import com.zenmerex.vchat.moment.viewmodel.MomentViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.recorder.BaseRecorderFragment
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.videoeffect.EffectViewModel
import com.zenmerex.vchat.widget.FaceTipView
import app.util.DebugLogger
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedReplyCaptureFragment : BaseRecorderFragment() {

    /**
     * Read by initView, sendReply and the click handlers; when it or its feed is null, the card is
     * not filled and user ids fall back to an empty string.
     */
    var args: Args.FeedReplyArgs? = null

    private val chatViewModel by viewModels<CommonChatViewModel>()
    override val viewModel by viewModels<MomentRecordViewModel>()
    /**
     * Taken from the user view model store rather than the fragment's own, so it is shared with
     * whatever else uses that store.
     */
    private val momentViewModel by ViewModelLazy(
        MomentViewModel::class,
        { ApplicationViewModelFactory.userViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory }
    )

    /**
     * Held in the application store, so the effect list and its download state are shared with
     * other users of that store.
     */
    private val effectViewModel by ViewModelLazy(
        EffectViewModel::class,
        { ApplicationViewModelFactory.applicationViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory }
    )


    private lateinit var binding: FragmentFeedReplyCaptureBinding

    /**
     * Position the user last picked in the effect panel, or -1 before any pick; a finished
     * download is applied only if it still matches this.
     */
    private var selectedEffectPos = -1
    /**
     * True while the layout listener judges the keyboard to be open; onBackPressed uses it to
     * close the keyboard before anything else.
     */
    private var showPanel = false
    /**
     * Window y of the reply container, captured on the first keyboard opening; 0 means not yet
     * captured. Later readings would include the scroll already applied, so the first value is
     * kept.
     */
    private var layoutContentLocation = 0
    /**
     * Kept so the same listener instance can be detached when the view or fragment is destroyed.
     */
    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The host implements this to dismiss the capture screen; it is called on close, on a
     * successful send and before opening comments.
     */
    interface OnChatCaptureListener {
        fun closeCapture()
    }

    var captureListener: OnChatCaptureListener? = null

    /**
     * On each layout pass the window's visible frame is compared with the root height to guess
     * whether the keyboard is shown, and the content is scrolled so the reply container stays
     * visible.
     */
    private fun addOnGlobalLayoutListener() {
        binding.layoutContent.run {
            val listener = object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    val r = Rect()

                    //获取当前界面可视部分
                    binding.layoutContent.getWindowVisibleDisplayFrame(r)

                    val visibleBottom = r.bottom

                    val rootHeight = rootView.height

                    // A gap of more than 200 pixels between root height and visible bottom counts
                    // as a keyboard; smaller gaps leave the scroll at zero.
                    if (rootHeight - r.bottom > 200) {
                        showPanel = true
                        val xy = intArrayOf(0, 0)
                        binding.feedReplayContainer.getLocationInWindow(xy) // 获取在当前窗口内的绝对坐标，含导航栏
                        if (layoutContentLocation == 0) {
                            layoutContentLocation = xy[1]
                        }
                        // Example: container at y 900 with height 500 and visible bottom 1200
                        // gives 200, so the content scrolls 200 pixels plus 22dp and the container
                        // bottom sits 22dp above the keyboard.
                        val scrollTo = layoutContentLocation + binding.feedReplayContainer.height - visibleBottom
                        binding.layoutContent.scrollTo(0, scrollTo + 22.dp)

                    } else {
                        showPanel = false

                        binding.layoutContent.scrollTo(0, 0)
                    }
                }
            }
            globalListener = listener
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }


    }


    /**
     * Inflates the binding and keeps it for every later method, so this must run before initEvent,
     * initView or observeData touch the lateinit field.
     */
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedReplyCaptureBinding.inflate(inflater)
        return binding.root
    }

    override fun getFaceTipView(): FaceTipView {
        return binding.feedReplayShootView.binding.faceTipView
    }

    override fun initEvent() {
        super.initEvent()
        EventBus.getDefault().register(this)

        // Flips continuous shooting, updates the icon, then restarts the preview after the mode
        // has changed.
        binding.feedReplayShootView.binding.ivFlashRecord.setSafeOnClickListener {
            val enable = !viewModel.isContinuousShootingEnable
            binding.feedReplayShootView.setFlashRecordEnable(enable)
            viewModel.setContinuousShootingMode(enable)
            stopPreview()
            startPreView()
        }

        binding.feedReplayShootView.binding.animView.setSafeOnClickListener {
            takePhoto()
        }
        // The filter panel is always closed first so only one panel is open; opening the effect
        // panel scrolls it to the view model's current effect and records that as the selection.
        binding.feedReplayShootView.binding.ivEffect.setSafeOnClickListener {
            hideFilterPanel()
            if (binding.layoutEffectPanel.visibility == View.VISIBLE) {
                hideEffectPanel()
            } else {
                showEffectPanel()
                binding.layoutEffectPanel.showEffectPanel(viewModel.mCurEffectPos)
                selectedEffectPos = viewModel.mCurEffectPos
            }
        }
        // Position 0 or an effect whose mask model is present is applied at once; any other starts
        // a download, and the effectChangeLiveData observer applies it when done. The selection is
        // recorded either way.
        binding.layoutEffectPanel.selectListener = {
            if (it == 0 || effectViewModel.hasMaskModel(it)) {
                viewModel.onEffectSelect(true, it, true)
            } else {
                effectViewModel.downloadEffectSource(it)
            }
            selectedEffectPos = it
        }
        binding.layoutEffectPanel.closeListener = {
            hideEffectPanel()
        }
        binding.feedReplayShootView.takePhotoListener = {
            takePhoto()
        }
        binding.feedReplayShootView.recordStartListener = {
            viewModel.recordStart(it, requireContext())
        }
        binding.feedReplayShootView.recordEndListener = {
            viewModel.recordEnd(it)
        }
        binding.feedReplayShootView.recordCancelListener = {
            viewModel.cancelRecording()
        }
        // Visibility is read before the effect panel is closed. Opening goes through
        // viewModel.showFilterPanel, whose filterLiveData event actually shows the panel.
        binding.feedReplayShootView.binding.filter.setOnClickListener {
            val b = binding.filterPanel.visibility != View.VISIBLE
            hideEffectPanel()
            if (b) {
                viewModel.showFilterPanel()
            } else {
                hideFilterPanel()
            }

        }
        binding.filterPanel.closeListener = {
            hideFilterPanel()
        }
        binding.filterPanel.selectListener = {
            viewModel.switchFilter(it)
        }

        // Without a network a message is shown and nothing is sent.
        binding.feedReplyPreviewView.sendListener = {
            if (!NetUtils.isNetworkAvailable()) {
                DebugLogger.show("网络连接异常，请稍后重试")
            } else {
                sendReply(it)
            }
        }
        binding.feedReplayShootView.closeListener = {
            captureListener?.closeCapture()
        }
        binding.feedReplyPreviewView.backListener = {
            showShootView()
        }
        // Leaving from preview asks first; on confirm, video playback stops before the host closes
        // the capture.
        binding.feedReplyPreviewView.closeListener = {
            activity?.let { context ->
                KaDialog.showNormalDialog(
                    context,
                    "提示",
                    "要退出拍摄吗",
                    "退出",
                    "继续发送消息",
                    onLeftClick = {
                        binding.feedReplyPreviewView.stopVideo()
                        captureListener?.closeCapture()
                    }
                )
            }
        }

        // While the preview is visible, leaving for comments would drop the capture, so the user
        // confirms first.
        binding.feedReplyCard.commentClick = {

            if (binding.feedReplyPreviewView.visibility == View.VISIBLE) {
                activity?.let { context ->
                    KaDialog.showNormalDialog(
                        context,
                        "提示",
                        "要退出拍摄吗",
                        "退出",
                        "继续发送消息",
                        onLeftClick = {
                            goComment()
                        }
                    )
                }
            } else {
                goComment()
            }
        }

        // The profile screen gets the user id under a key made from its class's toString; a
        // missing user id is sent as an empty string.
        binding.feedReplyCard.avatarClick = {
            val userIdArgs = Args.UserIdArgs(userId = it.user?.id ?: "")
            val intent = Intent(activity, UserProfileActivity::class.java)
            intent.putExtras(Bundle().apply {
                putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
            })
            startActivity(intent)
        }
        // The card passes the current like state, so the negation requests the opposite state.
        binding.feedReplyCard.likeClick = { feedId, like ->
            likeMoment(feedId, !like, args?.feed?.user?.id ?: "")
        }


    }

    /**
     * Effects are disabled on the record view model, and the keyboard listener is added once the
     * binding exists.
     */
    override fun initView() {
        super.initView()
        binding.feedReplayShootView.setFlashRecordEnable(viewModel.isContinuousShootingEnable)
        viewModel.effectEnable = false
        binding.feedReplyCard.setRadius(30.dp)
        binding.feedReplayShootView.setRadius(30.dp)
        binding.feedReplyPreviewView.setRadius(30.dp)
        args?.feed?.let {
            binding.feedReplyCard.refresh(it)
        }
        addOnGlobalLayoutListener()
        binding.feedReplayShootView.initView(args?.feed)
    }


    /**
     * The loaded effect list arrives through the getEffectListLiveData observer below.
     */
    override fun load() {
        super.load()
        effectViewModel.loadEffectList()
    }

    override fun observeData() {
        super.observeData()


        // The first callback hides the frame view and turns the captured path into preview
        // parameters, the second toggles the frame view on each call, and the third hides it.
        viewModel.shootingResult.observe(this, WResultObserver(this, {
            binding.feedReplayShootView.binding.frameView.visibility = View.GONE
            recordSuccess(
                Args.MediaParam(
                    path = it.data.path,
                    isAdvanceConfig = true,
                    isContinuousShooting = viewModel.isContinuousShootingEnable
                )
            )
        }, {
            binding.feedReplayShootView.binding.frameView.run {
                visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }, {
            binding.feedReplayShootView.binding.frameView.visibility = View.GONE
        }, false))

        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.feedReplayShootView.binding.filterName, it)
        })
        // While recording is in progress, the flash, close and switch-camera controls and their
        // labels are hidden.
        viewModel.recordEvent.observe(this, EventObserver {
            binding.feedReplayShootView.binding.ivFlashRecord.visibility = if (!it) View.VISIBLE else View.GONE
            binding.feedReplayShootView.binding.ivClose.visibility = if (!it) View.VISIBLE else View.GONE
            binding.feedReplayShootView.binding.switchCamera.visibility = if (!it) View.VISIBLE else View.GONE
            binding.feedReplayShootView.binding.tvFlashRecord.visibility = if (!it) View.VISIBLE else View.GONE
            binding.feedReplayShootView.binding.tvSwitchCamera.visibility = if (!it) View.VISIBLE else View.GONE
        })

        // Every state hides the loading shown by sendReply; only 4 and 3 do more, closing the
        // capture and refreshing the message list for the feed author, or showing the error
        // message.
        chatViewModel.msgStateLiveData.observe(this, Observer {
            hideLoading()
            when (it.state) {
                // sent
                4 -> {
                    DebugLogger.show("发送成功")
                    captureListener?.closeCapture()
                    EventBus.getDefault()
                        .post(RefreshMsgListEvent(1, args?.feed?.user?.id ?: ""))
                }
                // failed
                3 -> {
                    DebugLogger.show(it.message)
                }
            }


        })
        effectViewModel.getEffectListLiveData().observe(this, Observer {
            binding.layoutEffectPanel.showEffectPanel(it)
        })


        // A finished download (status 1) is applied only if the user has not picked another effect
        // meanwhile, so a late download never overrides a newer choice.
        effectViewModel.effectChangeLiveData.observe(this, Observer {
            binding.layoutEffectPanel.updateEffectPanel(it)
            if (it.downloadStatus == 1) {
                val position = effectViewModel.getPosition(it.id)
                if (position == selectedEffectPos) {
                    viewModel.onEffectSelect(
                        true,
                        position,
                        true
                    )
                }
            }

        })

        viewModel.curFilterPosLiveData.observe(
            this,
            EventObserver {
                binding.filterPanel.select(it)
            })
        // The panel is shown here rather than in the click handler, once the view model has
        // supplied the filter list and current position.
        viewModel.filterLiveData.observe(
            this,
            EventObserver {
                showFilterPanel()
                binding.filterPanel.showPanel(
                    it,
                    viewModel.mCurFilterPos
                )
            })

    }

    /**
     * Continuous-shooting mode runs a burst through the view model; otherwise a single picture is
     * taken.
     */
    private fun takePhoto() {
        if (viewModel.isContinuousShootingEnable) {
            viewModel.doContinuousShooting()
        } else {
            viewModel.takePictures(false, requireContext(), true)
        }
    }

    override fun setPreviewSize() {
    }

    override fun recordSuccess(param: Args.MediaParam) {
        showPreviewView(param)
    }

    /**
     * On confirming a reshoot, playback stops, the shoot view replaces the preview, and the
     * keyboard opened for the message input is hidden.
     */
    private fun showShootView() {
        activity?.let { context ->
            KaDialog.showNormalDialog(
                context,
                "提示",
                "要重新拍摄吗",
                "重拍",
                "继续发送消息",
                onLeftClick = {
                    binding.feedReplyPreviewView.stopVideo()
                    binding.feedReplayShootView.visibility = View.VISIBLE
                    binding.feedReplyPreviewView.visibility = View.GONE
                    KeyBoardUtil.hideSoftKeyboardNotAlways(
                        activity,
                        binding.feedReplyPreviewView.binding.etInput
                    )
                }
            )
        }
    }

    /**
     * The shoot view's record time is copied into the parameters before showing, since sendReply
     * derives the message duration from it; both panels are closed so they do not cover the
     * preview.
     */
    private fun showPreviewView(path: Args.MediaParam) {
        binding.feedReplayShootView.visibility = View.GONE
        binding.feedReplyPreviewView.visibility = View.VISIBLE
        path.duration=binding.feedReplayShootView.recordTime
        binding.feedReplyPreviewView.show(path)
        hideEffectPanel()
        hideFilterPanel()
    }

    /**
     * The show and hide pairs below keep each button's icon and text colour in step with its
     * panel's visibility.
     */
    private fun showEffectPanel() {
        binding.layoutEffectPanel.visibility = View.VISIBLE
        binding.feedReplayShootView.binding.ivEffect.setImageResource(R.drawable.ic_reply_feed_effect_select)
        binding.feedReplayShootView.binding.tvEffect.setTextColor(Color.parseColor("#93DD2C"))
    }

    private fun hideEffectPanel() {
        binding.layoutEffectPanel.visibility = View.GONE
        binding.feedReplayShootView.binding.ivEffect.setImageResource(R.drawable.ic_new_reply_feed_effect)
        binding.feedReplayShootView.binding.tvEffect.setTextColor(Color.parseColor("#ffffff"))
    }

    private fun showFilterPanel() {
        binding.filterPanel.visibility = View.VISIBLE
        binding.feedReplayShootView.binding.filter.setImageResource(R.drawable.ic_replay_filter_select)
        binding.feedReplayShootView.binding.tvFilter.setTextColor(Color.parseColor("#93DD2C"))
    }

    private fun hideFilterPanel() {
        binding.feedReplayShootView.binding.filter.setImageResource(R.drawable.ic_new_replay_filter)
        binding.feedReplayShootView.binding.tvFilter.setTextColor(Color.parseColor("#ffffff"))
        binding.filterPanel.visibility = View.GONE
    }

    /**
     * Returns true when it handled the press. The order is keyboard, then preview (asking to
     * reshoot), then effect panel, then filter panel; false lets the host handle it when nothing
     * is open or the fragment is detached.
     */
    fun onBackPressed(): Boolean {

        if (!isAdded) return false
        if (showPanel) {
            //隐藏键盘
            KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
            return true
        }

        if (binding.feedReplyPreviewView.visibility == View.VISIBLE) {
            showShootView()
            return true
        }

        if (binding.layoutEffectPanel.visibility == View.VISIBLE) {
            hideEffectPanel()
            return true
        }
        if (binding.filterPanel.visibility == View.VISIBLE) {
            hideFilterPanel()
            return true
        }
        return false


    }

    /**
     * Builds a FeedReplyMessage from the captured media and the feed, then sends it to the feed
     * author through the chat view model.
     */
    private fun sendReply(param: Args.MediaParam) {

        binding.feedReplayShootView.setProgressViewVisible(false)

        val msg = FeedReplyMessage().apply {
            msgType = 1
            arg1 = 10012
            itemType = 16
        }

        // The file type picks the body type: 10002 for video, 10001 otherwise.
        val isVideo = MediaFileUtils.isVideoFileType(param.path)
        msg.customBody = FeedReplyMessage.CustomBody()

        // The feed is embedded as a copy with an empty comment list, so its comments are not
        // carried in the message.
        msg.customBody?.feed = args?.feed?.copy(comment = ArrayList())
        msg.customBody?.feedId = args?.feedId
        if (isVideo) {
            msg.customBody?.type = 10002
        } else {
            msg.customBody?.type = 10001
        }

        msg.customBody?.apply {
            content = FeedReplyMessage.ReplyContent().apply {
                width = PREVIEW_WIDTH
                height = PREVIEW_HEIGHT
            }
            msg.localFile = param.path
            msg.width = PREVIEW_WIDTH
            msg.height = PREVIEW_HEIGHT
            msg.msgText = param.msg.orEmpty()
            content?.msgText = param.msg.orEmpty()
            // The duration from showPreviewView is divided by 1000 here and again for the message
            // itself.
            content?.duration = (param.duration / 1000).toFloat()
            msg.isContinuousShooting = param.isContinuousShooting
            // Continuous-shooting captures are marked not rendered, single captures rendered.
            msg.isContinuousShootingRendered = !param.isContinuousShooting
            msg.isAdvanceConfig = param.isAdvanceConfig
            content?.mediaSource = "camera"
        }
        msg.mediaSource = "camera"
        msg.duration = (param.duration / 1000).toInt()

        // The loading indicator stays until msgStateLiveData reports any state.
        showLoading()
        chatViewModel.sendMsg(
            msg,
            1,
            args?.feed?.user?.id ?: "",
            "hey_hello_page"
        )
        GIOLogUtil.logSendHey(args?.feed?.user?.id ?: "", "hey_hello_page")


    }

    /**
     * Same page name as used in sendReply, passed when liking a moment.
     */
    private val page: String
        get() = "hey_hello_page"

    internal fun goComment() {
        captureListener?.closeCapture()
        EventBus.getDefault().post(ShowFeedCommentEvent(args?.feedId ?: ""))
    }


    /**
     * Only updates the card when the event is for the feed it shows; the feed object is changed in
     * place and its like count moves by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedLike(event: FeedLikeEvent) {
        val feed = binding.feedReplyCard.feed ?: return
        if (event.feedId == feed.feedId) {
            feed.likeStatus = if (event.like) 1 else 0
            if (event.like) {
                feed.likeCount++
            } else {
                feed.likeCount--
            }
            binding.feedReplyCard.refreshLikeAndComment(feed)
        }

    }

    private fun likeMoment(feedId: String, like: Boolean, feedSourceUserId: String) {
        momentViewModel.likeMoment(feedId, like, page, feedSourceUserId)
    }

    /**
     * Unregisters from EventBus (registered in initEvent) and detaches the layout listener,
     * clearing the reference.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        KeyboardUtil.detach(requireActivity(), globalListener)
        globalListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        KeyboardUtil.detach(requireActivity(), globalListener)
        super.onDestroy()
    }

    /**
     * The camera preview is stopped whenever the fragment pauses, and the animator helper is
     * released.
     */
    override fun onPause() {
        super.onPause()
        stopPreview()
        AnimatorHelper.release()
    }
}
