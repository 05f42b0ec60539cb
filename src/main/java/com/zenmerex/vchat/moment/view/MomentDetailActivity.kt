/*
 * Shows one moment in detail and lets the viewer like, comment on, chat about, vote on or manage
 * it. initView draws the moment passed in the launch args right away, load asks MomentViewModel
 * for a fresh copy, and observeData redraws the screen each time that copy arrives. Privacy
 * changes, deletion and 404 errors write keys into a shared Bundle, and finish hands that Bundle
 * back to the caller. EventBus is registered in initEvent and unregistered in onDestroy, so like
 * and comment events posted elsewhere update the card while the screen is alive.
 */
package com.zenmerex.vchat.moment.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.FeedLikeEvent
import com.zenmerex.vchat.base.event.feed.UpdateFeedEvent
import com.zenmerex.vchat.base.im.event.WebEvent
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.putParcelable
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.ext.startActivity
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.create.logVote
import com.zenmerex.vchat.create.VoteResultDialog
import com.zenmerex.vchat.create.viewmodel.CreateViewModel
import com.zenmerex.vchat.databinding.ActivityMomentDetailBinding
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.moment.viewmodel.MomentViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.utils.helper.ShareCodeHelper
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.utils.ReportHelper

import app.util.DebugLogger

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentDetailActivity : BaseImplActivity<ActivityMomentDetailBinding>() {
    /**
     * Cast to the nullable args type: a missing parcel gives null, but a parcel of another Args
     * type would throw ClassCastException on first access.
     */
    private val args by lazyX { parcelArgs as Args.MomentDetailArgs? }
    /**
     * Taken from ApplicationViewModelFactory.userViewModelStore rather than this activity's store,
     * so its LiveData can already hold values when the screen opens; initView reads the mood list
     * that way.
     */
    internal val viewModel by ViewModelLazy(MomentViewModel::class,
        { ApplicationViewModelFactory.userViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory })

    /**
     * Only used after a delete, to tell the application-wide feed state that the feed is gone.
     */
    private val singleFeedViewModel by ViewModelLazy(SingleFeedViewModel::class,
        { ApplicationViewModelFactory.applicationViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory })

    /**
     * Source tag sent with likes and passed into FeedDetailArgs.
     */
    private val page: String get() = "detail"
    /**
     * Mood lookup keyed by mood id, filled once in initView from whatever the view model holds at
     * that moment.
     */
    private val moodList = HashMap<String, MoodBean>()
    /**
     * Starts as the moment from the args and is replaced by each fetched detail; every click
     * handler and observer reads the current value from here.
     */
    private var feedDetailBean: FeedDetailBean? = null //原始数据
    /**
     * Running vote total for the vote label: seeded from args.count and raised by one for each
     * published or finished vote.
     */
    private var count = 0


    /**
     * Takes the wanted state, not the current one; the card's likeClick passes !isLiked.
     */
    private fun likeMoment(id: String, like: Boolean, feedSourceUid: String) {
        viewModel.likeMoment(id, like, page, feedSourceUid)
    }

    /**
     * Scoped to this activity, unlike the two view models above.
     */
    private val voteViewModel by viewModels<CreateViewModel>()

    /**
     * Keys and values written into the result Bundle; OPERATION_DELETE is 1 and
     * OPERATION_RECAPTURE is 2.
     */
    companion object {
        const val MOMENT_ID = "moment_id"
        const val MOMENT_NEED_EXIT = "moment_need_exit"
        const val OPERATION_KEY = "operation_key"
        const val MOMENT_STATUS = "moment_status"
        const val OPERATION_DELETE = 0 + 1
        const val OPERATION_RECAPTURE = OPERATION_DELETE + 1
        const val LIKE_STATUS = "like_status"
        const val LIKE_COUNT = "like_count"
    }

    private fun refreshVoteView(count: Int) {
        // The label hides for zero or negative counts; for example, 3 shows as 已投3票.
        binding.tvVoteCount.isVisible = count > 0
        binding.tvVoteCount.text = "已投${count}票"
    }

    @SuppressLint("SetTextI18n")
    private fun setDetail(feedDetailBean: FeedDetailBean) {
        // Status 4 marks the moment as deleted: the exit flag is recorded and the screen finishes,
        // but finish() does not return from this method, so the rest of the view is still filled.
        if (feedDetailBean.status == 4) {
            bundle.putBoolean(MOMENT_NEED_EXIT, true)
            DebugLogger.log("时刻已被删除")
            finish()
        }
        binding.ivAvatar.load(AccountManager.getLoginUserAvatar().orEmpty())
        // Launched from a vote shows the vote container; otherwise the chat button appears only
        // when the author is not the logged-in user and has openChat set, and a null openChat
        // counts as false.
        if (args?.from == "vote") {
            binding.voteContainer.isVisible = true
            refreshVoteView(args?.count ?: 0)
        } else {
            binding.voteContainer.isVisible = false
            binding.tvVoteCount.isVisible = false
            binding.tvChat.isVisible =
                (feedDetailBean.user?.id ?: "") != AccountManager.getLoginUserId() && (feedDetailBean.user?.openChat
                    ?: false)
        }
        // The card is filled first, then an exposure event is tracked with this feed id and source
        // "detail".
        binding.feedCardView.refresh(feedDetailBean)
        GIOBuilder()
            .track("exposure_feed")
            .withAttributeToString("feed_id", feedDetailBean.feedId)
            .withAttributeToString("source", "detail")
            .build()
    }

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("MM月dd日")

    /**
     * Collects results for the caller; finish() sends it only when at least one key was written.
     */
    internal val bundle = Bundle()
    /**
     * Does nothing until a moment is loaded. Owners see the two privacy levels other than the
     * current status (1 public, 2 friends, 3 private) plus delete; others see only complaint. For
     * example, an owner at status 2 gets 设为公开, 设为私密 and 删除.
     */
    private fun showSettingDialog() {
        feedDetailBean?.run {
            val list = mutableListOf<String>()
            // The group invite option appears only when a group code is found in the title text.
            val groupCode = ShareCodeHelper.checkShareGroupCode(title)
            if (!TextUtils.isEmpty(groupCode)) {
                list.add("打开群邀请")
            }
            if (title.isNotEmpty()) {
                list.add("复制文本")
            }
            if (AccountManager.getLoginUserId() == user?.id) {
                when (status) {
                    1 -> {
                        list.add("设为好友可见")
                        list.add("设为私密")
                    }

                    2 -> {
                        list.add("设为公开")
                        list.add("设为私密")
                    }

                    3 -> {
                        list.add("设为公开")
                        list.add("设为好友可见")
                    }
                }
                list.add("删除")
            } else {
                list.add("投诉")
            }



            // Clicks are matched by the label text, so each branch below must use exactly the same
            // string that was added to the list above.
            KaDialog.showListDialog(this@MomentDetailActivity, list,
                bindData = { holder, _, string ->
                    holder?.setText(R.id.text, string)
                },
                clickData = { _: Int, item: String, _: BaseDialogFragment ->
                    when (item) {
                        "删除" -> {
                            // Deletion needs a second confirmation; the outcome comes back through
                            // deleteFeedSuccessLiveData.
                            KaDialog.showNormalDialog(activity = this@MomentDetailActivity,
                                title = "确认删除",
                                content = "确定要删除吗？",
                                onRightClick = {
                                    viewModel.deleteMoment(feedId)
                                })
                        }

                        "设为公开" -> {
                            // These privacy codes match the status values used in the option list;
                            // success arrives through momentStatusSuccessLiveData.
                            viewModel.changeMomentPrivacyUseCase(feedId, 1)

                        }

                        "设为好友可见" -> {
                            viewModel.changeMomentPrivacyUseCase(feedId, 2)

                        }

                        "设为私密" -> {
                            viewModel.changeMomentPrivacyUseCase(feedId, 3)

                        }

                        "投诉" -> {
                            WebNavigation.navigateWebActivity(ReportHelper.getReportFeedLink(feedId), this@MomentDetailActivity)
                        }

                        "复制文本" -> {
                            WowoKit.setClipboardText(title)
                        }

                        "打开群邀请" -> {
                            // This option is listed only when groupCode was non-empty, and
                            // TextUtils.isEmpty treats null as empty, so the value is non-null
                            // here.
                            ShareCodeHelper.showAddGroupDialog(groupCode!!, this@MomentDetailActivity)

                        }

                    }

                })

        }

    }

    /**
     * With nothing recorded no result is set, so the caller sees the default cancelled result.
     */
    override fun finish() {
        if (!bundle.isEmpty) {
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityMomentDetailBinding =
        ActivityMomentDetailBinding::inflate

    override fun initEvent() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below need this
        // registration.
        EventBus.getDefault().register(this)
        binding.run {
            ivClose.setSafeOnClickListener {
                finish()
            }
            ivSetting.setSafeOnClickListener {
                showSettingDialog()
            }
            ivAvatar.setSafeOnClickListener {
            }
            tvChat.setSafeOnClickListener {
                // Needs both the moment and its author; the reply screen gets the whole moment
                // with mode "other".
                val detail = feedDetailBean
                val userInfoBean = feedDetailBean?.user
                if (null != detail && null != userInfoBean) {
                    val args = Args.MomentDetailArgs("other", moment = detail)
                    startActivity<MomentReplyActivity> {
                        putParcelable(args)
                    }
                    GIOBuilder()
                        .track("hey_hello_btn")
                        .withAttributeToString("source", "detail")
                        .build()
                }
            }

            // The card reports the current like state and the author id goes along with it; an
            // unknown author becomes "".
            feedCardView.likeClick = { feedId, isLiked ->
                likeMoment(feedId, !isLiked, feedDetailBean?.user?.id ?: "")
            }
            // Opens the comment view (last flag true), while a tap on the card body below opens
            // the same screen with false.
            feedCardView.commentClick = {
                val args = Args.FeedDetailArgs(it, it.feedId, page, true)
                startActivity<FeedDetailActivity> {
                    putParcelable(args)
                }
            }

            feedCardView.avatarClick = {
                val args = Args.UserIdArgs(userId = it.user?.id ?: "")
                startActivity<UserProfileActivity> {
                    putParcelable(args)
                }
            }

            feedCardView.setSafeOnClickListener {
                val detailArgs =
                    Args.FeedDetailArgs(
                        feedDetailBean,
                        feedDetailBean?.feedId ?: "",
                        page,
                        false
                    )
                startActivity<FeedDetailActivity> {
                    putParcelable(detailArgs)
                }
            }

            // Each tap sends a vote; the result is handled by the createVoteLiveData observer.
            voteContainer.setSafeOnClickListener {
                voteViewModel.vote(feedDetailBean?.feedId ?: "")
            }
        }
    }

    override fun initView() {
        // The bar is made transparent, so the root is padded down by the status bar height to keep
        // content below it.
        StatusBarUtil.transparencyBar(this)
        binding.root.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.feedCardView.setRadius(30.getDp())
        viewModel.momentMoodListLiveData.value?.forEach {
            moodList[it.id] = it
        }

        // The passed-in moment is drawn before load() runs, so the screen is not blank while the
        // fetch is in flight.
        feedDetailBean = args?.moment
        feedDetailBean?.run {
            setDetail(this)
        }
        // Set after setDetail, which read args.count directly for the first label.
        count = args?.count ?: 0
    }

    override fun load() {
        // A missing id is sent as "".
        viewModel.getFeedDetail(args?.momentId ?: "")
    }

    override fun observeData() {
        viewModel.run {
            errorLiveData.observe(this@MomentDetailActivity) {
                ErrorDialogHelper.dealWithError(this@MomentDetailActivity, it) { code, msg, _ ->
                    if (code == 404) {
                        bundle.putBoolean(MOMENT_NEED_EXIT, true)
                        DebugLogger.log(msg)
                        finish()
                    } else {
                        DebugLogger.log(msg)

                    }
                }
            }
            momentDetailLiveData.observe(this@MomentDetailActivity) {
                feedDetailBean = it
                setDetail(it)

            }

            // The new status is applied to the local copy and recorded for the caller, but the
            // screen stays open.
            momentStatusSuccessLiveData.observe(this@MomentDetailActivity) {
                feedDetailBean?.status = it
                feedDetailBean?.run {
                    bundle.putString(MOMENT_ID, feedId)
                    bundle.putInt(MOMENT_STATUS, it)
                    bundle.putBoolean(MOMENT_NEED_EXIT, true)
                    DebugLogger.log("修改成功")
                }
            }

            deleteFeedSuccessLiveData.observe(this@MomentDetailActivity) {
                // Shared feed state is told about the delete before the result keys are written
                // and the screen closes.
                singleFeedViewModel.deleteFeedSuccess(feedDetailBean?.feedId ?: "")
                singleFeedViewModel.deleteUserFeedSuccess()
                DebugLogger.log("删除成功")
                bundle.putInt(OPERATION_KEY, OPERATION_DELETE)
                bundle.putBoolean(MOMENT_NEED_EXIT, true)
                finish()
            }
        }
        // Publish and finish statuses count as a successful vote; anything else, or an error, is
        // logged as a failure. A passed verification sends the vote on the same feed again.
        voteViewModel.createVoteLiveData.observe(
            this,
            WResultObserver(
                this,
                onSuccess = {
                    EventBus.getDefault().post(WebEvent("voteCompletion"))
                    when (it.data.status) {
                        "VOTE_STATUS_PUBLISH", "VOTE_STATUS_FINISH" -> {
                            // Local count only, without refetching the moment.
                            count += 1
                            refreshVoteView(count)
                            logVote(true, "creator_feed_detail", feedDetailBean?.feedId ?: "")
                        }
                        else -> {
                            logVote(false, "creator_feed_detail", feedDetailBean?.feedId ?: "")
                        }
                    }
                    VoteResultDialog.showDialog(
                        it.data,
                        supportFragmentManager
                    )
                },
                onError = {
                    logVote(false, "creator_feed_detail", feedDetailBean?.feedId ?: "")
                }, onVerificationSuccess = {
                    voteViewModel.vote(feedDetailBean?.feedId ?: "")
                })
        )

    }

    override fun onPause() {
        super.onPause()
        // The card is paused and resumed with the activity.
        binding.feedCardView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.feedCardView.onResume()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFeed(event: UpdateFeedEvent) {
        val feed = binding.feedCardView.feed
        // Events for other feeds are ignored; only the comment count is copied from the event.
        if (feed != null && event.feed.feedId == feed.feedId) {
            feed.commentCount = event.feed.commentCount
            binding.feedCardView.refreshLikeAndComment(feed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedLike(event: FeedLikeEvent) {
        val feed = binding.feedCardView.feed
        if (feed != null && event.feedId == feed.feedId) {
            // The like status becomes 1 or 0 and the count moves by one; for example, 5 likes and
            // a like event give 6.
            feed.likeStatus = if (event.like) 1 else 0
            if (event.like) {
                feed.likeCount += 1
            } else {
                feed.likeCount -= 1
            }
            binding.feedCardView.refreshLikeAndComment(feed)
        }
    }

}
