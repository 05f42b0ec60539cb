/*
 * Lists the current user's blocked users and opens the profile of any row that is tapped. initView
 * gives the RecyclerView a vertical layout and a shared CementAdapter, and adds a click hook that
 * reads the tapped row's model. load asks BlacklistViewModel for the list. Each list the view
 * model posts to blacklistLiveData replaces the adapter's data. The list is also fetched again
 * whenever friendStateChangeLiveData emits, so changes made elsewhere appear here.
 */
package com.zenmerex.vchat.profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityBlacklistBinding
import com.zenmerex.vchat.profile.itemmodel.UserItemModel
import com.zenmerex.vchat.profile.viewmodel.BlacklistViewModel
import com.zenmerex.vchat.ui.BaseImplActivity

class BlacklistActivity : BaseImplActivity<ActivityBlacklistBinding>() {

    private val viewModel by viewModels<BlacklistViewModel>()
    private val adapter = CementAdapter()

    override fun inflateBinding(): (LayoutInflater) -> ActivityBlacklistBinding = ActivityBlacklistBinding::inflate

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The hook binds to the whole row view, so a tap anywhere on the row reaches onClick with
        // that row's model.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBind(viewHolder: CementViewHolder): View {
                return (viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // Rows whose model is not a UserItemModel ignore the tap.
                if (rawModel is UserItemModel) {
                    // Open the profile of the tapped user
                    val context: Context = this@BlacklistActivity
                    val args = Args.UserIdArgs(userId = rawModel.user.id)
                    val intent = Intent(this@BlacklistActivity, UserProfileActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val bundle = Bundle()
                    // The key is the class's toString() form, which begins with "class ".
                    // UserProfileActivity must read its UserIdArgs with exactly this key.
                    bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    override fun load() {
        viewModel.getBlacklist(this)
    }

    override fun observeData() {
        viewModel.blacklistLiveData.observe(this) {
            adapter.updateDataList(it)
        }

        // The emitted value is ignored. Any friend-state change triggers a full refetch, not a
        // local edit of the list.
        friendStateChangeLiveData.observe(this) {
            viewModel.getBlacklist(this)
        }
    }
}
