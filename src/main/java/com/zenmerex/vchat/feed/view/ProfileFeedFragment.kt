/*
 * Shows one user's posts as a two-column grid and keeps that grid in step with changes made on
 * other screens. initView reads the user id from the arguments and builds the layout and adapter,
 * load asks the activity-scoped feed view model for the first page, and observeData turns each
 * delivered page into item models, either replacing the list on refresh or appending to it. Like
 * counts, status changes, new posts and deletions arrive through two other view models, an
 * activity result and an event bus. Each of these either patches the matching model in place or
 * reloads the first page, and feedListCallback tells the host how many posts there are.
 */
package com.zenmerex.vchat.feed.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.event.feed.FeedDeleteSuccessEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.IContextWrap
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.FragmentUserProfileFeedBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyMyFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.viewmodel.FeedCommonViewModel
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.moment.viewmodel.MomentViewModel
import com.zenmerex.vchat.profile.itemmodel.UserFeedItemModel
import com.zenmerex.vchat.widget.LoadMoreItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFeedFragment : BaseFragment() {

    private lateinit var binding : FragmentUserProfileFeedBinding
    /**
     * Receives the total count from a refresh and, after a local removal, the size of the
     * adapter's remaining data list; when it is null, counts are not reported.
     */
    var feedListCallback: ((Int) -> Unit)? = null
    /**
     * Activity-scoped, so other fragments in the same activity share this instance and its
     * feedListLiveData.
     */
    private val feedViewModel by activityViewModels<FeedCommonViewModel>()
    /**
     * Held in the store supplied by ApplicationViewModelFactory::userViewModelStore rather than in
     * this fragment, so the instance outlives the fragment.
     */
    private val momentViewModel by ViewModelLazy(
        MomentViewModel::class,
        ApplicationViewModelFactory::userViewModelStore,
        ApplicationViewModelFactory::viewModelFactory
    )

    /**
     * Held in the store supplied by applicationViewModelStore, so publish and delete results can
     * be posted from outside this fragment.
     */
    private val singleFeedViewModel by ViewModelLazy(
        SingleFeedViewModel::class,
        ApplicationViewModelFactory::applicationViewModelStore,
        ApplicationViewModelFactory::viewModelFactory
    )
    /**
     * Created with the fragment; initAdapter adds its hooks before initView attaches it to the
     * RecyclerView.
     */
    private val albumListAdapter = CementAdapter()
    /**
     * Empty until initView reads the arguments; every getUserFeedList call passes this value.
     */
    var userId = ""

    companion object {
        private const val KEY_USER_ID = "user_id"
        /**
         * The id goes into the arguments bundle, which initView reads, so a fragment the system
         * re-creates still loads this user's feed.
         */
        fun newInstance(userId: String): ProfileFeedFragment {
            val f = ProfileFeedFragment()
            f.arguments = Bundle().apply { putString(KEY_USER_ID, userId) }
            return f
        }
    }

    private fun initAdapter(){
        // The load-more footer model is installed but starts disabled.
        albumListAdapter.setLoadMoreModel(LoadMoreItemModel())
        albumListAdapter.setEmptyViewModel(EmptyMyFeedItemModel())
        albumListAdapter.setLoadMoreEnabled(false)
        // Tapping a post opens FeedDetailActivity with the feed and its id, keyed by the activity
        // class's toString, and launches it through mDetailLauncher so the returned status is
        // applied.
        albumListAdapter.addEventHook(object : OnSafeClickEventHook<UserFeedItemModel.ViewHolder>(UserFeedItemModel.ViewHolder::class.java){
            override fun onBind(viewHolder: UserFeedItemModel.ViewHolder): View {
                return viewHolder.binding.root
            }

            override fun onClick(
                view: View,
                viewHolder: UserFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is UserFeedItemModel){
                    val intent = Intent(requireActivity(), FeedDetailActivity::class.java).apply {
                        putExtra(
                            FeedDetailActivity::class.java.toString(),
                            Args.FeedDetailArgs(model.feedItem, model.feedItem.feedId))
                    }
                    mDetailLauncher.launch(intent)
                }
            }

        })

        // Tapping the load-more footer requests the next page with refresh false, but only when
        // the host activity implements IContextWrap; otherwise the tap does nothing.
        albumListAdapter.addEventHook(object : OnSafeClickEventHook<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java){
            override fun onBind(viewHolder: LoadMoreItemModel.ViewHolder): View {
                return viewHolder.itemView
            }

            override fun onClick(
                view: View,
                viewHolder: LoadMoreItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is LoadMoreItemModel){
                    (activity as? IContextWrap)?.let {
                        feedViewModel.getUserFeedList(it, false, userId)
                    }
                }
            }
        })
    }

    // Applies the moment status reported back by the detail screen
    private var mDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing extras become an empty id and -1, both of which this fragment's
                // updateMomentStatus ignores.
                result.data?.let { data ->
                    val momentId = data.getStringExtra("moment_id") ?: ""
                    val status = data.getIntExtra("moment_status", -1)
                    momentViewModel.updateMomentStatus(momentId, status)
                }
            }
        }

    /**
     * A null or empty id cannot be matched to a post, so the whole list is reloaded from the first
     * page instead. Otherwise the first post with that id is removed, FeedUtil.myHasFeed records
     * whether anything is left, and the new size goes to the callback. The break stops the index
     * loop once the list has shrunk. An unknown id changes nothing.
     */
    private fun removeFeed(feedId: String?){
        if (TextUtils.isEmpty(feedId)){
            feedViewModel.getUserFeedList(this, true, userId)
            return
        }
        for (i in 0 until albumListAdapter.getDataList().size) {
            val model = albumListAdapter.getDataList()[i] as CementModel<*>
            if (model is UserFeedItemModel && model.feedItem.feedId == feedId) {
                albumListAdapter.removeModel(model)
                albumListAdapter.notifyDataSetChanged()
                FeedUtil.myHasFeed = !albumListAdapter.getDataList().isEmpty()
                feedListCallback?.invoke(albumListAdapter.getDataList().size)
                break
            }
        }
    }

    /**
     * The pair holds a feed id and a new like status. Status 1 adds one to likeCount and any other
     * value subtracts one, so a count of 5 becomes 6 on status 1 and 4 on status 0.
     */
    private fun updateMomentLike(it: Pair<String, Int>){
        if (it.first.isNotEmpty()){
            // Models that are not posts compare as an empty id, and the isNotEmpty check above
            // keeps them from ever matching.
            val model = albumListAdapter.getModels().find { item ->
                var momentId: String? = ""
                if (item is UserFeedItemModel){
                    momentId = item.feedItem.feedId
                }
                momentId == it.first
            }
            if (model is UserFeedItemModel){
                model.feedItem.likeStatus = it.second
                if (it.second == 1){
                    model.feedItem.likeCount += 1
                }else{
                    model.feedItem.likeCount -= 1
                }
                albumListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateMomentStatus(id: String, status: Int){
        // Negative statuses are skipped, which includes the -1 default from the detail result.
        if (id.isEmpty() || status <= -1){
            return
        }
        val moment = albumListAdapter.getModels().find {
            var momentId: String? = ""
            if (it is UserFeedItemModel){
                momentId = it.feedItem.feedId
            }
            momentId == id
        }
        if (moment is UserFeedItemModel){
            moment.feedItem.status = status
            albumListAdapter.notifyDataSetChanged()
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the base class attaches the returned root.
        binding = FragmentUserProfileFeedBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        EventBus.getDefault().register(this)
        // Scrolling to the end requests the next page, just as a tap on the footer does.
        binding.recyclerView.setOnLoadMoreListener {
            feedViewModel.getUserFeedList(this, false, userId)
        }

    }
    override fun initView() {
        // Read here, before load runs, so the first request carries the right id.
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        val gridLayoutManager1 = GridLayoutManager(requireContext(), 2)
        // The empty placeholder and the load-more footer take both columns, and each post takes
        // one cell.
        gridLayoutManager1.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val model = albumListAdapter.getModel(position)
                return if (model is EmptyNormalItemModel || model is LoadMoreItemModel) {
                    gridLayoutManager1.spanCount
                } else {
                    1
                }
            }
        })
        binding.recyclerView.layoutManager = gridLayoutManager1
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        initAdapter()
        binding.recyclerView.adapter = albumListAdapter
        // With no item animator, the full notifyDataSetChanged calls elsewhere redraw the list
        // without change animations.
        binding.recyclerView.itemAnimator = null
    }

    override fun load() {
       feedViewModel.getUserFeedList(this, true, userId)
    }
    override fun observeData() {
        // A failed load only marks the footer as failed and keeps the current list. A refresh
        // reports the total, scrolls to the top and replaces the list, adding a full-width
        // placeholder when the page is empty. Later pages are appended, with hasMoreData passed
        // through to the adapter.
        feedViewModel.feedListLiveData.observe(this, Observer {
            if (it.loadDataFail){
                binding.recyclerView.setLoadMoreFailed()
                return@Observer
            }
            val feeds = arrayListOf<CementModel<*>>()
            for (feedItem in it.loadMoreList) {
                feeds.add(UserFeedItemModel(feedItem))
            }
            if (it.refresh) {
                feedListCallback?.invoke(it.total)
                binding.recyclerView.scrollToPosition(0)
                if (it.loadMoreList.isEmpty()){
                    feeds.add(EmptyNormalItemModel("还没有发布时刻"))
                }
                albumListAdapter.updateDataList(feeds, it.hasMoreData)
            } else {
                albumListAdapter.addDataList(feeds, it.hasMoreData)
            }
            binding.recyclerView.setLoadMoreComplete()
        })

        momentViewModel.momentStatusLiveData.observe(this, Observer {
            updateMomentStatus(it.first, it.second)
        })

        momentViewModel.momentLikeLiveData.observe(this, Observer {
            updateMomentLike(it)
        })

        // A successful publish reloads the first page instead of inserting the new post.
        singleFeedViewModel.publishFeedSuccessLiveData.observe(this, Observer {
            if (it){
                feedViewModel.getUserFeedList(this, true, userId)
            }
        })

        // Deletions can arrive both here and through onDeleteFeedSuccess; on the second notice
        // removeFeed finds no match and changes nothing.
        singleFeedViewModel.deleteFeedSuccessLiveData.observe(this, EventObserver {
            removeFeed(it)
        })
    }

    /**
     * Delivered on the main thread because removeFeed changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFeedSuccess(event: FeedDeleteSuccessEvent){
        removeFeed(event.feedId)
    }

    override fun onDestroy() {
        // Pairs with the register call in initEvent, so the bus stops calling this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
