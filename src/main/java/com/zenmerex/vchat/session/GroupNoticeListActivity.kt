package com.zenmerex.vchat.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityGroupNoticeListBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView

class GroupNoticeListActivity : BaseImplActivity<ActivityGroupNoticeListBinding>() {

    private val viewModel: GroupNoticeListViewModel by viewModels()

    private val listAdapter: CementAdapter = CementAdapter()

    override fun inflateBinding(): (LayoutInflater) -> ActivityGroupNoticeListBinding {
        return ActivityGroupNoticeListBinding::inflate
    }

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener {
            finish()
        }

        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                viewModel.getNoticeList(this@GroupNoticeListActivity, false)
            }
        })
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        initAdapter()
        binding.recyclerView.adapter = listAdapter
    }

    private fun initAdapter() {
        listAdapter.apply {
            setLoadMoreModel(LoadMoreItemModel())
            setLoadMoreEnabled(false)
            addEventHook(object : OnSafeClickEventHook<GroupNoticeItemModel.ViewHolder>(GroupNoticeItemModel.ViewHolder::class.java) {
                override fun onBindMany(viewHolder: GroupNoticeItemModel.ViewHolder): List<View> {
                    val list = mutableListOf<View>()
                    list.add(viewHolder.binding.tvAgree)
                    list.add(viewHolder.binding.tvRefuse)
                    list.add(viewHolder.binding.ivAvatar)
                    return list
                }

                override fun onClick(view: View, viewHolder: GroupNoticeItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                    when (view) {
                        viewHolder.binding.tvAgree -> {
                            viewModel.agreeJoinGroup(this@GroupNoticeListActivity, (rawModel as GroupNoticeItemModel).groupNoticeBean.msgId, viewHolder.adapterPosition)
                        }
                        viewHolder.binding.tvRefuse -> {
                            viewModel.refuseJoinGroup(this@GroupNoticeListActivity, (rawModel as GroupNoticeItemModel).groupNoticeBean.msgId, viewHolder.adapterPosition)
                        }
                        viewHolder.binding.ivAvatar -> {
                            if (rawModel is GroupNoticeItemModel) {
                                val context: Context = this@GroupNoticeListActivity
                                val args = Args.UserIdArgs(userId = rawModel.groupNoticeBean.user.id)
                                val intent = Intent(this@GroupNoticeListActivity, UserProfileActivity::class.java)
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                val bundle = Bundle()
                                bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun load() {
        viewModel.getNoticeList(this, true)
    }

    override fun observeData() {
        viewModel.noticeListLiveData.observe(this, Observer {
            if (it.loadDataFail) {
                binding.recyclerView.setLoadMoreFailed()
                return@Observer
            }
            val list = mutableListOf<CementModel<*>>()
            if (it.refresh) {
                listAdapter.clearData()
                binding.recyclerView.scrollToPosition(listAdapter.getHeaders().size)
                if (it.loadMoreList.isEmpty()) {
                    list.add(EmptyNormalItemModel("暂无群通知"))
                } else {
                    IMExtraInfoManager.refreshGroupNotice(it.loadMoreList[0])
                }
            }
            for (itemBean in it.loadMoreList) {
                list.add(GroupNoticeItemModel(itemBean))
            }
            listAdapter.addDataList(list, it.hasMoreData)
            binding.recyclerView.setLoadMoreComplete()
        })

        viewModel.updateItemLiveData.observe(this, Observer {
            listAdapter.notifyItemChanged(it)
        })
    }
}
