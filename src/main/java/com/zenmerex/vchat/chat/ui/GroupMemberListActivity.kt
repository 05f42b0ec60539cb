/*
 * Lists the members of a group chat and opens a member's profile when their row is tapped. load
 * passes the chat id from the launch arguments to the view model as groupProfileId. observeData
 * then takes each GroupInfoBean the view model publishes, turns every entry in its memberList into
 * a CommonUserItemModel row, and hands those rows to the shared CementAdapter.
 */
package com.zenmerex.vchat.chat.ui

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.chat.adapter.CommonUserItemModel
import com.zenmerex.vchat.databinding.ActivityGroupMemberListBinding
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.profile.viewmodel.BaseUserProfileViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import app.util.DebugLogger

class GroupMemberListActivity : BaseImplActivity<ActivityGroupMemberListBinding>() {

    override fun inflateBinding(): (LayoutInflater) -> ActivityGroupMemberListBinding =
        ActivityGroupMemberListBinding::inflate


    /**
     * Resolved on first access by casting parcelArgs to chat arguments. It is null when parcelArgs
     * is null.
     */
    val args by lazyX { parcelArgs as Args.ChatArgs? }
    private val viewModel: BaseUserProfileViewModel by viewModels()
    private val adapter = CementAdapter()
    override fun initEvent() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initView() {

        // The hook binds each row's whole item view. A tap on a row that is not a
        // CommonUserItemModel is ignored.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(v: View, holder: CementViewHolder, position: Int, model: CementModel<*>) {
                if (model is CommonUserItemModel) {
                    UserProfileActivity.startActivity(
                        this@GroupMemberListActivity,
                        model.userInfoBean.id,
                        model.userInfoBean.oid
                    )
                }
            }

        })

        binding.recyclerview.adapter = adapter
    }

    override fun load() {
        // Only a non-empty chatWith is written. Null args or an empty id only logs, and
        // groupProfileId keeps its previous value.
        if (!args?.chatWith.isNullOrEmpty()) {
            viewModel.groupProfileId.value = args!!.chatWith
        } else {
            DebugLogger.log("参数错误")
        }
    }

    override fun observeData() {
        viewModel.groupInfoLiveData.observe(this, object : Observer<GroupInfoBean> {
            override fun onChanged(t: GroupInfoBean) {
                t?.also { groupInfoBean ->
                    val memberList = groupInfoBean.memberList
                    // Each update replaces the whole list with one row per member, so an empty
                    // memberList clears the list.
                    adapter.updateDataList(memberList.map { CommonUserItemModel(it) })
                }
            }

        })
    }
}
