/*
 * Runs a chat screen that shows messages in a reversed RecyclerView, with a capture layout, a
 * voice panel and a more-input panel on top. Data comes in from ChatViewModel and
 * CommonChatViewModel LiveData and from EventBus events. ChatItemModelUtil turns each ChatData
 * into one or more models, keeps an index of them by msgId, and the CementAdapter shows them. The
 * controllers get one shared IChatCallback and use it to call back into the activity for sending,
 * replying and restoring the layout. Observers and click handlers use the controllers and
 * chatItemModelUtil that initView creates, so initView must run before any of them fire.
 */
package com.zenmerex.vchat.chat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravan.photon.push.notification.MoNotify
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.im.event.AddToBlackListEvent
import com.zenmerex.vchat.base.im.event.AudioFileCompleteEvent
import com.zenmerex.vchat.base.im.event.DeleteFriendEvent
import com.zenmerex.vchat.base.im.event.IMMessageEvent
import com.zenmerex.vchat.base.im.event.RefreshMsgListEvent
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args.ChatArgs
import com.zenmerex.vchat.base.util.ext.Args.MomentDetailArgs
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.notify.BaseNotificationService
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.controller.ChatCaptureController
import com.zenmerex.vchat.chat.controller.ChatHintController
import com.zenmerex.vchat.chat.controller.ChatLauncherController
import com.zenmerex.vchat.chat.controller.ChatSplitAudioController
import com.zenmerex.vchat.chat.controller.ChatSplitContentController
import com.zenmerex.vchat.chat.controller.ChatSplitMoreInputController
import com.zenmerex.vchat.chat.controller.GifPanelController
import com.zenmerex.vchat.chat.controller.IChatCallback
import com.zenmerex.vchat.chat.itemmodel.BaseChatItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatNoticeItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSpaceItemModel
import com.zenmerex.vchat.chat.itemmodel.ChatSplitAudioItemModel
import com.zenmerex.vchat.chat.util.ChatItemModelUtil
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.chat.viewmodel.CommonChatViewModel
import com.zenmerex.vchat.databinding.ActivitySplitChatBinding
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.PushSdkHelper
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.mainthread.MainThreadPoster

/**
 * Implements the GIF panel's item-click listener, so a picked GIF ends in gifItemClick and is sent
 * to the current chat.
 */
class SplitChatActivity : BaseImplActivity<ActivitySplitChatBinding>(), GifPanelDialogFragment.OnGifItemClickListener {

    companion object {
        /**
         * Tag and delay for the batched reload in onReceiveMsg. The tag lets a pending reload be
         * cancelled and posted again, so a burst of early messages leads to a single reload.
         */
        private const val RELOAD_TAG = "chat.reload.message"
        private const val RELOAD_DELAY = 300L
        const val AUTO_PLAY_TAG = "chat.play.message"
        const val AUTO_PLAY_DELAY = 200L
    }

    /**
     * Both view models are scoped to this activity. ChatViewModel loads the list, the profile and
     * revert and delete results. CommonChatViewModel sends messages and reports their state.
     */
    private val viewModel: ChatViewModel by viewModels()
    private val chatViewModel: CommonChatViewModel by viewModels()

    /**
     * The controllers below are lateinit and are built in initView. Touching one before initView
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var chatCaptureController: ChatCaptureController
    internal lateinit var chatItemModelUtil: ChatItemModelUtil
    /**
     * This observer and the other three message observers are attached with observeForever, so
     * they are not bound to the lifecycle. They are kept in fields so removeReceiverMsgObserve can
     * detach the same instances.
     */
    private lateinit var msgStateObserver: Observer<ChatMsgState>
    private lateinit var gifPanelController: GifPanelController
    private lateinit var chatHintController: ChatHintController
    internal lateinit var chatLauncherController: ChatLauncherController
    internal lateinit var chatSplitContentController: ChatSplitContentController
    private lateinit var chatSplitMoreInputController: ChatSplitMoreInputController
    internal lateinit var chatSplitAudioController: ChatSplitAudioController
    private lateinit var receiveMsgObserver: Observer<ChatData>

    private lateinit var revertMsgObserver: Observer<Pair<String, ChatData>>
    private lateinit var violationMsgObserver: Observer<Pair<String, ChatData>>

    /**
     * Holds the time the screen opened, the time the chat was last switched, or the time of the
     * last postponed reload. onReceiveMsg compares against it.
     */
    private var onCreateTime: Long = 0

