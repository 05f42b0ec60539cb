/*
 * A horizontally paged card of feed items, snapped one page at a time, with a dot indicator, left
 * and right buttons, a mute toggle and a like count. refresh loads a CardBean, resets to the first
 * page and records it through CardUtil. When a scroll comes to rest, position, the indicator and
 * the mute icon are updated, and videos auto-play only while canPlay is set. Playback stops on
 * lifecycle pause, on detach and on canPlay(false). The mute flag is stored in CardUtil.isMute
 * rather than in this view.
 */
package com.zenmerex.vchat.like.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutCardFeedBinding
import com.zenmerex.vchat.feed.util.VideoRecyclerViewHelper
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.like.view.CardFeedRecyclerViewHelper
import com.zenmerex.vchat.like.view.item.CardFeedIndicatorItemModel
import com.zenmerex.vchat.like.view.item.CardFeedItemModel
import com.zenmerex.vchat.utils.dp

/**
 * 可刷卡动态
 */

class CardFeedView : FrameLayout, LifecycleObserver {
    val binding = LayoutCardFeedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Taken from data.user.id in refresh, or empty when there is no user, and passed to
     * CardUtil.setFeedPosition.
     */
    private var uid: String = ""

    private var adapter = CementAdapter()
    private var indicatorAdapter = CementAdapter()

    /**
     * Index of the current page. It stays -1 until refresh sets it to 0, and both scroll settling
     * and the arrow buttons change it.
     */
    var position: Int = -1

    /**
     * Gates every autoPlayVideo call: after a scroll settles, on resume and in canPlay(true).
     */
    private var canPlay = false

