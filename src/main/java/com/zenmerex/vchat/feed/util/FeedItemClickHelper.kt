/*
 * Registers click and long-click handlers on a CementAdapter so that feed rows in the square list,
 * the nearby list and the feed detail screen open other screens or trigger actions on the hosting
 * BaseFeedFragment. Each handler is an anonymous binder tied to one ViewHolder class. It names the
 * view or views it listens to, then on a tap checks the row's model type and reads that model's
 * FeedDetailBean. Navigation handlers put a Parcelable args object into a Bundle, keyed by the
 * target activity's class string, and start that activity. Action handlers call back into the
 * fragment for likes, follows, privacy changes and deletion. The two list dialogs, the per-feed
 * settings menu and the copy-text menu, are shared by both setup functions and act on the label
 * text the user picked.
 */
package com.zenmerex.vchat.feed.util

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.talvetra.android.mm.cement2.event.LongClickBinder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedDetailItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.view.FeedBrowserActivity
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.feed.view.FeedDetailFragment
import com.zenmerex.vchat.feed.view.FeedLikeListActivity
import com.zenmerex.vchat.nearby.item.NearbyNormalFeedItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.square.item.BaseSquareAdItemModel
import com.zenmerex.vchat.square.item.BaseSquareFeedItemModel
import com.zenmerex.vchat.square.item.FeedTwoThirdItemModel
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ReportHelper
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.zenmerex.vchat.utils.helper.ShareCodeHelper

/**
 * Holds no state of its own: every handler reads only the fragment, adapter, page and model it is
 * given, so the same object can serve several lists at once.
 */
object FeedItemClickHelper {
    /**
     * 初始化广场的item点击
     */
    fun initFeedItemClick(adapter: CementAdapter, fragment: BaseFeedFragment, page: String = "") {

        //点击评论
        adapter.addBinder(object :
            ClickBinder<NormalFeedItemModel.ViewHolder>(NormalFeedItemModel.ViewHolder::class.java) {
            // One listener covers the whole row, the body text and both comment controls. The
            // handler below compares v against the two comment views to tell a comment tap from a
            // plain row tap.
            override fun onBindMany(holder: NormalFeedItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    holder.binding.rootView,
                    holder.binding.feedContent.binding.feedContentText,
                    holder.binding.feedBottom.binding.feedBottomCommentIcon,
                    holder.binding.feedBottom.binding.feedBottomCommentText
                )
            }

            override fun onClick(
                v: View,
                holder: NormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // Only a NormalFeedItemModel is handled here, while the other binders for this
                // holder accept any BaseFeedItemModel; any other model bound to this holder leaves
                // the tap without effect.
                if (model is NormalFeedItemModel) {
                    // A Fragment's context is null once it is detached from its host, and in that
                    // case the tap is dropped without opening anything.
                    fragment.context?.let {
                        // The last argument is true only when v is the comment icon or the comment
                        // text; a tap on the root or the body text passes false. The page name
                        // comes from fragment.getPage(), not from the page parameter, which only
                        // the like handlers use.
                        val args = Args.FeedDetailArgs(
                            model.feedDetailBean,
                            model.feedDetailBean.feedId,
                            fragment.getPage(),
                            v == holder.binding.feedBottom.binding.feedBottomCommentIcon || v == holder.binding.feedBottom.binding.feedBottomCommentText
                        )
                        val intent = Intent(it, FeedDetailActivity::class.java)
                        // Starting an activity from a Context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity. With an
                        // Activity context the flag is left off and the new screen joins the
                        // current task.
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        val bundle = Bundle()
                        // The parcel key is the target class's toString() text, "class " followed
                        // by its full name. Whatever reads the extras must build the key the same
                        // way to get the args back.
                        bundle.putParcelable(FeedDetailActivity::class.java.toString(), args)
                        intent.putExtras(bundle)

                        it.startActivity(intent)
                    }
                }
            }
        })

