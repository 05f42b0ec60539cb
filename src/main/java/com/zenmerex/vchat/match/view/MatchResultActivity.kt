/*
 * Runs a matching screen that shows the feed passed in the launch args on the left and candidate
 * feeds from MatchResultViewModel on the right. It moves through loading, matched, liked and end
 * states. load() reads the args, enters the loading state and requests a match list; the loading
 * state starts a looping eye animation and a timer. finishMatch() moves on only once the list has
 * arrived and the timer has fired, then a chain of view and Lottie animations reveals the result.
 * The like and change buttons call the view model and react through the likeMatch and matchList
 * observers, sharing matchList, matchIndex, matchBean, remain and likeRemain.
 */
package com.zenmerex.vchat.match.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.ColorUtils
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.anim.OnAnimationEndListener
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.gone
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.singleUserViewModels
import com.zenmerex.vchat.base.util.ext.startActivity
import com.zenmerex.vchat.base.util.ext.startActivityForResult
import com.zenmerex.vchat.base.util.ext.visible
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.databinding.ActivityMatchResultBinding
import com.zenmerex.vchat.match.viewmodel.MatchResultViewModel
import com.zenmerex.vchat.match.viewmodel.MatchViewModel
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import app.util.DebugLogger
import ui.mainthread.MainThreadPoster

class MatchResultActivity : BaseImplActivity<ActivityMatchResultBinding>() {

    internal val TAG = "MatchResultActivity"
    private val TAG_LOADING = "MatchResultActivity_LOADING"
    /**
     * Delay given to the loading timer in playLoadingAnimation(); finishMatch() cannot leave the
     * loading state before that timer fires, even if the match list arrived sooner.
     */
    private val TIME_LOADING = 2000L

    /**
     * State codes dispatched by changeToState(); any value outside this set only shows an error
     * toast there.
     */
    private val STATE_LOADING = 0
    private val STATE_LOADING_WITH_RESULT = 1
    private val STATE_MATCHED = 2
    internal val STATE_LIKE = 3
    private val STATE_DISLIKE = 4
    private val STATE_END = 5
    /**
     * Lottie asset paths for the eye wink views; ANIM_LOADING is set by playLoadingAnimation() and
     * ANIM_MATCH by playMatchWinkAnimation().
     */
    private val ANIM_LOADING = "match/loading_wink.json"
    private val ANIM_MATCH = "match/finish_wink.json"
    private val ANIM_END = "match/end_wink.json"

    private val viewModel by viewModels<MatchResultViewModel>()
    private val matchHomeViewModel by singleUserViewModels<MatchViewModel>()

    /**
     * Launch arguments cast from parcelArgs on first access; load() finishes the activity when
     * they are null, so later reads use !!.
     */
    private val args: Args.MatchResultArgs? by lazyX { parcelArgs as Args.MatchResultArgs? }

    /**
     * matchList holds the candidates from the last successful request; matchBean is the one at
     * matchIndex, or null when no list is loaded or the index is past its end.
     */
    private var matchList: FeedListBean? = null
    private var matchBean: FeedDetailBean? = null
    private var matchIndex = 0

    /**
     * True while the loading timer is pending; finishMatch() returns early while it is set, so the
     * loading screen lasts at least TIME_LOADING.
     */
    private var isLoadingAnimate = false

    private var state = 0

    /**
     * Number of further candidates the change button can still show: set to list size minus one on
     * each result, e.g. 4 candidates give 3, and lowered by one per change.
     */
    private var remain = 3

    /**
     * Likes left, taken from remainCount of each match or like response and shown in the like
     * button's label.
     */
    private var likeRemain = 3

