/*
 * Handles a tap on an entry of the profile settings dialog, choosing the action by the entry's
 * text rather than its position. Reporting opens a web page at once and unblocking runs
 * immediately. Removing a fan, unfollowing and blocking first show a confirmation dialog and act
 * only from its right-hand button, while editing the remark opens a text dialog prefilled with the
 * current remark.
 */
package com.zenmerex.vchat.profile.view

import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ReportHelper

class SettingDialogAction(private val activity: UserProfileActivity) :
    (Int, String, BaseDialogFragment) -> Unit {

    override fun invoke(pos: Int, data: String, dialog: BaseDialogFragment) {
        // An entry whose text matches none of these labels does nothing.
        when (data) {
            "投诉" -> {
                // If userInfo is null, orEmpty yields an empty id, which is passed to the report
                // link builder.
                WebNavigation.navigateWebActivity(
                    ReportHelper.getReportUserLink(activity.viewModel.userInfo?.id.orEmpty()),
                    activity
                )
            }

            "移除粉丝" -> {
                KaDialog.showNormalDialog(
                    activity = activity,
                    title = "确认将${if (activity.viewModel.userInfo?.isMale == true) "他" else "她"}移出你的粉丝列表吗？",
                    content = "",
                    onRightClick = { 
                        activity.followViewModel.removeFans(activity.viewModel.userInfo?.id.orEmpty())
                    }
                )
            }

            "取消关注" -> {
                KaDialog.showNormalDialog(
                    activity = activity,
                    title = "确认不再关注${if (activity.viewModel.userInfo?.isMale == true) "他" else "她"}？",
                    content = "",
                    onRightClick = { 
                        activity.followViewModel.unfollow(activity.viewModel.userInfo?.id.orEmpty())
                    }
                )
            }

            "加入黑名单" -> {
                KaDialog.showNormalDialog(
                    activity = activity,
                    title = "确认加入黑名单",
                    content = "确定要加入黑名单吗？",
                    onRightClick = {
                        activity.viewModel.blockUser(activity)
                    }
                )
            }
            
            "移除黑名单" -> {
                activity.viewModel.unBlockUser(activity)
            }
            
            "编辑备注" -> {
                // The typed text is handed to remarkUser as entered, and the confirm callback's
                // first argument is ignored.
                KaDialog.showEditTextDialog(
                    activity = activity,
                    title = "编辑备注",
                    content = activity.viewModel.userInfo?.remark.orEmpty(),
                    confirmClick = { _, text ->
                        activity.viewModel.remarkUser(activity, text)
                    }
                )
            }
            
        }
    }
}