        //主页
        adapter.addBinder(object :
            ClickBinder<NormalFeedItemModel.ViewHolder>(NormalFeedItemModel.ViewHolder::class.java) {
            // Single-view binder: only the avatar in the top bar triggers this profile handler.
            override fun onBind(holder: NormalFeedItemModel.ViewHolder): View {
                return holder.binding.feedTop.binding.feedAvatar
            }

            override fun onClick(
                v: View,
                holder: NormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    fragment.context?.let {
                        // A feed with no user object yields an empty user id, and the profile
                        // screen is still opened with that value.
                        val args = Args.UserIdArgs(userId = model.feedDetailBean.user?.id ?: "")
                        val intent = Intent(it, UserProfileActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)

                        it.startActivity(intent)
                    }
                }
            }
        })

        //点赞
        adapter.addBinder(object :
            ClickBinder<NormalFeedItemModel.ViewHolder>(NormalFeedItemModel.ViewHolder::class.java) {
            override fun onBind(holder: NormalFeedItemModel.ViewHolder): View {
                return holder.binding.feedBottom.binding.feedBottomLikeIcon
            }

            override fun onClick(
                v: View,
                holder: NormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    // A likeStatus of 1 is read as liked, and the fragment is asked for the
                    // opposite state. For example, status 1 sends false and any other value, such
                    // as 0, sends true. The page given to initFeedItemClick is forwarded along
                    // with the author id, or an empty string when there is no user.
                    val like = model.feedDetailBean.likeStatus == 1
                    fragment.likeMoment(
                        model.feedDetailBean.feedId,
                        !like,
                        page,
                        model.feedDetailBean.user?.id ?: ""
                    )
                }
            }
        })

        //点击点赞人头像
        adapter.addBinder(object :
            ClickBinder<NormalFeedDetailItemModel.ViewHolder>(
                NormalFeedDetailItemModel.ViewHolder::class.java
            ) {
            override fun onBindMany(holder: NormalFeedDetailItemModel.ViewHolder): MutableList<View> {
                // The like entry on the detail item is the only view bound here; it opens the list
                // of users who liked the feed.
                return mutableListOf(holder.binding.feedLike.binding.feedLikeClick)
            }

            override fun onClick(
                v: View, holder: NormalFeedDetailItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    // The list screen receives the feed id and the likeCount the bean holds at the
                    // moment of the tap.
                    val args = Args.FeedLikeListArgs(
                        model.feedDetailBean.feedId,
                        model.feedDetailBean.likeCount
                    )
                    // Unlike the context-based handlers, this one launches through the fragment's
                    // own startActivity and uses fragment.activity as the Intent's context.
                    val intent = Intent(fragment.activity, FeedLikeListActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(FeedLikeListActivity::class.java.toString(), args)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                }
            }
        })

        //详情页面用户主页
        adapter.addBinder(object :
            ClickBinder<NormalFeedDetailItemModel.ViewHolder>(
                NormalFeedDetailItemModel.ViewHolder::class.java
            ) {
            override fun onBind(holder: NormalFeedDetailItemModel.ViewHolder): View {
                // Same avatar-to-profile flow as the list item, but bound to the detail item's
                // holder class, so both layouts lead to the same screen.
                return holder.binding.feedTop.binding.feedAvatar
            }

            override fun onClick(
                v: View,
                holder: NormalFeedDetailItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    fragment.context?.let {
                        // The id falls back to an empty string when the feed has no user, exactly
                        // as in the list handler.
                        val args = Args.UserIdArgs(userId = model.feedDetailBean.user?.id ?: "")
                        val intent = Intent(it, UserProfileActivity::class.java)

                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)

                        it.startActivity(intent)
                    }
                }
            }
        })

        //点击关注
        adapter.addBinder(object :
            ClickBinder<NormalFeedDetailItemModel.ViewHolder>(
                NormalFeedDetailItemModel.ViewHolder::class.java
            ) {
            override fun onBind(holder: NormalFeedDetailItemModel.ViewHolder): View {
                // The follow view is bound for every fragment that calls this setup, but only a
                // FeedDetailFragment reacts to it.
                return holder.binding.feedTop.binding.followUserView
            }

            override fun onClick(
                v: View,
                holder: NormalFeedDetailItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    // followViewModel exists only on FeedDetailFragment; in any other
                    // BaseFeedFragment the tap does nothing. The user id falls back to an empty
                    // string, while the user object itself, which may be null, is passed alongside
                    // it.
                    if (fragment is FeedDetailFragment) {
                        fragment.followViewModel.follow(
                            model.feedDetailBean.user?.id ?: "",
                            model.feedDetailBean.user
                        )
                    }
                }
            }
        })

        //点击更多按钮
        adapter.addBinder(object :
            ClickBinder<NormalFeedItemModel.ViewHolder>(NormalFeedItemModel.ViewHolder::class.java) {
            override fun onBind(holder: NormalFeedItemModel.ViewHolder): View {
                // The more button opens the per-feed menu built in showFeedSettingDialog, which
                // picks its entries from the viewer and the feed.
                return holder.binding.feedTop.binding.feedMore
            }

            override fun onClick(
                v: View,
                holder: NormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    showFeedSettingDialog(
                        fragment = fragment,
                        feedItem = model.feedDetailBean
                    )
                }
            }
        })

        //长按动态文字
        adapter.addBinder(
            object : LongClickBinder<NormalFeedItemModel.ViewHolder>(
                NormalFeedItemModel.ViewHolder::class.java
            ) {
                override fun onBind(holder: NormalFeedItemModel.ViewHolder): View {
                    // Long-pressing the body text offers to copy it. The same view is also in the
                    // click list of the first binder.
                    return holder.binding.feedContent.binding.feedContentText
                }

                override fun onLongClick(
                    v: View,
                    holder: NormalFeedItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ): Boolean {
                    showCopyDialog(fragment, model)
                    // Returning true marks the long press as consumed, so Android does not also
                    // deliver a click on release. Without it the same gesture would also open the
                    // detail screen through the row binder above.
                    return true
                }
            }
        )

        //详情页长按动态文字
        adapter.addBinder(
            object : LongClickBinder<NormalFeedDetailItemModel.ViewHolder>(
                NormalFeedDetailItemModel.ViewHolder::class.java
            ) {
                override fun onBind(holder: NormalFeedDetailItemModel.ViewHolder): View {
                    // Detail-screen version of the copy long press, bound to the detail holder's
                    // body text.
                    return holder.binding.feedContent.binding.feedContentText
                }

                override fun onLongClick(
                    v: View,
                    holder: NormalFeedDetailItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ): Boolean {
                    showCopyDialog(fragment, model)
                    // Consuming the long press here likewise keeps it from being treated as a
                    // click as well.
                    return true
                }
            }
        )

        //详情页点击图片
        adapter.addBinder(
            object :
                ClickBinder<NormalFeedDetailItemModel.ViewHolder>(NormalFeedDetailItemModel.ViewHolder::class.java) {
                override fun onBind(holder: NormalFeedDetailItemModel.ViewHolder): View {
                    // The whole media container is the tap target. No index of the touched image
                    // is passed, so the browser receives all content paths.
                    return holder.binding.feedContent.binding.feedContentContainer
                }

                override fun onClick(
                    v: View,
                    holder: NormalFeedDetailItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ) {
                    if (model is BaseFeedItemModel) {
                        val rect = Rect()

                        // getGlobalVisibleRect fills rect with the container's visible bounds in
                        // global (root view) coordinates. The browser receives these as its
                        // starting rectangle.
                        v.getGlobalVisibleRect(rect)
                        // Nothing opens when the fragment is no longer attached to an activity.
                        fragment.activity?.let {
                            // showSetting is true only when the feed's author id equals the
                            // logged-in user's id, for example on the viewer's own post. A feed
                            // without a user object puts null on the left side of the comparison.
                            val args = Args.BrowserViewArgs(
                                initRect = rect,
                                paths = model.feedDetailBean.content,
                                showSetting = model.feedDetailBean.user?.id == AccountManager.getLoginUserId()
                            )
                            val intent = Intent(it, FeedBrowserActivity::class.java)
                            if (it !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val bundle = Bundle()
                            bundle.putParcelable(FeedBrowserActivity::class.java.toString(), args)
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }
                }
            }
        )

        //点击图片
        adapter.addBinder(
            object :
                ClickBinder<NormalFeedItemModel.ViewHolder>(NormalFeedItemModel.ViewHolder::class.java) {
                override fun onBind(holder: NormalFeedItemModel.ViewHolder): View {
                    // Same image-browser flow as the detail binder above, this time for the list
                    // item's media container.
                    return holder.binding.feedContent.binding.feedContentContainer
                }

                override fun onClick(
                    v: View,
                    holder: NormalFeedItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ) {
                    if (model is BaseFeedItemModel) {
                        val rect = Rect()

                        // Bounds are taken from v, the container that received the tap, at the
                        // moment of the click.
                        v.getGlobalVisibleRect(rect)
                        fragment.activity?.let {
                            val args = Args.BrowserViewArgs(
                                initRect = rect,
                                paths = model.feedDetailBean.content,
                                showSetting = model.feedDetailBean.user?.id == AccountManager.getLoginUserId()
                            )
                            val intent = Intent(it, FeedBrowserActivity::class.java)
                            if (it !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val bundle = Bundle()
                            bundle.putParcelable(FeedBrowserActivity::class.java.toString(), args)
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }
                }
            }
        )


        //点击广场的feed跳转到详情无评论
        adapter.addBinder(object :
            ClickBinder<BaseSquareFeedItemModel.ViewHolder>(BaseSquareFeedItemModel.ViewHolder::class.java) {
            override fun onBind(holder: BaseSquareFeedItemModel.ViewHolder): View {
                // The entire square card is the tap target; no sub-view of the card is told apart.
                return holder.itemView
            }

            override fun onClick(
                v: View,
                holder: BaseSquareFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseSquareFeedItemModel) {
                    // The style attribute is "big_image" for a FeedTwoThirdItemModel and
                    // "small_image" for every other square feed model.
                    GIOBuilder().track("click_feed")
                        .withAttributeToString(
                            "ins_feed_sytle",
                            if (model is FeedTwoThirdItemModel)
                                "big_image"
                            else "small_image"
                        )
                        .apply {
                            // The builder passes itself as this to loadFeedInfo together with the
                            // "ins_square" source, and build() is called on what that returns
                            // inside apply; the value apply returns is not used.
                            FeedLogUtil.loadFeedInfo(
                                model.feedDetailBean,
                                "ins_square",
                                this
                            ).build()
                        }

                    // Tracking has already run at this point, so the click is logged even if the
                    // fragment is detached and no screen opens.
                    fragment.context?.let {
                        // Only three arguments are given here, so the comment-tap flag that the
                        // list item passes takes its default value.
                        val args = Args.FeedDetailArgs(
                            model.feedDetailBean,
                            model.feedDetailBean.feedId,
                            fragment.getPage()
                        )
                        val intent = Intent(it, FeedDetailActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        val bundle = Bundle()
                        bundle.putParcelable(FeedDetailActivity::class.java.toString(), args)
                        intent.putExtras(bundle)

                        it.startActivity(intent)
                    }
                }
            }
        })

        //点击广场广告
        adapter.addBinder(object :
            ClickBinder<BaseSquareAdItemModel.ViewHolder>(BaseSquareAdItemModel.ViewHolder::class.java) {
            override fun onBind(holder: BaseSquareAdItemModel.ViewHolder): View {
                // The whole ad card is the tap target.
                return holder.itemView
            }

            override fun onClick(
                v: View,
                holder: BaseSquareAdItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseSquareAdItemModel) {
                    // Tracking and navigation both need the context to be an AppCompatActivity.
                    // Any other context type, or a detached fragment, makes the tap do nothing at
                    // all.
                    val activity = fragment.context as? AppCompatActivity
                    if (activity != null) {
                        // The place attribute is 1-based. For example, adapter position 0 is
                        // logged as "1" and position 4 as "5".
                        GIOBuilder()
                            .track("ins_square_banner_btn")
                            .withAttributeToString("source", model.adBean.source)
                            .withAttributeToString(
                                "place",
                                (position + 1).toString()
                            )
                            .build()

                        // The ad's action value is handed as is to GotoExecutor together with the
                        // activity.
                        GotoExecutor.goto(activity, model.adBean.action)
                    }
                }
            }

        })
    }


    /**
     * 初始化附近的item点击
     */
    fun initNearbyFeedItemClick(
        adapter: CementAdapter,
        fragment: BaseFeedFragment,
        page: String = ""
    ) {

        //点击feed去到详情，点击评论时直接打开评论
        adapter.addBinder(object :
            ClickBinder<NearbyNormalFeedItemModel.ViewHolder>(NearbyNormalFeedItemModel.ViewHolder::class.java) {
            // The nearby layout nests the bottom bar inside feedContent, so the comment views sit
            // one level deeper than on NormalFeedItemModel. Any change to the binding paths must
            // be made in both the list and handler code.
            override fun onBindMany(holder: NearbyNormalFeedItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    holder.binding.rootView,
                    holder.binding.feedContent.binding.feedContentText,
                    holder.binding.feedContent.binding.feedBottom.binding.feedBottomCommentIcon,
                    holder.binding.feedContent.binding.feedBottom.binding.feedBottomCommentText
                )
            }

            override fun onClick(
                v: View,
                holder: NearbyNormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is NearbyNormalFeedItemModel) {
                    // Logged with "near" as the source and no style attribute, before navigation,
                    // so the event is recorded even when the fragment turns out to be detached.
                    GIOBuilder().track("click_feed")
                        .apply {
                            FeedLogUtil.loadFeedInfo(
                                model.feedDetailBean,
                                "near",
                                this
                            ).build()
                        }
                    fragment.context?.let {
                        // The comment flag follows the same rule as the square list: it is true
                        // only for the comment icon or comment text, and false for the root or
                        // body text.
                        val args = Args.FeedDetailArgs(
                            model.feedDetailBean,
                            model.feedDetailBean.feedId,
                            fragment.getPage(),
                            v == holder.binding.feedContent.binding.feedBottom.binding.feedBottomCommentIcon || v == holder.binding.feedContent.binding.feedBottom.binding.feedBottomCommentText
                        )
                        val intent = Intent(it, FeedDetailActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        val bundle = Bundle()
                        bundle.putParcelable(FeedDetailActivity::class.java.toString(), args)
                        intent.putExtras(bundle)

                        it.startActivity(intent)
                    }
                }
            }
        })

        //点击图片
        adapter.addBinder(
            object :
                ClickBinder<NearbyNormalFeedItemModel.ViewHolder>(NearbyNormalFeedItemModel.ViewHolder::class.java) {
                override fun onBind(holder: NearbyNormalFeedItemModel.ViewHolder): View {
                    // Same image-browser flow as the other lists, reached through the nearby
                    // holder's media container.
                    return holder.binding.feedContent.binding.feedContentContainer
                }

                override fun onClick(
                    v: View,
                    holder: NearbyNormalFeedItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ) {
                    if (model is BaseFeedItemModel) {
                        val rect = Rect()

                        // Bounds are read from the tapped container before the activity check,
                        // which only decides whether the browser opens.
                        v.getGlobalVisibleRect(rect)
                        fragment.activity?.let {
                            val args = Args.BrowserViewArgs(
                                initRect = rect,
                                paths = model.feedDetailBean.content,
                                showSetting = model.feedDetailBean.user?.id == AccountManager.getLoginUserId()
                            )
                            val intent = Intent(it, FeedBrowserActivity::class.java)
                            if (it !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val bundle = Bundle()
                            bundle.putParcelable(FeedBrowserActivity::class.java.toString(), args)
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }
                }
            }
        )

        //点击主页
        adapter.addBinder(object :
            ClickBinder<NearbyNormalFeedItemModel.ViewHolder>(NearbyNormalFeedItemModel.ViewHolder::class.java) {
            override fun onBind(holder: NearbyNormalFeedItemModel.ViewHolder): View {
                // Nearby avatar tap opens the author's profile with the same empty-id fallback.
                return holder.binding.feedTop.binding.feedAvatar
            }

            override fun onClick(
                v: View,
                holder: NearbyNormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    fragment.context?.let {
                        val args = Args.UserIdArgs(userId = model.feedDetailBean.user?.id ?: "")
                        val intent = Intent(it, UserProfileActivity::class.java)
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)

                        it.startActivity(intent)
                    }
                }
            }
        })

        //点赞
        adapter.addBinder(object :
            ClickBinder<NearbyNormalFeedItemModel.ViewHolder>(NearbyNormalFeedItemModel.ViewHolder::class.java) {
            override fun onBind(holder: NearbyNormalFeedItemModel.ViewHolder): View {
                // The like icon is also reached through feedContent's nested bottom bar on this
                // layout.
                return holder.binding.feedContent.binding.feedBottom.binding.feedBottomLikeIcon
            }

            override fun onClick(
                v: View,
                holder: NearbyNormalFeedItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model is BaseFeedItemModel) {
                    // Same toggle rule: likeStatus 1 sends false and anything else sends true. The
                    // page passed to initNearbyFeedItemClick goes along with the call.
                    val like = model.feedDetailBean.likeStatus == 1
                    fragment.likeMoment(
                        model.feedDetailBean.feedId,
                        !like,
                        page,
                        model.feedDetailBean.user?.id ?: ""
                    )
                }
            }

        })

        //点击更多按钮
        adapter.addBinder(
            object :
                ClickBinder<NearbyNormalFeedItemModel.ViewHolder>(NearbyNormalFeedItemModel.ViewHolder::class.java) {
                override fun onBind(holder: NearbyNormalFeedItemModel.ViewHolder): View {
                    // The more button shares the settings menu with the square list.
                    return holder.binding.feedTop.binding.feedMore
                }

                override fun onClick(
                    v: View,
                    holder: NearbyNormalFeedItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ) {
                    if (model is BaseFeedItemModel) {
                        showFeedSettingDialog(
                            fragment = fragment,
                            feedItem = model.feedDetailBean
                        )
                    }
                }
            }
        )


        //长按动态文字
        adapter.addBinder(
            object : LongClickBinder<NearbyNormalFeedItemModel.ViewHolder>(
                NearbyNormalFeedItemModel.ViewHolder::class.java
            ) {
                override fun onBind(holder: NearbyNormalFeedItemModel.ViewHolder): View {
                    // Nearby copy long press on the body text.
                    return holder.binding.feedContent.binding.feedContentText
                }

                override fun onLongClick(
                    v: View,
                    holder: NearbyNormalFeedItemModel.ViewHolder,
                    position: Int,
                    model: CementModel<*>
                ): Boolean {
                    showCopyDialog(fragment, model)
                    // Consumed so the row's detail-screen click does not also fire.
                    return true
                }
            }
        )

    }

    /**
     * 显示当前动态的设置Dialog
     */
    fun showFeedSettingDialog(fragment: BaseFeedFragment, feedItem: FeedDetailBean) {
        // Entries are collected in a fixed order: the group-invite entry first when the title
        // holds a code, then the owner or visitor entries, then the debug-only copy entries.
        val items = mutableListOf<String>()
        // The feed title is scanned for a share group code. TextUtils.isEmpty treats both null and
        // "" as absent, and either one leaves the invite entry out.
        val groupCode = ShareCodeHelper.checkShareGroupCode(feedItem.title)
        if(!TextUtils.isEmpty(groupCode)) {
            items.add("打开群邀请")
        }

        // Only the author gets the privacy and delete entries; every other viewer gets the report
        // entry instead.
        if (AccountManager.getLoginUserId() == feedItem.user?.id) {
            // Each status lists the two statuses it is not, using the same values the click
            // handler sends: 1, 2 and 3 for the first, second and third privacy labels. For
            // example, status 2 yields the status-1 label, the status-3 label and then delete. Any
            // other status adds no privacy entries, so only delete remains.
            when (feedItem.status) {
                1 -> {
                    items.add("设为好友可见")
                    items.add("设为私密")
                }
                2 -> {
                    items.add("设为公开")
                    items.add("设为私密")
                }
                3 -> {
                    items.add("设为公开")
                    items.add("设为好友可见")
                }
            }
            items.add("删除")
        } else {
            items.add("投诉")
        }
        // When WowoKit.isDebugger is set, two clipboard entries are appended for the author id and
        // the feed id.
        if (WowoKit.isDebugger) {
            items.add("复制用户id")
            items.add("复制动态id")
        }
        // The menu needs the fragment's activity; if the fragment is detached, nothing is shown.
        fragment.activity?.let {
            // clickData matches on the label string itself, so each label added above must equal
            // its branch below exactly. If one is renamed without the other, that action falls
            // silently into the empty else.
            KaDialog.showListDialog(it, items,
                bindData = { view, _, item ->
                    view?.setText(R.id.text, item)
                },
                clickData = { _, item, _ ->
                    when (item) {
                        "设为公开" -> {
                            // The value sent is the status whose label was picked; the fragment's
                            // use case carries out the change for this feed id.
                            fragment.changeMomentPrivacyUseCase(
                                feedId = feedItem.feedId,
                                status = 1
                            )
                        }
                        "设为好友可见" -> {
                            fragment.changeMomentPrivacyUseCase(
                                feedId = feedItem.feedId,
                                status = 2
                            )
                        }
                        "设为私密" -> {
                            fragment.changeMomentPrivacyUseCase(
                                feedId = feedItem.feedId,
                                status = 3
                            )
                        }
                        "复制用户id" -> {
                            // The user id may be null when the feed has no user object, and it is
                            // passed on as is.
                            WowoKit.setClipboardText(feedItem.user?.id)
                        }
                        "复制动态id" -> {
                            WowoKit.setClipboardText(feedItem.feedId)
                        }
                        "打开群邀请" -> {
                            (it as? BaseActivity<*>)?.let { activity ->
                                ShareCodeHelper.showAddGroupDialog(groupCode!!, activity)
                            }
                        }
                        "删除" -> {
                            // Deletion goes through a confirmation dialog, and deleteFeed runs
                            // only from its right-hand button.
                            KaDialog.showNormalDialog(it,
                                title = "确定删除",
                                content = "确定要删除吗？",
                                onRightClick = {
                                    fragment.deleteFeed(feedItem.feedId)
                                })
                        }
                        "投诉" -> {
                            // The report page address is built from the feed id and opened through
                            // WebNavigation with the current activity.
                            val url = ReportHelper.getReportFeedLink(feedItem.feedId)
                            WebNavigation.navigateWebActivity(url, it)
                        }
                        else -> {

                        }
                    }
                })
        }

    }

    /**
     * Shows a one-entry menu whose only choice copies the feed title. Only BaseFeedItemModel rows
     * copy anything; any other model still gets the menu, but picking the entry does nothing.
     */
    private fun showCopyDialog(
        fragment: BaseFeedFragment, model: CementModel<*>
    ) {
        // No menu is shown once the fragment has lost its activity.
        fragment.activity?.let {
            KaDialog.showListDialog(it, arrayListOf("复制文字"),
                bindData = { view, _, item ->
                    view?.setText(R.id.text, item)
                },
                clickData = { _, item, _ ->
                    when (item) {
                        "复制文字" -> {
                            // The title is copied, the same field the settings menu scans for a
                            // group code.
                            if (model is BaseFeedItemModel) {
                                WowoKit.setClipboardText(model.feedDetailBean.title)
                            }
                        }
                    }
                })
        }
    }
}
