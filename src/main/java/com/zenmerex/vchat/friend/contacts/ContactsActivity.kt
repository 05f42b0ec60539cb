/*
 * Shows the phone's contacts matched against app users, in three sections: users not yet added,
 * users already added, and address-book entries without an account. load() picks between showing
 * the list and showing a permission guide, and doLoad() asks for the contacts permission through
 * Dexter. ContactsViewModel fetches the matched list and uploads the device contacts;
 * observeData() re-fetches after each successful upload and hands every fetched list to display(),
 * which rebuilds the adapter. Click hooks open a user's profile or start a follow, and a
 * successful follow marks the matching row in place.
 */
package com.zenmerex.vchat.friend.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.kit.common.ui.Toaster
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.PERMISSION_CONTACTS
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.bean.network.ContactListBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.contacts.PinyinUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.hasPermission
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionFirstListener
import com.zenmerex.vchat.databinding.ActivityContactsBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.friend.contacts.itemmodel.ContactsFriendItemModel
import com.zenmerex.vchat.friend.contacts.itemmodel.ContactsRegisterItemModel
import com.zenmerex.vchat.friend.contacts.itemmodel.ContactsUnregisterItemModel
import com.zenmerex.vchat.friend.contacts.itemmodel.LineDividerItemModel
import com.zenmerex.vchat.friend.contacts.itemmodel.TextDividerItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.item.CommonEmptyItemModel

/**
 * Hosts a contacts screen; the three properties are created with the activity and shared by every
 * callback below.
 */