    /**
     * Assigned in load() from the launch args; reading feedBean or topicBean before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedBean: FeedDetailBean

    private lateinit var topicBean: SelectTopicBean

    override fun inflateBinding(): (LayoutInflater) -> ActivityMatchResultBinding =
        { inflater ->
            ActivityMatchResultBinding.inflate(inflater)
        }

    /**
     * Wires every button. The close and cancel buttons confirm through a dialog, while the end
     * button quits at once.
     */
    override fun initEvent() {

        binding.let {

            it.ivRightTop.setSafeOnClickListener {
                quitWithDialog()
            }

            // Tracks an event, then sends a like; the screen only changes once likeMatch delivers
            // its result.
            it.tvLike.setSafeOnClickListener(1500) {

                GIOBuilder()
                    .track("high_five_btn")
                    .build()
                like()
            }

            // Sends a dislike for the current candidate, then advances to the next one in the
            // already loaded list without a new request.
            it.dislikeLayout.setSafeOnClickListener {
                GIOBuilder()
                    .track("change_btn")
                    .build()
                dislike()
                match(false)
            }

            it.tvCancel.setSafeOnClickListener {
                quitWithDialog()
            }

            it.endBtnLayout.setSafeOnClickListener {
                quit()
            }

            // Shown instead of the change button once remain reaches 0; dismisses the current
            // candidate and leaves the screen.
            it.changeTopicLayout.setSafeOnClickListener {
                dislike()
                quit()
            }

            it.gotoChatLayout.setSafeOnClickListener {
                // Opening chat is refused while the last like result is an error; the user sees
                // that error's message instead.
                matchBean?.let { bean ->
                    val errorObj = viewModel.likeMatch.value

                    if (errorObj is WResult.Error) {
                        showErrorMsg(errorObj)
                        return@setSafeOnClickListener
                    }
                    GIOBuilder()
                        .track("send_message_btn")
                        .build()
                    val args = Args.ChatArgs(1, bean.user!!.id)
                    this@MatchResultActivity.startActivity<ChatActivity>(args) { Unit }
                }
            }

            // Both feed layouts open the detail screen with request code 1602004, which
            // onActivityResult() checks to decide whether to quit.
            it.leftFeedLayout.setSafeOnClickListener {
                startActivityForResult<MomentDetailActivity>(
                    Args.MomentDetailArgs("match", feedBean.feedId, feedBean),
                    1602004
                ) { Unit }
            }

            it.rightFeedLayout.setSafeOnClickListener {
                // Toasts and stays when no candidate is loaded, since the detail args are built
                // from matchBean.
                if (matchBean == null) {
                    DebugLogger.toast("数据错误")
                    return@setSafeOnClickListener
                }
                startActivityForResult<MomentDetailActivity>(
                    Args.MomentDetailArgs(
                        "match",
                        matchBean!!.feedId,
                        matchBean!!
                    ), 1602004
                ) { Unit }
            }

            it.leftUserLayout.setSafeOnClickListener {
                // Profiles open only when the feed carries a user; with a null user the tap does
                // nothing.
                feedBean.user?.let { user ->
                    this@MatchResultActivity.startActivity<UserProfileActivity>(
                        Args.UserIdArgs(
                            userId = user.id
                        )
                    ) { Unit }
                }
            }

            it.rightUserLayout.setSafeOnClickListener {
                matchBean?.user?.let { user ->
                    this@MatchResultActivity.startActivity<UserProfileActivity>(
                        Args.UserIdArgs(
                            userId = user.id
                        )
                    ) { Unit }
                }
            }
        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)

    }

    override fun load() {

        // Without launch args there is nothing to match against, so the screen toasts and closes.
        if (args == null) {
            DebugLogger.toast("数据错误")
            finish()
            return
        }
        topicBean = args!!.topic
        feedBean = args!!.feed
        // The loading state is entered before the request, so its timer is already running when
        // the result arrives.
        changeToState(STATE_LOADING)
        match(true)
        // Hands the args to the view model and marks matching as active; onDestroy() clears that
        // flag.
        viewModel.saveArgs(args!!)
        viewModel.isMatching(true)
    }

