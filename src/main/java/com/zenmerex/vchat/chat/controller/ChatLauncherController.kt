/*
 * Opens the chat screen's helper pages (image and video pickers, location picker, friend selector,
 * chat and group settings, user profile, media viewer) and turns what they return into calls on
 * the chat callback. Every result launcher is a property registered on the base class's activity
 * while the controller is constructed, and androidx needs registration before that activity is
 * STARTED, so the controller must be built early. Each goto or select method puts a Parcelable in
 * the intent, keyed by the target class's toString(). It then starts the page directly or through
 * a launcher. The viewer path shares chatData: gotoViewDetail stores the message, and
 * viewDetailLauncher later acts on it.
 */
package com.zenmerex.vchat.chat.controller

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.ChatData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.ui.ChatGroupDetailActivity
import com.zenmerex.vchat.chat.ui.ChatSingleDetailActivity
import com.zenmerex.vchat.feed.view.BrowserViewActivity
import com.zenmerex.vchat.friend.select.SelectFriendsActivity
import com.zenmerex.vchat.location.LocationActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.ext.withLocationPermission
import com.zenmerex.vchat.utils.ext.withReadExternalStoragePermission

/**
 * callback is a plain constructor parameter, not a property, so only the launcher lambdas built in
 * property initializers can capture it directly.
 */
class ChatLauncherController(callback: IChatCallback) : BaseChatController(callback) {

