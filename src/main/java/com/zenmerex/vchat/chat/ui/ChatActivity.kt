/*
 * Runs one chat conversation screen: it reads the conversation from the launch intent's
 * parcelable, builds the message list in a reversed RecyclerView, and routes input from the
 * bottom, audio and launcher controllers into the view models' send calls. Results come back
 * through LiveData observers and EventBus subscribers. These map message ids to list models
 * through ChatItemModelUtil, then add, replace or remove those models in the shared CementAdapter.
 * Four observers use observeForever and are removed by hand. When onNewIntent switches to another
 * conversation, the screen reuses itself: it reassigns args, clears the list, re-registers the
 * observers and reloads.
 */
package com.zenmerex.vchat.chat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.galravan.photon.push.notification.MoNotify
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.ChatPromptCheckInfo
import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.user.PeopleCommonBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.goto_.GotoRequestEvent
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.im.FeedMatchHelloMessage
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
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.notify.BaseNotificationService
import com.zenmerex.vchat.base.util.task.delayOnLifecycle
import com.zenmerex.vchat.chat.IChatRecyclerViewHelper
import com.zenmerex.vchat.chat.bean.ChatMsgState
import com.zenmerex.vchat.chat.controller.ChatAudioController
import com.zenmerex.vchat.chat.controller.ChatBottomController
import com.zenmerex.vchat.chat.controller.ChatLauncherController
import com.zenmerex.vchat.chat.controller.IChatCallback
import com.zenmerex.vchat.chat.itemmodel_v3.BaseChatItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatAudioItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatEmptyItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatEndItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.ChatFeedMatchHelloItemModelV3
import com.zenmerex.vchat.chat.itemmodel_v3.PeopleCommonItemModelV3
import com.zenmerex.vchat.chat.util.ChatItemModelUtil
import com.zenmerex.vchat.chat.util.GIOLogUtil
import com.zenmerex.vchat.chat.view.ChatMoreInputPanel
import com.zenmerex.vchat.chat.viewmodel.ChatViewModel
import com.zenmerex.vchat.chat.viewmodel.CommonChatViewModel
import com.zenmerex.vchat.chat.viewmodel.GifPanelViewModel
import com.zenmerex.vchat.chat.viewmodel.UserCommonViewModel
import com.zenmerex.vchat.databinding.ActivityChatBinding
import com.zenmerex.vchat.feed.itemmodel.FeedMatchChatGuideItemModel
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.PushSdkHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.DebugLogger
import ui.mainthread.MainThreadPoster

/**
 * Holds the current conversation in args. Index 0 of the adapter is the newest message at the
 * bottom of the screen. Many callbacks first check that a result belongs to the conversation that
 * is open now.
 */
class ChatActivity : BaseImplActivity<ActivityChatBinding>() {

    /**
     * The setter calls viewModel.initChatWith before storing, so the view model is pointed at the
     * new chat as soon as args changes. A null assignment skips that call but still stores null.
     * Only initView and onNewIntent assign it.
     */
    internal var args: Args.ChatArgs? = null
        private set(value) {
            value?.let {
                viewModel.initChatWith(it.chatType, it.chatWith)
            }
            field = value
        }

    /**
     * Activity-scoped view models, shared by every observer and callback in this screen.
     */
    internal val viewModel: ChatViewModel by viewModels()
    private val chatViewModel: CommonChatViewModel by viewModels()
    private val gifPanelViewModel: GifPanelViewModel by viewModels()
    private val userCommonViewModel: UserCommonViewModel by viewModels()
    internal var adapter = CementAdapter()
    internal lateinit var chatLauncherController: ChatLauncherController
    private lateinit var chatAudioController: ChatAudioController
    private lateinit var chatBottomController: ChatBottomController
    internal lateinit var chatItemModelUtil: ChatItemModelUtil
    /**
     * Placeholder shown for an empty conversation. The sendMsg observer swaps it for
     * chatEndItemModelV3 when the first message appears, and addUserCommonAndEndItem clears the
     * reference.
     */
    internal var emptyItemModelV3: ChatEmptyItemModelV3? = null
    internal var chatEndItemModelV3 = ChatEndItemModelV3()
    /**
     * reverseLayout is true, so position 0 is drawn at the bottom. Adding at index 0 therefore
     * appends the newest message, and scrollToPosition(0) shows the latest one.
     */
    private val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
    /**
     * Set in onCreate from whether there was saved state. It ensures the feed-detail jump in
     * load() happens once, on a fresh creation only.
     */
    private var firstCreate = true

    /**
     * Matches a push to this chat when its action contains the URL-encoded "chat_id=" followed by
     * chatWith. It is registered only between onResume and onPause.
     */
    private val onPushObserver = object : PushSdkHelper.PushSubscriber {
        override fun onPushReceive(notify: MoNotify?): Boolean {
            return notify != null && args != null && notify.action.contains("chat_id%3D${args!!.chatWith}")
        }

    }