class ContactsActivity : BaseImplActivity<ActivityContactsBinding>() {
    private val model: ContactsViewModel by viewModels()
    private val adapter = CementAdapter()
    private val followViewModel: FollowViewModel by viewModels()
    /**
     * Registers one click hook per row type; hooks are keyed by holder class, so rows of other
     * types never reach these handlers.
     */
    override fun initEvent() {
        binding.tvAllow.setSafeOnClickListener {
            binding.guidGroup.visibility = View.GONE
            doLoad()
        }
        adapter.addEventHook(object :
            OnSafeClickEventHook<ContactsFriendItemModel.ItemHolder>(ContactsFriendItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: ContactsFriendItemModel.ItemHolder): MutableList<View> {
                return mutableListOf(viewHolder.binding.rootView)
            }

            override fun onClick(
                view: View,
                viewHolder: ContactsFriendItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // A holder can outlive the model it was bound to, so a model of another type is
                // ignored.
                if (rawModel !is ContactsFriendItemModel) {
                    return
                }
                when (view.id) {
                    R.id.rootView -> {
                        // The context is this activity, so the NEW_TASK branch below does not run
                        // from this hook.
                        val context: Context = this@ContactsActivity
                        val args = Args.UserIdArgs(userId = rawModel.user.id)
                        val intent = Intent(this@ContactsActivity, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        // The arguments travel under the profile class's toString() as key, so the
                        // profile screen has to read them back with that same key.
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }
        })

        // Registered-user rows listen on two views: the row opens the profile, the follow button
        // sends a follow request.
        adapter.addEventHook(object :
            OnSafeClickEventHook<ContactsRegisterItemModel.ItemHolder>(ContactsRegisterItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: ContactsRegisterItemModel.ItemHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.binding.rootView,
                    viewHolder.binding.followUserView,
                )
            }

            override fun onClick(
                view: View,
                viewHolder: ContactsRegisterItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel !is ContactsRegisterItemModel) {
                    return
                }
                when (view.id) {
                    R.id.rootView -> {
                        val context: Context = this@ContactsActivity
                        val args = Args.UserIdArgs(userId = rawModel.user.id)
                        val intent = Intent(this@ContactsActivity, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    R.id.follow_user_view -> {
                        // The result comes back through followLiveData, handled in observeData().
                        followViewModel.follow(rawModel.user.id, rawModel.user)
                    }
                }
            }
        })
    }

    /**
     * Stable ids are off, so updates are matched by model rather than by item id; the empty model
     * is shown whenever the data list is empty.
     */
    override fun initView() {
        adapter.setHasStableIds(false)
        adapter.setEmptyViewModel(CommonEmptyItemModel("通讯录为空"))
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    /**
     * Permission 5 is checked on each branch. With permission and recommendation on, the list is
     * fetched and contacts are uploaded at once. Without permission, the guide stays visible while
     * doLoad() asks. With permission but recommendation off, only the guide is shown and nothing
     * loads until tvAllow is tapped.
     */
    override fun load() {
        val openContactRecommend = AppSettingConfigManager.getOpenContactRecommend()
        if (hasPermission(5) && openContactRecommend) {
            binding.guidGroup.visibility = View.GONE
            binding.recyclerview.visibility = View.VISIBLE
            model.getContactList()
            model.loadAndUploadContacts()
        } else if (!hasPermission(5)) {
            binding.guidGroup.visibility = View.VISIBLE
            binding.recyclerview.visibility = View.GONE
            doLoad()
        } else if (hasPermission(5) && !openContactRecommend) {
            binding.guidGroup.visibility = View.VISIBLE
            binding.recyclerview.visibility = View.GONE
        }
    }

    /**
     * Dexter reports the result for PERMISSION_CONTACTS to the listener; its second callback puts
     * the guide back, hides the list and explains the refusal, while the other two fetch the list
     * or start the upload.
     */
    private fun doLoad() {

        Dexter.withContext(this@ContactsActivity.applicationContext)
            .withPermissions(
                PERMISSION_CONTACTS
            ).withListener(
                KaAllPermissionFirstListener(
                    PERMISSION_CONTACTS,
                    {
                        model.getContactList()
                    },
                    {
                        binding.guidGroup.visibility = View.VISIBLE
                        binding.recyclerview.visibility = View.GONE
                        showRefuseDialog()
                    },
                    {
                        model.loadAndUploadContacts()
                    }
                )
            ).check()


    }

    /**
     * Every observer is bound to this activity's lifecycle, so results arriving after destroy are
     * dropped.
     */
    override fun observeData() {
        model.getContactListResult().observe(
            this,
            WResultObserver<ContactListBean>(this, onSuccess = {
                display(it.data)
            })
        )
        // A successful upload triggers a fresh fetch, so the list reflects the server's matching
        // of the uploaded contacts; showLoading is false so this second request runs silently.
        model.getUploadResult().observe(
            this,
            WResultObserver<EmptyData>(this, onSuccess = {
                model.getContactList()
            }, showLoading = false)
        )
        // Finds the row whose user id equals followId, sets its status to 8 and redraws only that
        // row instead of reloading the list.
        followViewModel.followLiveData.observe(this, WResultObserver(this, onSuccess = {
            Toaster.showToast(FollowHelper.getFollowToastString(followViewModel.followUserInfo))

            var followedModel: ContactsRegisterItemModel? = null
            for (item in adapter.getDataList()) {
                if (item is ContactsRegisterItemModel) {
                    if (item.user.id == followViewModel.followId) {
                        item.user.friendStatus = 8
                        followedModel = item
                    }
                }
            }
            if (followedModel != null) {
                adapter.notifyModelChanged(followedModel)
            }
        }))
    }

    /**
     * Builds sections in a fixed order, each added only if it has rows. Example: two non-friends,
     * one friend and no address-book entries gives [reg, reg, line, "已添加", friend, line].
     */
    private fun display(contactList: ContactListBean) {
        val dataList = mutableListOf<CementModel<*>>()

        // friend status 3: already added
        contactList.userList.filter {
            // A row counts as added only when friendStatus is exactly 3; every other value goes to
            // the first section.
            it.user?.friendStatus != 3
        }.map {
            ContactsRegisterItemModel(it.user!!)
        }.takeIf {
            it.isNotEmpty()
        }?.let {
            dataList.addAll(it)
            dataList.add(
                LineDividerItemModel()
            )
        }

        contactList.userList.filter {
            it.user?.friendStatus == 3
        }.map {
            ContactsFriendItemModel(it.user!!)
        }.takeIf {
            it.isNotEmpty()
        }?.let {
            // The text divider comes before its rows, while the first section has no header and
            // only a trailing line.
            dataList.add(TextDividerItemModel("已添加"))
            dataList.addAll(it)
            dataList.add(
                LineDividerItemModel()
            )
        }

        // Each entry is mutated in place: it gets a color and a sort key before being wrapped.
        contactList.contactList.map {
            // The modulo keeps the index within the first four colors, so colorList needs at least
            // four entries.
            it.color = model.colorList[model.colorIndex % 4]
            var pinyin = PinyinUtils.getPinyin(it.name)
            if (pinyin.isBlank()) {
                // A name that yields no pinyin gets "~" as its key; since '~' (126) is above 'z'
                // (122), such entries sort after those keyed by lowercase letters.
                pinyin = "~"
            }
            it.alphabet = pinyin
            it
        }.sortedBy {
            // Sorting compares the keys as plain strings, so order is by character code rather
            // than by locale.
            it.alphabet
        }.map {
            ContactsUnregisterItemModel(it)
        }.takeIf {
            it.isNotEmpty()
        }?.let {
            dataList.add(
                TextDividerItemModel("我的通讯录")
            )
            dataList.addAll(it)
        }

        // A result only arrives after a fetch, so the list replaces the guide; updateDataList
        // swaps in the whole rebuilt list.
        binding.guidGroup.visibility = View.GONE
        binding.recyclerview.visibility = View.VISIBLE
        adapter.updateDataList(dataList)
    }

    override fun getKakaTitle(): String {
        return "通讯录好友"
    }

    /**
     * Shown only from the permission listener's second callback, after the guide has been made
     * visible again.
     */
    private fun showRefuseDialog() {
        KaDialog.showConfirmDialog(
            this,
            "提醒",
            "为了向你推荐通讯录好友，咔咔需要开启通讯录权限\n仅用于匹配及推荐好友，不会保存你的通讯录内容"
        )
    }

    /**
     * Supplies the view-binding inflater that the base class uses to create binding before the
     * init hooks run.
     */
    override fun inflateBinding(): (LayoutInflater) -> ActivityContactsBinding {
        return ActivityContactsBinding::inflate
    }

}