    override fun observeData() {
        // On success the cursor resets to the first candidate, and remain and likeRemain come from
        // the response; e.g. a list of 4 with remainCount 2 gives remain 3 and likeRemain 2.
        viewModel.matchList.observe(
            this, WResultObserver(this, {
                matchList = it.data
                remain = it.data.list.size - 1
                likeRemain = it.data.remainCount
                matchIndex = 0
                matchBean = getMatchBean()
                exposureFeed()
                finishMatch()
            }, {
                // Clears both fields in this callback; while matchList is null, finishMatch()
                // returns without changing state.
                matchBean = null
                matchList = null
            }, {
                // An error still ends loading. An empty list lets finishMatch() pass its null
                // check, and because startMatch() left matchBean null it goes to the end state;
                // some error codes also close the screen.
                matchList = FeedListBean()
                checkIfNeedToExit(it)
                finishMatch()
            }, false)
        )
        viewModel.likeMatch.observe(
            this, WResultObserver(this, {
                // Plays the clap with the count held before this response, then stores the new
                // count; e.g. likeRemain 3 and remainCount 2 show 3 on the clap label and 2 on the
                // button.
                playLikeAnimation(likeRemain)
                likeRemain = it.data.remainCount
                binding.tvLike.text = "击个掌($likeRemain)"
            }, showErrorToast = true)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun stateLoading() {

        binding.rootView.setBackgroundColor((ColorUtils.getSafeColor("#FFFFE5A1")))

        // Hides the result views and pauses both videos. It then clears bgView's background, which
        // stateMatched() sets, and starts the loading animation.
        binding.let {
            it.leftUserLayout.gone()
            it.tvLeftLocation.gone()
            it.rightUserLayout.gone()
            stopVideo()
            it.tvRightLocation.gone()
            it.ivLoading.gone()
            it.ivClap.gone()
            it.btnContainer.gone()
            it.tvCancel.visible()
            it.tvTitle.text = "#${topicBean.name}"
            it.tvTopic.text = "正在寻找有趣的人"
            it.tvPercentage.text = "ING"
            it.bgView.background = null
            playLoadingAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun stateMatched() {

        // A missing candidate (empty list, or index past the end) goes straight to the end state;
        // this also keeps the !! reads below from throwing.
        if (matchBean == null) {
            changeToState(STATE_END)
            return
        }

        binding.rootView.setBackgroundColor((ColorUtils.getSafeColor("#FFA1B9FF")))

        startMatchedAnimation()

        showLeftFeed()
        showRightFeed()
        binding.let {
            it.tvTopic.text = "匹配度"
            it.bgView.setBackgroundResource(R.drawable.bg_match_percentage)
            it.tvPercentage.text = "${matchBean!!.matchScore}%"
            it.tvCancel.gone()
            it.ivLoading.gone()
            it.gotoChatLayout.gone()
            it.tvLike.visible()
            // While candidates remain, the change button shows the count; at 0 it is swapped for
            // changeTopicLayout, which leaves the screen.
            if (remain > 0) {
                it.changeTopicLayout.gone()
                it.dislikeLayout.visible()
                it.tvDislike.text = "换一换($remain)"
            } else {
                it.changeTopicLayout.visible()
                it.dislikeLayout.gone()
            }
            it.tvLike.text = "击个掌($likeRemain)"
        }
        showToastIfNeed(matchBean!!)
    }

    /**
     * Runs after the clap animation ends. The like button is replaced by the chat entry, and the
     * change-or-leave choice is redrawn from remain as in stateMatched().
     */
    private fun stateLike() {

        binding.let {
            it.ivClap.gone()
            it.tvLike.gone()
            findViewById<FrameLayout>(R.id.gotoChatLayout).visible()
            if (remain > 0) {
                it.changeTopicLayout.gone()
                it.dislikeLayout.visible()
                it.tvDislike.text = "换一换($remain)"
            } else {
                it.changeTopicLayout.visible()
                it.dislikeLayout.gone()
            }
        }
    }

    private fun stateDislike() {

    }

    private fun stopVideo() {
        binding.leftVideoView.pause()
        binding.rightVideoView.pause()
    }

    /**
     * The end state shows only the left feed, since there is no candidate for the right side.
     */
    private fun stateEnd() {
        stopLoadingAnimation()
        showLeftFeed()
        binding.rootView.setBackgroundColor((ColorUtils.getSafeColor("#FF9FCCF2")))
        binding.tvTopic.text = "暂无匹配内容"
        binding.tvPercentage.text = ""
        playEndAnimation()
    }

    /**
     * Hides the cancel button and the button row if they are shown, and slides in the end button,
     * which quits without a dialog.
     */
    private fun playEndAnimation() {
        binding.ivRightEyeBall.visible()
        if (binding.tvCancel.isVisible) {
            AnimUtils.hideToBottom(binding.tvCancel, false, 200, null)
        }
        if (binding.btnContainer.isVisible) {
            AnimUtils.hideToBottom(binding.btnContainer, false, 200, null)
        }
        AnimUtils.showFromBottom(binding.endBtnLayout, 200)
    }

    /**
     * Dispatches a state code to the method that redraws the screen for it.
     */
    internal fun changeToState(state: Int) {
        if (state == STATE_LOADING) {
            stateLoading()
        } else if (state == STATE_LOADING_WITH_RESULT) {
            //do nothing
        } else if (state == STATE_MATCHED) {
            stateMatched()
        } else if (state == STATE_LIKE) {
            stateLike()
        } else if (state == STATE_DISLIKE) {
            stateDislike()
        } else if (state == STATE_END) {
            stateEnd()
        } else {
            DebugLogger.toast("状态错误")
        }
    }


    /**
     * Returns null rather than throwing when matchIndex is out of range or no list is loaded.
     */
    private fun getMatchBean(): FeedDetailBean? {
        return matchList?.list?.getOrNull(matchIndex)
    }

    /**
     * Clears the previous result so finishMatch() waits for the new response. The gender filter is
     * read from stored user settings and defaults to 0.
     */
    private fun startMatch() {
        matchList = null
        matchBean = null
        val mmkv = MMKVUser()
        val gender = mmkv?.getInt("user.match.gender.filter", 0) ?: 0
        viewModel.getMatch(gender = gender)
    }

    /**
     * Advances locally through the loaded list; e.g. with 4 candidates, three changes move the
     * index from 0 to 3 and remain from 3 to 0, after which the change button is hidden.
     */
    private fun changeMatchIndex() {
        matchIndex++
        remain--
        matchBean = getMatchBean()
        exposureFeed()
        changeToState(STATE_MATCHED)
    }


    /**
     * Only CommonException errors are inspected. Codes 420, 421 and 422 finish the activity with a
     * fade; any other error falls through to the end state.
     */
    private fun checkIfNeedToExit(error: WResult.Error) {
        (error.exception as? CommonException)?.let {
            if (it.ec == 420 || it.ec == 421 || it.ec == 422) {
                finish()
                overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
            }
        }
    }


    /**
     * true requests a fresh list from the view model; false only moves to the next loaded
     * candidate.
     */
    private fun match(isInit: Boolean) {
        if (isInit) {
            startMatch()
        } else {
            changeMatchIndex()
        }
    }

    /**
     * Called both by the list observers and by the loading timer; only the later of the two passes
     * this check, so the result is never shown before the timer or before the data.
     */
    private fun finishMatch() {
        if (matchList == null || isLoadingAnimate) {
            return
        }
        matchBean?.let {
            changeToState(STATE_MATCHED)
        } ?: let {
            changeToState(STATE_END)
        }
    }

    /**
     * Sets both wink views to loop the loading asset at 0.8 speed, then cancels and replays all
     * four eye views so they restart together.
     */
    private fun playLoadingAnimation() {
        isLoadingAnimate = true
        binding.let {
            AnimUtils.showFromBottom(it.tvCancel, 200)
            AnimUtils.showFromTop(it.tvTopic, 200)
            AnimUtils.showFromTop(it.tvTitle, 200)
            AnimUtils.showFromTop(it.tvPercentage, 200)
            AnimUtils.showFromTop(it.ivRightTop, 200)
            AnimUtils.showFromTop(it.ivArrow, 200)
            it.ivLeftEyeBall.visible()
            it.ivLeftEyeBall.repeatCount = 0
            it.ivLeftEyeWink.visible()
            it.ivLeftEyeWink.speed = 0.8f
            it.ivLeftEyeWink.repeatCount = LottieDrawable.INFINITE
            it.ivLeftEyeWink.setAnimation(ANIM_LOADING)
            binding.ivRightEyeBall.visible()
            binding.ivRightEyeBall.repeatCount = 0
            binding.ivRightEyeWink.visible()
            binding.ivRightEyeWink.speed = 0.8f
            binding.ivRightEyeWink.repeatCount = LottieDrawable.INFINITE
            binding.ivRightEyeWink.setAnimation(ANIM_LOADING)
            it.ivLeftEyeBall.cancelAnimation()
            it.ivLeftEyeWink.cancelAnimation()
            it.ivRightEyeBall.cancelAnimation()
            it.ivRightEyeWink.cancelAnimation()
            it.ivLeftEyeBall.playAnimation()
            it.ivLeftEyeWink.playAnimation()
            it.ivRightEyeBall.playAnimation()
            it.ivRightEyeWink.playAnimation()
        }
        // Removing any pending timer first keeps a repeated call from leaving two timers that
        // would each call finishMatch().
        MainThreadPoster.removeCallbacksWithTag(TAG_LOADING)

        MainThreadPoster.postDelayedWithTag(TAG_LOADING, Runnable {
            isLoadingAnimate = false
            finishMatch()
        }, TIME_LOADING)
    }


    /**
     * Cancels and hides the four eye views; used by the end state and before the hit animation.
     */
    private fun stopLoadingAnimation() {
        binding.ivLeftEyeBall.cancelAnimation()
        binding.ivLeftEyeWink.cancelAnimation()
        binding.ivLeftEyeBall.gone()
        binding.ivLeftEyeWink.gone()
        binding.ivRightEyeBall.cancelAnimation()
        binding.ivRightEyeWink.cancelAnimation()
        binding.ivRightEyeBall.gone()
        binding.ivRightEyeWink.gone()
    }

    /**
     * Called from onDestroy(). It also drops the listeners added by the match animations and
     * cancels the pending loading timer, so no callback touches views after destroy.
     */
    private fun stopAllAnimation() {
        binding.ivRightEyeBall.let {
            it.cancelAnimation()
            it.removeAllAnimatorListeners()
            it.removeAllUpdateListeners()
        }
        binding.ivRightEyeWink.let {
            it.cancelAnimation()
            it.removeAllAnimatorListeners()
            it.removeAllUpdateListeners()
        }
        binding.ivLeftEyeBall.let {
            it.cancelAnimation()
            it.removeAllAnimatorListeners()
            it.removeAllUpdateListeners()
        }
        binding.ivLeftEyeWink.let {
            it.cancelAnimation()
            it.removeAllAnimatorListeners()
            it.removeAllUpdateListeners()
        }
        MainThreadPoster.removeCallbacksWithTag(TAG_LOADING)
    }


    /**
     * Starts the matched sequence. The top views hide, then the one-shot wink plays, then the hit
     * shake and reveal follow.
     */
    private fun startMatchedAnimation() {
        binding.ivLeftEyeBall.cancelAnimation()
        binding.ivLeftEyeWink.cancelAnimation()
        binding.ivRightEyeBall.cancelAnimation()
        binding.ivRightEyeWink.cancelAnimation()

        binding.ivLeftEyeBall.visible()
        binding.ivRightEyeBall.visible()

        playMatchTopAnimation()
    }

    /**
     * Only ivArrow's hide gets an end listener, so the wink starts once that hide finishes.
     */
    private fun playMatchTopAnimation() {

        if (binding.tvCancel.isVisible) {
            AnimUtils.hideToBottom(binding.tvCancel, false, 200, null)
        }
        if (binding.btnContainer.isVisible) {
            AnimUtils.hideToBottom(binding.btnContainer, false, 200, null)
        }
        if (binding.ivClap.isVisible) {
            AnimUtils.hideToBottom(binding.ivClap, false, 200, null)
        }

        AnimUtils.hideToTop(binding.tvTopic, false, 200, null)
        AnimUtils.hideToTop(binding.tvTitle, false, 200, null)
        AnimUtils.hideToTop(binding.tvPercentage, false, 200, null)
        AnimUtils.hideToTop(binding.bgView, false, 200, null)
        AnimUtils.hideToTop(binding.ivRightTop, false, 200, null)
        AnimUtils.hideToTop(binding.ivArrow, false, 200, object : OnAnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                playMatchWinkAnimation()
            }
        })
    }

    /**
     * Plays the wink once (repeatCount 0) from progress 0. Only the right wink's end is listened
     * for, and it triggers playMatchHitAnimation().
     */
    internal fun playMatchWinkAnimation() {
        binding.ivLeftEyeBall.visible()
        binding.ivLeftEyeWink.visible()
        binding.ivLeftEyeWink.speed = 0.8f
        binding.ivLeftEyeWink.repeatCount = 0
        binding.ivLeftEyeWink.progress = 0f
        binding.ivLeftEyeWink.setAnimation(ANIM_MATCH)
        binding.ivRightEyeBall.visible()
        binding.ivRightEyeWink.visible()
        binding.ivRightEyeWink.speed = 0.8f
        binding.ivRightEyeWink.repeatCount = 0
        binding.ivRightEyeWink.progress = 0f
        binding.ivRightEyeWink.setAnimation(ANIM_MATCH)
        // the eye balls are hidden once the wink is more than 30% through
        binding.ivRightEyeWink.addAnimatorUpdateListener { animation ->
            val progress = animation.animatedValue
            if (progress is Float && progress > 0.3f) {
                binding.ivRightEyeBall.gone()
                binding.ivLeftEyeBall.gone()
            }
        }
        binding.ivRightEyeWink.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                playMatchHitAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        binding.ivLeftEyeWink.playAnimation()
        binding.ivRightEyeWink.playAnimation()
    }

    /**
     * Hides the eyes, then shakes both feed layouts 8 dp toward each other and back at the same
     * time. It starts the reveal without waiting for the shake.
     */
    private fun playMatchHitAnimation() {

        stopLoadingAnimation()
        val left = ObjectAnimator.ofFloat(
            binding.leftFeedLayout,
            "translationX",
            0f,
            getDp(8).toFloat(),
            0f
        )
        val right =
            ObjectAnimator.ofFloat(
                binding.rightFeedLayout,
                "translationX",
                0f,
                -getDp(8).toFloat(),
                0f
            )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(left, right)
        animatorSet.start()

        playMatchRevealAnimation()
    }

    /**
     * ivStarFlow hides itself on end or cancel, while ivLoading plays at 1.5 speed and stays
     * visible.
     */
    private fun playMatchRevealAnimation() {
        binding.ivLoading.visible()
        binding.ivStarFlow.visible()

        binding.ivStarFlow.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                binding.ivStarFlow.gone()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.ivStarFlow.gone()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        binding.ivLoading.speed = 1.5f
        binding.ivLoading.playAnimation()

        binding.ivStarFlow.playAnimation()
    }

    /**
     * Does nothing when the count is 0 or less. Otherwise it disables the like, change and leave
     * buttons until showLikeRemainAnimation() ends, so no second action starts mid-animation.
     */
    private fun playLikeAnimation(remain: Int) {
        if (remain <= 0) return
        binding.tvLike.isEnabled = false
        binding.dislikeLayout.isEnabled = false
        binding.changeTopicLayout.isEnabled = false
        binding.ivClap.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                showLikeRemainAnimation(remain)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        binding.ivClap.playAnimation()
    }

    /**
     * The count label rises 64 dp while fading in, then hides, re-enables the buttons and switches
     * to the liked state.
     */
    private fun showLikeRemainAnimation(remain: Int) {
        val y = ObjectAnimator.ofFloat(binding.tvClapRemain, "translationY", 0f, -getDp(64).toFloat())
        val alpha = ObjectAnimator.ofFloat(binding.tvClapRemain, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvClapRemain.gone()
                binding.tvLike.isEnabled = true
                binding.dislikeLayout.isEnabled = true
                binding.changeTopicLayout.isEnabled = true
                changeToState(STATE_LIKE)
            }
        })
        binding.tvClapRemain.text = remain.toString()
        binding.tvClapRemain.visible()
        animatorSet.playTogether(y, alpha)
        animatorSet.start()
    }

