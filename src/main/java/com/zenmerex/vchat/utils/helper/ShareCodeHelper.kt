/*
 * Reads text from the clipboard, pulls out a friend share code, a group invite code and an invite
 * or user code, looks each one up through use cases, and sends the user to an add-friend dialog, a
 * join-group dialog or a profile or invite screen. checkShareCode runs all three checks in turn.
 * Each check builds its pattern from MMKVDefault, falling back to the default given in the code,
 * and starts a coroutine in the activity's lifecycleScope. The checks store the codes they find in
 * friendSharedCode and groupSharedCode. addFriendByCode and addGroupByCode read those fields
 * later, when the user confirms a dialog, so a code must already be stored before either of them
 * is called. A matched code is cleared from the clipboard so that the next check does not find it
 * again.
 */
package com.zenmerex.vchat.utils.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.network.share.ShareCodeBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ApplyGroupParams
import com.zenmerex.vchat.base.data.SearchUserParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.app.UCAddFriendByCode
import com.zenmerex.vchat.base.domain.app.UCCheckShareCode
import com.zenmerex.vchat.base.domain.profile.ApplyGroupUseCase
import com.zenmerex.vchat.base.domain.profile.FriendsInfoUseCase
import com.zenmerex.vchat.base.domain.profile.GroupInfoUseCase
import com.zenmerex.vchat.base.domain.profile.ProfileRepository
import com.zenmerex.vchat.base.domain.profile.SearchGroupUseCase
import com.zenmerex.vchat.base.domain.profile.SearchUserUseCase
import com.zenmerex.vchat.base.im.IMExtraInfoManager
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.RegexUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.invite.view.FillInviteActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.KaDialog

import app.kit.ui.tips.toast

/**
 * Being a singleton, a code stored during one activity's check stays available to any later
 * confirm call, from whichever activity makes it.
 */
object ShareCodeHelper {

    private val repository = ProfileRepository()


    private val ucCheckShareFriendCode = UCCheckShareCode()
    private val ucAddFriendByCode = UCAddFriendByCode()
    private val searchGroupUseCase = SearchGroupUseCase(WRepository)
    private val applyGroupUseCase = ApplyGroupUseCase(WRepository)

    private val groupInfoUseCase = GroupInfoUseCase(WRepository)
    private val friendsInfoUseCase = FriendsInfoUseCase(repository)

    private val searchUserUseCase = SearchUserUseCase(WRepository)

    /**
     * Set to false at the start of every checkShareCode call, before the login and empty-clipboard
     * returns, so it changes even when no lookup runs.
     */
    var firstCheck = true
    /**
     * Last result of the friend regex; null or empty when nothing matched. addFriendByCode sends
     * this value, not the user id it receives.
     */
    var friendSharedCode: String? = null
    /**
     * Set by the clipboard group check or by the public showAddGroupDialog(text). addGroupByCode
     * submits it together with the user's reason.
     */
    var groupSharedCode: String? = null


    /**
     * Any result other than Success, including Loading and Error, gives null. Callers treat null
     * as a failed group lookup.
     */
    suspend fun getGroupProfileForApi(gid: String): GroupInfoBean? {
        return groupInfoUseCase.executeNow(gid).let {
            when (it) {
                is WResult.Success -> it.data
                else -> null
            }
        }
    }

    /**
     * Does nothing for a logged-out user or an empty clipboard.
     */
    fun checkShareCode(activity: BaseActivity<*>) {
        firstCheck = false
        if (!AccountManager.isLogin()) return
        //先检查是否有好友码
        val text = WowoKit.getTextFromClip()
        WowoLog.i("checkShareCode text:$text")
        if (TextUtils.isEmpty(text)) return
        // All three checks get the same captured text. A check that clears the clipboard does not
        // stop the later checks, so one piece of text can trigger more than one lookup.
        checkShareFriendCode(text, activity)
        //再检查是否有群聊邀请码
        checkShareGroupCode(text, activity)
        //再检查是否有用户码

        checkInviteCode(text, activity)
    }