    /**
     * Start of the 300 ms window that onReceiveMsg uses to merge early messages into one reload.
     * It is refreshed on each merged arrival and when the conversation changes.
     */
    private var onCreateTime = 0L
    internal var peopleCommonItemModelV3: PeopleCommonItemModelV3? = null
    /**
     * One-shot flag: trySendFeedMatchHelloMessage clears it before sending, so the feed-match
     * hello goes out at most once each time the flag is set.
     */
    internal var sendMatchFeedMessage: Boolean = false
    internal var feedMatchChatGuideItemModel: FeedMatchChatGuideItemModel? = null
    /**
     * The four observers below are created in initReceiverMsgObserver and attached with
     * observeForever. removeReceiverMsgObserve must detach them, and it can run only after they
     * have been created.
     */
    private lateinit var receiveMsgObserver: Observer<ChatData>
    private lateinit var revertMsgObserver: Observer<Pair<String, ChatData>>
    private lateinit var violationMsgObserver: Observer<Pair<String, ChatData>>
    private lateinit var msgStateObserver: Observer<ChatMsgState>

    internal val chatItemCallback: ChatActivityChatItemCallback = ChatActivityChatItemCallback(this)

    /**
     * Bridge that the launcher, audio and bottom controllers call into. Every send path stamps the
     * bottom controller's current bubbleId on the message. When args is null, it falls back to
     * chat type 1 and an empty chatWith and source.
     */
    private val chatControllerCallback = object : IChatCallback {
        override fun getActivity(): BaseActivity<*> {
            return this@ChatActivity
        }

        override fun isHelloSession(): Boolean {
            return canSendMediaMessage()
        }

        override fun resetCaptureLayout() {
        }

        override fun resetInputLayout() {
            chatBottomController.showInputView()
        }

        // Builds a location message from scratch. The feed-match hello is attempted before this
        // message is queued, so the hello is sent ahead of it.
        override fun sendLocation(locationBean: LocationBean) {
            val chatData = ChatData()
            chatData.msgType = 1
            chatData.arg1 = 10005
            chatData.itemType = 6
            chatData.thumbnailUrl = locationBean.thumbnailUrl
            chatData.locationBean = locationBean
            chatData.bubbleId = chatBottomController.bubbleId

            trySendFeedMatchHelloMessage()
            logSendHey()

            chatViewModel.sendMsg(
                chatData,
                args?.chatType ?: 1,
                args?.chatWith ?: "",
                args?.source ?: ""
            )
        }

        // The message arrives already built by a controller; only the bubble id is added here
        // before the hello attempt, logging and send.
        override fun sendMsg(chatData: ChatData) {
            chatData.bubbleId = chatBottomController.bubbleId
            trySendFeedMatchHelloMessage()
            logSendHey()

            chatViewModel.sendMsg(
                chatData, args?.chatType ?: 1,
                args?.chatWith ?: "", args?.source ?: ""
            )
        }

        // Media picked by URI is handed to the view model, which builds the message itself.
        // Logging runs after the send call.
        override fun sendMsgForUri(isImg: Boolean, uri: Uri) {
            chatViewModel.sendMsgForUri(
                isImg,
                uri,
                args?.chatType ?: 1,
                args?.chatWith ?: "",
                bubbleId = chatBottomController.bubbleId,
                source = args?.source ?: ""
            )
            logSendHey()
        }

        // Copies the user's id, name and all three avatar sizes into the businessCardMsg that the
        // new ChatData already holds, then sends it like the other paths.
        override fun sendUser(userInfoBean: UserInfoBean) {
            val chatData = ChatData()
            chatData.msgType = 1
            chatData.arg1 = 10007
            chatData.itemType = 8
            chatData.bubbleId = chatBottomController.bubbleId
            val userMsg = chatData.businessCardMsg
            userMsg.id = userInfoBean.id
            userMsg.avatar.thumbnail = userInfoBean.photo.thumbnail
            userMsg.avatar.middle = userInfoBean.photo.middle
            userMsg.avatar.origin = userInfoBean.photo.origin
            userMsg.name = userInfoBean.name

            trySendFeedMatchHelloMessage()
            logSendHey()

            chatViewModel.sendMsg(
                chatData, args?.chatType ?: 1,
                args?.chatWith ?: "", args?.source ?: ""
            )
        }

        override fun showCaptureLayout() {
        }

        override fun showCaptureHint(rect: Rect) {
        }

        override fun showCaptureHint() {
        }

        override fun showTextModeText() {
        }

        // The audio button is hidden before the input view is shown, so the text input is what
        // appears with the reply target set.
        override fun replyMsg(chatData: ChatData) {
            chatAudioController.hideAudioButton()
            chatBottomController.showInputView()
            chatBottomController.replyMsg(chatData)
        }

        override fun revertMsg(chatData: ChatData) {
            viewModel.revertMsg(this@ChatActivity, chatData)
        }
    }

