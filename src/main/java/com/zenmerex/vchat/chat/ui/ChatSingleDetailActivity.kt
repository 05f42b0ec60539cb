/*
 * Shows the settings screen for a one-to-one chat: the partner's avatar and name, sticky and
 * do-not-disturb switches, report, block or unblock, and a create-group entry. The ChatArgs extras
 * supply chatType and chatWith, which load() passes into ChatDetailViewModel. observeData()
 * renders that view model's LiveData, and user actions call back into it. Two flags keep switch
 * changes made from LiveData from being sent back as user changes. Group creation goes through
 * SelectFriendsActivity and returns in onActivityResult, and matching block or delete-friend
 * events on EventBus close the screen.
 */
package com.zenmerex.vchat.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.SetMessageQuietParam
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.im.event.AddToBlackListEvent
import com.zenmerex.vchat.base.im.event.DeleteFriendEvent
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.viewmodel.ChatDetailViewModel
import com.zenmerex.vchat.databinding.ActivityChatSingleDetailBinding
import com.zenmerex.vchat.friend.select.SelectFriendsActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ReportHelper
import com.zenmerex.vchat.utils.ext.startChatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatSingleDetailActivity : BaseImplActivity<ActivityChatSingleDetailBinding>() {

    override fun getKakaTitle(): String = "聊天详情"

    override fun inflateBinding(): (LayoutInflater) -> ActivityChatSingleDetailBinding {
        return ActivityChatSingleDetailBinding::inflate
    }

    /**
     * Read lazily from parcelArgs. Every use unwraps it with !!, so the activity must be started
     * with ChatArgs or the first access in initView or load throws.
     */
    val args: Args.ChatArgs? by lazyX { parcelArgs as Args.ChatArgs? }

    internal val viewModel by viewModels<ChatDetailViewModel>()

    override fun initEvent() {
        // Paired with the unregister in onDestroy. It delivers events to onAddToBlack and
        // onDeleteFriend.
        EventBus.getDefault().register(this)

        binding.stickySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (stickySwitchNeedCallback) {
                viewModel.setSticky(args!!.chatType, args!!.chatWith, isChecked)
            }
            stickySwitchNeedCallback = true
        }

        // Follows the same guard pattern as the sticky switch. If the request fails, the
        // setQuietResult observer flips the switch back without sending anything.
        binding.noDisturbSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (noDisturbSwitchNeedCallback) {
                val param = SetMessageQuietParam().apply {
                    remoteid = args!!.chatWith
                    switch = if (isChecked) 1 else 0
                    chatType = args!!.chatType
                }
                viewModel.setQuiet(this, param)
            }
            noDisturbSwitchNeedCallback = true
        }

        binding.reportLayout.setSafeOnClickListener {
            WebNavigation.navigateWebActivity(
                    ReportHelper.getReportSingleChatLink(args!!.chatWith),
                    this
            )
        }

        binding.ivAvatar.setSafeOnClickListener {
            val context: Context = this
            val userIdArgs = Args.UserIdArgs(userId = args!!.chatWith)
            val intent = Intent(this, UserProfileActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
            })
            context.startActivity(intent)
        }

        binding.ivCreateGroup.setSafeOnClickListener {
            val members = ArrayList<UserInfoBean>()
            viewModel.userInfoLiveData.value?.let {
                members.add(it)
            }
            val selectArgs = Args.SelectFriendArgs(members, "发起群聊")
            val intent = Intent(this, SelectFriendsActivity::class.java)
            intent.putExtras(Bundle().apply {
                putParcelable(SelectFriendsActivity::class.java.toString(), selectArgs)
            })
            // The selected members come back in onActivityResult under this request code
            startActivityForResult(intent, 1602001)
        }

        binding.layoutBlock.setSafeOnClickListener {
            // Compares against the same label that observeData sets when the user is not blocked.
            // Any other text is treated as already blocked and triggers unblock directly.
            if (binding.tvBlock.text == "加入黑名单") {
                showBlackListDialog()
            } else {
                viewModel.unBlockUser(this, args!!.chatWith)
            }
        }
    }

    override fun initView() {
        // For sessions that isHiSession reports, group creation and sticky are hidden. A later
        // user-info update can make the group entry visible again through showCreateGroupIfNeed.
        if (SessionData.isHiSession(args!!.chatWith, args!!.chatType)) {
            binding.layoutCreateGroup.visibility = View.GONE
            binding.layoutSticky.visibility = View.GONE
        }
    }

    override fun load() {
        // The profile id is set before init so the view model has the target user when it starts
        // loading.
        viewModel.userProfileId.value = args!!.chatWith
        viewModel.init(args!!.chatType, args!!.chatWith)
    }

    override fun observeData() {
        viewModel.userInfoLiveData.observe(this) {
            it?.let {
                ImageLoadUtils.loadImage(
                        binding.ivAvatar,
                        it.photo.thumbnail,
                        R.drawable.ic_placeholder
                )
                binding.tvName.text = it.displayName
                if (it.isBlock) {
                    binding.tvBlock.text = "移除黑名单"
                } else {
                    binding.tvBlock.text = "加入黑名单"
                }
                showCreateGroupIfNeed(it)
            }
        }

        // Null values are ignored, so the switches keep their current state until real data
        // arrives.
        viewModel.isQuietUser.observe(this) { it?.let { setNoDisturbSwitch(it) } }
        viewModel.isSticky.observe(this) { it?.let { setStickySwitch(it) } }
        viewModel.setQuietResult.observe(this) {
            when (it) {
                is WResult.Success -> {
                }
                is WResult.Error -> {
                    // Reverts the local toggle. If the user turned the switch on and the call
                    // fails, checked is true, so the switch is set to false with the guard flag
                    // lowered, and no second request goes out.
                    setNoDisturbSwitch(!binding.noDisturbSwitch.isChecked)
                    ErrorDialogHelper.dealWithError(this, it)
                }
                else -> {}
            }
        }

        viewModel.createGroupResult.observe(this) {
            when (it) {
                is WResult.Loading -> {
                    showLoading()
                }
                is WResult.Success -> {
                    hideLoading()
                    viewModel.saveGroupInfo(it.data)
                    // Saves the new group first, then opens its chat using the returned gid.
                    startChatActivity(Args.ChatArgs(2, it.data.gid))
                }
                is WResult.Error -> {
                    hideLoading()
                    ErrorDialogHelper.dealWithError(this, it)
                }
                else -> {}
            }
        }
    }

    /**
     * Each flag is lowered only for one programmatic change, and the next listener call sets it
     * back to true.
     */
    private var stickySwitchNeedCallback = true
    private var noDisturbSwitchNeedCallback = true

    private fun setNoDisturbSwitch(isCheck: Boolean) {
        // The flag is lowered only when the state actually changes. A checked-change listener does
        // not fire when the state stays the same, so lowering the flag without a change would
        // leave it false and swallow the next real toggle.
        if (binding.noDisturbSwitch.isChecked != isCheck) {
            noDisturbSwitchNeedCallback = false
            binding.noDisturbSwitch.isChecked = isCheck
        }
    }

    private fun setStickySwitch(isCheck: Boolean) {
        if (binding.stickySwitch.isChecked != isCheck) {
            stickySwitchNeedCallback = false
            binding.stickySwitch.isChecked = isCheck
        }
    }

    private fun showBlackListDialog() {
        KaDialog.showNormalDialog(
                this,
                "确认加入黑名单",
                "确定要加入黑名单吗？",
                onRightClick = { viewModel.blockUser(this, args!!.chatWith) }
        )
    }

    private fun showCreateGroupIfNeed(user: UserInfoBean) {
        // Runs on every user-info update. The group entry is shown only when friendStatus equals 3
        // and is hidden otherwise.
        binding.layoutCreateGroup.visibility = if (user.friendStatus == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1602001) {
            // The selection comes back under the RESULT_FRIEND_SELECTION extra. A missing intent
            // or list gives an empty list, and no group is created.
            val result = data?.getParcelableExtra<Args.SelectFriendArgs>("RESULT_FRIEND_SELECTION")
            val members = result?.memberList?.map { it.id } ?: emptyList()
            if (members.isNotEmpty()) {
                // The partner is appended as the last id. For selected ids a and b with chatWith
                // c, createGroup receives "a,b,c".
                val memberIds = members.joinToString(",")
                viewModel.createGroup("${memberIds},${args!!.chatWith}")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddToBlack(addToBlackListEvent: AddToBlackListEvent) {
        // The screen closes only when both the chat type and the partner id match this screen's
        // args, so events for other chats are ignored.
        if (addToBlackListEvent.chatType == args!!.chatType && addToBlackListEvent.chatWidth == args!!.chatWith) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFriend(deleteFriendEvent: DeleteFriendEvent) {
        if (deleteFriendEvent.chatType == args!!.chatType && deleteFriendEvent.chatWidth == args!!.chatWith) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy, so no further events reach this finished activity.
        EventBus.getDefault().unregister(this)
    }
}