    /**
     * Holds a CardFeedRecyclerViewHelper built over the feed list's own layout manager and
     * adapter.
     */
    private var requestRecyclerViewHelper: VideoRecyclerViewHelper? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        // Lifecycle callbacks are registered only when the context is a LifecycleOwner. Otherwise
        // playback is controlled only by canPlay and by detach.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
        initFeedList()
        binding.feedContentVoice.setRadius(10.dp)
        initIndicator()
        initEvent()
    }

    private fun initFeedList() {
        binding.feedListRoot.setRadius(30.dp)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.feedList.layoutManager = linearLayoutManager
        binding.feedList.itemAnimator = null
        binding.feedList.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        binding.feedList.adapter = adapter

        requestRecyclerViewHelper = CardFeedRecyclerViewHelper(linearLayoutManager, adapter)
        val gravitySnapHelper = PagerSnapHelper()
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing listener is cleared first.
        binding.feedList.onFlingListener = null
        gravitySnapHelper.attachToRecyclerView(binding.feedList)
        binding.feedList.scrollToPosition(0)
        binding.feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.feedList.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        // With pages snapped, the fully visible item is the current page. The
                        // value is -1 when no item is fully visible, and then the indicator update
                        // below is skipped.
                        position = it.findFirstCompletelyVisibleItemPosition()
                        WowoLog.i("CardFeedView position:$position")

                        if (position >= 0) {
                            // Every indicator model gets the same selectPosition, followed by a
                            // full rebind. For example, after settling on the third page, all
                            // models receive 2.
                            indicatorAdapter.getDataList().forEach { model ->
                                (model as? CardFeedIndicatorItemModel)?.selectPosition = position
                            }
                            indicatorAdapter.notifyDataSetChanged()
                        }
                        showVoice(position)
                    }
                    if (canPlay) {
                        requestRecyclerViewHelper?.autoPlayVideo()
                    }
                }
            }
        })
    }


    private fun initIndicator() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.indicatorList.layoutManager = linearLayoutManager
        binding.indicatorList.itemAnimator = null
        binding.indicatorList.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        binding.indicatorList.adapter = indicatorAdapter
    }

    private fun mute(mute: Boolean) {
        CardUtil.isMute = mute
        binding.feedContentVoice.setImageResource(if (CardUtil.isMute) R.drawable.ic_feed_mute else R.drawable.ic_feed_voice)

        //找到当前播放的，静音处理
        val model = adapter.getModel(position) as? CardFeedItemModel
        // Mutes or unmutes the player of the current page only if its model still has a bound
        // holder.
        model?.holder?.binding?.cardFeedVideo?.isMuteMode = mute
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        requestRecyclerViewHelper?.stopAll()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (canPlay) {
            requestRecyclerViewHelper?.autoPlayVideo()
        }
    }


    private fun refreshLike(likeCount: Int) {
        // The like icon and text are hidden when the count is zero or below, though the text is
        // still set.
        binding.tvLike.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
        binding.ivLikeIcon.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
        binding.tvLike.text = "${likeCount}人喜欢"
    }

    private fun showVoice(position: Int) {
        val model = adapter.getModel(position) as? CardFeedItemModel
        model?.let {
            // The mute toggle is shown only for pages whose feed type is "video". If the model at
            // position is not a CardFeedItemModel, the button is left as it was.
            if (it.data.type == "video") {
                binding.feedContentVoice.visibility = View.VISIBLE
                binding.feedContentVoice.setImageResource(if (CardUtil.isMute) R.drawable.ic_feed_mute else R.drawable.ic_feed_voice)
            } else {
                binding.feedContentVoice.visibility = View.GONE
            }
        }
    }

    /**
     * Public switch for playback. It stores the flag and immediately starts or stops videos
     * through the helper.
     */
    fun canPlay(canPlay: Boolean) {
        this.canPlay = canPlay
        if (canPlay) {
            requestRecyclerViewHelper?.autoPlayVideo()
        } else {
            requestRecyclerViewHelper?.stopAll()
        }
    }

    internal fun initEvent() {
        binding.feedLeft.setSafeOnClickListener(200) {
            // Steps back one page unless already on the first. position is set before scrolling,
            // and a later scroll settle recomputes it from the layout.
            if (position > 0) {
                position -= 1
                binding.feedList.smoothScrollToPosition(position)
            }
        }

        binding.feedRight.setSafeOnClickListener(200) {
            // Steps forward unless already on the last page. For example, with 3 feeds at position
            // 1, position becomes 2 and setFeedPosition receives 3 and 3, the 1-based page and the
            // total. At position 2 nothing happens.
            if (position < adapter.getDataList().size - 1) {
                position += 1
                CardUtil.setFeedPosition(position + 1, adapter.getDataList().size, uid)
                binding.feedList.smoothScrollToPosition(position)
            }
        }

        binding.feedContentVoice.setSafeOnClickListener {
            mute(!CardUtil.isMute)
        }
    }

    override fun onDetachedFromWindow() {
        requestRecyclerViewHelper?.stopAll()
        super.onDetachedFromWindow()
    }

    fun refresh(data: CardBean) {
        val models = mutableListOf<CementModel<*>>()
        val modelIndicators = mutableListOf<CementModel<*>>()

        data.feeds.forEach {
            models.add(CardFeedItemModel(it))
            // Each feed gets one indicator model, so the two adapters always have the same item
            // count.
            modelIndicators.add(CardFeedIndicatorItemModel(0))
        }

        uid = data.user?.id ?: ""

        // The indicator is shown only when there are at least two feeds.
        binding.indicatorList.visibility = if (modelIndicators.size > 1) View.VISIBLE else View.GONE
        binding.feedList.scrollToPosition(0)
        // Returns to the first page before the data is swapped, so position matches the scroll
        // reset on the line above.
        position = 0
        adapter.updateDataList(models)
        indicatorAdapter.updateDataList(modelIndicators)

        //喜欢数量
        refreshLike(data.likeCount)

        //记录历史
        CardUtil.setFeedPosition(position + 1, adapter.getDataList().size, uid)


        // Posted to the feed list's queue, so the mute icon is updated after this call returns and
        // the new data list is in place.
        binding.feedList.post {
            showVoice(position)
        }
    }
}
