/*
 * Shows a user's labels as two linked horizontal lists, a strip of label icons and a strip of
 * label feed cards, each with its own CementAdapter owned by this model. Both lists are filled
 * from data in the same order, so an index in one list names the same label in the other. Tapping
 * an icon marks it selected and scrolls the feed strip to the matching card, and scrolling the
 * feed strip selects that card's icon and brings it into view. Tapping a card opens
 * LabelFeedListActivity, and the header text or arrow opens MyLabelListActivity through
 * MyLabelFeedClickListener. The ViewHolder keeps the scroll listener so a rebind can replace it.
 */
package com.zenmerex.vchat.label.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.ViewHolderCreator
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.talvetra.android.mm.cement2.setModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ItemProfileLabelLightBinding
import com.zenmerex.vchat.feed.view.LabelFeedListActivity

class ProfileLabelLightItemModel(
    val data: List<LabelDetailBean>,
    val userId: String,
    private val userInfoBean: UserInfoBean?
) : CementModel<ProfileLabelLightItemModel.ViewHolder>() {

    /**
     * Set on each bindData; until the first bind it is null, so an icon tap only updates the
     * selection and does not scroll.
     */
    private var feedListView: RecyclerView? = null
    /**
     * Both adapters live with the model and are reattached to whichever holder binds it, keeping
     * their models across rebinds.
     */
    var labelIconAdapter = CementAdapter()
    var labelFeedAdapter = CementAdapter()

    override fun getLayoutRes() = R.layout.item_profile_label_light

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return object : ViewHolderCreator<ViewHolder> {
            override fun create(itemView: View): ViewHolder {
                return ViewHolder(itemView)
            }
        }
    }

    /**
     * Click binders are added once per model here, not in bindData, so repeated binds do not stack
     * extra click handlers.
     */
    init {
        labelFeedAdapter.addBinder(object : ClickBinder<ProfileLabelLightFeedItemModel.ViewHolder>(
            ProfileLabelLightFeedItemModel.ViewHolder::class.java
        ) {
            override fun onBindMany(holder: ProfileLabelLightFeedItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(holder.binding.labelFeedContainer)
            }

            override fun onClick(
                view: View,
                holder: ProfileLabelLightFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is ProfileLabelLightFeedItemModel) {
                    if (view == holder.binding.labelFeedContainer) {
                        // The card's own label data goes to the feed list screen together with
                        // this profile's userId.
                        val args = Args.LabelFeedListArgs(userId, model.data)
                        val context = view.context
                        val intent = Intent(context, LabelFeedListActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(LabelFeedListActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }
        })
        labelIconAdapter.addBinder(object : ClickBinder<ProfileLabelLightIconItemModel.ViewHolder>(
            ProfileLabelLightIconItemModel.ViewHolder::class.java
        ) {
            override fun onBindMany(holder: ProfileLabelLightIconItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(holder.binding.container)
            }

            override fun onClick(
                view: View,
                holder: ProfileLabelLightIconItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is ProfileLabelLightIconItemModel) {
                    if (view == holder.binding.container) {
                        // Every icon model gets the tapped label's id as selectId, so all icons
                        // compare against the same id.
                        labelIconAdapter.models.forEach {
                            if (it is ProfileLabelLightIconItemModel) {
                                it.selectId = model.data.id
                            }
                            labelIconAdapter.notifyDataSetChanged()
                        }
                        // Each feed card whose label id matches the tapped icon triggers a smooth
                        // scroll to that card's index.
                        labelFeedAdapter.models.forEachIndexed { index, cementModel ->
                            if (cementModel is ProfileLabelLightFeedItemModel && cementModel.data.id == model.data.id) {
                                feedListView?.layoutManager?.smoothScrollToPosition(
                                    feedListView,
                                    RecyclerView.State(),
                                    index
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs on every bind and may get a holder recycled from another model, so it resets listeners,
     * snapping, scroll positions and adapter contents.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        feedListView = holder.binding.labelFeedList
        var title = ""
        holder.binding.myLabelFeed.visibility = View.VISIBLE
        holder.binding.myLabelFeedArrow.visibility = View.VISIBLE
        // The header reads as the viewer's own labels only when this profile belongs to the
        // logged-in account.
        if (userId == AccountManager.getLoginUserId()) {
            holder.binding.myLabelFeed.text = "我的更多标签"
            title = "我的标签"
        } else {
            holder.binding.myLabelFeed.text = "${userInfoBean?.displayHeOrHer}的更多标签"
            title = "${userInfoBean?.displayHeOrHer}的标签"
        }
        // Each tap builds a new listener holding the title computed in this bind.
        holder.binding.myLabelFeed.setSafeOnClickListener { MyLabelFeedClickListener(holder, title, this).invoke(it) }
        holder.binding.myLabelFeedArrow.setSafeOnClickListener { MyLabelFeedClickListener(holder, title, this).invoke(it) }
        holder.binding.labelFeedList.adapter = labelFeedAdapter
        holder.binding.labelIconList.adapter = labelIconAdapter
        val labelIconModels: MutableList<CementModel<*>> = mutableListOf()
        val labelFeedModels: MutableList<CementModel<*>> = mutableListOf()
        // The first label starts selected. With empty data the id stays "" and both lists get no
        // models.
        var defaultLabelId = ""
        if (data.isNotEmpty()) {
            defaultLabelId = data[0].id
        }
        data.forEach {
            val iconModel = ProfileLabelLightIconItemModel(it)
            iconModel.selectId = defaultLabelId
            labelIconModels.add(iconModel)
            val feedModel = ProfileLabelLightFeedItemModel(it)
            labelFeedModels.add(feedModel)
        }

        val labelFeedSnapHelper = LinearSnapHelper()
        // attachToRecyclerView throws if the list already has an OnFlingListener, such as the snap
        // helper left by an earlier bind, so it is cleared first.
        holder.binding.labelFeedList.onFlingListener = null
        labelFeedSnapHelper.attachToRecyclerView(holder.binding.labelFeedList)
        // A recycled holder may still be scrolled to another profile's position, so both strips
        // return to the start.
        holder.binding.labelFeedList.scrollToPosition(0)
        holder.binding.labelIconList.scrollToPosition(0)
        labelIconAdapter.setModels(labelIconModels)
        labelFeedAdapter.setModels(labelFeedModels)

        // Replaces the listener an earlier bind left on this view, so only this model's one stays.
        holder.scrollListener?.let { holder.binding.labelFeedList.removeOnScrollListener(it) }
        run {
            // Keeps the selected icon in sync with the feed card scrolled into view
            holder.binding.labelFeedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on every scroll state change, not only when scrolling stops.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The first fully visible card is preferred. If none is fully visible, the
                    // first partly visible one is used. For example, if only halves of cards 3 and
                    // 4 show, card 3 is picked.
                    var firstVisibleItemPosition = -1
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                        firstVisibleItemPosition = it.findFirstCompletelyVisibleItemPosition()
                        if (firstVisibleItemPosition < 0)
                            firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                        if (firstVisibleItemPosition >= 0) {
                            // The index comes from this list's own layout manager, so it maps into
                            // labelFeedAdapter.
                            val model = labelFeedAdapter.getModel(firstVisibleItemPosition)
                            if (model is ProfileLabelLightFeedItemModel) {
                                labelIconAdapter.models.forEach {
                                    if (it is ProfileLabelLightIconItemModel) {
                                        it.selectId = model.data.id
                                    }
                                }
                                labelIconAdapter.notifyDataSetChanged()
                                (holder.binding.labelIconList.layoutManager as? LinearLayoutManager)?.let {
                                    val firstVisibleItemPosition1 = it.findFirstCompletelyVisibleItemPosition()
                                    val lastVisibleItemPosition1 = it.findLastCompletelyVisibleItemPosition()
                                    // Either value is -1 when no icon is fully visible, and then
                                    // no scroll is attempted.
                                    if (firstVisibleItemPosition1 > -1 && lastVisibleItemPosition1 > -1) {
                                        // The icon strip scrolls only when the matching icon lies
                                        // outside the fully visible range. If icons 2 to 5 are
                                        // fully visible, card 7 scrolls the strip to 7 and card 3
                                        // does not scroll it.
                                        if (firstVisibleItemPosition < firstVisibleItemPosition1 || firstVisibleItemPosition > lastVisibleItemPosition1) {
                                            holder.binding.labelIconList.layoutManager?.smoothScrollToPosition(
                                                holder.binding.labelIconList,
                                                RecyclerView.State(),
                                                firstVisibleItemPosition
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }.also { holder.scrollListener = it })
        }
    }

    /**
     * Layout managers and list settings are set once per holder, so binds only swap adapters and
     * models.
     */
    class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemProfileLabelLightBinding = ItemProfileLabelLightBinding.bind(itemView)
        /**
         * Holds the listener added by the last bind so the next bind can remove it.
         */
        var scrollListener: RecyclerView.OnScrollListener? = null

        init {
            binding.labelFeedList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // With no item animator, model swaps and notifyDataSetChanged redraw at once without
            // change animations.
            binding.labelFeedList.itemAnimator = null
            binding.labelIconList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.labelIconList.itemAnimator = null
            // Nested scrolling is turned off for both horizontal lists, so they do not pass scroll
            // offsets to a nested-scrolling parent.
            binding.labelFeedList.isNestedScrollingEnabled = false
            binding.labelIconList.isNestedScrollingEnabled = false
        }
    }
}
