package com.zenmerex.vchat.utils.go

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.create.CreateVoteBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.im.event.WebEvent
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.getQueryMap
import com.zenmerex.vchat.base.util.ext.toInt
import com.zenmerex.vchat.base.util.go.GotoKeys
import com.zenmerex.vchat.base.util.go.IGotoExecutor
import com.zenmerex.vchat.base.util.share.ShareUtils
import com.zenmerex.vchat.base.util.web.UrlUtils
import com.zenmerex.vchat.create.VoteResultDialog
import com.zenmerex.vchat.create.logVote
import com.zenmerex.vchat.create.viewmodel.CreateViewModel
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.feed.view.FeedMatchListActivity
import com.zenmerex.vchat.feed.view.FeedNoticeActivity
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.feed.view.LabelFeedListActivity
import com.zenmerex.vchat.friend.apply.ApplyActivity
import com.zenmerex.vchat.friend.request.RequestActivity
import com.zenmerex.vchat.invite.view.FillInviteActivity
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.session.GroupNoticeListActivity
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.share.ShareViewModel
import com.zenmerex.vchat.star.view.StarGuideActivity
import com.zenmerex.vchat.student.StudentCertifyActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.zenmerex.vchat.wallet.WalletActivity
import java.net.URL
import base.kit.common.ui.Toaster
import org.greenrobot.eventbus.EventBus

/**
 * A singleton, so isInMatch is one process-wide flag and every caller goes through the same
 * dispatch.
 */
object GotoExecutor : IGotoExecutor {


    const val GOTO = "goto"

    /**
     * Shown through Toaster in two cases: when a key is not a GotoKeys constant, and when parsing
     * or dispatching a link throws. The four-argument goto only logs its own failures and shows
     * nothing.
     */
    private const val TOAST_CONTENT = "暂不支持此功能，请升级客户端"

    /**
     * Upper-cases the key before GotoKeys.valueOf, so "tab" and "TAB" both pass. A name with no
     * matching constant makes valueOf throw IllegalArgumentException, which is caught to log, show
     * TOAST_CONTENT and return false.
     */
    override fun isGotoValid(gotoKeys: String): Boolean {
        return try {
            WowoLog.d("gotoKeys: $gotoKeys")
            // The when is the value of the try and has no else, so the compiler makes every
            // GotoKeys constant appear here. Every listed constant yields true, so the check only
            // tests whether the name exists.
            when (GotoKeys.valueOf(gotoKeys.uppercase())) {
                GotoKeys.SEND_FRIEND_REQUEST,
                GotoKeys.GOTO_SESSION_LIST,
                GotoKeys.GOTO_USER_CHAT,
                GotoKeys.GOTO_GROUP_CHAT,
                GotoKeys.WEB,
                GotoKeys.WEB_BANNER,
                GotoKeys.FRIEND_REQUESTS,
                GotoKeys.SINGLE_CHAT,
                GotoKeys.TAB,
                GotoKeys.GROUP_NOTIFICATIONS,
                GotoKeys.FEED_PUBLISH,
                GotoKeys.FEED_DETAIL,
                GotoKeys.NOTIFY_LIST,
                GotoKeys.MATCH_LIST,
                GotoKeys.FEED_PREVIEW,
                GotoKeys.ACTIVITY_VOTE,
                GotoKeys.SHARE,
                GotoKeys.MY_WALLET,
                GotoKeys.USER_PROFILE,
                GotoKeys.FILL_INVITE_CODE,
                GotoKeys.LABEL_FEEDS,
                GotoKeys.STUDENT_CERTIFY,
                GotoKeys.WIDGET_GUIDE,
                GotoKeys.POST_REQUEST
                -> {
                    true
                }
            }
        } catch (e: Exception) {
            //使用非法的goto
            WowoLog.d(e)
            Toaster.show(TOAST_CONTENT)
            false
        }
    }

