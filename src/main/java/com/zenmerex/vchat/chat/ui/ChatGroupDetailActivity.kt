/*
 * Shows and edits one group chat's settings, driven by the ChatArgs this activity is launched with
 * and by ChatDetailViewModel. load passes the chat id to the view model, and observeData turns its
 * LiveData into the group name, your own nickname in the group, the member grid, the invitation
 * code row and three switches. User actions call view model methods, and their results return
 * through observers that refresh data, undo a switch change or close the screen. Members are added
 * or removed in child activities started for result, whose picks reach onActivityResult. Three
 * flag fields stop the switch listeners from sending a request when a switch is set from data.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.EditGroupParam
import com.zenmerex.vchat.base.data.GroupParams
import com.zenmerex.vchat.base.data.GroupRemarkParams
import com.zenmerex.vchat.base.data.InvitationCodeParams
import com.zenmerex.vchat.base.data.SetMessageQuietParam
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.adapter.ChatDetailAddUserItemModel
import com.zenmerex.vchat.chat.adapter.ChatDetailUserItemModel
import com.zenmerex.vchat.chat.viewmodel.ChatDetailViewModel
import com.zenmerex.vchat.databinding.ActivityChatGroupDetailBinding
import com.zenmerex.vchat.friend.select.SelectFriendsActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ReportHelper

class ChatGroupDetailActivity : BaseImplActivity<ActivityChatGroupDetailBinding>() {

    /**
     * Lazily cast from parcelArgs and nullable, but every read of this property in the class uses
     * !!, so the screen needs ChatArgs at launch.
     */
    val args by lazyX {
        parcelArgs as Args.ChatArgs?
    }

    /**
     * Activity-scoped view model; its LiveData fields are the only path by which server results
     * reach this screen.
     */
    internal val viewModel by viewModels<ChatDetailViewModel>()

    /**
     * Holds the member-grid models; its contents are replaced each time groupInfoLiveData emits.
     */
    private val adapter = CementAdapter()

    override fun getKakaTitle(): String {
        return "群组设置"
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityChatGroupDetailBinding {
        return ActivityChatGroupDetailBinding::inflate
    }

    override fun initEvent() {
        binding.llGName.setSafeOnClickListener {
            showModifyGNameDialog()
        }

        binding.llRemark.setSafeOnClickListener {
            showModifyRemarkDialog()
        }

        binding.kickLayout.setSafeOnClickListener {
            // Uses the member list already loaded, or an empty list if group info has not arrived
            // yet.
            val mutableList = viewModel.groupInfoLiveData.value?.memberList ?: emptyList()
            val args = Args.SelectFriendArgs(mutableList, "删除成员")
            val intent = Intent(this, DeleteGroupUserActivity::class.java)
            intent.putExtras(Bundle().apply {
                // The extra is keyed by the target class's toString(), the same key pattern launch
                // uses for this activity.
                putParcelable(DeleteGroupUserActivity::class.java.toString(), args)
            })
            // request code for removing members
            startActivityForResult(intent, 1602002)
        }

        binding.reportLayout.setSafeOnClickListener {
            // chatType 1 picks the single-chat report link; any other value picks the group-chat
            // link, both built from chatWith.
            val url = if (args!!.chatType == 1) {
                ReportHelper.getReportSingleChatLink(args!!.chatWith)
            } else {
                ReportHelper.getReportGroupChatLink(args!!.chatWith)
            }
            WebNavigation.navigateWebActivity(url, this)
        }

        binding.quitGroupActionLayout.setSafeOnClickListener {
            // Leaving happens only from the dialog's right button; the outcome comes back through
            // quitGroupResult.
            KaDialog.showNormalDialog(
                this,
                "提示",
                "退出群聊",
                "不退出",
                "退出",
                onRightClick = {
                    viewModel.quitGroup(args!!.chatWith)
                }
            )
        }

        binding.flInvitationCode.setSafeOnClickListener {
            InvitationCodeDialogFragment.getInstance(args!!.chatWith)
                .show(supportFragmentManager, "invitation_code")
        }

        // The listener fires on user taps and on programmatic isChecked changes alike; a false
        // flag means setStickySwitch made the change, so no request is sent, and resetting the
        // flag lets the next user tap through.
        binding.stickySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (stickySwitchNeedCallback) {
                viewModel.setSticky(args!!.chatType, args!!.chatWith, isChecked)
            }
            stickySwitchNeedCallback = true
        }

        binding.noDisturbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (noDisturbSwitchNeedCallback) {
                SetMessageQuietParam().apply {
                    remoteid = args!!.chatWith
                    // Encodes the switch as 1 for on and 0 for off.
                    switch = if (isChecked) 1 else 0
                    chatType = args!!.chatType
                }.let {
                    viewModel.setQuiet(this, it)
                }
            }
            noDisturbSwitchNeedCallback = true
        }

        binding.groupConfirmSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (groupConfirmSwitchNeedCallback) {
                // The invite confirmation state is sent as the string "1" or "0", not a number.
                val state = if (isChecked) "1" else "0"
                viewModel.changeInvite(InvitationCodeParams(args!!.chatWith, state))
            }
            groupConfirmSwitchNeedCallback = true
        }
    }

    private fun bindAdapterItemClickEvent() {
        // One hook serves every grid cell; onClick picks the action by the model's runtime type.
        adapter.addEventHook(object : OnSafeClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                // Makes the whole cell clickable, not just a child view.
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is ChatDetailUserItemModel) {
                    val context: Context = this@ChatGroupDetailActivity
                    // Opens the tapped member's profile with oid, id and the source label "group".
                    val args = Args.UserIdArgs(rawModel.userInfoBean.oid, rawModel.userInfoBean.id, "group")
                    val intent = Intent(this@ChatGroupDetailActivity, UserProfileActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtras(Bundle().apply {
                        putParcelable(UserProfileActivity::class.java.toString(), args)
                    })
                    context.startActivity(intent)
                } else if (rawModel is ChatDetailAddUserItemModel) {
                    // The current member list is passed to the friend picker along with the
                    // request.
                    val mutableList = viewModel.groupInfoLiveData.value?.memberList ?: emptyList()
                    val args = Args.SelectFriendArgs(mutableList, "选择好友")
                    val intent = Intent(this@ChatGroupDetailActivity, SelectFriendsActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putParcelable(SelectFriendsActivity::class.java.toString(), args)
                    })
                    // request code for adding members
                    this@ChatGroupDetailActivity.startActivityForResult(intent, 1602001)
                }
            }
        })
    }

    override fun initView() {
        bindAdapterItemClickEvent()
        // Four columns; for example 5 members plus the add cell give 6 items, laid out as rows of
        // 4 and 2.
        binding.rvGroupUser.layoutManager =
            GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        // Stable ids are off, so the adapter does not rely on item ids across updateDataList
        // calls.
        adapter.setHasStableIds(false)
        binding.rvGroupUser.adapter = adapter
    }

    override fun load() {
        // Sets the group id LiveData first, then asks the view model to load data for this chat
        // type and id.
        viewModel.groupProfileId.value = args!!.chatWith
        viewModel.init(args!!.chatType, args!!.chatWith)
    }

    override fun observeData() {
        viewModel.groupInfoLiveData.observe(this) { groupInfoBean ->
            if (groupInfoBean == null) return@observe
            // A null or empty name shows placeholder text in a faded color; a real name is shown
            // in black.
            if (groupInfoBean.gname.isNullOrEmpty()) {
                binding.tvGName.text = "轻触以设置群聊名称"
                binding.tvGName.setTextColor(UIUtils.getColor(R.color.kaka_4c000000))
            } else {
                binding.tvGName.text = groupInfoBean.gname
                binding.tvGName.setTextColor(UIUtils.getColor(android.R.color.black))
            }

            // The nickname comes from getGroupRemark with the login user id, an empty string and
            // the login name; the !! calls need a logged-in user.
            binding.tvGNikeName.text = groupInfoBean.getGroupRemark(
                AccountManager.getLoginUserId()!!, "", AccountManager.getLoginUserName()!!
            )

            // Only the group owner sees the remove-members row.
            binding.kickLayout.visibility =
                if (groupInfoBean.owner.id == AccountManager.getLoginUserId()) View.VISIBLE else View.GONE

            // Null members are dropped and the add cell is always appended last, so the grid shows
            // the add button even with zero members.
            val items = (groupInfoBean.memberList?.filterNotNull() ?: emptyList())
                .map { ChatDetailUserItemModel(it) }
                .toMutableList<CementModel<*>>()
            items.add(ChatDetailAddUserItemModel())
            adapter.updateDataList(items)

            // A null or empty code hides the whole invitation code row.
            if (groupInfoBean.code.isNullOrEmpty()) {
                binding.flInvitationCode.visibility = View.GONE
            } else {
                binding.flInvitationCode.visibility = View.VISIBLE
                binding.tvInvitationCode.text = groupInfoBean.code
            }

            binding.llGroupConfirm.visibility =
                if (groupInfoBean.owner.id == AccountManager.getLoginUserId()) View.VISIBLE else View.GONE
            // Set through the helper, so showing the server value does not send a changeInvite
            // request back.
            setGroupConfirmSwitch(groupInfoBean.inviteToggle)
        }

        viewModel.groupRemarkResult.observe(this) { remark ->
            if (remark == null) return@observe
            binding.tvGNikeName.text = remark
        }

        viewModel.isQuietGroup.observe(this) {
            if (it == null) return@observe
            setNoDisturbSwitch(it)
        }

        viewModel.isSticky.observe(this) { result ->
            if (result == null) return@observe
            setStickySwitch(result)
        }

        viewModel.setQuietResult.observe(this) { result ->
            when (result) {
                is WResult.Success -> {}
                is WResult.Error -> {
                    // On error the switch holds the value that failed, so flipping it restores the
                    // previous state; the helper sets the flag, so no new request is sent.
                    setNoDisturbSwitch(!binding.noDisturbSwitch.isChecked)
                    ErrorDialogHelper.dealWithError(
                        this@ChatGroupDetailActivity,
                        result
                    )
                }
                else -> {}
            }
        }

        viewModel.editGroupResult.observe(this) { result ->
            when (result) {
                is WResult.Success -> {}
                is WResult.Error -> {
                    ErrorDialogHelper.dealWithError(
                        this@ChatGroupDetailActivity,
                        result
                    )
                }
                else -> {}
            }
        }

        viewModel.quitGroupResult.observe(
            this, WResultObserver<String>(this, onSuccess = {
                viewModel.deleteGroupSession(args!!.chatType, args!!.chatWith, true)
                setResult(Activity.RESULT_OK, Intent())
                finish()
            })
        )

        viewModel.joinGroupResult.observe(this) {
            // After members are added, the returned group info is saved and this screen closes
            // instead of refreshing.
            viewModel.saveGroupInfo(it)
            finish()
        }

        viewModel.changeInviteLiveData.observe(this, WResultObserver<EmptyData>(
            contextWrap = this,
            onSuccess = {
                viewModel.refreshGroup(args!!.chatWith)
            },
            onError = {
                setGroupConfirmSwitch(!binding.groupConfirmSwitch.isChecked)
            },
            showErrorToast = false
        ))


        viewModel.deleteGroupMemberResult.observe(this, WResultObserver<EmptyData>(
            contextWrap = this,
            onSuccess = {

            }
        ))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1602001 -> {
                // Reads the picked members under "RESULT_FRIEND_SELECTION"; missing data (for
                // example when the picker is cancelled) gives an empty list and no request. Ids 12
                // and 34 become "12,34".
                val members = data?.extras
                    ?.getParcelable<Args.SelectFriendArgs>("RESULT_FRIEND_SELECTION")
                    ?.memberList
                    ?.map { it.id } ?: emptyList()
                if (members.isNotEmpty()) {
                    val membersStr = members.joinToString(",")
                    viewModel.joinGroup(this@ChatGroupDetailActivity, GroupParams(args!!.chatWith, membersStr))
                }
            }
            1602002 -> {
                val members = data?.extras
                    ?.getParcelable<Args.SelectFriendArgs>("RESULT_FRIEND_SELECTION")
                    ?.memberList
                    ?.map { it.id } ?: emptyList()
                if (members.isNotEmpty()) {
                    val membersStr = members.joinToString(",")
                    // Same parsing as the add branch, but the comma-joined ids go to
                    // deleteGroupMember.
                    viewModel.deleteGroupMember(GroupParams(args!!.chatWith, membersStr))
                }
            }
            else -> {

            }
        }
    }

    // Set to false before a switch is changed from data, so its listener skips the request once
    private var stickySwitchNeedCallback = true
    private var noDisturbSwitchNeedCallback = true
    private var groupConfirmSwitchNeedCallback = true

    
    private fun setGroupConfirmSwitch(check: Boolean) {
        // The flag is cleared only when the value really changes, because the listener fires only
        // on a change; clearing it otherwise would swallow the user's next tap.
        if (binding.groupConfirmSwitch.isChecked != check) {
            groupConfirmSwitchNeedCallback = false
            binding.groupConfirmSwitch.isChecked = check
        }
    }

    private fun setNoDisturbSwitch(check: Boolean) {
        if (binding.noDisturbSwitch.isChecked != check) {
            noDisturbSwitchNeedCallback = false
            binding.noDisturbSwitch.isChecked = check
        }
    }

    private fun setStickySwitch(check: Boolean) {
        if (binding.stickySwitch.isChecked != check) {
            stickySwitchNeedCallback = false
            binding.stickySwitch.isChecked = check
        }
    }

    private fun showModifyGNameDialog() {
        // The dialog is prefilled with the current name or empty text, with count 12; empty input
        // sends nothing.
        val gname = viewModel.groupInfoLiveData.value?.gname ?: ""
        KaDialog.showEditTextDialog(
            this,
            "新群名",
            gname,
            count = 12,
            confirmClick = { _, text ->
                if (text.isNotEmpty()) {
                    viewModel.modifyGName(EditGroupParam(args!!.chatWith, text))
                }
            }
        )
    }

    private fun showModifyRemarkDialog() {
        val groupInfo = viewModel.groupInfoLiveData.value
        val remarkList = groupInfo?.remarkList
        // Prefill order: no group info gives empty text; no remark map gives the login name; a
        // remark stored under the login id is used as is; otherwise the login name.
        val nickname = when {
            groupInfo == null -> ""
            remarkList == null -> AccountManager.getLoginUserName().orEmpty()
            remarkList.containsKey(AccountManager.getLoginUserId()) -> remarkList[AccountManager.getLoginUserId()]!!
            else -> AccountManager.getLoginUserName().orEmpty()
        }
        KaDialog.showEditTextDialog(
            this@ChatGroupDetailActivity,
            "我在本群的昵称",
            nickname,
            count = 12,
            confirmClick = { _, text ->
                if (text.isNotEmpty()) {
                    // Empty input is ignored; the updated nickname comes back through
                    // groupRemarkResult.
                    viewModel.modifyRemark(
                        this@ChatGroupDetailActivity,
                        GroupRemarkParams(args!!.chatWith, text)
                    )
                }
            }
        )
    }

    companion object {
        fun launch(context: Context, args: Args.ChatArgs) {
            val intent = Intent(context, ChatGroupDetailActivity::class.java)
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; the args
            // are stored under this class's toString() as the key.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply { putParcelable(ChatGroupDetailActivity::class.java.toString(), args) })
            context.startActivity(intent)
        }
    }
}
