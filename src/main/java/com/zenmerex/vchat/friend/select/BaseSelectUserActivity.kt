/*
 * Base screen for picking users from a list and handing them back as an activity result.
 * Subclasses load the data and fill the shared adapter with SelectFriendItemModel rows. A tap on a
 * row toggles its selection, which is tracked in two places: selectedSet holds the users and
 * selectPositionList holds the adapter positions. A tap on the avatar opens that user's profile
 * instead. The confirm button passes the selected users to onSendResult, which subclasses may
 * override, and the empty-view stub is inflated on the first showEmptyView call.
 */
package com.zenmerex.vchat.friend.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.mmdns.NetUtil
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivitySelectFriendsBinding
import com.zenmerex.vchat.databinding.StubEmptyView2Binding
import com.zenmerex.vchat.friend.select.item.SelectFriendItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity

abstract class BaseSelectUserActivity : BaseImplActivity<ActivitySelectFriendsBinding>() {

    /**
     * Stays null until showEmptyView first inflates the stub, so hideEmptyView does nothing before
     * then.
     */
    private var emptyViewBinding: StubEmptyView2Binding? = null

    /**
     * Launch arguments, read on first access; the title, selectCount and the subclass's memberList
     * all come from here.
     */
    val args: Args.SelectFriendArgs? by lazyX {
        getParcelArgs<Args.SelectFriendArgs>()
    }

    val adapter = CementAdapter()
    /**
     * Users currently ticked; this is exactly what the confirm button sends back.
     */
    val selectedSet = mutableSetOf<UserInfoBean>()

    /**
     * Adapter positions of ticked rows, kept in step with selectedSet so cancelAll can find those
     * rows and untick them.
     */
    var selectPositionList = mutableListOf<Int>()


    override fun inflateBinding(): (inflater: LayoutInflater) -> ActivitySelectFriendsBinding = ActivitySelectFriendsBinding::inflate

    override fun initView() {
        adapter.setHasStableIds(false)
        binding.recyclerview.layoutManager = LinearLayoutManager(NetUtil.context)
        binding.recyclerview.adapter = adapter
    }

    override fun initEvent() {
        binding.tvTitle.text = args?.title ?: ""
        binding.tvConfirm.setSafeOnClickListener {
            onSendResult(selectedSet.toList())
        }
        // Hooks clicks on both the row root and the avatar; onClick tells the two apart by view
        // id.
        adapter.addEventHook(object : OnSafeClickEventHook<SelectFriendItemModel.ItemHolder>(SelectFriendItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: SelectFriendItemModel.ItemHolder): MutableList<View> {
                val vs = mutableListOf<View>()
                vs.add(viewHolder.binding.rootView)
                vs.add(viewHolder.binding.ivAvatar)
                return vs
            }

            override fun onClick(view: View, holder: SelectFriendItemModel.ItemHolder, position: Int, model: CementModel<*>) {
                if (model !is SelectFriendItemModel) return
                when (view.id) {
                    R.id.rootView -> {
                        val sModel = model as SelectFriendItemModel
                        // The new state is the opposite of the current one, so tapping an unticked
                        // row gives true.
                        val isSelected = !sModel.isSelected
                        if (isSelected) {
                            // In single-choice mode (selectCount 1) with one user already picked,
                            // the old pick is cleared first, so the choice moves to the new row
                            // rather than growing.
                            if (selectedSet.size == args!!.selectCount && args!!.selectCount == 1) {
                                cancelAll()
                            }
                            selectedSet.add(sModel.user)
                            selectPositionList.add(position)
                        } else {
                            selectedSet.remove(sModel.user)
                            // MutableList<Int>.remove takes an element, so this removes the
                            // position value, not the entry at that index.
                            selectPositionList.remove(position)
                        }
                        sModel.isSelected = isSelected
                        refreshSelection()
                        // Passes the new state along with the change so the row redraws with it.
                        adapter.notifyModelChanged(model, isSelected)
                    }
                    R.id.ivAvatar -> {
                        val context: Context = this@BaseSelectUserActivity
                        val userIdArgs = Args.UserIdArgs(userId = model.user.id)
                        val intent = Intent(this@BaseSelectUserActivity, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // The profile screen reads its arguments under its own class name
                        val bundle = Bundle()
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }

        })
    }

    /**
     * Unticks every row recorded in selectPositionList, then empties both the position list and
     * the user set.
     */
    private fun cancelAll() {
        for (position in selectPositionList) {
            if (position >= adapter.itemCount) return
            val model = adapter.getModel(position)
            if (model is SelectFriendItemModel) {
                model.isSelected = false
                adapter.notifyModelChanged(model, false)
            }
        }
        selectPositionList.clear()
        selectedSet.clear()
    }

    /**
     * Shows the confirm button once any tap has changed the selection; nothing here hides it again
     * when the selection becomes empty.
     */
    private fun refreshSelection() {
        binding.tvConfirm.visibility = View.VISIBLE
    }

    override fun getKakaTitle(): String  = args?.title ?: ""

    /**
     * Wraps the list in SelectFriendArgs under "RESULT_FRIEND_SELECTION", returns it with
     * RESULT_OK and closes the screen; an empty list is sent as it is.
     */
    open fun onSendResult(list: List<UserInfoBean>) {
        val intent = Intent()
        intent.putExtras(Bundle().apply {
            putParcelable("RESULT_FRIEND_SELECTION", Args.SelectFriendArgs(list))
        })
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The prompt is set only when the stub is first inflated; later calls reuse the view and keep
     * the first text.
     */
    fun showEmptyView(prompt: String) {
        if (emptyViewBinding == null) {
            emptyViewBinding = StubEmptyView2Binding.bind(binding.stubEmptyView.inflate()).apply {
                tvEmptyTips?.text = prompt
            }
        }
        emptyViewBinding?.root?.isVisible = true
    }

    fun hideEmptyView() {
        emptyViewBinding?.root?.isVisible = false
    }

}
