/*
 * Shows a user's labels in a two-column grid, split into a lit group, an in-progress group and a
 * not-lit group. load calls getData, which asks ProfileLabelViewModel for the list of userId.
 * observeData turns each result into a new model list and hands it to the shared CementAdapter.
 * initView fills userId from the arguments that newInstance stored, so getData depends on initView
 * having run first. After initEvent registers the fragment on the EventBus, publish, delete and
 * status-change events trigger a fresh fetch until onDestroy unregisters it.
 */
package com.zenmerex.vchat.label.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.FeedDeleteSuccessEvent
import com.zenmerex.vchat.base.event.feed.FeedStatusChangeEvent
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.FragmentProfileLabelBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.feed.view.LabelFeedListActivity
import com.zenmerex.vchat.label.viewmodel.ProfileLabelViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileLabelFragment : BaseFragment() {

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_INFO = "user_info"

        /**
         * The arguments are stored in the fragment's arguments Bundle, which initView reads. So if
         * the system recreates the fragment, it keeps its userId and userInfoBean.
         */
        fun newInstance(userId: String, userInfoBean: UserInfoBean?): ProfileLabelFragment {
            val fragment = ProfileLabelFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
                putParcelable(KEY_USER_INFO, userInfoBean)
            }
            return fragment
        }

    }

    private lateinit var binding: FragmentProfileLabelBinding

    /**
     * Called on each loaded result with the number of finished labels, including zero, before the
     * adapter is updated; while null, nobody is told.
     */
    var labelListCallback: ((Int) -> Unit)? = null

    /**
     * Empty until initView reads the arguments; getData sends it to the view model, isMe compares
     * it with the logged-in id, and the click handlers pass it to LabelFeedListActivity.
     */
    var userId: String = ""

    var userInfoBean: UserInfoBean? = null

    /**
     * One adapter per fragment instance: initEvent adds its click hooks, and initView sets its
     * empty view and attaches it to the RecyclerView.
     */
    private var adapter: CementAdapter = CementAdapter()

    private val viewModel: ProfileLabelViewModel by viewModels()

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileLabelBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        // The three @Subscribe methods receive events on the main thread only while this
        // registration lasts; onDestroy removes it.
        EventBus.getDefault().register(this)

        // Hooks the two tappable views of each in-progress item; onClick tells them apart by
        // comparing the clicked view with each binding view by identity.
        adapter.addEventHook(object :
            ClickBinder<ProfileLabelLightingItemModel.ViewHolder>(ProfileLabelLightingItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: ProfileLabelLightingItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.binding.itemProfileLabelBackground,
                    viewHolder.binding.itemProfileLabelPublishBackground
                )
            }

            override fun onClick(
                view: View,
                viewHolder: ProfileLabelLightingItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The type check smart-casts rawModel so that its data can be passed on.
                when (rawModel) {
                    is ProfileLabelLightingItemModel -> {
                        when (view) {
                            viewHolder.binding.itemProfileLabelBackground -> {
                                // The Bundle key is the target class's toString(), and the value
                                // carries userId and the label data.
                                startActivity(
                                    Intent(activity, LabelFeedListActivity::class.java).apply {
                                        putExtras(Bundle().apply {
                                            putParcelable(
                                                LabelFeedListActivity::class.java.toString(),
                                                Args.LabelFeedListArgs(userId, rawModel.data)
                                            )
                                        })
                                    }
                                )
                            }
                            viewHolder.binding.itemProfileLabelPublishBackground -> {
                                startActivity(
                                    Intent(activity, FeedShootActivity::class.java).apply {
                                        putExtras(Bundle().apply {
                                            // The first argument is an empty string and only the
                                            // label data comes from the tapped item.
                                            putParcelable(
                                                FeedShootActivity::class.java.toString(),
                                                Args.FeedShootArgs("", rawModel.data)
                                            )
                                        })
                                    }
                                )
                            }
                        }
                    }
                }
            }
        })

        // Not-lit items wire only their background, which opens the same label feed list as an
        // in-progress item's background.
        adapter.addEventHook(object :
            ClickBinder<ProfileLabelNotLightItemModel.ViewHolder>(ProfileLabelNotLightItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: ProfileLabelNotLightItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.binding.itemProfileLabelBackground,
                )
            }

            override fun onClick(
                view: View,
                viewHolder: ProfileLabelNotLightItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                when (rawModel) {
                    is ProfileLabelNotLightItemModel -> {
                        when (view) {
                            viewHolder.binding.itemProfileLabelBackground -> {
                                startActivity(
                                    Intent(activity, LabelFeedListActivity::class.java).apply {
                                        putExtras(Bundle().apply {
                                            putParcelable(
                                                LabelFeedListActivity::class.java.toString(),
                                                Args.LabelFeedListArgs(userId, rawModel.data)
                                            )
                                        })
                                    }
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        // A missing argument becomes an empty string, not null.
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        userInfoBean = arguments?.getParcelable(KEY_USER_INFO)
        // Shown when the list given to updateDataList is empty. That happens when all three groups are empty,
        // or when only the not-lit group has items and the profile is someone else's.
        adapter.setEmptyViewModel(EmptyNormalItemModel("暂无标签"))

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)

        // A not-lit item takes one of the two columns, so those items sit two per row; every other
        // model, including titles and the empty view, spans the full width. Example: three not-lit
        // items give a title row, then items 0 and 1, then item 2 alone.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getModel(position)) {
                    is ProfileLabelNotLightItemModel -> 1
                    else -> {
                        gridLayoutManager.spanCount
                    }
                }
            }
        }

        binding.profileLabelRecyclerView.apply {
            layoutManager = gridLayoutManager
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
            adapter = this@ProfileLabelFragment.adapter
            // With no item animator, each updateDataList call swaps the content without change
            // animations.
            itemAnimator = null
        }
    }

    private fun getData() {
        viewModel.getMyLabelList(userId)
    }

    override fun load() {
        getData()
    }

    override fun observeData() {
        viewModel.getLabelListLiveData.observe(this, WResultObserver(this, {
            val modelList = mutableListOf<CementModel<*>>()

            // Reports the finished count even when the finished group is empty and contributes no
            // model.
            labelListCallback?.invoke(it.data.finishList.size)

            // All finished labels go into a single model, not one model per label.
            if (it.data.finishList.isNotEmpty()) {
                modelList.add(
                    ProfileLabelLightItemModel(
                        it.data.finishList,
                        userId,
                        userInfoBean
                    )
                )
            }

            if (it.data.progressList.isNotEmpty()) {
                // The title shows the group size, so two in-progress labels give a title ending in
                // " 2".
                modelList.add(ProfileLabelLightingTitleItemModel("正在点亮中 ${it.data.progressList.size}"))

                for (item in it.data.progressList) {
                    // Each in-progress item is told whether this is the viewer's own profile.
                    modelList.add(
                        ProfileLabelLightingItemModel(
                            item,
                            isMe()
                        )
                    )
                }
            }

            // Not-lit labels appear only on the user's own profile, each with its index in
            // noneList.
            if (it.data.noneList.isNotEmpty() && isMe()) {
                modelList.add(ProfileLabelNotLightTitleItemModel())

                it.data.noneList.forEachIndexed { index, item ->
                    modelList.add(
                        ProfileLabelNotLightItemModel(
                            item,
                            index
                        )
                    )
                }
            }

            // Replaces the whole list on every result; an empty list makes the adapter show the
            // empty view set in initView.
            adapter.updateDataList(modelList)
        }))
    }

    private fun isMe(): Boolean {
        return userId == AccountManager.getLoginUserId()
    }

    /**
     * These three handlers ignore the event's content and refetch the whole label list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFeedSuccess(event: FeedDeleteSuccessEvent) {
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedStatusChange(event: FeedStatusChangeEvent) {
        getData()
    }

    override fun onDestroy() {
        // Unregistering happens in onDestroy, not when the view is destroyed, so events can still
        // trigger getData while the fragment has no view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