    /**
     * Each action from the more-input panel is gated on canSendMediaMessage. When that returns
     * true, a DebugLogger message is shown and nothing opens. Otherwise, the panel is reset before
     * the picker or layout is launched.
     */
    private val moreInputCallback = object : ChatMoreInputPanel.IChatMoreInputCallback {
        override fun selectImageSend() {
            if (canSendMediaMessage()) {
                DebugLogger.show("成为好友才能发送图片")
                return
            }
            chatBottomController.resetPanel()
            chatLauncherController.selectImageSend()
        }

        override fun selectVideoSend() {
            if (canSendMediaMessage()) {
                DebugLogger.show("成为好友才能发送视频")
                return
            }
            chatBottomController.resetPanel()
            chatLauncherController.selectVideoSend()
        }

        override fun selectUserCardSend() {
            if (canSendMediaMessage()) {
                DebugLogger.show("成为好友才能发送名片")
                return
            }
            chatBottomController.resetPanel()
            chatLauncherController.selectUserCardSend()
        }

        override fun selectLocationSend() {
            if (canSendMediaMessage()) {
                DebugLogger.show("成为好友才能发送位置")
                return
            }
            chatBottomController.resetPanel()
            chatLauncherController.selectLocationSend()
        }

        // Switches from text to audio input: the text input view is hidden, and the audio layout
        // receives the current bubble id.
        override fun showInputAudioLayout() {
            if (canSendMediaMessage()) {
                DebugLogger.show("成为好友才能发送语音")
                return
            }
            chatBottomController.resetPanel()
            chatBottomController.hideInputView()
            chatAudioController.showInputAudioLayout(bubbleId = chatBottomController.bubbleId)
        }
    }

    /**
     * Forwards edits to the custom GIF panel to gifPanelViewModel, with this activity as the
     * context.
     */
    private val bottomControllerCallback = object : ChatBottomController.BottomControllerCallback {
        override fun deleteGif(gifInfoBean: GifInfoBean) {
            gifPanelViewModel.deleteGif(this@ChatActivity, gifInfoBean)
        }

        override fun uploadGif(uri: Uri) {
            gifPanelViewModel.uploadGif(this@ChatActivity, uri)
        }

        override fun moveGifToFirst(gifInfoBean: GifInfoBean) {
            gifPanelViewModel.moveGifToFirst(this@ChatActivity, gifInfoBean)
        }

    }

    /**
     * With the reversed layout, the first visible position is the bottom-most item on screen. If
     * it is past the header count, the newest message has scrolled out of view. Example: 0 headers
     * and first visible position 3 gives true.
     */
    internal fun isScrollMoreThanOneScreen(): Boolean {
        return layoutManager.findFirstVisibleItemPosition() > adapter.getHeaders().size
    }

    /**
     * Guards async results against a conversation switched away from by onNewIntent. With null
     * args, only an empty chatWith matches.
     */
    internal fun checkObserveSafe(chatWith: String): Boolean {
        return chatWith == (args?.chatWith ?: "")
    }

    /**
     * The old model is removed from both the adapter and the id index before resending. The
     * sendMsg observer then finds no old model and inserts the resent message at index 0, the
     * bottom.
     */
    internal fun reSendMsg(chatData: ChatData) {
        chatItemModelUtil.getItemModel(chatData.msgId)?.run {
            adapter.removeModel(this)
        }
        chatItemModelUtil.removeItemModel(chatData.msgId)

        chatViewModel.reSendMsg(chatData)
    }

    /**
     * Inserts at the front of the given list either the common-people card or the end item. The
     * card is used only when the adapter currently holds 50 or fewer items and a card exists.
     * Example: 30 items with a card gives the card; 51 items gives the end item. The check uses
     * the adapter's size, not the list's size.
     */
    internal fun addUserCommonAndEndItem(itemModels: MutableList<CementModel<*>>) {
        emptyItemModelV3 = null
        val currentPeopleCommonItemModelV3 = peopleCommonItemModelV3
        if (adapter.getDataList().size <= 50 && currentPeopleCommonItemModelV3 != null) {
            itemModels.add(0, currentPeopleCommonItemModelV3)
        } else {
            itemModels.add(0, chatEndItemModelV3)
        }
    }

    /**
     * Detaches the forever observers by instance, plus any observers that this activity owns on
     * the nullable user and group info LiveData.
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
     * Order matters. The timestamp is refreshed, the old observers are detached, the id index is
     * emptied, and then fresh observers are attached to whatever LiveData the view model holds for
     * the new chat.
     */
    private fun resetData() {
        onCreateTime = System.currentTimeMillis()
        removeReceiverMsgObserve()
        chatItemModelUtil.clearItemModel()
        initReceiverMsgObserver()
    }