    /**
     * Acts only when a candidate is loaded; quit() and both change buttons route through here.
     */
    private fun dislike() {
        matchBean?.let {
            viewModel.dislike(it.feedId)
            changeToState(STATE_DISLIKE)
        }
    }

    /**
     * The response arrives through the likeMatch observer in observeData().
     */
    private fun like() {
        matchBean?.let {
            viewModel.like(it.feedId)
        }
    }


    /**
     * Requires matchBean to be non-null; stateMatched() checks this first. Only the first content
     * item is shown: "image" loads the picture and pauses the video, and any other type plays a
     * muted looping video.
     */
    @SuppressLint("SetTextI18n")
    private fun showRightFeed() {
        with(binding) {
            rightUserLayout.visible()
            tvRightLocation.visible()
            tvRightName.text = matchBean!!.user?.name ?: ""
            ivRightHead.load(matchBean!!.user?.photo?.thumbnail ?: "")
            tvRightLocation.text =
                getUserDesc(
                    matchBean!!.user?.birthday ?: 0,
                    matchBean!!.user?.city ?: ""
                )
            ivRightGender.setImageResource(ProfileUtil.getSexResource(matchBean!!.user?.gender ?: "2"))
        }
        val bean = matchBean!!.content.getOrNull(0)
        if (bean != null) {
            binding.let {
                it.ivRight.isVisible = bean.type == "image"
                it.rightVideoView.isVisible = bean.type != "image"
                if (bean.type == "image") {
                    it.ivRight.load(bean.url)
                    it.rightVideoView.pause()

                } else {
                    it.rightVideoView.setLoopPlay(true)
                    it.rightVideoView.isMuteMode = true
                    it.rightVideoView.setScaleType(25)
                    it.rightVideoView.playVideo(bean.url)
                }
            }
        }
    }

