/*
 * Lists match topics and returns the one the user taps to the calling activity. load asks
 * MatchViewModel for the list; observeData records its update time and renders it through
 * displayTopic, checking the topic whose id came in the KEY_TOPIC_SELECT extra. A tap re-renders
 * with that topic checked, stores its index in the view model, and after a 300 delay finishes with
 * it as the result.
 */
package com.zenmerex.vchat.match.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.network.match.TopicListBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.databinding.ActivitySelectThemeBinding
import com.zenmerex.vchat.match.itemmodel.SelectThemeItemModel
import com.zenmerex.vchat.match.viewmodel.MatchViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import ui.mainthread.MainThreadPoster

class SelectThemeActivity : BaseImplActivity<ActivitySelectThemeBinding>() {

    companion object {
        const val TYPE_RESIDENT = "resident"
        const val TYPE_OPERATE = "operate"
    }

    private val viewModel by viewModels<MatchViewModel>()

    val adapter = CementAdapter()

    override fun inflateBinding(): (LayoutInflater) -> ActivitySelectThemeBinding {
        return ActivitySelectThemeBinding::inflate
    }

    override fun initEvent() {
        // The whole row root view is the tap target.
        adapter.addEventHook(object : OnSafeClickEventHook<SelectThemeItemModel.ItemHolder>(SelectThemeItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: SelectThemeItemModel.ItemHolder): MutableList<View> {
                return mutableListOf(viewHolder.binding.rootView)
            }

            override fun onClick(view: View, viewHolder: SelectThemeItemModel.ItemHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel is SelectThemeItemModel) {
                    // Taps do nothing until a list has been shown, because topics is only set in
                    // displayTopic.
                    viewModel.topics?.let {
                        displayTopic(it, rawModel.data.id)
                        // Tapping the third row gives 2; indexOf gives -1 for a bean not found by
                        // equals, while ?: 0 only covers a null topics or list.
                        val index = viewModel.topics?.list?.indexOf(rawModel.data) ?: 0
                        viewModel.matchTopicIndex = index
                        // The result is sent only once the delay elapses, so the re-rendered check
                        // is on screen meanwhile.
                        MainThreadPoster.instance.postDelayed({ onSendResult(rawModel.data, index) }, 300)
                    }
                }
            }
        })
    }

    override fun initView() {
        adapter.setHasStableIds(false)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(ItemDecoration())
    }

    override fun load() {
        viewModel.loadTopicList()
    }

    override fun observeData() {
        // With no KEY_TOPIC_SELECT extra, an empty id is used for matching.
        viewModel.topicList.observe(this, WResultObserver(
                contextWrap = this,
                onSuccess = {
                    viewModel.matchTopicTimeStamp = it.data.updateTime
                    val selectTopic = intent.getParcelableExtra<SelectTopicBean>("KEY_TOPIC_SELECT")
                    val id = selectTopic?.id
                    displayTopic(it.data, id ?: "")
                }
        ))
    }

    /**
     * Rebuilds the whole model list each call, checking rows whose id equals id, and stores data
     * as viewModel.topics for the click handler.
     */
    private fun displayTopic(data: TopicListBean, id: String = "") {
        val models = mutableListOf<SelectThemeItemModel>()
        viewModel.topics = data
        models.addAll(data.list.map {
            SelectThemeItemModel(it, id == it.id)
        })
        adapter.updateDataList(models)
    }

    /**
     * The caller reads the topic and its index from the result extras after this activity
     * finishes.
     */
    private fun onSendResult(bean: SelectTopicBean, index: Int) {
        val intent = Intent()
        val extras = Bundle()
        extras.putParcelable("RESULT_TOPIC_SELECTION", bean)
        extras.putInt("RESULT_TOPIC_SELECTION_INDEX", index)
        setResult(Activity.RESULT_OK, intent.putExtras(extras))
        finish()
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted once per decoration; every row, the last included, gets only this bottom gap.
         */
        private val offset = UIUtils.dipToPx(15f)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, offset)
        }
    }
}