    @SuppressLint("SetTextI18n")
    private fun initReceiverMsgObserver() {
        receiveMsgObserver = ChatActivityReceiverMsgObserver(this)
        // The revert result is a pair of message id and replacement data. The old model's msgTime
        // is copied onto the replacement, so the item keeps its time. Nothing changes if the id is
        // not indexed or no model can be built.
        revertMsgObserver = Observer {
            val itemModel = chatItemModelUtil.getItemModel(it.first)
            if (itemModel != null) {
                val revertMsgData = it.second
                if (itemModel is BaseChatItemModelV3) {
                    revertMsgData.msgTime = itemModel.chatData.msgTime
                }
                val cement = chatItemModelUtil.getAdapterCementModelV6(
                    it.second,
                    chatItemCallback
                )
                if (cement != null) {
                    adapter.replaceModel(cement, itemModel)
                }
            }
        }
        // Same replacement as for reverts, but the new data's own time is kept.
        violationMsgObserver = Observer {
            val itemModel = chatItemModelUtil.getItemModel(it.first)
            if (itemModel != null) {
                val cement = chatItemModelUtil.getAdapterCementModelV6(
                    it.second,
                    chatItemCallback
                )
                if (cement != null) {
                    adapter.replaceModel(cement, itemModel)
                }
            }
        }
        // Writes the new status onto the message data and also passes the full state to the model,
        // so the bubble can redraw its status.
        msgStateObserver = Observer {
            chatItemModelUtil.getItemModel(it.msgId)?.run {
                if (this is BaseChatItemModelV3) {
                    chatData.msgStatus = it.state
                    setMsgState(it)
                }
            }
        }
        // The title is updated only when the loaded user is the current chat partner. This ignores
        // info for a conversation that was switched away from.
        viewModel.userInfoLiveData?.observe(this, Observer {
            it?.run {
                if (args?.chatWith == this.id) {
                    binding.tvTitle.text = this.displayName
                }
            }
        })
        // Stores the group in the static ChatViewModel.currentGroupInfoBean, which the detail
        // button reads and onDestroy clears. The title reads as name plus member count, e.g.
        // "Team(12)". The member list passed to the bottom controller leaves out the logged-in
        // user.
        viewModel.groupInfoLiveData?.observe(this, Observer {
            it?.run {
                ChatViewModel.currentGroupInfoBean = it
                binding.ivDetail.visibility = if (!isMoveOutGroup()) View.VISIBLE else View.GONE
                binding.tvTitle.text = "${getDisplayName()}($memberCount)"

                val members = mutableListOf<UserInfoBean>()
                memberList.forEach {
                    if (it.id != AccountManager.loginUserId) {
                        members.add(it)
                    }
                }
                chatBottomController.memberList = members
            }
        })
        // Forever observers keep receiving updates while the screen is stopped. They are removed
        // in onDestroy and before each re-registration in resetData.
        viewModel.receiveMsg.observeForever(receiveMsgObserver)
        viewModel.revertMsgSuccess.observeForever(revertMsgObserver)
        viewModel.violationMsgSuccess.observeForever(violationMsgObserver)
        chatViewModel.msgStateLiveData.observeForever(msgStateObserver)
    }

    /**
     * No-op when no guide is shown; otherwise the guide is removed once and the reference is
     * cleared.
     */
    internal fun removeFeedMatchGuide() {
        feedMatchChatGuideItemModel?.run {
            adapter.removeModel(this)
            this@ChatActivity.feedMatchChatGuideItemModel = null
        }
    }