    private fun checkInviteCode(text: String, activity: BaseActivity<*>) {
        // The pattern is stored under app.shareInviteRegex, and the shown default is used when
        // nothing is stored.
        val code = RegexUtils.getSubFirst(
            text, MMKVDefault().decodeString("app.shareInviteRegex", "下载：(.*)\\s")
        )
        if (TextUtils.isEmpty(code)) return

        // Text equal to the value stored under user.share.copy.text is skipped, so copying that
        // text does not open a screen here.
        if (isCheck(text)) {

            activity.lifecycleScope.launchX {
                // The !! cannot fail, because TextUtils.isEmpty returns true for null and the
                // method has already returned in that case.
                val result = searchUserUseCase.executeNow(SearchUserParam(code!!))
                when (result) {
                    is WResult.Loading -> {

                    }

                    is WResult.Success -> {
                        // The clipboard is cleared only after a successful lookup, so the same
                        // text triggers this check again after a Loading or Error result.
                        WowoKit.setClipboardText("", null, false)
                        if (result.data.type == "INVITE") {
                            val args = Args.FillInviteArgs(result.data.getCode(), "clipboard")
                            val intent = Intent(activity, FillInviteActivity::class.java)
                            if (activity !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val bundle = Bundle()
                            // The key is the target class's toString(), for example "class
                            // com.zenmerex.vchat.invite.view.FillInviteActivity". The receiving
                            // screen must read the args with that same key.
                            bundle.putParcelable(FillInviteActivity::class.java.toString(), args)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        } else if (result.data.type == "USER") {
                            // A USER result opens the profile screen only when the user differs
                            // from the logged-in account. If there is no account user, the
                            // comparison is with null and the profile opens.
                            result.data.getUser()?.let {
                                //不是自己
                                if (it.id != AccountManager.getAccountUser()?.userInfo?.id) {
                                    val args = Args.UserIdArgs(userId = it.id)
                                    val intent = Intent(activity, UserProfileActivity::class.java)
                                    if (activity !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    val bundle = Bundle()
                                    bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                                    intent.putExtras(bundle)
                                    activity.startActivity(intent)
                                }
                            }

                        }
                    }

                    is WResult.Error -> {
                    }
                    else -> {}
                }
            }
        }
    }


    private fun checkShareFriendCode(text: String, activity: BaseActivity<*>) {
        friendSharedCode = RegexUtils.getSubFirst(
            text, MMKVDefault().decodeString("app.shareAddFriendRegex", "##(.*)##")

        )
        // The clipboard is cleared before the lookup, so a failed lookup does not run again on the
        // next check.
        if (TextUtils.isEmpty(friendSharedCode)) return
        WowoKit.setClipboardText("", null, false)

        activity.lifecycleScope.launchX {
            val result = ucCheckShareFriendCode.executeNow(friendSharedCode!!)
            when (result) {
                is WResult.Loading -> {

                }

                is WResult.Success -> {
                    // Only Success goes on to a dialog. Error and Loading end quietly, without a
                    // toast.
                    showAddFriendDialog(result.data, activity)
                }

                is WResult.Error -> {
                }
                else -> {}
            }
        }
    }

    fun showAddFriendDialog(bean: ShareCodeBean, activity: BaseActivity<*>) {
        // A share code that belongs to the logged-in user is ignored.
        if (bean.user.id == AccountManager.getLoginUserId()) return

        // A friendStatus of 3 ends here, with no dialog and no navigation.
        if (bean.user.friendStatus == 3) return

        WowoKit.setClipboardText("", null, false)

        // With status 1, a dialog is shown whose confirm adds the friend using the stored
        // friendSharedCode. Any other status opens the shared user's profile instead.
        if (bean.status == 1) {
            KaDialog.showHomeAddFriendDialog(activity, bean, null, null) {
                addFriendByCode(activity, bean.user.id)
            }
        } else {
            if (bean.user.id.isBlank()) {
                "数据错误".toast()
            } else {
                val args = Args.UserIdArgs(bean.user.oid, bean.user.id)
                val intent = Intent(activity, UserProfileActivity::class.java)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val bundle = Bundle()
                bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }


    /**
     * Takes a raw group code instead of clipboard text and stores it, so that a later
     * addGroupByCode applies with this code.
     */
    fun showAddGroupDialog(text: String, activity: BaseActivity<*>) {
        groupSharedCode = text
        activity.lifecycleScope.launchX {
            val result = searchGroupUseCase.executeNow(text)
            if (result is WResult.Loading) {

            } else if (result is WResult.Success) {

                // The group profile fetch only confirms that the group exists. The dialog is built
                // from the search result.
                val info = getGroupProfileForApi(result.data.gid)
                if (info != null) {

                    // When isMoveOutGroup is false, the user gets an already-joined toast and no
                    // dialog.
                    if (result.data.isMoveOutGroup()) {
                        showAddGroupDialog(result.data, activity)
                    } else {
                        "你已加入群聊".toast()
                    }
                } else {
                    "群邀请码查询失败".toast()
                }


            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(activity, result)
            }
        }
    }

    private fun isCheck(text: String): Boolean {
        // Returns false only when the text exactly matches the stored copy text. When MMKVUser()
        // gives null, the comparison uses the default.
        return text != (MMKVUser()?.decodeString("user.share.copy.text", "") ?: "")
    }

    /**
     * Side-effect-free version of the clipboard group extraction, using the same key and default
     * pattern. It stores nothing and clears nothing.
     */
    fun checkShareGroupCode(text: String): String? {
        return RegexUtils.getSubFirst(
            text, MMKVDefault().decodeString("app.shareAddGroupRegex", "：(.*)\\s")
        )
    }

    private fun checkShareGroupCode(text: String, activity: BaseActivity<*>) {
        // The same text that the friend check just matched can also match this pattern. In that
        // case groupSharedCode is set as well.
        groupSharedCode = RegexUtils.getSubFirst(
            text, MMKVDefault().decodeString("app.shareAddGroupRegex", "：(.*)\\s")
        )
        if (TextUtils.isEmpty(groupSharedCode)) return
        WowoKit.setClipboardText("", null, false)

        activity.lifecycleScope.launchX {
            val result = searchGroupUseCase.executeNow(groupSharedCode!!)
            if (result is WResult.Loading) {
            } else if (result is WResult.Success) {
                // Unlike the public showAddGroupDialog(text), this path does not toast when
                // isMoveOutGroup is false. The private overload just returns.
                val info = getGroupProfileForApi(result.data.gid)
                if (info != null) {
                    showAddGroupDialog(result.data, activity)
                } else {
                    "群邀请码查询失败".toast()
                }


            } else if (result is WResult.Error) {
                ErrorDialogHelper.dealWithError(activity, result)
            }
        }
    }

    /**
     * userId is used only to refresh that user's profile after success. The request itself sends
     * friendSharedCode.
     */
    fun addFriendByCode(activity: BaseActivity<*>, userId: String) {
        // A null, empty or blank code is turned away here.
        val code = friendSharedCode
        if (code.isNullOrBlank()) {
            "出错".toast()
            return
        }

        activity.lifecycleScope.launchX {
            // A Loading result shows the activity's loading view. Success and Error both hide it
            // before showing their message.
            val result = ucAddFriendByCode.executeNow(code)
            when (result) {
                is WResult.Loading -> {
                    activity.showLoading()
                }

                is WResult.Success -> {
                    activity.hideLoading()
                    "添加成功".toast()
                    // Refreshes the added user's profile through IMExtraInfoManager after the
                    // friend request succeeds.
                    IMExtraInfoManager.getUserProfileForApi(userId)
                }

                is WResult.Error -> {
                    activity.hideLoading()
                    ErrorDialogHelper.dealWithError(activity, result)

                }
                else -> {}
            }
        }
    }


    /**
     * reason comes from the text entered in showApplyGroupMsg. The code must already have been
     * stored by a group check or by showAddGroupDialog(text).
     */
    fun addGroupByCode(reason: String, activity: BaseActivity<*>) {
        val code = groupSharedCode
        if (code.isNullOrBlank()) {
            "出错".toast()
            return
        }

        activity.lifecycleScope.launchX {
            // Sends groupSharedCode together with the reason.
            val result = applyGroupUseCase.executeNow(
                ApplyGroupParams(
                    code, reason
                )
            )
            when (result) {
                is WResult.Loading -> {
                    activity.showLoading()
                }

                is WResult.Success -> {
                    activity.hideLoading()
                    "添加成功".toast()
                }

                is WResult.Error -> {
                    activity.hideLoading()
                    ErrorDialogHelper.dealWithError(activity, result)


                }
                else -> {}
            }
        }
    }

    /**
     * A blank gid, or a false isMoveOutGroup, returns without a dialog and without touching the
     * clipboard.
     */
    private fun showAddGroupDialog(bean: GroupInfoBean, activity: BaseActivity<*>) {
        if (bean.gid.isBlank()) return

        if (!bean.isMoveOutGroup()) return

        WowoKit.setClipboardText("", null, false)


        // Confirming the group dialog goes on to the reason input, not straight to the join
        // request.
        KaDialog.showHomeAddGroupDialog(activity, bean, null, null) {
            showApplyGroupMsg(activity)
        }
    }

    /**
     * The entered text is passed as the reason to addGroupByCode, which applies with the stored
     * groupSharedCode.
     */
    fun showApplyGroupMsg(activity: BaseActivity<*>) {
        KaDialog.showEditTextDialog(activity, "申请加群", "",
            "输入进群理由",
            false,
            500,
            null,
            confirmClick = { _, content ->
                addGroupByCode(content, activity)
            })
    }


}