    /**
     * Blank input returns false without a toast. Otherwise the link's host picks the action and
     * its query string supplies the parameters, always dispatched with isAppGoto true.
     */
    override fun goto(activity: AppCompatActivity, gotoString: String): Boolean {
        return if (gotoString.isBlank()) {
            false
        } else {
            val realUri = gotoString.replace("viewchat", "http")
            val urlInfo = try {
                URL(realUri)
            } catch (e: Exception) {
                WowoLog.d(e)
                return false
            }
            //actionName
            val actionKey = urlInfo.host
            if (!isGotoValid(actionKey))
                return false
            try {
                // getQueryMap and the dispatch share this try, so a throw here shows TOAST_CONTENT
                // and falls to the false below. An Exception inside the dispatch is already caught
                // there and only logged.
                val queryMap = urlInfo.getQueryMap()
                return goto(activity, actionKey, queryMap, true)
            } catch (e: Exception) {
                Toaster.show(TOAST_CONTENT)
            }
            false
        }
    }

    /**
     * Builds the Parcelable Args for a key from its query map. Null means either a required
     * parameter is absent or the key carries no arguments. The caller then launches without
     * extras, or, for chat and web keys, does nothing. There is no else, so a new GotoKeys
     * constant must be handled here before the code compiles.
     */
    private fun decodeArgsByGoto(
        gotoKeys: GotoKeys,
        map: Map<String, String>,
    ): Args? {
        return when (gotoKeys) {
            GotoKeys.SEND_FRIEND_REQUEST -> {
                // A missing user_id yields null, which makes the SEND_FRIEND_REQUEST branch do
                // nothing.
                map["user_id"]?.let {
                    Args.ApplyArgs(null, userId = it)
                }
            }
            GotoKeys.GOTO_SESSION_LIST -> {
                // Index 2 is the same value TAB produces for location=session.
                Args.MainArgs(2)
            }
            GotoKeys.WEB -> {
                map["url"]?.let {
                    Args.WebViewArgs(it)
                }
            }
            GotoKeys.GROUP_NOTIFICATIONS -> {
                null
            }
            // GOTO_USER_CHAT reads chat_id, while SINGLE_CHAT below reads id. Both build ChatArgs
            // with 1, and GOTO_GROUP_CHAT uses 2 with chat_id.
            GotoKeys.GOTO_USER_CHAT -> {
                map["chat_id"]?.let {
                    Args.ChatArgs(1, it)
                }
            }
            GotoKeys.GOTO_GROUP_CHAT -> {
                map["chat_id"]?.let {
                    Args.ChatArgs(2, it)
                }
            }
            GotoKeys.SINGLE_CHAT -> {
                map["id"]?.let {
                    Args.ChatArgs(1, it)
                }
            }
            GotoKeys.FEED_DETAIL -> {
                map["id"]?.let {
                    Args.FeedDetailArgs(feedId = it)
                }
            }
            GotoKeys.WEB_BANNER -> {
                map["url"]?.let {
                    Args.WebViewArgs(it)
                }
            }
            GotoKeys.FEED_PUBLISH -> {
                // Never null. source defaults to an empty string, an absent or empty label_id
                // gives no LabelDetailBean, and the flag is true only for show_label=1. For
                // example, source=home&show_label=1 yields ("home", null, true).
                Args.FeedShootArgs(
                    map["source"]
                        ?: "",
                    map["label_id"]?.takeIf {
                        it.isNotEmpty()
                    }?.let { LabelDetailBean(it) },
                    (map["show_label"] ?: "") == "1"
                )
            }
            GotoKeys.USER_PROFILE -> {
                map["id"]?.let {
                    Args.UserIdArgs(
                        userId = it
                    )
                }
            }
            GotoKeys.STUDENT_CERTIFY -> {
                null
            }
            GotoKeys.NOTIFY_LIST -> {
                null
            }
            GotoKeys.MATCH_LIST -> {
                null
            }
            GotoKeys.LABEL_FEEDS -> {
                // Also never null: a missing label_id becomes an empty label id, and a missing
                // login user becomes an empty user id.
                val labelBean = LabelDetailBean(map["label_id"] ?: "")
                Args.LabelFeedListArgs(AccountManager.getLoginUserId() ?: "", labelBean)
            }
            GotoKeys.FILL_INVITE_CODE -> {
                null
            }
            GotoKeys.WIDGET_GUIDE -> {
                null
            }

            GotoKeys.FEED_PREVIEW -> {

                // Whether voteNum is present, not its value, picks the type. id=7&voteNum=3 gives
                // type vote and a count made from "3" by the imported toInt extension. Without
                // voteNum the type is empty and the count comes from the integer 0.
                val type = map["voteNum"]?.let {
                    "vote"
                } ?: ""

                Args.MomentDetailArgs(type, map["id"] ?: "", null, count = (map["voteNum"] ?: 0).toInt())
            }

            GotoKeys.POST_REQUEST -> null
            GotoKeys.FRIEND_REQUESTS -> null
            GotoKeys.ACTIVITY_VOTE -> null
            GotoKeys.SHARE -> null
            GotoKeys.MY_WALLET -> null
            GotoKeys.TAB -> {
                // a missing or unknown location opens the first tab
                val tab = when (map["location"]) {
                    "square" -> 0
                    "card" -> 1
                    "session" -> 2
                    "myinfo" -> 3
                    else -> 0
                }

                // location=card&sub_location=x gives MainArgs(1, "x"); with no sub_location the
                // second value is empty.
                Args.MainArgs(tab, map["sub_location"] ?: "")
            }
        }
    }