    /**
     * Runs only when args carries a non-blank feedId. It opens the moment detail screen, keyed by
     * the class's toString like this screen's own args. The MMKV flag app.useFeedTime, which
     * defaults to true, then picks between marking the session's feed cover as read and deleting
     * it.
     */
    private fun checkArgsGoToFeedDetail() {
        if (args?.feedId?.isNotBlank() == true) {
            val feedId = args?.feedId ?: ""
            val momentDetailArgs = Args.MomentDetailArgs("chat", feedId, null)

            val intent = Intent(this, MomentDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(MomentDetailActivity::class.java.toString(), momentDetailArgs)
            intent.putExtras(bundle)

            startActivity(intent)

            if (MMKVDefault().getBoolean("app.useFeedTime", true)) {
                IMSdkHelper.updateFeedCoverReadForSession(args!!.chatWith, args!!.chatType)
            } else {
                IMSdkHelper.deleteFeedCoverForSession(args!!.chatWith, args!!.chatType)
            }
        }
    }

    /**
     * Skipped for the hello message itself. It scans the first five adapter models. The hello
     * branch is tested first, so a hello model is never counted as an own message. Example: a
     * hello from the peer plus one own message gives allCount 1 and hasHello true, so "reply" is
     * tracked.
     */
    private fun logFeedMatch(data: ChatData) {
        if (data !is FeedMatchHelloMessage) {
            var allCount = 0
            var hasHello = false
            var hasInitiative = false
            adapter.getModels().take(5).forEach {
                when (it) {
                    is ChatFeedMatchHelloItemModelV3 -> {
                        if (!hasHello) {
                            hasHello = true
                            if (it.message.from == AccountManager.loginUserId) {
                                hasInitiative = true
                            }
                        }
                    }
                    is BaseChatItemModelV3 -> {
                        if (it.chatData.from == AccountManager.loginUserId) {
                            allCount++
                        }
                    }
                }
            }
            if (allCount <= 1 && hasHello) {
                GIOBuilder().track("daily_match_message")
                    .withAttributeToString("source", if (hasInitiative) "initiative" else "reply")
                    .build()
            }
        }
    }

    /**
     * Walks the first five models in order: a peer message sets the reply candidate, and an own
     * message clears it. The last matching message therefore decides. Example: [own, peer] logs a
     * reply to the peer message, while [peer, own] logs nothing. The say-hi log below depends only
     * on the source.
     */
    private fun logSendHey() {
        var hasChatWith = false
        var lastMsg: ChatData? = null
        adapter.getModels().take(5).run {
            forEach {
                if (it is BaseChatItemModelV3) {
                    val from = it.chatData.from
                    if (from == args?.chatWith) {
                        hasChatWith = true
                        lastMsg = it.chatData
                    } else if (it.chatData.from == AccountManager.loginUserId) {
                        //已发过消息
                        hasChatWith = false
                        lastMsg = null
                    }
                }
            }

        }
        if (hasChatWith && lastMsg != null) {
            GIOLogUtil.logReplyHey(lastMsg!!, args?.chatWith ?: "")
        }

        if (GIOLogUtil.isSayHi(args?.source)) {
            GIOLogUtil.logSendHey(args?.chatWith ?: "", args?.source ?: "")
        }
    }

    /**
     * Position 0 is the newest message because of the reversed layout.
     */
    internal fun scrollBottom() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Clears the hint, panel, reply target and list data, then re-inits the view model with the
     * current args. It runs on first setup and when the conversation switches.
     */
    private fun resetUi() {
        hideLastShowMsgHint()
        chatBottomController.resetPanel()
        chatBottomController.replyMsg(null)
        adapter.clearData(false)

        args?.run {
            viewModel.initChatWith(chatType, chatWith)
        }
    }

    /**
     * Looks up the model by id and scrolls to its index in the data list. An id that is not
     * present, with index -1, is ignored.
     */
    internal fun scrollToLastShowPosition(msgId: String) {
        chatItemModelUtil.getItemModel(msgId)?.also {
            val position = adapter.getDataList().indexOf(it)
            if (position >= 0) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * By default, the view model's pending count is also cleared. The top bar is restored because
     * it was hidden while the hint was showing.
     */
    private fun hideLastShowMsgHint(clear: Boolean = true) {
        if (clear) {
            viewModel.clearLastShowMsgCount()
        }
        binding.btnScrollLastShow.visibility = View.GONE
        showTopBar()
    }

    @SuppressLint("SetTextI18n")
    internal fun checkLastShowMsgHint(count: Int) {
        val size = count
        if (size <= layoutManager.findLastVisibleItemPosition() || size <= 8) {
            return
        }
        binding.btnScrollLastShow.visibility = View.VISIBLE
        binding.unreadCount.text = "${size}条新消息"
        binding.topBarGroup.visibility = View.GONE
    }

    /**
     * Must run before args is assigned in initView, because the next step there calls
     * chatBottomController.setChatType. It also creates the id index that all the observers use.
     */
    private fun initController() {
        chatItemModelUtil = ChatItemModelUtil()
        chatLauncherController = ChatLauncherController(chatControllerCallback)
        chatAudioController = ChatAudioController(chatControllerCallback, binding)
        val topLayout = binding.ivChuoBg
        val chatInputLayout = binding.includeChatBottomInput
        val morePanelLayout = binding.includeChatBottomPanel
        val chatAtLayout = binding.includeChatBottomAt
        chatBottomController = ChatBottomController(
            chatControllerCallback,
            topLayout,
            chatInputLayout,
            morePanelLayout,
            chatAtLayout,
            moreInputCallback,
            bottomControllerCallback,
            this
        )
    }

    /**
     * Set in initView and used in onResume and onPause, so initView must have run before those
     * lifecycle calls.
     */
    internal lateinit var chatRecyclerViewHelper: IChatRecyclerViewHelper
    internal var pokePlayed = false
    /**
     * Long-press opens the action dialog for any chat message whose status is not 2. For those
     * with status 2, it returns false and leaves the press unhandled.
     */
    private fun initAdapter() {
        adapter.addEventHook(object :
            com.talvetra.android.mm.cement2.event.LongClickBinder<BaseChatItemModelV3.ViewHolder>(BaseChatItemModelV3.ViewHolder::class.java) {

            override fun onBind(viewHolder: BaseChatItemModelV3.ViewHolder): View {
                return viewHolder.getLongClickView()
            }

            override fun onLongClick(
                view: View,
                viewHolder: BaseChatItemModelV3.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ): Boolean {
                if (rawModel is BaseChatItemModelV3 && rawModel.chatData.msgStatus != 2) {
                    showActionDialog(rawModel.chatData)
                    return true
                }
                return false
            }
        })
    }

    /**
     * Clearing topBarInfo means a later showTopBar keeps the bar hidden until new info is loaded.
     */
    private fun hideTopBar() {
        binding.topBarGroup.visibility = View.GONE
        viewModel.topBarInfo = null
    }

    /**
     * An empty icon hides the whole bar. Otherwise, the detail line and button are shown only when
     * their text is non-empty. The click handler reads btnAction when clicked, not when this runs.
     */
    private fun showTopBar() {
        val topBarInfo = viewModel.topBarInfo
        if (topBarInfo?.icon.isNullOrEmpty()) {
            binding.topBarGroup.visibility = View.GONE
            return
        }

        binding.topBarGroup.visibility = View.VISIBLE
        binding.topBarImage.load(viewModel.topBarInfo?.icon ?: "")
        binding.tvTopBarTitle.text = viewModel.topBarInfo?.title ?: ""
        binding.tvTopBarInfo.text = viewModel.topBarInfo?.detail ?: ""
        binding.tvTopBarBtn.text = viewModel.topBarInfo?.btnText ?: ""
        binding.tvTopBarInfo.visibility =
            if (!viewModel.topBarInfo?.detail.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvTopBarBtn.visibility =
            if (!viewModel.topBarInfo?.btnText.isNullOrEmpty()) View.VISIBLE else View.GONE

        binding.tvTopBarBtn.setSafeOnClickListener {
            GotoExecutor.goto(this, viewModel.topBarInfo?.btnAction ?: "")
        }
    }

    /**
     * Status 3 offers only delete, plus resend for one's own messages. Other statuses offer reply
     * for item types 1, 2, 0 and 6; GIF saving for type 10, with add-to-emoji only on others'
     * GIFs; copy when there is text; revert for own messages not in status 2; and save photo or
     * video only when mediaSource is "library".
     */
    private fun showActionDialog(chatData: ChatData) {
        val actions = mutableListOf<String>()
        when {
            chatData.msgStatus == 3 -> {
                actions.add("删除消息")
                if (chatData.isSelf) {
                    actions.add("重新发送")
                }
            }
            else -> {
                when (chatData.itemType) {
                    1, 2, 0, 6 -> actions.add(
                        "回复"
                    )
                }
                if (chatData.itemType == 10) {
                    actions.add("保存动图")
                    if (!chatData.isSelf) {
                        actions.add("添加表情")
                    }
                }
                if (chatData.msgText.isNotEmpty()) {
                    actions.add("复制文字")
                }
                if (chatData.isSelf && chatData.msgStatus != 2) {
                    actions.add("撤回消息")
                }
                when {
                    chatData.itemType == 1 && chatData.mediaSource == "library" -> {
                        actions.add("保存照片")
                    }
                    chatData.itemType == 2 && chatData.mediaSource == "library" -> {
                        actions.add("保存视频")
                    }
                    else -> {
                    }
                }
            }
        }
        // The dialog is skipped entirely when no action applies.
        if (actions.isEmpty()) {
            return
        }

        // The chosen item is dispatched by its label string, so each label here must match the one
        // added above exactly.
        KaDialog.showListDialog(this, actions, false, { holder, _, data -> holder.setText(R.id.text, data) }) { _, item, _ ->
            when(item) {
                "回复" -> {
                    chatAudioController.hideAudioButton()
                    chatBottomController.showInputView()
                    chatBottomController.replyMsg(chatData)
                }
                "保存动图" -> {
                    viewModel.saveToGallery(chatData.url)
                }
                "保存照片" -> {
                    // Falls back to the thumbnail when the full-size URL is empty.
                    val img = if (chatData.url.isEmpty()) {
                        chatData.thumbnailUrl
                    } else {
                        chatData.url
                    }
                    viewModel.saveToGallery(img)
                }
                "保存视频" -> {
                    viewModel.saveToGallery(chatData.url)
                }
                "删除消息" -> {
                    viewModel.deleteMsg(chatData.chatType, chatData.chatWith, chatData.msgId)
                }
                "复制文字" -> {
                    WowoKit.setClipboardText(chatData.msgText)
                }
                "撤回消息" -> {
                    viewModel.revertMsg(this, chatData)
                }
                "添加表情" -> {
                    // Rebuilds the received GIF as a "custom" GifInfoBean, reusing its id, name,
                    // URLs and size.
                    val gifInfoBean = GifInfoBean(
                        chatData.gifId, "custom", chatData.gifName, chatData.url,
                        chatData.thumbnailUrl, chatData.width, chatData.height
                    )
                    gifPanelViewModel.addCustomGif(this, gifInfoBean)
                }
                "重新发送" -> {
                    reSendMsg(chatData)
                }
            }
        }
    }

    /**
     * Order matters. Controllers are created, then args is read, which triggers initChatWith. The
     * back button's top margin grows by the status-bar height because the bar is made transparent.
     * resetUi runs last, once the adapter is attached.
     */
    override fun initView() {
        initController()

        args = intent.extras?.getParcelable(ChatActivity::class.java.toString())
        chatBottomController.setChatType(args?.chatType ?: 1)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this, false)
        binding.ivBack.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin += getStatusBarHeight()
            this.layoutParams = layoutParams
        }
        initAdapter()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The helper resolves message ids to models through the shared id index and is also the
        // list's scroll listener.
        chatRecyclerViewHelper = ChatV3RecyclerViewHelper(layoutManager, adapter, this) {
            chatItemModelUtil.getItemModel(it)
        }
        binding.recyclerView.addOnScrollListener(chatRecyclerViewHelper)

        val divider = androidx.recyclerview.widget.DividerItemDecoration(
            this,
            androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
        )
        // The divider is added only when its drawable resolves.
        ContextCompat.getDrawable(this, R.drawable.message_cell_divider_bg)?.run {
            divider.setDrawable(this)
            binding.recyclerView.addItemDecoration(divider)
        }

        // Keyboard show and hide events, with their height, are forwarded to the bottom
        // controller, which lays out the panels around the keyboard.
        val softKeyBoardStateChangeHelper = SoftKeyBoardStateChangeHelper(
            this,
            this,
            object : OnSoftKeyBoardChangeListener {
                override fun onKeyBoardStateChange(
                    isShow: Boolean,
                    softKeyBoardHeight: Int
                ) {
                    chatBottomController.onKeyBoardShow(isShow, softKeyBoardHeight)
                }
            })

        binding.topBarBackground.setRadius(getDp(10))
        binding.tvTopBarBtn.setRadius(getDp(10))

        resetUi()
    }

    /**
     * Registers this activity with EventBus; onDestroy unregisters it. Also wires the header,
     * back, load-more and scroll-hint clicks.
     */
    override fun initEvent() {
        onCreateTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
        binding.ivDetail.setSafeOnClickListener {
            // Chat type 1 opens the single-chat detail. Any other type opens group detail only
            // after group info has loaded and the user is still in the group.
            if (args?.chatType == 1) {
                chatLauncherController.gotoChatSingleDetail(args)
            } else {
                val groupInfo = ChatViewModel.currentGroupInfoBean

                if (groupInfo != null && !groupInfo.isMoveOutGroup()) {
                    chatLauncherController.gotoGroupDetail(args)
                }
            }
        }
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
        binding.recyclerView.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                viewModel.getChatList()
            }
        })
        // Reads the pending count before the hint is hidden, because hiding also clears that
        // count.
        binding.btnScrollLastShow.setSafeOnClickListener {
            val count = viewModel.lastShowMsgCount.value ?: 0
            viewModel.loadLastShowMsg(count)
            hideLastShowMsgHint()
        }
    }

    /**
     * Runs at start and again from onNewIntent for a new conversation. The firstCreate guard keeps
     * the feed-detail jump to the first load of a fresh creation. Common-people info is fetched
     * only for chat type 1.
     */
    override fun load() {
        gifPanelViewModel.getGifList(this)
        viewModel.getProfileFromApi()
        viewModel.getChatList("")

        if (firstCreate) {
            firstCreate = false
            checkArgsGoToFeedDetail()
        }

        args?.chatWith?.also {
            if (args?.chatType == 1) {
                userCommonViewModel.getUserCommon(it)
            }
        }
        viewModel.getTopInfo()
    }

    /**
     * initReceiverMsgObserver runs first so that the lateinit observers exist before anything can
     * remove them.
     */
    override fun observeData() {
        initReceiverMsgObserver()
        viewModel.chatListResult.observe(this, ChatActivityShowListObserver(this))
        // Drops results for another conversation. A known message id replaces its model in place;
        // a new one is added at index 0. The first message in an empty chat swaps the placeholder
        // for the end item, appended at the far end, which is the top. The feed-match log runs
        // even when no model could be built.
        chatViewModel.sendMsg.observe(this, Observer {
            if (!checkObserveSafe(it.chatWith)) {
                return@Observer
            }

            val oldModel = chatItemModelUtil.getItemModel(it.msgId)
            chatItemModelUtil.getAdapterCementModelV6(it, chatItemCallback)?.also { v ->
                if (oldModel == null) {
                    adapter.addModel(0, v)
                } else {
                    adapter.replaceModel(v, oldModel)
                }
                emptyItemModelV3?.run {
                    adapter.removeModel(this)
                    emptyItemModelV3 = null
                    adapter.addModel(chatEndItemModelV3)
                }
                removeFeedMatchGuide()
                scrollBottom()
            }

            logFeedMatch(it)
        })
        // The index entry is removed only when a model for that id is present.
        viewModel.deleteMsgResult.observe(this, Observer {
            chatItemModelUtil.getItemModel(it)?.run {
                adapter.removeModel(this)
                chatItemModelUtil.removeItemModel(it)
            }
        })
        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                showLoading("", false)
            } else {
                hideLoading()
            }
        })
        viewModel.lastShowMsgCount.observe(this, ChatActivityIntObserver(this))
        viewModel.lastShowMsgIdLiveData.observe(this, ChatActivityStringObserver(this))
        viewModel.screenShotHintLiveData.observe(this, Observer {
            KaDialog.showConfirmDialog(
                this,
                "提示",
                "在对话页，截屏行为会发送提示，以保证对话内容的私密和安全",
                "我知道了"
            )
        })
        // Restores the saved draft; onPause saves the trimmed input text.
        viewModel.chatDraftResult.observe(this, Observer {
            binding.includeChatBottomInput.inputEditText.setText(it)
        })
        gifPanelViewModel.getGifInfoLiveData()?.observe(this, Observer {
            chatBottomController.setCustomGifData(it)
        })
        gifPanelViewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // An empty commons list changes nothing. Otherwise, the card is stored, the item animator
        // is turned off, and the list is reloaded so that addUserCommonAndEndItem can include the
        // card.
        userCommonViewModel.userCommonResult.observe(this, WResultObserver<PeopleCommonBean>(this, {
            if (it.data.commons.isNotEmpty()) {
                peopleCommonItemModelV3 = PeopleCommonItemModelV3(it.data)
                binding.recyclerView.itemAnimator = null
                viewModel.getChatList("")
            }
        }))
        // The top bar is shown only while the new-message hint is hidden, since the two share the
        // same space.
        viewModel.topBarLiveData.observe(this, WResultObserver<ChatPromptCheckInfo>(this, {
            if (binding.btnScrollLastShow.visibility != View.VISIBLE) {
                showTopBar()
            }
        }))
    }

    /**
     * Closes the screen when the blacklisted chat matches the open one by type and chatWidth.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddToBlack(addToBlackListEvent: AddToBlackListEvent) {
        if (addToBlackListEvent.chatType == args!!.chatType && addToBlackListEvent.chatWidth == args!!.chatWith) {
            finish()
        }
    }

    /**
     * Records the downloaded file path on the audio message's data. Other model types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioFileComplete(audioFileCompleteEvent: AudioFileCompleteEvent) {
        chatItemModelUtil.getItemModel(audioFileCompleteEvent.msgId)?.run {
            if (this is ChatAudioItemModelV3) {
                chatData.localFile = audioFileCompleteEvent.filePath
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFriend(deleteFriendEvent: DeleteFriendEvent) {
        if (deleteFriendEvent.chatType == args!!.chatType && deleteFriendEvent.chatWidth == args!!.chatWith) {
            finish()
        }
    }

    /**
     * A refresh for this conversation discards the list and reloads it from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMsg(addToBlackListEvent: RefreshMsgListEvent) {
        if (addToBlackListEvent.chatType == args!!.chatType && addToBlackListEvent.chatWidth == args!!.chatWith) {
            adapter.clearData(false)
            viewModel.getChatList("")
        }
    }

    /**
     * Messages go through specialMessageFilter and must match both chat type and chatWith. The
     * unfiltered message is what gets passed to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(event: IMMessageEvent) {
        val message = event.message
        val msg = CustomMsgUtil.specialMessageFilter(message)
        if (msg.chatType != args?.chatType) {
            return
        }
        if (msg.chatWith != args?.chatWith) {
            return
        }
        // Each arrival inside the window cancels the pending reload and restarts the window.
        // Example: messages at 100 ms and 250 ms lead to one full reload at 550 ms, while a
        // message at 700 ms is 450 ms past the last reset and is added incrementally.
        if (System.currentTimeMillis() - onCreateTime < 300) {
            // 界面刚打开时连续收到的消息合并为一次延迟刷新
            val tagInfo = "chat.reload.message"
            MainThreadPoster.removeCallbacksWithTag(tagInfo)
            onCreateTime = System.currentTimeMillis()
            MainThreadPoster.postDelayedWithTag(tagInfo, Runnable {
                adapter.clearData(false)
                viewModel.getChatList("")
            }, 300L)
        } else {
            viewModel.onReceiveMsg(message)
        }
    }

    /**
     * Set before super.onCreate, so the value is already in place if the base class's creation
     * path reaches load().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        firstCreate = savedInstanceState == null
        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityChatBinding {
        return ActivityChatBinding::inflate
    }

    /**
     * The push observer is keyed by the class's simple name, so there is one registration per key.
     * Any posted notification for this chat is removed.
     */
    override fun onResume() {
        super.onResume()
        PushSdkHelper.addObserver(ChatActivity::class.java.simpleName, onPushObserver)
        BaseNotificationService.removeChatNotification(args?.chatWith)
        chatRecyclerViewHelper.onResume()
    }

    /**
     * The push observer is removed first; the trimmed draft is then handed to the view model for
     * saving.
     */
    override fun onPause() {
        PushSdkHelper.removeObserver(ChatActivity::class.java.simpleName)
        val content = binding.includeChatBottomInput.inputEditText.text.toString().trim()
        viewModel.onPause(content)
        chatRecyclerViewHelper.onPause()
        super.onPause()
    }

    /**
     * Screenshot listening is active only while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startScreenListen()
    }

    /**
     * Resets the bottom controller's keyboard state as if the keyboard had been hidden.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stopScreenListen()
        chatBottomController.onKeyBoardShow(false, 0)
    }

    /**
     * Detaches the forever observers, clears the static group info and unregisters from EventBus
     * before the base class is torn down.
     */
    override fun onDestroy() {
        removeReceiverMsgObserve()
        ChatViewModel.currentGroupInfoBean = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A new intent for the same type and chatWith is ignored. Otherwise, args is set first, which
     * also re-inits the view model, because resetUi reads it. The observers are then re-attached
     * and the conversation reloads.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.getParcelable<Args.ChatArgs>(ChatActivity::class.java.toString())?.also {
            if (this.args?.chatType == it.chatType && this.args?.chatWith == it.chatWith) {
                return
            }

            this@ChatActivity.onCreateTime = System.currentTimeMillis()
            this.args = it
            resetUi()
            resetData()
            load()
        }
    }

    /**
     * Returns false when args is null.
     */
    private fun canSendMediaMessage(): Boolean {
        return args?.run {
            SessionData.canSendMediaMessage(chatWith, chatType)
        } ?: false
    }

    /**
     * Any goto request hides the top bar and drops its info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoRequest(event: GotoRequestEvent) {
        hideTopBar()
    }

    /**
     * Returns true only when the flag was set and args carries a feedMatchBean. The flag is
     * cleared in both cases.
     */
    private fun trySendFeedMatchHelloMessage(): Boolean {
        if (sendMatchFeedMessage) {
            sendMatchFeedMessage = false
            return args?.feedMatchBean?.let {
                chatViewModel.sendFeedMatchMessage(
                    it,
                    args?.chatType
                        ?: 1,
                    args?.chatWith ?: "",
                    source = "hey_hello_page"
                )
                return true
            } ?: false
        }
        return false
    }

    private fun sendPokeMsg() {
        viewModel.pokeMsg(this, args!!.chatType, args!!.chatWith)
    }

    /**
     * When a hello was just sent, the poke is delayed 500 ms on the lifecycle so that it follows
     * the hello.
     */
    fun pokeMsg() {
        if (trySendFeedMatchHelloMessage()) {
            delayOnLifecycle(500L) {
                sendPokeMsg()
            }
        } else {
            sendPokeMsg()
        }
    }

    companion object {
        private const val RELOAD_DELAY = 300L
        private const val RELOAD_TAG = "chat.reload.message"
    }
}
