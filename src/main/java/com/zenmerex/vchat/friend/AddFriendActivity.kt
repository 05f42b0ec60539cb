/*
 * Shows an add-friend screen: a RecyclerView whose CementAdapter holds fixed entries for search,
 * QR scan, contacts and invite, then recommended users from AddFriendViewModel. load asks the view
 * model for data, and observeData reacts in two ways: recommendList rebuilds the adapter list
 * through display, and shareConfig opens a share dialog. Click hooks registered in initEvent send
 * each row type to its own action. A follow click goes through FollowViewModel, and its result
 * marks the matching recommendation and refreshes that single row. The one adapter is shared by
 * initView, initEvent, display and the follow observer.
 */
package com.zenmerex.vchat.friend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.mmdns.NetUtil
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.RecommendFriendBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.share.ShareUtils
import com.zenmerex.vchat.databinding.ActivityAddFriendBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.friend.contacts.ContactsActivity
import com.zenmerex.vchat.friend.contacts.itemmodel.LineDividerItemModel
import com.zenmerex.vchat.friend.itemmodel.AddFriendContactsItemModel
import com.zenmerex.vchat.friend.itemmodel.AddFriendInviteItemModel
import com.zenmerex.vchat.friend.itemmodel.AddFriendMaybeItemModel
import com.zenmerex.vchat.friend.itemmodel.AddFriendRecommendItemModel
import com.zenmerex.vchat.friend.itemmodel.AddFriendScanItemModel
import com.zenmerex.vchat.friend.itemmodel.SearchFriendItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.profile.view.UserQrCodeDetectActivity
import com.zenmerex.vchat.search.SearchActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import base.kit.common.ui.Toaster

/**
 * Overrides the BaseImplActivity hooks for title, toolbar offset, binding inflation, view setup,
 * observers, loading and click events.
 */
class AddFriendActivity : BaseImplActivity<ActivityAddFriendBinding>() {
    /**
     * Both view models come from viewModels, so they are scoped to this activity and survive
     * configuration changes; model supplies list and share data, and followViewModel performs
     * follows.
     */
    private val model by viewModels<AddFriendViewModel>()
    private val followViewModel by viewModels<FollowViewModel>()
    /**
     * Single adapter instance used by every hook and observer; display swaps its whole data list
     * on each update.
     */
    private val adapter = CementAdapter()

    override fun getKakaTitle(): String {
        return "添加好友"
    }

