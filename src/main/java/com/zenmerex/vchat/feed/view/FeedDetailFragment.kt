/*
 * Shows one feed post with its comment list and a bottom bar for liking, commenting and chatting,
 * built on the adapter and hooks of BaseFeedFragment. getNewInstance puts the feed, id, a result
 * bundle and args on the fields. initFeedView draws any feed given there at once. load and
 * observeData then fetch the detail through FeedDetailViewModel and build the list in order:
 * detail model, comment title, an optional empty row, then comment rows. The comment input is a
 * panel over the list: showCommentInput opens it, keyboard changes, the mask and back close it
 * through commentInputClose, and sendComment posts through the view model, whose result updates
 * counts locally. Like and show-status changes are also written into the bundle given to
 * getNewInstance.
 */
package com.zenmerex.vchat.feed.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.FeedDetail
import com.zenmerex.vchat.base.bean.network.feed.FeedLikeBean
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.ShowFeedCommentEvent
import com.zenmerex.vchat.base.event.feed.UpdateFeedEvent
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.OnSoftKeyBoardChangeListener
import com.zenmerex.vchat.base.util.SoftKeyBoardStateChangeHelper
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.databinding.FragmentFeedDetailBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedCommentEmptyItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedCommentItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedDetailCommentTitleItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedEmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedDetailItemModel
import com.zenmerex.vchat.feed.util.CommentDetailClickCalculate
import com.zenmerex.vchat.feed.util.CommentScrollHelper
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.util.LinearLayoutManagerWithSmoothScroller
import com.zenmerex.vchat.feed.viewmodel.FeedDetailViewModel
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.utils.KaDialog
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import base.kit.common.ui.Toaster
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedDetailFragment : BaseFeedFragment() {

    /**
     * Set in getBindRoot. Every other method reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: FragmentFeedDetailBinding

    /**
     * Created in initFeedView. The comment click hook uses it with !!, so it must exist before any
     * comment row can be tapped.
     */
    private var commentScrollHelper: CommentScrollHelper? = null

    /**
     * Listener returned by KeyboardUtil.attach. It is kept so onDestroy can detach the same
     * instance.
     */
    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Author of the comment being replied to. A comment tap sets it; resetComment clears it, and
     * so does commentInputClose when the input is empty.
     */
    private var replyUser: UserInfoBean? = null

    /**
     * Reply target handed to commentFeed. Each is sent as an empty string while null.
     */
    private var commentId: String? = null
    private var commentUid: String? = null

    /**
     * May be set by getNewInstance before the view exists, and is replaced by each successful
     * detail load. While it is null, the bottom bar is not refreshed and like, chat and more taps
     * do nothing.
     */
    var feed: FeedDetailBean? = null

    /**
     * Set by onShowFeedCommentEvent for this feedId. It is consumed once, half a second after the
     * next onResume.
     */
    private var showInput: Boolean = false

    /**
     * showInput opens the input during initFeedView; source is forwarded with every posted
     * comment.
     */
    private var args: Args.FeedDetailArgs? = null

    /**
     * Receives moment and like values in updateFeedShowStatus and updateLike; every write is
     * skipped while it is null.
     */
    private var bundle: Bundle? = null

    val feedDetailViewModel: FeedDetailViewModel by viewModels()

    /**
     * Key for every view-model request in this class. It stays empty until getNewInstance sets it.
     */
    var feedId: String = ""

    val followViewModel: FollowViewModel by viewModels()


    /**
     * The screen shows a single feed, so any successful delete closes the host activity whatever
     * deleteId is.
     */
    override fun deleteFeedSuccess(deleteId: String) {
        activity?.finish()
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun getFeedListView(): RecyclerView {
        return binding.recyclerView
    }

    override fun initFeedEvent() {
        binding.feedDetailBack.setSafeOnClickListener {
            activity?.finish()
        }
        // Scroll load-more and the load-more row's click both ask for more comments with false.
        // The comment observer asks with true after a send.
        binding.recyclerView.setOnLoadMoreListener {
            feedDetailViewModel.getFeedComment(feedId, false)
        }
        // Pull to refresh reloads the whole detail. The feedDetail observer stops the spinner on
        // both success and error.
        binding.swipeRefresh.setOnRefreshListener {
            feedDetailViewModel.getFeedDetail(feedId)
        }
        // The like icon and the like text share one handler, so either toggles the current like
        // status.
        binding.feedDetailLikeIcon.setSafeOnClickListener {
            likeFeed()
        }
        binding.feedDetailLikeText.setSafeOnClickListener {
            likeFeed()
        }
        binding.feedDetailInputText.setSafeOnClickListener {
            showCommentInput()
        }
        binding.feedDetailCommentIcon.setSafeOnClickListener {
            showCommentInput()
        }
        binding.feedDetailCommentText.setSafeOnClickListener {
            showCommentInput()
        }

        // Tapping a comment row makes it the reply target: the hint names its user, commentId and
        // commentUid are stored, the input opens, and the row position goes to
        // commentScrollHelper.
        adapter.addEventHook(object :
            ClickBinder<FeedCommentItemModel.ViewHolder>(FeedCommentItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: FeedCommentItemModel.ViewHolder): View {
                return viewHolder.itemView
            }

            override fun onClick(
                view: View,
                viewHolder: FeedCommentItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is FeedCommentItemModel) {
                    replyUser = rawModel.comment.user
                    binding.etInput.hint = "回复${replyUser?.displayName}:"
                    commentId = rawModel.comment.commentId
                    commentUid = rawModel.comment.user?.id
                    showCommentInput()
                    commentScrollHelper!!.onClickItemView(position)
                }
            }
        })
        // A long press on the row or its text opens the comment dialog only when both activity and
        // feed are present. Confirming there deletes that comment through the view model.
        // Returning true consumes the press in every case.
        adapter.addEventHook(object :
            com.talvetra.android.mm.cement2.event.LongClickBinder<FeedCommentItemModel.ViewHolder>(FeedCommentItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: FeedCommentItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.itemView,
                    viewHolder.binding.feedCommentContent
                )
            }

            override fun onLongClick(
                view: View,
                viewHolder: FeedCommentItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ): Boolean {
                if (rawModel is FeedCommentItemModel && activity != null && feed != null) {
                    KaDialog.showFeedCommentDialog(activity!!, feed!!, rawModel.comment) {
                        feedDetailViewModel.deleteComment(
                            feedId, (rawModel).comment
                        )
                    }
                }

                return true
            }
        })

        // Avatar taps open the commenter's profile. When the comment has no user, an empty user id
        // is passed.
        adapter.addEventHook(object :
            ClickBinder<FeedCommentItemModel.ViewHolder>(FeedCommentItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: FeedCommentItemModel.ViewHolder): View {
                return viewHolder.binding.feedCommentItemAvatar
            }

            override fun onClick(
                view: View,
                viewHolder: FeedCommentItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is FeedCommentItemModel) {
                    activity?.let {
                        val arg = Args.UserIdArgs(userId = rawModel.comment.user?.id ?: "")
                        val intent = Intent(it, UserProfileActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        // The args are stored under the profile activity class's toString() as the
                        // extras key.
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), arg)
                        intent.putExtras(bundle)
                        it.startActivity(intent)
                    }
                }
            }
        })

        // When the keyboard shows, the emoji panel is hidden and the mask is shown. When it hides,
        // the input closes only if the panel is not visible, so switching from keyboard to emoji
        // panel keeps the input open.
        activity?.let {

            SoftKeyBoardStateChangeHelper(it, this, object : OnSoftKeyBoardChangeListener {
                override fun onKeyBoardStateChange(isShow: Boolean, softKeyBoardHeight: Int) {
                    WowoLog.i("FeedDetailFragment onKeyBoardStateChange isShow:$isShow")
                    if (isShow) {
                        binding.inputPanelView.visibility = View.INVISIBLE
                        binding.feedCommentMask.visibility = View.VISIBLE
                    }
                    if (isShow.not() && binding.inputPanelView.visibility != View.VISIBLE) {
                        commentInputClose()
                    }
                }
            })
        }
        // The send button, the IME send or done actions and inputPanelView.sendClick all go
        // through sendComment.
        binding.tvSend.setOnClickListener {
            sendComment()
        }

        // Returns true only for send and done, so other editor actions keep their default
        // handling.
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                sendComment()
                true
            } else {
                false
            }
        }
        // Tapping the dimmed mask dismisses panel and keyboard together, then restores the bottom
        // bar.
        binding.feedCommentMask.setSafeOnClickListener {
            KPSwitchConflictUtil.hidePanelAndKeyboard(binding.inputPanelView)
            commentInputClose()
        }

        // Tapping the load-more row repeats the same comment request as scroll load-more, which
        // also serves as a retry after a failed load.
        adapter.addEventHook(object :
            ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.itemView
                )
            }

            override fun onClick(
                view: View,
                viewHolder: LoadMoreItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                feedDetailViewModel.getFeedComment(feedId, false)
            }
        })
        // Opens chat with the feed author and sends a tracking event. Nothing happens without a
        // feed or author, and refreshInputBottom hides this view whenever feed is set.
        binding.feedDetailFriendChatText.setSafeOnClickListener {
            feed?.user?.apply {
                val arg = Args.ChatArgs(
                    1,
                    this.id,
                    source = "feed_detail",
                )
                val intent = Intent(activity, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(ChatActivity::class.java.toString(), arg)
                intent.putExtras(bundle)
                startActivity(intent)
                GIOBuilder().track("hey_hello_btn")
                    .withAttributeToString("source", "feed_detail").build()
            }

        }
        // Opens the feed settings dialog for the current feed; while feed is null the tap does
        // nothing.
        binding.feedMore.setSafeOnClickListener {
            feed?.let { data ->
               FeedItemClickHelper.showFeedSettingDialog(this, data)
            }
        }
    }

    /**
     * Trimmed empty text only shows a toast and leaves the input open. Otherwise commentInputClose
     * runs while the text is still in etInput, so it keeps replyUser and commentId and copies the
     * text to the bottom placeholder. commentFeed therefore still gets the reply target, and
     * resetComment clears both on success.
     */
    private fun sendComment() {
        val inputText = binding.etInput.text.toString().trim()
        if (TextUtils.isEmpty(inputText)) {
            Toaster.show("内容不能为空")
            return
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.inputPanelView)
        commentInputClose()
        // Missing reply ids, author id and source are all sent as empty strings.
        feedDetailViewModel.commentFeed(
            feedId,
            commentId ?: "",
            commentUid ?: "",
            inputText,
            feed?.user?.id ?: "",
            args?.source ?: ""
        )
        // The field is cleared right after the request starts, without waiting for its answer.
        binding.etInput.setText("")
    }


    override fun initFeedView() {
        // The top padding equals the status bar height, so the content starts below the status
        // bar.
        binding.feedDetailRoot.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        val linearLayoutManagerWithSmoothScroller =
            LinearLayoutManagerWithSmoothScroller(activity)
        binding.recyclerView.layoutManager = linearLayoutManagerWithSmoothScroller
        // With no item animator, in-place updates through notifyModelChanged redraw without animation.
        binding.recyclerView.itemAnimator = null
        // 0 equals RecyclerView.TOUCH_SLOP_DEFAULT, so the default scaled touch slop is used.
        binding.recyclerView.setScrollingTouchSlop(0)
        // Configures load-more, the empty view and item clicks before the adapter is attached.
        initAdapter()
        binding.recyclerView.adapter = adapter
        // A feed passed in is drawn at once, before the network answer: detail row, bottom bar,
        // comment title and, at zero comments, the empty row.
        feed?.let {
            val models = mutableListOf<CementModel<*>>(NormalFeedDetailItemModel(it))
            adapter.updateDataList(models)
            refreshInputBottom()
            refreshCommentTitle(it)
        }
        // Binds the panel to etInput and registers the keyboard listener. attachSwitchView lets
        // ivEmoji swap between emoji panel and keyboard.
        binding.inputPanelView.editText = binding.etInput
        showMyHead()
        globalListener = KeyboardUtil.attach(activity, binding.inputPanelView)
        binding.inputPanelView.attachSwitchView(binding.ivEmoji, binding.etInput)

        // The helper gets its click-area calculator, list and input layout here, before any
        // comment tap can reach onClickItemView.
        commentScrollHelper = CommentScrollHelper(requireActivity())
        commentScrollHelper?.commentScrollAction?.apply {
            clickAreaCalculate = CommentDetailClickCalculate(commentScrollHelper!!)
        }
        commentScrollHelper?.recyclerView = binding.recyclerView
        commentScrollHelper?.inPutView = binding.includeInputLayout
        // Opens the input right away when the caller asked for it in args.
        if (args?.showInput == true) {
            showCommentInput()
        }
        binding.inputPanelView.showEmojiSend()
        binding.inputPanelView.sendClick = {
            sendComment()
        }
    }

    /**
     * Load-more stays off until loadComment sees that the server has more comments. The empty-view
     * model and the shared feed item clicks are set up here.
     */
    private fun initAdapter() {
        adapter.setLoadMoreModel(
            LoadMoreItemModel()
        )
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(
            FeedEmptyNormalItemModel("此刻没人拍摄", R.drawable.ic_square_empty)
        )
        context?.let { ctx ->
            FeedItemClickHelper.initFeedItemClick(adapter,   this,getPage() )
        }
    }

    /**
     * Page name passed to the click helper and to likeMoment.
     */
    override fun getPage() = "real_shot_square_detail"

    override fun load() {
        feedDetailViewModel.getFeedDetail(feedId)
    }

    override fun observeData() {
        // On success, the refresh spinner and load-more state are reset first. Exposure is
        // reported here only when no feed was set beforehand; a feed passed in is already reported
        // by onResume, which reports again on each resume.
        feedDetailViewModel.feedDetail.observe(this,
            WResultObserver(this,
                {
                    binding.swipeRefresh.isRefreshing = false
                    binding.recyclerView.setLoadMoreComplete()
                    if (feed == null) {
                        feedDetailViewModel.exposureFeed(it.data.feedDetailBean.feedId)
                    }
                    // feed must be assigned before refreshInputBottom, which reads it. refreshFeed
                    // may replace the whole list, so title and comment rows are added after it.
                    // Final order: detail, title, optional empty row, comments.
                    feed = it.data.feedDetailBean
                    refreshFeed(it)
                    refreshInputBottom(true)
                    refreshCommentTitle(it.data.feedDetailBean)
                    loadComment(it)
                }, null, onError = { error ->
                    binding.swipeRefresh.isRefreshing = false
                    if (feedDetailViewModel.refresh.not()) {
                        // A failed refresh only stops the spinner; a failed page marks the
                        // load-more row as failed.
                        binding.recyclerView.setLoadMoreFailed()
                    }
                    if (error.exception is CommonException) {
                        // For these four error codes the screen closes; any other error leaves it
                        // open.
                        when ((error.exception as CommonException).ec) {
                            404, 420, 421, 422 -> {
                                activity?.finish()
                            }
                        }
                    }
                }, false)
        )
        // After a comment is posted, the reply state and input are reset and a toast is shown.
        feedDetailViewModel.commentResult.observe(this,
            WResultObserver(this,
                {
                    resetComment()
                    Toaster.show("评论已发送")
                    // A detail answer still on its way replaces the comment rows with a page that may have been
                    // read before this comment was stored, so the page is read again.
                    if (feedDetailViewModel.feedDetail.value == null || binding.swipeRefresh.isRefreshing) {
                        feedDetailViewModel.getFeedComment(feedId, true)
                    }
                    // When adapter.isLoadMoreEnabled() is true, the input is still reset and the toast still
                    // shown, but the comment count and list are left unchanged.
                    if (adapter.isLoadMoreEnabled()) {
                        return@WResultObserver
                    }
                    feed?.let {
                        // The count is raised locally without a refetch. For example, 3 becomes 4
                        // and the bottom bar shows "4", while 99 becomes 100 and it shows "99+".
                        it.commentCount = it.commentCount + 1
                        refreshCommentTitle(it)
                        refreshInputBottom()

                    }
                    val add = FeedCommentItemModel(it.data)
                    adapter.addModel(add)
                    // The new row is appended last, so scrolling to the final index brings it into
                    // view.
                    binding.recyclerView.scrollToPosition(adapter.getModels().size - 1)
                })
        )

        // Removes the first row whose commentId matches deleteCommentId, then lowers the local
        // count by one. When the count drops from 1 to 0, refreshCommentTitle shows 0 and adds the
        // empty row.
        feedDetailViewModel.commentDelete.observe(this,
            WResultObserver(this, {
                adapter.getModels().firstOrNull {
                    it is FeedCommentItemModel && it.comment.commentId == feedDetailViewModel.deleteCommentId
                }?.let {
                    adapter.removeModel(it)
                }
                feed?.let {
                    it.commentCount = it.commentCount - 1
                    refreshCommentTitle(it)
                    refreshInputBottom()

                }
            })
        )

        // On a successful follow, a toast is shown and detail models by the followed user get the
        // new friendStatus.
        followViewModel.followLiveData.observe(this,
            WResultObserver(this,
                {
                    Toaster.show(FollowHelper.getFollowToastString(followViewModel.followUserInfo))
                    var replaceItemModel: NormalFeedDetailItemModel? = null
                    adapter.getDataList().forEach { model ->
                        if (model is NormalFeedDetailItemModel && model.feedDetailBean.user?.id == followViewModel.followId) {
                            // Every feed model whose author matches the followed id gets the new
                            // status, but only the last match is passed to notifyModelChanged afterwards.
                            model.feedDetailBean.user?.friendStatus = 8
                            replaceItemModel = model
                        }

                    }
                    // notifyModelChanged is skipped when no model matched the followed id.
                    if (replaceItemModel != null) {
                        adapter.notifyModelChanged(replaceItemModel!!)
                    }

                })
        )

    }


    /**
     * Wraps each comment bean in a row model. On a refresh, every existing comment row is removed
     * before the new page is appended.
     */
    private fun loadComment(it: WResult.Success<FeedDetail>) {
        val comments = mutableListOf<FeedCommentItemModel>()
        it.data.feedCommentListBean.list.forEach { bean ->
            comments.add(FeedCommentItemModel(bean))
        }
        if (feedDetailViewModel.refresh) {
            // filter builds a separate list, so removing models does not change the list being
            // walked.
            adapter.getModels()
                .filter { it is FeedCommentItemModel }
                .toList()
                .forEach {
                    adapter.removeModel(it)
                }
        }
        // hasMore enables load-more, which also makes the comment observer skip appending a
        // freshly sent comment.
        adapter.setLoadMoreEnabled(it.data.feedCommentListBean.hasMore())
        adapter.addDataList(comments)
    }

    private fun refreshFeed(it: WResult.Success<FeedDetail>) {
        // Updates the existing feed model in place when one is present; otherwise updateDataList starts the
        // list with a fresh detail model.
        adapter.getModels().firstOrNull { it is BaseFeedItemModel }?.let { model ->
            (model as BaseFeedItemModel<*>).feedDetailBean = it.data.feedDetailBean
            adapter.notifyModelChanged(model)
        } ?: run {
            // updateDataList replaces the whole list with this one row. The callers then add the
            // title and comment rows again.
            val models = mutableListOf<CementModel<*>>(NormalFeedDetailItemModel(it.data.feedDetailBean))

            adapter.updateDataList(models)
        }
    }

    /**
     * Updates the comment title or appends it if missing. Then it removes the empty row when count
     * > 0 and adds it when count is 0 and none exists. A null data counts as 0.
     */
    private fun refreshCommentTitle(data: FeedDetailBean?) {
        adapter.getModels().firstOrNull { it is FeedDetailCommentTitleItemModel }?.let {
            (it as FeedDetailCommentTitleItemModel).count = data?.commentCount ?: 0
            adapter.notifyModelChanged(it)
        } ?: run {
            val model = FeedDetailCommentTitleItemModel(data?.commentCount ?: 0)
            adapter.addModel(model)
        }
        adapter.getModels().firstOrNull { it is FeedCommentEmptyItemModel }?.let {
            if ((data?.commentCount ?: 0) > 0) {
                adapter.removeModel(it)
            }
        } ?: let {
            if (data?.commentCount ?: 0 == 0) {
                val model = FeedCommentEmptyItemModel()
                adapter.addModel(model)
            }
        }
    }


    /**
     * With empty text, the reply target and hint are reset. Otherwise the draft and reply target
     * stay and the draft shows in the bottom placeholder. Either way the input layout and mask
     * hide and the bottom bar returns.
     */
    private fun commentInputClose() {
        val inputText = binding.etInput.text.toString().trim()
        if (TextUtils.isEmpty(inputText)) {
            replyUser = null
            binding.etInput.hint = "说点什么..."
            binding.feedDetailInputText.text = ""
            commentId = null
        } else {
            binding.feedDetailInputText.text = inputText
        }
        binding.feedDetailCommentBackground.visibility = View.VISIBLE
        binding.includeInputLayout.visibility = View.GONE
        binding.feedCommentMask.visibility = View.GONE
    }

    /**
     * Called after a successful send; it clears the draft as well as the reply target.
     */
    private fun resetComment() {
        replyUser = null
        binding.etInput.hint = "说点什么..."
        binding.etInput.setText("")
        binding.feedDetailInputText.text = ""
        commentId = null
    }

    /**
     * true means the press was used to close an open panel; false leaves the press to the caller.
     */
    fun onBackPressed(): Boolean {
        if (binding.inputPanelView.visibility == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(binding.inputPanelView)
            commentInputClose()
            return true
        }
        return false
    }

    /**
     * Loads the thumbnail of the logged-in account's photo into the avatar beside the input.
     */
    private fun showMyHead() {
        ImageLoadUtils.loadImage(
            binding.feedCommentMyAvatar,
            AccountManager.getAccountUser()?.userInfo?.photo?.thumbnail
        )
    }

    /**
     * Cleanup runs only when isInit is set. It hides the keyboard, detaches the layout listener,
     * and posts the current feed as an UpdateFeedEvent.
     */
    override fun onDestroy() {
        if (isInit) {
            KeyboardUtil.hideKeyboard(binding.etInput)
            KeyboardUtil.detach(requireActivity(), globalListener)
            feed?.let {
                EventBus.getDefault().post(UpdateFeedEvent(it))
            }
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //曝光
        feed?.let {
            feedDetailViewModel.exposureFeed(it.feedId)

        }
        // The 500 ms delay gives the resumed view time before the keyboard is requested; showInput
        // is cleared first so it fires only once per event.
        binding.etInput.postDelayed(Runnable {
            if (showInput) {
                showInput = false
                showCommentInput()
            }
        }, 500)

    }

    /**
     * Like icon follows likeStatus, where 1 is liked. Each count shows a label at 0, the number
     * from 1 to 99, and "99+" above 99, so 150 likes display as "99+".
     */
    private fun refreshInputBottom(fromNet: Boolean = false) {
        feed?.apply {
            if (this.likeStatus == 1) {
                binding.feedDetailLikeIcon.setImageResource(R.drawable.ic_feed_liked)
            } else {
                binding.feedDetailLikeIcon.setImageResource(R.drawable.ic_feed_like)
                binding.feedDetailLikeText.setTextColor(Color.parseColor("#ff000000"))
            }
            if (this.likeCount == 0) {
                binding.feedDetailLikeText.text = "点赞"
            } else {
                binding.feedDetailLikeText.text =
                    if (this.likeCount > 99) "99+" else this.likeCount.toString()
            }
            if (this.commentCount == 0) {
                binding.feedDetailCommentText.text = "评论"
            } else {
                binding.feedDetailCommentText.text =
                    if (this.commentCount > 99) "99+" else this.commentCount.toString()
            }
            binding.feedDetailFriendChatText.visibility = View.GONE
            binding.feedDetailInputText.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the opposite of the current state: likeStatus 1 requests an unlike, any other value a
     * like.
     */
    private fun likeFeed() {
        feed?.apply {
            val isLiked = this.likeStatus == 1
            val isAgree = !isLiked
            likeMoment(this.feedId, isAgree, getPage(), this.user?.id ?: "")
        }
    }

    /**
     * Only records the request for this feedId; the input opens on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFeedCommentEvent(event: ShowFeedCommentEvent) {
        if (event.feedId == feedId) {
            showInput = true
        }
    }


    /**
     * Shows the input layout, asks for the keyboard, and hides the bottom bar background that
     * commentInputClose shows again.
     */
    fun showCommentInput() {
        showMyHead()
        binding.includeInputLayout.visibility = View.VISIBLE
        KeyboardUtil.showKeyboard(binding.etInput)
        binding.feedDetailCommentBackground.visibility = View.GONE

    }

    /**
     * Records the new status in the bundle under the current feed's own id, along with
     * moment_need_exit.
     */
    override fun updateFeedShowStatus(feedId: String, status: Int) {
        super.updateFeedShowStatus(feedId, status)
        feed?.apply {
            bundle?.putString("moment_id", this.feedId)
            bundle?.putInt("moment_status", status)
            bundle?.putBoolean("moment_need_exit", true)
        }
    }

    /**
     * Finds the detail model whose feed id matches. A like sets status 1, puts the logged-in user
     * first in likeUsers if not yet listed, and adds one to the count, so 5 becomes 6. An unlike
     * lowers the count by one and removes that entry if present. The results go to the bundle.
     */
    override fun updateLike(feedId: String, like: Boolean) {
        val item = adapter.getModels()
            .firstOrNull { (it as? NormalFeedDetailItemModel)?.feedDetailBean?.feedId ?: "" == feedId }
        if (item is NormalFeedDetailItemModel) {
            item.feedDetailBean.likeStatus = if (like) 1 else 0
            val feedLikeBean = item.feedDetailBean.likeUsers?.firstOrNull {
                it.user?.id == AccountManager.getLoginUserId()
            }
            if (like) {
                if (feedLikeBean == null) {
                    AccountManager.getAccountUser()?.userInfo?.apply {
                        item.feedDetailBean.likeUsers.add(
                            0, FeedLikeBean(this, 0)
                        )
                    }
                }
                item.feedDetailBean.likeCount = item.feedDetailBean.likeCount + 1
            } else {
                item.feedDetailBean.likeCount = item.feedDetailBean.likeCount - 1
                feedLikeBean?.apply {
                    item.feedDetailBean.likeUsers.remove(this)
                }
            }
            refreshInputBottom()
            adapter.notifyModelChanged(item)
            bundle?.putInt("like_status", item.feedDetailBean.likeStatus)
            bundle?.putInt("like_count", item.feedDetailBean.likeCount)
            bundle?.putString("moment_id", item.feedDetailBean.feedId)
        }
    }

    companion object {
        /**
         * Puts every value on fields rather than in fragment arguments; initFeedView, load and the
         * bundle writes read them later.
         */
        fun getNewInstance(
            feed: FeedDetailBean?,
            feedId: String,
            bundle: Bundle,
            args: Args.FeedDetailArgs?
        ): FeedDetailFragment {
            val newInstance = FeedDetailFragment()
            newInstance.feed = feed
            newInstance.feedId = feedId
            newInstance.bundle = bundle
            newInstance.args = args
            return newInstance
        }
    }

}