    /**
     * Returns true only from branches that explicitly report the key as handled. Every path that
     * falls out of the when, and every caught exception, ends at the false at the bottom. An
     * unknown key makes valueOf throw, which is logged without a toast, unlike isGotoValid.
     */
    override fun goto(
        activity: AppCompatActivity,
        gotoKeys: String,
        map: Map<String, String>,
        isAppGoto: Boolean
    ): Boolean {

        //正在匹配 不执行任何操作
        if (isInMatch && !isAppGoto) {
            return false
        }

        try {
            val key = GotoKeys.valueOf(gotoKeys.uppercase())
            // Args are decoded once before dispatch. ACTIVITY_VOTE, SHARE and POST_REQUEST ignore
            // them and read the raw map instead.
            val args: Args? = decodeArgsByGoto(key, map)
            // GotoKeys has exactly the constants that isGotoValid's exhaustive when lists, and
            // each has a branch here, so else is not reached today. Unlike the other two whens,
            // this one would still compile if a constant were added without a branch.
            when (key) {
                //进入申请界面
                GotoKeys.SEND_FRIEND_REQUEST -> {
                    (args as? Args.ApplyArgs)?.let { applyArgs ->

                        if (!applyArgs.userId.isNullOrBlank()) {
                            // The launch runs inside the block handed to
                            // withCameraRecordPermission, and only after the non-blank userId
                            // check. The branch itself never returns true.
                            withCameraRecordPermission(activity) {
                                val intent = Intent(activity, ApplyActivity::class.java)
                                if (activity !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }

                                args?.let {
                                    val bundle = Bundle().apply {
                                        // The extra key is the target class's toString(), e.g.
                                        // class com.zenmerex.vchat.friend.apply.ApplyActivity, so
                                        // the Args are found only under that exact string. Every
                                        // branch below uses the same pattern with its own target
                                        // class.
                                        putParcelable(ApplyActivity::class.java.toString(), args)
                                    }
                                    intent.putExtras(bundle)
                                }
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
                GotoKeys.GOTO_SESSION_LIST -> {
                    val intent = Intent(activity, MainActivity::class.java)
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    args?.let {
                        val bundle = Bundle().apply {
                            // args is always MainArgs(2) for this key, so the extra is always
                            // attached.
                            putParcelable(MainActivity::class.java.toString(), args)
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.SINGLE_CHAT,
                GotoKeys.GOTO_USER_CHAT -> {
                    // A missing chat_id or id leaves args null, so the branch is skipped and the
                    // method returns false.
                    args?.let {
                        activity.startChatActivity(args)
                        return true
                    }
                }
                GotoKeys.GOTO_GROUP_CHAT -> {
                    args?.let {
                        activity.startChatActivity(args)
                        return true
                    }
                }
                GotoKeys.WEB -> {
                    args?.let {
                        // args is non-null only when url exists, so this inner lookup finds it.
                        // addGotoParams receives the whole query map along with the url.
                        map["url"]?.let {
                            val encode = UrlUtils.addGotoParams(it, map)
                            WebNavigation.navigateWebActivity(encode, activity)
                        }
                        return true
                    }
                }
                GotoKeys.WEB_BANNER -> {
                    args?.let {
                        map["url"]?.let {
                            val encode = UrlUtils.addGotoParams(it, map)
                            // Same flow as WEB, but opens the transparent web page instead.
                            WebNavigation.navigateTransparentWebActivity(encode, activity)
                        }
                        return true
                    }
                }
                //好友申请页面
                GotoKeys.FRIEND_REQUESTS -> {
                    val intent = Intent(activity, RequestActivity::class.java)
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // decodeArgsByGoto returns null for FRIEND_REQUESTS, so this screen always
                    // starts without extras.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                RequestActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.FEED_PUBLISH -> {
                    val intent = Intent(
                        activity,
                        FeedShootActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    args?.let {
                        // Always attached, since FeedShootArgs is built even when the link has no
                        // query parameters.
                        val bundle = Bundle().apply {
                            putParcelable(
                                FeedShootActivity::class.java.toString(),
                                args,
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.GROUP_NOTIFICATIONS -> {
                    val intent = Intent(activity, GroupNoticeListActivity::class.java)
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // No extras are added; the decoded value for this key is null anyway.
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.TAB -> {
                    val intent = Intent(activity, MainActivity::class.java)
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // MainArgs is always built, so an unknown location still starts MainActivity
                    // with tab 0 in the extra.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(MainActivity::class.java.toString(), args)
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.FEED_DETAIL -> {
                    val intent = Intent(
                        activity,
                        FeedDetailActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    args?.let {
                        // Without id, args is null and the detail screen still starts, just
                        // without a FeedDetailArgs extra.
                        val bundle = Bundle().apply {
                            putParcelable(
                                FeedDetailActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.NOTIFY_LIST -> {
                    val intent = Intent(
                        activity,
                        FeedNoticeActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // As with FRIEND_REQUESTS, args is always null for NOTIFY_LIST, so no extra is
                    // added.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                FeedNoticeActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.MATCH_LIST -> {
                    val intent = Intent(
                        activity,
                        FeedMatchListActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // MATCH_LIST also decodes to null, so this block is skipped.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                FeedMatchListActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.FEED_PREVIEW -> {

                    val intent = Intent(
                        activity,
                        MomentDetailActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    args?.let {
                        // MomentDetailArgs is always built, with an empty id when the link has
                        // none.
                        val bundle = Bundle().apply {
                            putParcelable(
                                MomentDetailActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }

                GotoKeys.ACTIVITY_VOTE -> {

                    // The vote runs only on a BaseActivity. On any other activity nothing happens,
                    // yet the branch still returns true.
                    if (activity is BaseActivity<*>) {


                        // ViewModelProvider scoped to the activity returns the same
                        // CreateViewModel on every call, so its LiveData still holds observers
                        // from earlier vote gotos.
                        val vm = ViewModelProvider(activity).get(CreateViewModel::class.java)

                        // Clearing them leaves one observer. Without this, each earlier vote goto
                        // on this activity would also show a dialog and log again when the new
                        // result arrives.
                        vm.createVoteLiveData.removeObservers(activity)

                        // On success the result dialog is shown for every status. The vote is
                        // logged as successful only for VOTE_STATUS_PUBLISH or VOTE_STATUS_FINISH.
                        // Success and error both post the voteCompletion WebEvent, and loading
                        // does nothing.
                        val resultObserver = WResultObserver<CreateVoteBean>(activity,
                            onSuccess = {

                                EventBus.getDefault().post(WebEvent("voteCompletion"))

                                VoteResultDialog.showDialog(it.data, activity.supportFragmentManager)

                                if (it.data.status == "VOTE_STATUS_PUBLISH" || it.data.status == "VOTE_STATUS_FINISH") {
                                    //投票成功
                                    logVote(true, map["source"] ?: "", map["id"] ?: "")
                                } else {
                                    logVote(false, map["source"] ?: "", map["id"] ?: "")
                                }

                            },
                            onError = {
                                //投票失败
                                logVote(false, map["source"] ?: "", map["id"] ?: "")

                                EventBus.getDefault().post(WebEvent("voteCompletion"))

                            },
                            onLoading = {
                            })

                        // Bound to the activity's lifecycle, so LiveData drops this observer when
                        // the activity is destroyed.
                        vm.createVoteLiveData.observe(activity, resultObserver)

                        // Without id no vote request is sent, and the branch still returns true.
                        map["id"]?.let {
                            vm.vote(it)
                        }
                    }

                    return true
                }
                GotoKeys.SHARE -> {

                    if (activity is BaseActivity<*>) {

                        val source = map["source"] ?: ""

                        val vm = ViewModelProvider(activity).get(ShareViewModel::class.java)
                        // Same single-observer pattern as ACTIVITY_VOTE, applied to the
                        // activity-scoped ShareViewModel.
                        vm.shareConfig.removeObservers(activity)


                        // Only onSuccess is passed. It opens the share dialog with the returned
                        // config, and a picked item is shared through ShareUtils.shareNormal with
                        // that item's code and the same source.
                        val resultObserver = WResultObserver<ShareListBean>(
                            activity,
                            onSuccess = { success ->
                                KaDialog.showNormalShareDialog(
                                    activity,
                                    success.data,
                                    source = source
                                ) { dialogFragment, items, it, position ->
                                    ShareUtils.shareNormal(
                                        activity,
                                        items,
                                        it.code,
                                        source
                                    )
                                }
                            },
                        )

                        vm.shareConfig.observe(activity, resultObserver)

                        // type and id default to empty strings when the link omits them.
                        vm.getShareConfig(map["type"] ?: "", map["id"] ?: "")
                    }

                    // Returned even when the activity is not a BaseActivity and nothing was
                    // requested.
                    return true
                }
                GotoKeys.MY_WALLET -> {
                    val intent = Intent(
                        activity,
                        WalletActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // MY_WALLET decodes to null, so the wallet screen starts without extras.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(WalletActivity::class.java.toString(), args)
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.USER_PROFILE -> {
                    val intent = Intent(
                        activity,
                        UserProfileActivity::class.java
                    )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // UserIdArgs exists only when id is present; otherwise the profile screen
                    // opens without extras.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                UserProfileActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)
                    return true
                }
                GotoKeys.FILL_INVITE_CODE -> {
                    val intent =
                        Intent(
                            activity,
                            FillInviteActivity::class.java
                        )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                FillInviteActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }

                    // There is no return after this start, so control drops to the final false.
                    // LABEL_FEEDS, STUDENT_CERTIFY and WIDGET_GUIDE below behave the same way.
                    activity.startActivity(intent)
                }
                GotoKeys.LABEL_FEEDS -> {
                    val intent =
                        Intent(
                            activity,
                            LabelFeedListActivity::class.java
                        )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // LabelFeedListArgs is always built for this key, so the extra is always
                    // present.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                LabelFeedListActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }

                    activity.startActivity(intent)
                }
                GotoKeys.STUDENT_CERTIFY -> {
                    val intent =
                        Intent(
                            activity,
                            StudentCertifyActivity::class.java
                        )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // STUDENT_CERTIFY decodes to null, so nothing is attached.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                StudentCertifyActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }

                    activity.startActivity(intent)
                }
                GotoKeys.WIDGET_GUIDE -> {
                    val intent =
                        Intent(
                            activity,
                            StarGuideActivity::class.java
                        )
                    if (activity !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // WIDGET_GUIDE also decodes to null, so this block is skipped.
                    args?.let {
                        val bundle = Bundle().apply {
                            putParcelable(
                                StarGuideActivity::class.java.toString(),
                                args
                            )
                        }
                        intent.putExtras(bundle)
                    }

                    activity.startActivity(intent)
                }
                GotoKeys.POST_REQUEST -> {
                    // Hands the raw query map to GotoRequestHelper; the decoded args are null for
                    // this key and unused.
                    GotoRequestHelper.execute(map)
                }
                else -> {
                    //暂时占位
                }
            }
        } catch (e: Exception) {
            WowoLog.d(e)
        }
        // Reached from the else placeholder, from branches skipped for missing args, from branches
        // with no return, and after any caught exception.
        return false
    }

    @JvmField
    var isInMatch: Boolean = false
}
