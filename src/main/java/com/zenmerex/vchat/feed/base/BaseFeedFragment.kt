package com.zenmerex.vchat.feed.base

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.event.feed.FeedDeleteSuccessEvent
import com.zenmerex.vchat.base.event.feed.FeedLikeEvent
import com.zenmerex.vchat.base.event.feed.FeedStatusChangeEvent
import com.zenmerex.vchat.base.event.feed.UpdateFeedEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.util.FeedRecyclerViewHelper
import com.zenmerex.vchat.feed.util.VideoRecyclerViewHelper
import com.zenmerex.vchat.moment.viewmodel.MomentViewModel
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base fragment for feed lists. It shares one MomentViewModel with other screens and keeps the
 * adapter's items in sync with feed events from EventBus. initEvent registers for events and
 * observes errors and privacy results. initView calls the subclass's initFeedView, then builds the
 * video helper that autoplays when scrolling stops. Subclasses supply the RecyclerView, the like
 * and delete handling and the page name. onDestroy undoes the EventBus registration.
 */
abstract class BaseFeedFragment : BaseFragment() {

    /**
     * The ViewModel comes from the application's user-level store, not this fragment's, so every
     * fragment built this way shares one MomentViewModel and its LiveData.
     */
    private val feedViewModelDelegate = ViewModelLazy(MomentViewModel::class,
        { ApplicationViewModelFactory.getUserViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() })
    private val feedViewModel by feedViewModelDelegate

    var adapter = CementAdapter()
        protected set

    var requestRecyclerViewHelper: VideoRecyclerViewHelper? = null
        protected set

    private var deleteId = ""

    /**
     * Remembers the feed whose privacy is being changed, because the status LiveData only carries
     * the new mode; only the most recent id is kept.
     */
    private var statusFeedId = ""

    override fun initEvent() {
        EventBus.getDefault().register(this)
        // Errors from any feed request are handed to ErrorDialogHelper with this fragment as host.
        feedViewModel.errorLiveData.observe(this, object : Observer<WResult.Error> {
            override fun onChanged(error: WResult.Error) {
                ErrorDialogHelper.dealWithError(this@BaseFeedFragment, error)
            }

        })

        feedViewModel.momentStatusSuccessLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(mode: Int) {
                updateFeedShowStatus(statusFeedId, mode)

            }

        })

        initFeedEvent()
    }

    override fun initView() {
        initFeedView()
        // This runs after initFeedView so the subclass has already given the list its layout
        // manager; otherwise the helper check below returns null.
        requestRecyclerViewHelper = getRecyclerViewHelper()
        getFeedListView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Autoplay is tried only once scrolling settles to idle, not on each drag or fling
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestRecyclerViewHelper?.autoPlayVideo()
                }
            }
        })
    }

    /**
     * A helper is built only for a LinearLayoutManager or a subclass of it; for any other layout
     * manager this returns null and the ?. calls skip all video control.
     */
    open fun getRecyclerViewHelper(): VideoRecyclerViewHelper? {
        getFeedListView().layoutManager.run {
            if (this is LinearLayoutManager) {
                return FeedRecyclerViewHelper(this, adapter)

            }
        }
        return null
    }

    abstract fun getFeedListView(): RecyclerView
    abstract fun initFeedView()
    abstract fun updateLike(feedId: String,like:Boolean)
    abstract fun initFeedEvent()
    abstract fun deleteFeedSuccess(deleteId:String)
    abstract fun getPage():String

    /**
     * Sends the subclass's getPage() as the page value, along with the id, like flag and
     * feedSourceUid.
     */
    fun likeMoment(id: String, like: Boolean,source:String,feedSourceUid:String) {
        feedViewModel.likeMoment(id, like,getPage(),feedSourceUid)
    }



    /**
     * Subscribers run on the main thread, so subclasses and the adapter can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFeedSuccess(event: FeedDeleteSuccessEvent){
        deleteFeedSuccess(event.feedId)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedLike(event:FeedLikeEvent){
        updateLike(event.feedId,event.like)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFeed(event:UpdateFeedEvent){

        // Only the first model with a matching feedId is replaced; if none matches, nothing
        // happens.
        val model = adapter.getModels().find { it is BaseFeedItemModel && it.feedDetailBean.feedId == event.feed.feedId } as? BaseFeedItemModel
        model?.apply {
            this.feedDetailBean = event.feed
            adapter.notifyModelChanged(this)
        }

    }

    fun deleteFeed(id:String){
        deleteId = id
        feedViewModel.deleteFeed(id)
    }

    fun changeMomentPrivacyUseCase(feedId:String,status:Int){
        statusFeedId = feedId
        feedViewModel.changeMomentPrivacyUseCase(feedId,status)

    }

    override fun onDestroy() {
        // Autoplay is cancelled before unregistering so no pending play remains after the view
        // goes away.
        requestRecyclerViewHelper?.tryCancelAutoPlay()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * The FeedStatusChangeEvent is posted before the local update. Unlike onUpdateFeed, every
     * model with the matching id gets the new status.
     */
    open fun updateFeedShowStatus(feedId: String, status: Int) {
        EventBus.getDefault().post(FeedStatusChangeEvent())
        for (model in adapter.getModels()) {

            if (model is BaseFeedItemModel) {
                if (model.feedDetailBean.feedId == feedId) {

                    model.feedDetailBean.status = status
                    adapter.notifyModelChanged(model)
                    DebugLogger.log("修改成功")
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops all playback; onResume restarts autoplay for what is visible.
        requestRecyclerViewHelper?.stopAll()
    }

    override fun onResume() {
        super.onResume()
        requestRecyclerViewHelper?.autoPlayVideo()
    }
}
