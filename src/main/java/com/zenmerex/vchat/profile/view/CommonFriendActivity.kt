/*
 * Shows the friends and groups that are shared with another user, whose id comes from the launch
 * arguments. load sends that id to CommonFriendViewModel. observeData turns each emitted
 * CommonFriendBean into a flat list of Cement item models: a friends section, a divider when both
 * sections exist, then a groups section. The header title joins both counts with groups first,
 * while the list puts friends first. Tapping a row opens the friend's profile or the group's
 * detail screen.
 */
package com.zenmerex.vchat.profile.view

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.chat.ui.ChatGroupDetailActivity
import com.zenmerex.vchat.databinding.ActivityCommonFriendBinding
import com.zenmerex.vchat.profile.itemmodel.CommonFriendDivideItemModel
import com.zenmerex.vchat.profile.itemmodel.CommonFriendItemModel
import com.zenmerex.vchat.profile.itemmodel.CommonFriendTitleItemModel
import com.zenmerex.vchat.profile.itemmodel.CommonGroupItemModel
import com.zenmerex.vchat.profile.viewmodel.CommonFriendViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder

class CommonFriendActivity : BaseImplActivity<ActivityCommonFriendBinding>() {

    /**
     * Null when no UserIdArgs were passed; load then requests nothing and the screen stays empty.
     */
    private val args: Args.UserIdArgs? by lazyX { getParcelArgs() }

    private val viewModel: CommonFriendViewModel by viewModels()

    private val commonFriendListAdapter = CementAdapter()

    override fun inflateBinding(): (LayoutInflater) -> ActivityCommonFriendBinding {
        return ActivityCommonFriendBinding::inflate
    }

    override fun initEvent() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@CommonFriendActivity)
            // Only friend and group rows react to clicks; title and divider rows fall through both
            // checks and do nothing.
            commonFriendListAdapter.setOnItemClickListener(object: CementAdapter.OnItemClickListener{
                override fun onClick(
                    itemView: View,
                    viewHolder: CementViewHolder,
                    position: Int,
                    model: CementModel<*>
                ) {
                    if (model is CommonFriendItemModel) {
                        UserProfileActivity.launch(this@CommonFriendActivity, Args.UserIdArgs(userId = model.user.id))
                    }else if(model is CommonGroupItemModel){
                        ChatGroupDetailActivity.launch(this@CommonFriendActivity, Args.ChatArgs(
                            2,
                            model.group.gid
                        ))
                    }
                }
            })
            adapter = commonFriendListAdapter
        }
    }

    override fun load() {
        args?.let {
            viewModel.getCommonFriendList(it.userId)
        }
    }

    override fun observeData() {
        viewModel.showCommonFriendLiveData.observe(this){
            val datas = arrayListOf<CementModel<*>>()
            // Example: 2 groups and 3 friends give the title "2个共同群 / 3位共同好友", and with both lists
            // empty the title is an empty string.
            var title = if(it.groups.isNotEmpty()) "${it.groups.size}个共同群" else ""
            if(it.groups.isNotEmpty() && it.friends.isNotEmpty()){
                title += " / "
            }
            if(it.friends.isNotEmpty()){
                title += "${it.friends.size}位共同好友"
                datas.add(CommonFriendTitleItemModel("${it.friends.size}位共同好友"))
                it.friends.forEach { user->
                    datas.add(CommonFriendItemModel(user, true))
                }
            }
            // The divider goes only between two non-empty sections, so a screen with a single
            // section shows no separator.
            if(it.groups.isNotEmpty() && it.friends.isNotEmpty()){
                datas.add(CommonFriendDivideItemModel())
            }
            if(it.groups.isNotEmpty()){
                datas.add(CommonFriendTitleItemModel("${it.groups.size}个共同群"))
                it.groups.forEach { group->
                    datas.add(CommonGroupItemModel(group, true))
                }
            }
            binding.tvTitle.text = title
            // Clearing before adding replaces the list on each emission instead of appending
            // duplicates of earlier rows.
            commonFriendListAdapter.clearData()
            commonFriendListAdapter.addDataList(datas)
        }
    }
}