    /**
     * Stays null until a ChatArgs parcelable is found under this class's name. Several event
     * handlers use args!!, so they throw if it is still null.
     */
    internal var args: ChatArgs? = null
    /**
     * Internal because the controllers and the SplitChat helper classes work on the same adapter
     * instance.
     */
    internal val adapter = CementAdapter()
    /**
     * With reverseLayout set to true, adapter position 0 is drawn at the bottom, so the newest
     * message sits at the front of the data list.
     */
    private val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)

    /**
     * Runs on each load. If the args carry a non-blank feedId, it opens MomentDetailActivity with
     * MomentDetailArgs, stored under the key from its class toString(). It then deletes the feed
     * cover stored for this session.
     */
    private fun checkArgsGoToFeedDetail() {
        args ?: return
        if (args!!.feedId.isNullOrBlank()) {
            return
        }
        val momentArgs =
            MomentDetailArgs("chat", args?.feedId ?: "", null)
        val intent = Intent(this, MomentDetailActivity::class.java)
        intent.putExtras(Bundle().apply {
            putParcelable(MomentDetailActivity::class.java.toString(), momentArgs)
        })
        startActivity(intent)
        IMSdkHelper.deleteFeedCoverForSession(args!!.chatWith, args!!.chatType)
    }

    private fun checkHint() {
        chatHintController.checkHint()
    }

    /**
     * Only shows the button, never hides it; hideLastShowMsgHint does that. For example, 12 unseen
     * messages with the last visible position at 5 shows "12条新消息". A count of 8 or less never
     * shows it.
     */
    @SuppressLint("SetTextI18n")
    internal fun checkLastShowMsgHint(msgCount: Int) {
        if (msgCount > layoutManager.findLastVisibleItemPosition() && msgCount > 8) {
            binding.btnScrollLastShow.visibility = View.VISIBLE
            binding.unreadCount.text = "${msgCount}条新消息"
        }
    }

    /**
     * Compares against args.chatWith, or "" when args is null. This drops data for another chat
     * that arrives after onNewIntent has switched chats.
     */
    internal fun checkObserveSafe(chatWith: String): Boolean {
        return chatWith == args?.chatWith ?: ""
    }

    /**
     * showTitle(false) passes false so the count is kept and the hint can come back when the title
     * is shown again. Other callers reset the count in the view model.
     */
    private fun hideLastShowMsgHint(clearMsgCount: Boolean = true) {
        if (clearMsgCount) {
            viewModel.clearLastShowMsgCount()
        }
        binding.btnScrollLastShow.visibility = View.GONE
    }

    private fun initAdapter() {
        // Tap handling for every chat row view holder is done by SplitChatClickEventHook.
        adapter.addEventHook(SplitChatClickEventHook(BaseChatItemModel.BaseViewHolder::class.java))

        adapter.addEventHook(object :
            com.talvetra.android.mm.cement2.event.LongClickBinder<BaseChatItemModel.BaseViewHolder>((BaseChatItemModel.BaseViewHolder::class.java)) {
            // Returns false, leaving the long press unconsumed, for non-chat models and for
            // messages with msgStatus 2. Otherwise it opens the action dialog and consumes the
            // event.
            override fun onLongClick(
                view: View,
                viewHolder: BaseChatItemModel.BaseViewHolder,
                adapterPosition: Int,
                itemModel: CementModel<*>
            ): Boolean {
                if (itemModel !is BaseChatItemModel) {
                    return false
                }
                if (itemModel.chatData.msgStatus == 2) {
                    return false
                }
                showActionDialog(itemModel.chatData)
                return true
            }

            // Only the views the holder returns from getBindLongClickView react to long presses.
            override fun onBindMany(viewHolder: BaseChatItemModel.BaseViewHolder): List<View> {
                return viewHolder.getBindLongClickView()
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun initReceiverMsgObserver() {
        receiveMsgObserver = Observer {
            if (!checkObserveSafe(it.chatWith)) {
                return@Observer
            }
            // Skips a message whose msgId already has a model, so the same message is not added
            // twice.
            if (chatItemModelUtil.getItemModel(it.msgId) != null) {
                return@Observer
            }
            val modelList = chatItemModelUtil.getSplitModel(it, chatItemCallback)
            // The layout manager is reversed, so inserting at position 0 places the new message at
            // the visual bottom; its rows go in reversed, the time row above the message.
            adapter.addModelsBefore(modelList.reversed(), adapter.getDataList().firstOrNull())
            // Only follows new messages when the user has not scrolled past the header. Otherwise
            // the reading position is kept and only the animation plays.
            if (!isScrollMoreThanOneScreen()) {
                chatSplitContentController.scrollBottom()
            }
            chatCaptureController.showNewMessageAnim(it)
        }
        // The pair holds the old msgId and the replacement ChatData. getSplitModel is called with
        // false here, and only the first model it returns replaces the old row.
        revertMsgObserver = Observer {
            val itemModel = chatItemModelUtil.getItemModel(it.first)
            itemModel ?: return@Observer
            val newModelList = chatItemModelUtil.getSplitModel(it.second, chatItemCallback, false)
            if (newModelList.isNotEmpty()) {
                adapter.replaceModel(newModelList[0], itemModel)
            }
        }
        // Same replacement as for a revert. The old model's index in getModels() is read before
        // the swap and passed to refreshSnappedPosition. It is -1 if the model is not in that
        // list.
        violationMsgObserver = Observer {
            val itemModel = chatItemModelUtil.getItemModel(it.first)
            itemModel ?: return@Observer
            val newModelList = chatItemModelUtil.getSplitModel(it.second, chatItemCallback, false)
            if (newModelList.isNotEmpty()) {
                val index = adapter.getModels().indexOf(itemModel)
                adapter.replaceModel(newModelList[0], itemModel)
                chatSplitContentController.refreshSnappedPosition(index)
            }
        }
        // Writes the new state into chatData.msgStatus too, so later long-press checks and the
        // action dialog see the current status.
        msgStateObserver = Observer {
            val itemModel = chatItemModelUtil.getItemModel(it.msgId)
            itemModel ?: return@Observer
            if (itemModel is BaseChatItemModel) {
                itemModel.chatData.msgStatus = it.state
                itemModel.setMsgState(it)
            }
            chatSplitContentController.updateMsgState(it)
        }
        // userInfoLiveData is nullable, so when it is null no observer is added.
        // LinkMovementMethod is set so links in the parsed privacy rich text react to taps.
        viewModel.userInfoLiveData?.observe(this, Observer {
            it ?: return@Observer
            binding.tvTitle.text = it.displayName
            if (it.deny != null) {
                binding.layoutPrivacyHint.visibility = View.VISIBLE
                binding.tvPrivacyHint.movementMethod = LinkMovementMethod.getInstance()
                binding.tvPrivacyHint.text = CustomMsgUtil.parseRichText(
                    it.deny?.richText ?: "",
                    Color.parseColor("#7b7d89")
                )
            } else {
                binding.layoutPrivacyHint.visibility = View.GONE
            }
        })
        viewModel.groupInfoLiveData?.observe(this, Observer {
            it ?: return@Observer
            // Stored in a static field that the ivDetail click reads. onPause clears it only when
            // the activity is finishing.
            ChatViewModel.currentGroupInfoBean = it
            binding.ivDetail.visibility = if (it.isMoveOutGroup()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvTitle.text = "${it.getDisplayName()}(${it.memberCount})"
            // Copies every member except the logged-in user into a new list for the capture
            // controller's member list.
            val memberList = it.memberList.let { list ->
                val tmpList = arrayListOf<UserInfoBean>()
                list.forEach { member ->
                    if (member.id != AccountManager.getLoginUserId()) {
                        tmpList.add(member)
                    }
                }
                tmpList
            }
            chatCaptureController.setMemberList(memberList)

        })
        // These four are the observers that removeReceiverMsgObserve must detach, in onDestroy and
        // on a chat switch.
        viewModel.receiveMsg.observeForever(receiveMsgObserver)
        viewModel.revertMsgSuccess.observeForever(revertMsgObserver)
        viewModel.violationMsgSuccess.observeForever(violationMsgObserver)
        chatViewModel.msgStateLiveData.observeForever(msgStateObserver)
    }

    /**
     * Passed to every getSplitModel call, so every row reports its clicks back to this activity
     * through the same instance.
     */
    internal val chatItemCallback = SplitChatItemCallback(this)

    /**
     * One callback shared by all controllers. When args is null, the send methods fall back to
     * chatType 1 and chatWith "".
     */
    private val chatControllerCallback = object : IChatCallback {

        override fun isHelloSession(): Boolean {
            return this@SplitChatActivity.isHelloSession()
        }

        override fun showCaptureHint(rectF: Rect) {
            this@SplitChatActivity.chatHintController.showCaptureHint(rectF)
        }

        override fun showCaptureHint() {
            this@SplitChatActivity.chatCaptureController.showCaptureHint()
        }

        override fun showTextModeText() {
            this@SplitChatActivity.chatCaptureController.showTextModeText()
        }

        override fun getActivity(): BaseActivity<*> {
            return this@SplitChatActivity
        }

        override fun replyMsg(chatData: ChatData) {
            this@SplitChatActivity.showCaptureLayout(chatData)
        }

        override fun revertMsg(chatData: ChatData) {
            viewModel.revertMsg(this@SplitChatActivity, chatData)
        }

        override fun showCaptureLayout() {
            this@SplitChatActivity.showCaptureLayout()
        }

        override fun resetCaptureLayout() {
            // Restores the activity layout and also hides the hint controller's capture view.
            this@SplitChatActivity.resetCaptureLayout()
            this@SplitChatActivity.chatHintController.hideCaptureView()
        }

        override fun resetInputLayout() {
            // Leaving the voice panel brings back the bottom bar and the more-input button.
            this@SplitChatActivity.binding.layoutBottom.visibility = View.VISIBLE
            this@SplitChatActivity.binding.ivMoreInput.visibility = View.VISIBLE
        }

        override fun sendMsg(chatData: ChatData) {
            this@SplitChatActivity.chatViewModel.sendMsg(
                chatData,
                this@SplitChatActivity.args?.chatType ?: 1,
                this@SplitChatActivity.args?.chatWith ?: ""
            )
        }

        override fun sendMsgForUri(isPhoto: Boolean, uri: Uri) {
            this@SplitChatActivity.chatViewModel.sendMsgForUri(
                isPhoto,
                uri,
                this@SplitChatActivity.args?.chatType ?: 1,
                this@SplitChatActivity.args?.chatWith ?: ""
            )
        }

        // Builds ChatData with the fixed msgType, arg1 and itemType values that this class uses
        // for locations. sendUser and gifItemClick each set their own trio.
        override fun sendLocation(locationBean: LocationBean) {
            val data = ChatData()
            data.msgType = 1
            data.arg1 = 10005
            data.itemType = 6
            data.thumbnailUrl = locationBean.thumbnailUrl
            data.locationBean = locationBean
            this@SplitChatActivity.chatViewModel.sendMsg(
                data,
                this@SplitChatActivity.args?.chatType ?: 1,
                this@SplitChatActivity.args?.chatWith ?: ""
            )
        }

        override fun sendUser(userInfoBean: UserInfoBean) {
            val data = ChatData()
            data.msgType = 1
            data.arg1 = 10007
            data.itemType = 8
            // The card copies the user's id and name, plus all three photo sizes into the card
            // avatar.
            data.businessCardMsg.id = userInfoBean.id
            data.businessCardMsg.avatar.thumbnail = userInfoBean.photo.thumbnail
            data.businessCardMsg.avatar.middle = userInfoBean.photo.middle
            data.businessCardMsg.avatar.origin = userInfoBean.photo.origin
            data.businessCardMsg.name = userInfoBean.name
            this@SplitChatActivity.chatViewModel.sendMsg(
                data,
                this@SplitChatActivity.args?.chatType ?: 1,
                this@SplitChatActivity.args?.chatWith ?: ""
            )
        }
    }

    /**
     * Registered in onResume and removed in onPause under the class simple name, so it is only
     * active while the screen is in front. It returns true only when the action contains the
     * URL-encoded "chat_id=" followed by this chat's chatWith. It returns false when notify or
     * args is null.
     */
    private val onPushObserver = object : PushSdkHelper.PushSubscriber {
        override fun onPushReceive(notify: MoNotify?): Boolean {
            return if (notify == null || args == null) {
                false
            } else {
                notify.action.contains("chat_id%3D" + args!!.chatWith)
            }
        }

    }

    override fun inflateBinding(): (LayoutInflater) -> ActivitySplitChatBinding {
        // Returns the generated binding's inflate function, which the base class uses to create
        // binding.
        return ActivitySplitChatBinding::inflate
    }

    override fun initEvent() {
        // Marks the open time that onReceiveMsg measures its reload window from.
        onCreateTime = System.currentTimeMillis()

        // Registered here and unregistered in onDestroy. The @Subscribe handlers below only
        // receive events between these two calls.
        EventBus.getDefault().register(this)
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
        binding.ivDetail.setSafeOnClickListener {
            // chatType 1 goes to the single-chat detail. Any other type uses the static group info
            // and opens the group detail only when the user has not been moved out. If no group
            // info has arrived yet, nothing happens.
            if (args != null && args?.chatType == 1) {
                chatLauncherController.gotoChatSingleDetail(args)
            } else {
                ChatViewModel.currentGroupInfoBean?.let {
                    if (!it.isMoveOutGroup()) {
                        chatLauncherController.gotoGroupDetail(args)
                    }
                }
            }
        }
        binding.ivAddFriend.setSafeOnClickListener(onSafeClick = SplitChatApplyClickHandler(this))
        binding.recyclerView.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                // Paging calls getChatList() with no argument, while fresh loads pass "".
                viewModel.getChatList()
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Throttles onScrolled refreshes to once per 60 ms. Starting from lastTime 0, vertical
            // scroll events at 0, 30 and 70 ms after the first refresh it at 0, skip 30 (interval
            // 30), and refresh again at 70.
            private var lastTime = 0L
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, videos play again. The hint is hidden and its count
                // cleared once the view is past the header.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    chatSplitContentController.autoPlayVideo()
                    if (isScrollMoreThanOneScreen()) {
                        hideLastShowMsgHint()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollInterval = System.currentTimeMillis() - lastTime
                if (dy != 0 && scrollInterval > 60) {
                    lastTime = System.currentTimeMillis()
                    chatSplitContentController.refreshSplitContent()
                }
            }
        })
        // The list offset is raised only when the keyboard shows. It is reset to 0 through
        // resetCaptureLayout, not when the keyboard hides. The add-friend button shows only in a
        // hello session with the keyboard hidden.
        SoftKeyBoardStateChangeHelper(this, this,
            object : OnSoftKeyBoardChangeListener {
                override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
                    if (isShow) {
                        updateListMarginBottom(softKeyBoardHeight)
                    }
                    binding.ivAddFriend.visibility =
                        if (isHelloSession() && !isShow) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            })

        binding.layoutBottom.setSafeOnClickListener {
            showCaptureLayout()
        }
        binding.ivMoreInput.setSafeOnClickListener {
            chatSplitMoreInputController.moreInputIconClick()
        }
        binding.btnScrollLastShow.setSafeOnClickListener {
            // Loads using the current count, or 0 when there is none, then hides the hint and
            // clears the count.
            viewModel.loadLastShowMsg(viewModel.lastShowMsgCount.value ?: 0)
            hideLastShowMsgHint()
        }
        binding.ivClosePrivacyHint.setSafeOnClickListener {
            binding.layoutPrivacyHint.visibility = View.GONE
        }
    }

    /**
     * Creates every controller first, so they all exist before any argument-dependent setup. The
     * more-input callback reads chatSplitAudioController only when it is invoked, so it can be
     * created afterwards. Without a ChatArgs extra, args stays null and the list never gets its
     * adapter or layout manager.
     */
    override fun initView() {
        chatItemModelUtil = ChatItemModelUtil()
        chatLauncherController = ChatLauncherController(chatControllerCallback)
        gifPanelController = GifPanelController(chatControllerCallback)
        chatCaptureController = ChatCaptureController(chatControllerCallback, binding)
        chatSplitContentController =
            ChatSplitContentController(chatControllerCallback, binding, adapter)
        chatHintController = ChatHintController(chatControllerCallback, binding)
        chatSplitMoreInputController =
            ChatSplitMoreInputController(
                chatControllerCallback,
                binding,
                object : ChatSplitMoreInputController.IChatMoreInputCallback {
                    override fun selectUserCardSend() {
                        chatLauncherController.selectUserCardSend()
                    }

                    override fun selectLocationSend() {
                        chatLauncherController.selectLocationSend()
                    }

                    override fun showInputAudioLayout() {
                        // Opens the voice panel and then scrolls the list to the bottom.
                        chatSplitAudioController.showInputAudioLayout()
                        chatSplitContentController.scrollBottom()
                    }

                    override fun selectVideoSend() {
                        chatLauncherController.selectVideoSend()
                    }

                    override fun showGifPanel() {
                        // Shows the GIF panel as a dialog fragment tagged "gif_panel"; this
                        // activity implements its item-click listener.
                        GifPanelDialogFragment().show(supportFragmentManager, "gif_panel")
                    }

                    override fun selectImageSend() {
                        chatLauncherController.selectImageSend()
                    }

                })
        chatSplitAudioController =
            ChatSplitAudioController(chatControllerCallback, binding, layoutManager, adapter)
        // The extras key is this class's toString(). onNewIntent reads the same key.
        intent.extras?.let { bundle ->
            bundle.getParcelable<ChatArgs>(SplitChatActivity::class.java.toString())?.let { chatArgs ->
                setArgs(chatArgs)
                StatusBarUtil.setColor(this, Color.BLACK)
                StatusBarUtil.StatusBarLightMode(this, false)
                binding.videoFromContent.setScaleType(25)
                binding.videoToContent.setScaleType(25)
                binding.recyclerView.setVisibleThreshold(5)
                initAdapter()
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adapter
                binding.ivAddFriend.visibility =
                    if (isHelloSession()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Runs after the layout manager and adapter are attached, because it posts header
                // and footer spacers sized from the list's height.
                updateSpaceHeight()
            }
        }

    }

    /**
     * Also called from onNewIntent after a chat switch. The getChatList("") call requests the list
     * from the start, and the feed check comes last.
     */
    override fun load() {
        checkHint()
        gifPanelController.refreshGifList()
        viewModel.getProfileFromApi()
        viewModel.getChatList("")
        checkArgsGoToFeedDetail()
    }

    override fun observeData() {
        initReceiverMsgObserver()
        // The first page and later pages go to SplitChatDataObserver, which is given this
        // activity.
        viewModel.chatListResult.observe(this, SplitChatDataObserver(this))
        // Messages sent from this screen skip the duplicate-msgId check and always scroll to the
        // bottom, unlike received ones.
        chatViewModel.sendMsg.observe(this, Observer {
            if (!checkObserveSafe(it.chatWith)) {
                return@Observer
            }
            val modelList = chatItemModelUtil.getSplitModel(it, chatItemCallback)
            adapter.addModelsBefore(modelList.reversed(), adapter.getDataList().firstOrNull())
            chatSplitContentController.scrollBottom()
        })
        // The result is a msgId. Its row is removed from both the adapter and the util's index.
        viewModel.deleteMsgResult.observe(this, Observer {
            val itemModel = chatItemModelUtil.getItemModel(it)
            itemModel ?: return@Observer
            adapter.removeModel(itemModel)
            chatItemModelUtil.removeItemModel(it)
        })
        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                showLoading("", false)
            } else {
                hideLoading()
            }
        })
        viewModel.lastShowMsgCount.observe(this, Observer {
            checkLastShowMsgHint(it)
        })
        viewModel.lastShowMsgIdLiveData.observe(this, Observer {
            scrollToLastShowPosition(it)
        })
        // Shows the screenshot notice on every emission of this LiveData.
        viewModel.screenShotHintLiveData.observe(this, Observer {
            KaDialog.showConfirmDialog(
                this,
                "提示",
                "在对话页，截屏行为会发送提示，以保证对话内容的私密和安全",
                "我知道了"
            )
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddToBlack(event: AddToBlackListEvent) {
        if (event.chatType == args!!.chatType && event.chatWidth == args!!.chatWith) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioFileComplete(event: AudioFileCompleteEvent) {
        val itemModel = chatItemModelUtil.getItemModel(event.msgId)
        if (itemModel is ChatSplitAudioItemModel) {
            itemModel.chatData.localFile = event.filePath
            chatSplitAudioController.audioCompletePlay(itemModel)
        }
    }

    override fun onBackPressed() {
        // Back closes the capture layout first, and only a second back leaves the screen.
        if (chatCaptureController.isCaptureShow()) {
            chatCaptureController.hideCaptureLayout()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFriend(event: DeleteFriendEvent) {
        if (event.chatType == args!!.chatType && event.chatWidth == args!!.chatWith) {
            finish()
        }
    }

    /**
     * False when args is null. Otherwise SessionData decides by chatWith and chatType.
     */
    private fun isHelloSession(): Boolean {
        return args?.let {
            SessionData.isHiSession(it.chatWith, it.chatType)
        } ?: false
    }

    private fun isScrollMoreThanOneScreen(): Boolean {
        val mostReadItemPosition = layoutManager.findFirstVisibleItemPosition()
        // The first visible position is compared with the count of items returned by getHeaders(); being
        // past that count is treated as scrolled more than one screen away from the bottom.
        return mostReadItemPosition > adapter.getHeaders().size
    }

    override fun onDestroy() {
        // The forever observers are removed before super.onDestroy, because the lifecycle would
        // not detach them.
        removeReceiverMsgObserve()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Resets only when the new args name a different chat; an intent for the same chat leaves the
     * screen untouched. Old observers are removed before setArgs, and the adapter and msgId index
     * are cleared, so stale rows cannot block new ones through the duplicate check.
     * initReceiverMsgObserver and load then run for the new chat.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let { bundle ->
            bundle.getParcelable<ChatArgs>(SplitChatActivity::class.java.toString())?.let {
                if (args == null || (args?.chatType != it.chatType || args?.chatWith != it.chatWith)) {
                    removeReceiverMsgObserve()
                    chatSplitMoreInputController.hideMoreInputView()
                    chatSplitContentController.resetContent()
                    adapter.clearData(false)
                    chatItemModelUtil.clearItemModel()
                    onCreateTime = System.currentTimeMillis()
                    chatCaptureController.setMemberList(emptyList())
                    setArgs(it)
                    binding.ivAddFriend.visibility =
                        if (isHelloSession()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    hideLastShowMsgHint()
                    initReceiverMsgObserver()
                    load()
                }
            }
        }
    }

    override fun onPause() {
        // The static group info survives an ordinary pause and is cleared only when the activity
        // is finishing. Videos are released and the push observer is removed on every pause.
        if (isFinishing) {
            ChatViewModel.currentGroupInfoBean = null
        }
        viewModel.onPause()
        releasePlayVideo()
        PushSdkHelper.removeObserver(SplitChatActivity::class.java.simpleName)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: IMMessageEvent) {
        val message = event.message
        val iMMessage = CustomMsgUtil.specialMessageFilter(message)
        if (iMMessage.chatType == args?.chatType && iMMessage.chatWith == args?.chatWith) {
            // Messages arriving shortly after opening trigger a delayed full reload instead
            if (System.currentTimeMillis() - onCreateTime < RELOAD_DELAY) {
                MainThreadPoster.removeCallbacksWithTag(RELOAD_TAG)
                onCreateTime = System.currentTimeMillis()
                MainThreadPoster.postDelayedWithTag(RELOAD_TAG, {
                    adapter.clearData(false)
                    viewModel.getChatList("")
                }, RELOAD_DELAY)
            } else {
                viewModel.onReceiveMsg(message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMsg(event: RefreshMsgListEvent) {
        if (event.chatType == args!!.chatType && event.chatWidth == args!!.chatWith) {
            adapter.clearData(false)
            viewModel.getChatList("")
        }
    }

    override fun onResume() {
        // Restarts video playback, listens for pushes while in front, and removes any system
        // notification for this chat.
        super.onResume()
        chatSplitContentController.autoPlayVideo()
        PushSdkHelper.addObserver(SplitChatActivity::class.java.simpleName, onPushObserver)
        BaseNotificationService.removeChatNotification(args?.chatWith)
    }

    override fun onStart() {
        // Screen listening runs only between onStart and onStop.
        super.onStart()
        viewModel.startScreenListen()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopScreenListen()
    }

    /**
     * Removes the old row and its index entry before resending, so that row does not stay in the
     * list next to the resent message.
     */
    internal fun reSendMsg(chatData: ChatData) {
        val itemModel = chatItemModelUtil.getItemModel(chatData.msgId)
        itemModel?.let {
            adapter.removeModel(it)
        }
        chatItemModelUtil.removeItemModel(chatData.msgId)
        chatViewModel.reSendMsg(chatData)
    }

    private fun releasePlayVideo() {
        binding.videoFromContent.releaseVideo()
        binding.videoToContent.releaseVideo()
    }

    /**
     * Also removes the lifecycle observers of user and group info, so a later
     * initReceiverMsgObserver does not add them twice.
     */
    private fun removeReceiverMsgObserve() {
        viewModel.receiveMsg.removeObserver(receiveMsgObserver)
        viewModel.revertMsgSuccess.removeObserver(revertMsgObserver)
        viewModel.violationMsgSuccess.removeObserver(violationMsgObserver)
        chatViewModel.msgStateLiveData.removeObserver(msgStateObserver)
        viewModel.groupInfoLiveData?.removeObservers(this)
        viewModel.userInfoLiveData?.removeObservers(this)
    }

    /**
     * Undoes what showCaptureLayout changed: the title comes back, the list offset goes to 0 and
     * list input is enabled again.
     */
    private fun resetCaptureLayout() {
        showTitle(true)
        updateListMarginBottom(0)
        binding.recyclerView.inputEnabled = true
    }

    /**
     * Does nothing if the message has no model or is not in the data list. The notice is inserted
     * before the message, so it takes the index read before the insert, and the snap lands on the
     * notice.
     */
    internal fun scrollToLastShowPosition(msgId: String) {
        val itemModel = chatItemModelUtil.getItemModel(msgId)
        itemModel ?: return
        // getDataList() gives the index within the items where the notice is placed; getHeaders().size is added so
        // the snap target counts those leading items too.
        val index = adapter.getDataList().indexOf(itemModel)
        if (index >= 0) {
            val data = ChatData().apply {
                this.noticeText.append("-以下是新消息-")
            }
            adapter.insertModelBefore(ChatNoticeItemModel(data), itemModel)
            chatSplitContentController.snapScrollToPosition(index + adapter.getHeaders().size)
        }
    }

    /**
     * initChatWith runs before args is assigned, and only for a non-null value. A null value only
     * clears args.
     */
    private fun setArgs(value: ChatArgs?) {
        value?.let {
            viewModel.initChatWith(it.chatType, it.chatWith)
        }
        args = value
    }

    /**
     * Items depend on msgStatus, itemType, isSelf, msgText and mediaSource. If none apply, no
     * dialog opens. Each label is also the key in the when below, so renaming one means renaming
     * both. For example, a message from self with itemType 0, non-empty text and msgStatus other
     * than 2 or 3 gets reply, copy and revert.
     */
    private fun showActionDialog(chatData: ChatData) {
        val itemList = mutableListOf<String>()
        if (chatData.msgStatus == 3) {
            itemList.add("删除消息")
            if (chatData.isSelf) {
                itemList.add("重新发送")
            }
        } else {
            if (chatData.itemType == 1
                || chatData.itemType == 2
                || chatData.itemType == 0
                || chatData.itemType == 6
            ) {
                itemList.add("回复")
            }
            if (chatData.itemType == 10) {
                itemList.add("保存动图")
                if (!chatData.isSelf) {
                    itemList.add("添加表情")
                }
            }
            if (chatData.msgText.isNotEmpty()) {
                itemList.add("复制文字")
            }
            if (chatData.isSelf && chatData.msgStatus != 2) {
                itemList.add("撤回消息")
            }
            if (chatData.itemType == 1
                && chatData.mediaSource == "library"
            ) {
                itemList.add("保存照片")
            } else if (chatData.itemType == 2
                && chatData.mediaSource == "library"
            ) {
                itemList.add("保存视频")
            }
        }
        if (itemList.isEmpty()) return
        KaDialog.showListDialog(
            this,
            itemList,
            bindData = SplitChatActionTextSetter
        ) { _, selectedItem, _ ->
            when (selectedItem) {
                "回复" -> {
                    showCaptureLayout(chatData)
                }
                "复制文字" -> {
                    WowoKit.setClipboardText(chatData.msgText)
                }
                "撤回消息" -> {
                    viewModel.revertMsg(this, chatData)
                }
                "保存照片" -> {
                    // Saves url, or thumbnailUrl when url is empty.
                    viewModel.saveToGallery(
                        if (chatData.url.isEmpty()) {
                            chatData.thumbnailUrl
                        } else {
                            chatData.url
                        }
                    )
                }
                "保存动图" -> {
                    viewModel.saveToGallery(chatData.url)
                }
                "保存视频" -> {
                    viewModel.saveToGallery(chatData.url)
                }
                "删除消息" -> {
                    viewModel.deleteMsg(
                        chatData.chatType,
                        chatData.chatWith,
                        chatData.msgId
                    )
                }
                "重新发送" -> {
                    reSendMsg(chatData)
                }
                "添加表情" -> {
                    gifPanelController.addCustomGif(chatData)
                }
            }
        }
    }

    /**
     * chatData is set only for a reply. The steps run only after the camera and record permissions
     * are granted. An exception is logged and not rethrown, and the steps after the failing call
     * are skipped.
     */
    private fun showCaptureLayout(chatData: ChatData? = null) {
        withCameraRecordPermission(
            this,
            "咔咔需要开启相机、麦克风和存储权限，允许后才可以发送相机短信"
        ) {
            try {
                chatCaptureController.showCaptureLayout(chatData)
                chatSplitMoreInputController.hideMoreInputView()
                showTitle(false)
                binding.recyclerView.inputEnabled = false
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }

    /**
     * Every view here follows isShow, except layoutOtherCover, which does the opposite. Showing
     * again rechecks the new-message hint with the saved count, while hiding keeps that count.
     */
    private fun showTitle(isShow: Boolean) {
        binding.tvTitle.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.ivDetail.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.ivBack.visibility = if (isShow) View.VISIBLE else View.GONE

        binding.ivToAvatar.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.ivFromAvatar.visibility = if (isShow) View.VISIBLE else View.GONE

        binding.tvToTime.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvFromTime.visibility = if (isShow) View.VISIBLE else View.GONE

        binding.layoutOtherCover.visibility = if (!isShow) View.VISIBLE else View.GONE
        binding.layoutBottom.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.ivMoreInput.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val msgCount = viewModel.lastShowMsgCount.value ?: 0
            checkLastShowMsgHint(msgCount)
        } else {
            hideLastShowMsgHint(false)
        }
    }

    /**
     * Scrolls to the bottom after every offset change, including the reset to 0.
     */
    private fun updateListMarginBottom(bottomOffset: Int) {
        chatSplitContentController.setListBottomOffset(bottomOffset)
        chatSplitContentController.scrollBottom()
    }

    private fun updateSpaceHeight() {
        // Posted so the RecyclerView has been measured before its height is read. With a height of
        // 1200 px and getDp(40) at 120 px, the footer is (1200-120)/2 = 540 and the header is
        // 1200*2/3 = 800. In the reversed layout the header sits at the bottom. Existing spacers
        // are removed first so repeated calls do not stack them.
        binding.recyclerView.post {
            val topSpaceHeight = (binding.recyclerView.height - getDp(40)) / 2
            val bottomSpaceHeight = binding.recyclerView.height * 2 / 3
            adapter.removeAllHeaders()
            adapter.removeAllFooters()
            adapter.addHeader(ChatSpaceItemModel(bottomSpaceHeight))
            adapter.addFooter(ChatSpaceItemModel(topSpaceHeight))
        }
    }

    /**
     * Builds a GIF message from the picked item's id, name, urls and size. It sends it like
     * sendMsg, with the same defaults when args is null.
     */
    override fun gifItemClick(gifInfoBean: GifInfoBean) {
        val data = ChatData()
        data.msgType = 1
        data.arg1 = 10008
        data.itemType = 10
        data.gifId = gifInfoBean.id
        data.gifName = gifInfoBean.name
        data.url = gifInfoBean.url
        data.thumbnailUrl = gifInfoBean.thumbnailUrl
        data.width = gifInfoBean.width
        data.height = gifInfoBean.height
        chatViewModel.sendMsg(
            data,
            args?.chatType ?: 1,
            args?.chatWith ?: ""
        )
    }
}