        // 选择图片
        private val mSelectPicLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) {
                // Cancelled or failed picks return another result code and are ignored, so nothing
                // is sent.
                if (it.resultCode == RESULT_OK) {
                        // The picked content Uri comes back as the intent's data; true marks it as
                        // an image for sendMsgForUri.
                        it.data?.data?.let { uri ->
                                callback.sendMsgForUri(true, uri)
                        }
                }
        }

        // 选择视频
        private val mSelectVideoLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) {
                if (it.resultCode == RESULT_OK) {
                        // Same as the image launcher, except false marks the Uri as a video.
                        it.data?.data?.let { uri ->
                                callback.sendMsgForUri(false, uri)
                        }
                }
        }

        // 发送位置
        private val mLocationLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) {
                if (it.resultCode == RESULT_OK) {
                        it.data?.let { intent ->
                                LocationActivity.parseResult(intent)?.apply {
                                        callback.sendLocation(this)
                                }
                        }
                }
        }

        // 跳转到群组详情->返回成功时关闭当前聊天
        private val groupDetailLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                        // An OK result from the group detail page finishes the chat activity
                        // itself, not just the detail page.
                        activity.finish()
                }
        }

        // 选择用户名片
        private val selectUserLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {

                if (it.resultCode == RESULT_OK) {
                        // Reads the selection from the result extras under this key.
                        val selectedArgs = it.data?.extras?.getParcelable<Args.SelectFriendArgs>(
                                "RESULT_FRIEND_SELECTION")
                        // An empty member list means nothing was picked, so the handler returns
                        // without sending.
                        if (selectedArgs?.memberList?.isEmpty() == true) {
                                return@registerForActivityResult
                        }
                        // Sends only the first member, matching selectCount = 1 requested in
                        // selectUserCardSend.
                        callback.sendUser(selectedArgs?.memberList!![0])
                }
        }

        /**
         * Time in milliseconds of the last accepted card click; starting at 0 lets the first click
         * through.
         */
        private var lastCardClick = 0L

        /**
         * Message open in the media viewer, set by gotoViewDetail and read when the viewer
         * returns; it is never cleared.
         */
        private var chatData: ChatData? = null

        // 打开图片阅读页面的
        private val viewDetailLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {

                        // A missing extra becomes the empty string, which matches neither action,
                        // so nothing happens.
                        val action = it.data?.getStringExtra("click_event")
                                ?: ""

                        // If no message was stored, the returned action is dropped.
                        chatData?.let { data ->
                                if (action == "event_reply") {
                                        callback.replyMsg(data)
                                } else if (action == "event_retake") {
                                        callback.revertMsg(data)
                                }
                        }
                }
        }

        /**
         * 进入单聊详情设置
         */
        fun gotoChatSingleDetail(args: Args.ChatArgs?) {
                activity.apply {
                        val intent = Intent(this, ChatSingleDetailActivity::class.java)
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (this !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // With null args the page is still opened, just without extras.
                        args?.let {
                                intent.putExtras(Bundle().apply {
                                        this.putParcelable(
                                                ChatSingleDetailActivity::class.java.toString(),
                                                it
                                        )
                                })
                        }
                        startActivity(intent)
                }
        }

        /**
         * 进入群聊详情设置
         */
        fun gotoGroupDetail(args: Args.ChatArgs?) {
                // Launched through groupDetailLauncher rather than startActivity so that its OK
                // result can close this chat.
                Intent(activity, ChatGroupDetailActivity::class.java).apply {
                        args?.let {
                                putExtras(Bundle().apply {
                                        this.putParcelable(
                                                ChatGroupDetailActivity::class.java.toString(),
                                                it
                                        )
                                })
                        }
                }.let { groupDetailLauncher.launch(it) }
        }

        fun gotoUserProfile(args: Args.ChatArgs?) {
                // Null args means no profile page opens; chatWith becomes the profile's user id.
                args?.apply {
                        val context = activity
                        val userIdArgs = Args.UserIdArgs(userId = chatWith)
                        val intent = Intent(context, UserProfileActivity::class.java)
                        if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtras(Bundle().apply {
                                this.putParcelable(
                                        UserProfileActivity::class.java.toString(),
                                        userIdArgs
                                )
                        })
                        context.startActivity(intent)
                }
        }

        /**
         * 查看图片、视频的时候,需要带参数给页面 打开图片页面
         */
        fun gotoViewDetail(args: Args.BrowserViewArgs, chatData: ChatData) {
                // Stored before launching so the result handler knows which message to reply to or
                // revert.
                this.chatData = chatData
                val intent = Intent(activity, BrowserViewActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(BrowserViewActivity::class.java.toString(), args)
                intent.putExtras(bundle)
                viewDetailLauncher.launch(intent)
                // Called right after the launch so the viewer opens with the fade animations
                // instead of the default transition.
                activity.overridePendingTransition(
                        R.anim.anim_alpha_in,
                        R.anim.anim_alpha_out
                )
        }

        /**
         * 选择要发送图片.
         */
        fun selectImageSend() {
                // The picker opens only inside the permission helper's block, once read access is
                // granted.
                withReadExternalStoragePermission(activity) {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        mSelectPicLauncher.launch(intent)
                }
        }

        fun selectLocationSend() {
                activity.withLocationPermission {
                        mLocationLauncher.launch(Intent(activity, LocationActivity::class.java))
                }
        }

        /**
         * 选择用户名片
         */
        fun selectUserCardSend() {
                val currentTime = System.currentTimeMillis()
                // Debounce: a click at 1000 ms followed by one at 1300 ms gives 300 < 500, so the
                // second is ignored. lastCardClick stays 1000, so a click at 1600 ms is accepted.
                if (currentTime - lastCardClick < 500) return
                lastCardClick = currentTime

                Intent(activity, SelectFriendsActivity::class.java).apply {
                        val bundle = Bundle()
                        // Asks for exactly one friend and preselects none; the result goes to
                        // selectUserLauncher.
                        bundle.putParcelable(
                                SelectFriendsActivity::class.java.toString(),
                                Args.SelectFriendArgs(
                                        memberList = emptyList(),
                                        title = "选择好友",
                                        selectCount = 1
                                )
                        )
                        putExtras(bundle)
                }.let {
                        selectUserLauncher.launch(it)
                }
        }

        /**
         * 选择要发送视频
         */
        fun selectVideoSend() {
                withReadExternalStoragePermission(activity) {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "video/*"
                        mSelectVideoLauncher.launch(intent)
                }
        }

}