    /**
     * The toolbar is pushed down by the status bar height because initView makes the status bar
     * translucent, so content would otherwise sit under it.
     */
    override fun getKakaToolbarMarginTop(): Int {
        return getStatusBarHeight()
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityAddFriendBinding {
        return ActivityAddFriendBinding::inflate
    }

    override fun initView() {
        StateAppBar.translucentStatusBar(this, true)
        StatusBarUtil.StatusBarLightMode(this, false)
        adapter.setHasStableIds(false)
        binding.recyclerview.layoutManager = LinearLayoutManager(NetUtil.context)
        binding.recyclerview.adapter = adapter
    }

    override fun observeData() {
        // Each result handled by this callback rebuilds the entire list from it.data.list via
        // display.
        model.recommendList.observe(this, WResultObserver(this, {
            display(it.data.list)
        }))
        model.shareConfig.observe(this, WResultObserver(this, {
            // Opens the share dialog with the received config, tagged "add_friend". Picking a
            // channel calls ShareUtils.shareNormal with that item and data.code under the same
            // source tag.
            KaDialog.showNormalShareDialog(this@AddFriendActivity, it.data, false, "add_friend"
            ) { _, item, data, _ ->
                ShareUtils.shareNormal(
                    this@AddFriendActivity, item, data.code, "add_friend"
                )
            }
        }))

        // Handles follow results started from a recommend row: a toast built from followUserInfo
        // first, then the row update below.
        followViewModel.followLiveData.observe(this, WResultObserver(this, {
            val text = FollowHelper.getFollowToastString(followViewModel.followUserInfo)
            Toaster.show(text)
            // Every recommend item whose userId matches followViewModel.followId gets friendStatus
            // 8, but target keeps only the last match, so only that one item is passed to notifyModelChanged
            // below.
            var target: AddFriendRecommendItemModel? = null
            adapter.getDataList().forEach {
                if (it is AddFriendRecommendItemModel) {
                    val userId = it.recommendFriendBean.userId
                    if (userId == followViewModel.followId) {
                        target = it
                        // The !! cannot fail because target was assigned on the line above; 8 is
                        // written straight into the bean's user so the rebound row reads the new
                        // value.
                        target!!.recommendFriendBean.user.friendStatus = 8
                    }
                }
            }
            // No match is expected when the followed user is no longer in the list, for example
            // after display replaced the data; then nothing is passed to notifyModelChanged.
            if (target != null) {
                // Rebinds only this one row instead of the whole list.
                adapter.notifyModelChanged(target!!)
            }
        }))

    }

    override fun load() {
        // Starts the recommendation fetch; results arrive through recommendList in observeData.
        model.load()
    }

    override fun initEvent() {
        // Each hook is tied to one holder class, so a tap is handled only by the hook for that row
        // type.
        adapter.addEventHook(object :
            OnSafeClickEventHook<AddFriendRecommendItemModel.ItemHolder>(AddFriendRecommendItemModel.ItemHolder::class.java) {
            override fun onClick(
                v: View,
                holder: AddFriendRecommendItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // The hook is registered for this holder class, but the model comes typed as CementModel<*>.
                // The check keeps the cast below from failing on any other model.
                if (model !is AddFriendRecommendItemModel) {
                    return
                }
                when (v.id) {
                    R.id.follow_user_view -> {
                        // Sends the follow request; followLiveData later receives the result and
                        // matches this row through followId.
                        followViewModel.follow(
                            model.recommendFriendBean.userId,
                            model.recommendFriendBean.user
                        )
                    }
                    R.id.rootView -> {
                        val context: Context = this@AddFriendActivity
                        // The user id is wrapped in Args.UserIdArgs and put into the bundle as a
                        // Parcelable.
                        val args = Args.UserIdArgs(userId = model.recommendFriendBean.userId)
                        val intent = Intent(this@AddFriendActivity, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        // The bundle key is Class.toString of UserProfileActivity, which has the
                        // form "class " plus the full class name, e.g. "class
                        // com.zenmerex.vchat.profile.view.UserProfileActivity".
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }

            override fun onBindMany(viewHolder: AddFriendRecommendItemModel.ItemHolder): MutableList<View> {
                // Both views are returned so that taps on the whole row and on the follow button
                // reach onClick, which tells them apart by v.id.
                return mutableListOf((viewHolder).binding.rootView, viewHolder.binding.followUserView)
            }

        })

        adapter.addEventHook(object :
            OnSafeClickEventHook<AddFriendScanItemModel.ItemHolder>(AddFriendScanItemModel.ItemHolder::class.java) {
            override fun onClick(
                v: View,
                holder: AddFriendScanItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model !is AddFriendScanItemModel) {
                    return
                }
                // Records a scan_it_click event with source scan_it before launching the QR
                // detector.
                GIOBuilder()
                    .track("scan_it_click")
                    .withAttributeToString("source", "scan_it")
                    .build()
                val context: Context = this@AddFriendActivity
                val intent = Intent(this@AddFriendActivity, UserQrCodeDetectActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            override fun onBind(viewHolder: AddFriendScanItemModel.ItemHolder): View {
                // Only the row's root view is registered, so any tap on the scan row opens the
                // detector.
                return viewHolder.binding.rootView
            }

        })

        adapter.addEventHook(object :
            OnSafeClickEventHook<AddFriendContactsItemModel.ItemHolder>(AddFriendContactsItemModel.ItemHolder::class.java) {
            override fun onClick(
                v: View,
                holder: AddFriendContactsItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model !is AddFriendContactsItemModel) {
                    return
                }
                val context: Context = this@AddFriendActivity
                // Opens the contacts screen with no extras.
                val intent = Intent(this@AddFriendActivity, ContactsActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            override fun onBind(viewHolder: AddFriendContactsItemModel.ItemHolder): View {
                return viewHolder.binding.rootView
            }

        })
        adapter.addEventHook(object :
            OnSafeClickEventHook<AddFriendInviteItemModel.ItemHolder>(AddFriendInviteItemModel.ItemHolder::class.java) {
            override fun onClick(
                v: View,
                holder: AddFriendInviteItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model !is AddFriendInviteItemModel) {
                    return
                }
                // Only requests the share config here; the dialog itself opens later when
                // shareConfig emits, in observeData.
                this@AddFriendActivity.model.getShareConfig()
            }

            override fun onBind(viewHolder: AddFriendInviteItemModel.ItemHolder): View {
                return viewHolder.binding.rootView
            }

        })
        adapter.addEventHook(object :
            OnSafeClickEventHook<SearchFriendItemModel.ItemHolder>(SearchFriendItemModel.ItemHolder::class.java) {
            override fun onClick(
                v: View,
                holder: SearchFriendItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model !is SearchFriendItemModel) {
                    return
                }
                val context: Context = this@AddFriendActivity
                // Opens the search screen with no extras.
                val intent = Intent(this@AddFriendActivity, SearchActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            override fun onBind(viewHolder: SearchFriendItemModel.ItemHolder): View {
                return viewHolder.binding.rootView
            }
        })
    }

    private fun display(list: List<RecommendFriendBean>) {
        // The first seven entries never change: search, scan, divider, contacts, divider, invite
        // and a 15 dp divider. With three recommendations the list becomes 7 + 1 header + 3 rows =
        // 11 entries.
        val data = arrayListOf<CementModel<*>>(
            SearchFriendItemModel(), AddFriendScanItemModel(),
            LineDividerItemModel(92.getDp()), AddFriendContactsItemModel(),
            LineDividerItemModel(92.getDp()), AddFriendInviteItemModel(),
            LineDividerItemModel(15.getDp())
        )
        // On an empty list no AddFriendMaybeItemModel header is added, so only the seven fixed
        // entries are shown.
        if (list.size > 0) {
            data.add(AddFriendMaybeItemModel())
            list.forEach {
                data.add(AddFriendRecommendItemModel(it))
            }
        }
        // updateDataList receives the full rebuilt list, so each recommendList update builds every entry again
        // and replaces the previous data.
        adapter.updateDataList(data)
    }
}
