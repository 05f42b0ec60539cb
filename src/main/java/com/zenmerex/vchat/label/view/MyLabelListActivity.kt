/*
 * Shows a user's labels in a three-column grid with pull-to-refresh. initView sets up the grid and
 * adapter. Both load and the swipe listener ask MyLabelViewModel for the list of args' userId.
 * observeData turns each successful result into item models, replaces the adapter's list and
 * writes a finished/total count into the title. The refresh spinner is switched on in load and
 * switched off on both success and error.
 */
package com.zenmerex.vchat.label.view

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityMyLabelBinding
import com.zenmerex.vchat.label.viewmodel.MyLabelViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.base.statusBarHeight

//标签列表
class MyLabelListActivity : BaseImplActivity<ActivityMyLabelBinding>() {

    private val viewModel by viewModels<MyLabelViewModel>()

    /**
     * One adapter instance is shared by the span lookup in initView and the list update in
     * observeData.
     */
    private var adapter = CementAdapter()

    /**
     * The args are cast lazily from parcelArgs and may be null. The userId and title uses below go
     * through safe calls.
     */
    private val args: Args.MyLabelListArgs? by lazyX {
        parcelArgs as Args.MyLabelListArgs?
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityMyLabelBinding {
        return ActivityMyLabelBinding::inflate
    }

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener { finish() }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getMyLabelList(userId = args?.userId?:"")
        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.titleContainer.setPadding(0,statusBarHeight,0,0)
        val layoutManager = GridLayoutManager(this, 3)
        // RecentLightLabelItemModel takes all 3 spans, so it fills a whole row. Every other model
        // takes 1 span, which gives three cells per row.
        layoutManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return when(adapter.getModel(position)){
                    is RecentLightLabelItemModel->{
                        3
                    }
                    is MyLabelItemModel->{
                        1
                    }
                    else->{
                        1
                    }
                }
            }

        }
        binding.recyclerView.layoutManager = layoutManager
        // With the animator removed, replacing the whole list through updateDataList runs no item
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    override fun load() {
        // The spinner is shown by hand here because this first request does not come from a swipe
        // gesture.
        binding.swipeRefresh.isRefreshing = true
        viewModel.getMyLabelList(userId = args?.userId?:"")
    }

    override fun observeData() {
        viewModel.getLabelListLiveData.observe(this, WResultObserver(this, onSuccess = {
            binding.swipeRefresh.isRefreshing = false
            var	 finishSize = 0
            val labelList = it.data.labelList.mapIndexed { index, bean ->
                when{
                    // finishSize counts every FINISH bean. Only a FINISH bean at index 0 becomes
                    // the full-width RecentLightLabelItemModel; other FINISH beans are normal
                    // cells. For example, statuses [FINISH, IN_PROGRESS, FINISH] give Recent, My,
                    // My and a title ending "2/3".
                    bean.status=="FINISH"->{
                        finishSize+=1
                        if(index==0){
                            RecentLightLabelItemModel(bean)
                        }else{
                            MyLabelItemModel(bean)
                        }
                    }
                    else->{
                        MyLabelItemModel(bean)
                    }
                }
            }
            adapter.updateDataList(labelList)
            binding.labelTitle.text = "${args?.title} $finishSize/${it.data.labelList.size}"
        }, null, onError = {
            binding.swipeRefresh.isRefreshing = false
        }, false))
    }
}
