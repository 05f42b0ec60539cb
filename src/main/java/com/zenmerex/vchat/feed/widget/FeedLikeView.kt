/*
 * Shows a feed's like summary: a rounded count label plus a horizontal row of liker avatars built
 * from a FeedDetailBean. Every constructor runs the same setup on the inflated binding and wires
 * the shared CementAdapter into the RecyclerView. refresh then either hides the whole view or
 * fills the label and hands the adapter a fresh item list.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.databinding.LayoutFeedLikeBinding
import com.zenmerex.vchat.feed.itemmodel.FeedDetailLikeUserItemModel
import com.zenmerex.vchat.utils.dp

open class FeedLikeView:FrameLayout {
    /**
     * Inflated and attached to this view right after the superclass constructor, before any
     * constructor body runs, so the setup below can use it.
     */
    val binding = LayoutFeedLikeBinding.inflate(LayoutInflater.from(context),this,true)
    protected var adapter = CementAdapter()

    constructor(context: Context) : super(context) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // With no item animator, each updateDataList swaps the avatars in place with no change
        // animation.
        binding.recyclerView.itemAnimator = null
        initAdapter()
        binding.recyclerView.adapter = adapter
        binding.feedLikeContent.setRadius(13.dp)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.recyclerView.itemAnimator = null
        initAdapter()
        binding.recyclerView.adapter = adapter
        binding.feedLikeContent.setRadius(13.dp)

    }

    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style) {

        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.recyclerView.itemAnimator = null
        initAdapter()
        binding.recyclerView.adapter = adapter
        binding.feedLikeContent.setRadius(13.dp)

    }
    private fun initAdapter() {
        adapter.setLoadMoreEnabled(false)
    }
    fun refresh(feed: FeedDetailBean) {
        // Both checks must pass: a nonzero count with an empty list, or users with a zero count,
        // hides the view.
        if (feed.likeCount!=0 && feed.likeUsers.isNotEmpty()){
            visibility = View.VISIBLE
            // The label uses likeCount, not the list size, so twelve likes with eight loaded users
            // still reads 12.
            binding.feedLikeContent.text = "${feed.likeCount}人点赞"
            val data=  arrayListOf<FeedDetailLikeUserItemModel>()
            // only the first five likers are shown
            feed.likeUsers.forEachIndexed { index, feedLikeBean ->
                kotlin.run {
                    if (index<5){
                        // A null user among the first five is skipped with no backfill, e.g. eight
                        // users with index 2 null gives four avatars.
                        feedLikeBean.user?.let {
                            data.add(FeedDetailLikeUserItemModel(it))
                        }
                    }
                }
            }
            adapter.updateDataList(data)
        }else{
            visibility = View.GONE
        }
    }
}