    /**
     * Same layout as showRightFeed(), for the launch feed. If the feed has no content items, the
     * media views are left unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun showLeftFeed() {
        with(binding) {
            leftUserLayout.visible()
            tvLeftLocation.visible()
            tvLeftName.text = feedBean.user?.name ?: ""
            ivLeftHead.load(feedBean.user?.photo?.thumbnail ?: "")
            tvLeftLocation.text =
                getUserDesc(feedBean.user?.birthday ?: 0, feedBean.user?.city ?: "")
            ivLeftGender.setImageResource(ProfileUtil.getSexResource(feedBean.user?.gender ?: "2"))
        }
        val bean = feedBean.content.getOrNull(0)
        if (bean != null) {
            binding.let {
                it.ivLeft.isVisible = bean.type == "image"
                it.leftVideoView.isVisible = bean.type != "image"
                if (bean.type == "image") {
                    it.ivLeft.load(bean.url)
                    it.leftVideoView.pause()
                } else {
                    it.leftVideoView.setLoopPlay(true)
                    it.leftVideoView.isMuteMode = true
                    it.leftVideoView.setScaleType(25)
                    it.leftVideoView.playVideo(bean.url)
                }
            }
        }
    }

    /**
     * Back press uses the same confirm dialog as the close buttons.
     */
    override fun onBackPressed() {
        quitWithDialog()
    }

    /**
     * Joins age and city with " | " when both are non-blank; e.g. age "25" and city "Paris" give
     * "25 | Paris". A blank age returns the city alone, and a blank city returns the age alone.
     */
    private fun getUserDesc(birth: Long, city: String): String {
        val age = UserUtils.getBirthdayGap(birth, "")
        return if (age.isBlank()) {
            city
        } else if (city.isBlank()) {
            age
        } else {
            "${age} | $city"
        }
    }

    /**
     * Only the left dialog button quits; the right one has just its text color set here.
     */
    private fun quitWithDialog() {

        KaDialog.showNormalDialog(
            this@MatchResultActivity,
            "此时退出，需要重新拍摄内容才能继续匹配",
            "",
            leftText = "退出",
            onLeftClick = {
                quit()
            }, rightTextColor = "#FF00D381"
        )
    }

    /**
     * Dislikes the current candidate, tells the view model, then finishes with a fade transition.
     */
    private fun quit() {
        dislike()
        viewModel.quit()
        finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    /**
     * Only CommonException errors produce a toast; other errors are ignored here.
     */
    private fun showErrorMsg(bean: WResult.Error) {
        val obj = bean.exception
        if (obj is CommonException) {
            DebugLogger.toast(obj.em)
        }
    }

    /**
     * Shows the candidate's toastText only when its showToast flag is set.
     */
    private fun showToastIfNeed(matchBean: FeedDetailBean) {
        if (matchBean.showToast) {
            DebugLogger.toast(matchBean.toastText)
        }
    }

    /**
     * Tracks exposure each time matchBean moves to a new candidate; nothing is tracked when it is
     * null.
     */
    private fun exposureFeed() {
        matchBean?.let {
            GIOBuilder()
                .track("exposure_feed")
                .withAttributeToString("feed_id", it.feedId)
                .withAttributeToString("source", "match")
                .build()
        }

    }

    /**
     * A detail screen opened from a feed layout can make this screen quit by returning
     * moment_need_exit true in its result extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1602004
        ) {
            if (data?.extras?.getBoolean("moment_need_exit", false) == true) {
                quit()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clears the matching flag set in load(), and stops the animations and the loading timer
     * before the views go away.
     */
    override fun onDestroy() {
        viewModel.isMatching(false)
        stopAllAnimation()
        super.onDestroy()
    }
}
