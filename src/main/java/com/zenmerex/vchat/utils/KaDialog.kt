/*
 * Builds and shows the app's dialogs through the TDialog and TListDialog builders, and keeps the
 * gender-filter selection state on a row of four views. Each show method sets a layout, width
 * ratio, gravity, outside-touch behaviour and clickable view ids. It then passes separate dismiss,
 * bind and click listener objects and finishes with create() and show(). When a bind listener and
 * a click listener must share mutable state, such as a picked date, limit or gender, the method
 * creates Ref holders for that one call and hands the same holder to both. The gender helpers
 * always clear all four views before highlighting one, so exactly one option looks selected.
 */
package com.zenmerex.vchat.utils

import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.bean.network.share.PlatformsItem
import com.zenmerex.vchat.base.bean.network.share.ShareCodeBean
import com.zenmerex.vchat.base.bean.network.share.ShareListBean
import com.zenmerex.vchat.base.ui.dialog.KaBaseDialog
import com.zenmerex.vchat.base.ui.dialog.TDialog
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.ui.dialog.list.TListDialog
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Desc:弹窗统一处理类
 */
object KaDialog : KaBaseDialog {

    /**
     * Wires the four gender-filter views so that a tap on any of them resets all four, highlights
     * the tapped one and reports its MATCH_FILTER code to call. For example, tapping ivFemale
     * styles only ivFemale as selected and invokes call with 2. Each handler is attached through
     * setSafeOnClickListener rather than a plain click listener.
     */
    fun bindClick(
        tvAll: TextView,
        ivMale: ImageView,
        ivFemale: ImageView,
        ivRainbow: ImageView,
        call: (Int) -> Unit
    ) {
        tvAll.setSafeOnClickListener {
            // The reset must run before selectByGender, because selectByGender only sets the
            // chosen view and never clears the previous choice.
            unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
            selectByGender(MATCH_FILTER_ALL, tvAll, ivMale, ivFemale, ivRainbow)
            call.invoke(MATCH_FILTER_ALL)
        }
        ivMale.setSafeOnClickListener {
            unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
            selectByGender(MATCH_FILTER_MALE, tvAll, ivMale, ivFemale, ivRainbow)
            call.invoke(MATCH_FILTER_MALE)
        }
        ivFemale.setSafeOnClickListener {
            unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
            selectByGender(MATCH_FILTER_FEMALE, tvAll, ivMale, ivFemale, ivRainbow)
            call.invoke(MATCH_FILTER_FEMALE)
        }
        ivRainbow.setSafeOnClickListener {
            unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
            selectByGender(MATCH_FILTER_RAINBOW, tvAll, ivMale, ivFemale, ivRainbow)
            call.invoke(MATCH_FILTER_RAINBOW)
        }
    }

    /**
     * Maps a feed visibility limit onto the two check boxes. A limit of 2 checks the friend box
     * and unchecks the public box. Any other value, including the default 1 used by
     * showFeedLimitsDialog, checks the public box instead. Null boxes are skipped, so this is
     * harmless before the bind listener has stored the views.
     */
    fun refreshSelect(selectLimit: Int, publicCheckView: CheckBox?, friendCheckView: CheckBox?) {
        when (selectLimit) {
            2 -> {
                publicCheckView?.isChecked = false
                friendCheckView?.isChecked = true
            }
            else -> {
                publicCheckView?.isChecked = true
                friendCheckView?.isChecked = false
            }
        }
    }

    /**
     * Applies the selected background, and either white text or a selected icon, to the single
     * view that matches gender. A value outside 0 to 3 matches no branch and changes nothing.
     * Other views are left as they are, so callers must run unSelectAll first to keep a single
     * selection.
     */
    fun selectByGender(
        gender: Int,
        tvAll: TextView,
        ivMale: ImageView,
        ivFemale: ImageView,
        ivRainbow: ImageView
    ) {
        when (gender) {
            MATCH_FILTER_ALL -> {
                tvAll.setBackgroundResource(R.drawable.bg_ff00d381_corners_30)
                tvAll.setTextColor(Color.WHITE)
            }
            MATCH_FILTER_MALE -> {
                ivMale.setBackgroundResource(R.drawable.bg_ff00d381_corners_30)
                ivMale.setImageResource(R.mipmap.ic_male_selected)
            }
            MATCH_FILTER_FEMALE -> {
                ivFemale.setBackgroundResource(R.drawable.bg_ff00d381_corners_30)
                ivFemale.setImageResource(R.mipmap.ic_female_selected)
            }
            MATCH_FILTER_RAINBOW -> {
                ivRainbow.setBackgroundResource(R.drawable.bg_ff00d381_corners_30)
                ivRainbow.setImageResource(R.mipmap.ic_rainbow_selected)
            }
        }
    }

    /**
     * Restores every option to its unselected look: the normal background on all four views, black
     * text on the "all" label and the normal icons on the three image views.
     */
    fun unSelectAll(tvAll: TextView, ivMale: ImageView, ivFemale: ImageView, ivRainbow: ImageView) {
        tvAll.setBackgroundResource(R.drawable.bg_fff4f5f9_corners_30)
        tvAll.setTextColor(Color.BLACK)

        ivMale.setBackgroundResource(R.drawable.bg_fff4f5f9_corners_30)
        ivMale.setImageResource(R.mipmap.ic_male_normal)

        ivFemale.setBackgroundResource(R.drawable.bg_fff4f5f9_corners_30)
        ivFemale.setImageResource(R.mipmap.ic_female_normal)

        ivRainbow.setBackgroundResource(R.drawable.bg_fff4f5f9_corners_30)
        ivRainbow.setImageResource(R.mipmap.ic_rainbow_normal)
    }

    /**
     * These four codes are what bindClick passes to selectByGender and to its callback.
     * showMatchFilterDialog takes one of them as its starting gender.
     */
    const val MATCH_FILTER_ALL = 0
    const val MATCH_FILTER_MALE = 1
    const val MATCH_FILTER_FEMALE = 2
    const val MATCH_FILTER_RAINBOW = 3

    /**
     * 隐私权限
     */
    fun showAgreementDialog(
        activity: FragmentActivity,
        positive: ((dialog: BaseDialogFragment) -> Unit)? = null,
        negative: ((dialog: BaseDialogFragment) -> Unit)? = null,
        onDismiss: ((DialogInterface) -> Unit)? = null,
        userAgreement: (() -> Unit)? = null,
        privateAgreement: (() -> Unit)? = null
    ) {
        // Shows a full-width, centred agreement dialog that a tap outside cannot close. Only
        // tv_agree and tv_disagree are registered as clickable. The positive and negative
        // callbacks are handed to the click listener, and the two agreement-link callbacks are
        // handed to the bind listener.
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_agreement)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(false)
            .setGravity(Gravity.CENTER)
            .addOnClickListener(
                R.id.tv_agree,
                R.id.tv_disagree
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(KaDialogAgreementDismissListener(onDismiss))
            .setOnBindViewListener(KaDialogAgreementBindView(userAgreement, privateAgreement))
            .setOnViewClickListener(KaDialogAgreementClickListener(positive, negative))
            .create()
            .show()
    }

    override fun showConfirmDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        rightText: String,
        cancelable: Boolean,
        onRightClick: (baseDialogFragment: BaseDialogFragment) -> Unit,
        onDismiss: (dialog: DialogInterface) -> Unit,
        richText: String,
        rightTextColor: Int,
        showCancel: Boolean,
        cancelOutside: Boolean
    ) {
        // Forwards every argument, in the same order, to the KaBaseDialog default implementation
        // without changing any of them.
        super.showConfirmDialog(
            activity,
            title,
            content,
            rightText,
            cancelable,
            onRightClick,
            onDismiss,
            richText,
            rightTextColor,
            showCancel,
            cancelOutside
        )
    }

    fun showEditBirthdayDialog(
        activity: FragmentActivity,
        date: Date,
        onDismiss: ((DialogInterface) -> Unit)? = null,
        onIgnoreClick: ((Date) -> Unit)? = null,
        onConfirmClick: ((Date) -> Unit)? = null
    ) {
        // Shared holder so the click listener sees the date picked in the bind listener
        val birthday = Ref.ObjectRef<Date>()
        // The holder starts with the incoming date, so the click listener already has a usable
        // value if the user confirms without picking anything.
        birthday.element = date
        // Shown as a full-width bottom sheet that a tap outside can close. The bind listener
        // receives both the original date and the shared holder. The click listener receives both
        // dates as well, along with the ignore and confirm callbacks.
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_edit_birthday)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(true)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.tvIgnore,
                R.id.tvConfirm
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(KaDialogBirthdayDismissListener(onDismiss))
            .setOnBindViewListener(KaDialogBirthdayBindView(date, birthday))
            .setOnViewClickListener(KaDialogBirthdayClickListener(onIgnoreClick, date, onConfirmClick, birthday))
            .create()
            .show()
    }

    fun showEditTextDialog(
        activity: FragmentActivity,
        title: String,
        content: String = "",
        hintText: String = "",
        cancelable: Boolean = true,
        count: Int = 500,
        cancelClick: ((baseDialogFragment: BaseDialogFragment) -> Unit)? = null,
        confirmClick: ((baseDialogFragment: BaseDialogFragment, editString: String) -> Unit)? = null,
        onDismiss: (DialogInterface) -> Unit = { _ ->
        }
    ) {

        // The cancelable flag controls outside-touch dismissal. count (500 by default) is passed
        // to the bind listener together with the title, initial content and hint. The activity
        // goes to both the dismiss listener and the click listener. onDismiss defaults to a lambda
        // that does nothing.
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_edit_text)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(cancelable)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.iv_cancel,
                R.id.iv_confirm
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(KaDialogEditTextDismissListener(activity, onDismiss))
            .setOnBindViewListener(KaDialogEditTextBindView(title, content, hintText, count))
            .setOnViewClickListener(KaDialogEditTextClickListener(cancelClick, activity, confirmClick))
            .create()
            .show()
    }

    fun showFeedCommentDialog(
        activity: FragmentActivity,
        feed: FeedDetailBean,
        comment: CommentBean,
        isDeleteCall: ((CommentBean) -> Unit)? = null
    ) {
        // Bottom sheet for acting on a single comment, with copy, report, delete and cancel
        // registered as clickable ids. The dismiss listener is the KaDialogFeedCommentDismissNoop
        // object. The delete callback, comment and activity go to FeedCommentClickListener.
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_comment)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(true)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.comment_copy,
                R.id.comment_report,
                R.id.comment_delete,
                R.id.comment_cancel
            ).setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(KaDialogFeedCommentDismissNoop)
            .setOnBindViewListener(KaDialogFeedCommentBindView(comment, feed))
            .setOnViewClickListener(FeedCommentClickListener(comment, isDeleteCall, activity))
            .create()
            .show()
    }

    fun showFeedLimitsDialog(
        activity: FragmentActivity,
        selectLimit: Int = 1,
        callBack: ((limit: Int) -> Unit)? = null
    ) {
        // Shared holders: the bind listener fills in the views, the click listener reads and updates them
        val currentLimit = Ref.IntRef()
        // Seeded with the caller's limit. The CheckBox holders start out null until
        // FeedLimitBindListener stores the inflated views. FeedLimitClickListener then reads and
        // updates the same three holders when the public, friend, close or confirm ids are tapped.
        currentLimit.element = selectLimit
        val publicCheckView = Ref.ObjectRef<CheckBox?>()
        val friendCheckView = Ref.ObjectRef<CheckBox?>()
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_feed_limit)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(true)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.ivClose,
                R.id.tvConfirm,
                R.id.feed_limit_public_click,
                R.id.feed_limit_friend_click
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(FeedLimitsDismissListener)
            .setOnBindViewListener(FeedLimitBindListener(publicCheckView, friendCheckView, currentLimit))
            .setOnViewClickListener(FeedLimitClickListener(callBack, currentLimit, publicCheckView, friendCheckView))
            .create()
            .show()
    }

    fun showHomeAddFriendDialog(
        activity: FragmentActivity,
        bean: ShareCodeBean,
        onDismiss: ((DialogInterface) -> Unit)? = null,
        ignoreClick: ((bean: ShareCodeBean) -> Unit)? = null,
        confirmClick: ((bean: ShareCodeBean) -> Unit)? = null
    ) {
        // Bottom sheet offering to add the friend described by bean. The same bean is given to the
        // bind listener and the click listener, so the ignore and confirm callbacks receive the
        // bean that was displayed.
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_home_add_friend)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(true)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.tvIgnore,
                R.id.tvConfirm
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(HomeAddFriendDismissListener(onDismiss))
            .setOnBindViewListener(HomeAddFriendBindListener(bean))
            .setOnViewClickListener(HomeAddFriendClickListener(ignoreClick, bean, confirmClick))
            .create()
            .show()
    }

    fun showHomeAddGroupDialog(
        activity: FragmentActivity, bean: GroupInfoBean,
        onDismiss: ((DialogInterface) -> Unit)? = null,
        ignoreClick: ((bean: GroupInfoBean) -> Unit)? = null,
        confirmClick: ((bean: GroupInfoBean) -> Unit)? = null
    ) {
        // Same flow as the add-friend dialog, but with a group layout and a GroupInfoBean passed
        // to the bind and click listeners.
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_home_add_group)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(true)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.tvIgnore,
                R.id.tvConfirm
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(HomeAddGroupDismissListener(onDismiss))
            .setOnBindViewListener(HomeAddGroupBindListener(bean))
            .setOnViewClickListener(HomeAddGroupClickListener(ignoreClick, bean, confirmClick))
            .create()
            .show()
    }

    fun <T> showListDialog(
        activity: FragmentActivity,
        dataList: List<T>,
        cancelOutside: Boolean = true,
        bindData: ((viewHolder: com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder, position: Int, t: T) -> Unit)? = null,
        clickData: ((position: Int, t: T, dialog: com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment) -> Unit)? =
            null
    ): com.zenmerex.vchat.base.ui.dialog.list.TListDialog {
        // Builds a list dialog at 80 percent of the screen width. The typed callbacks are cast to
        // Any-based signatures so they fit the shared ListDialogAdapter and ListItemClickListener,
        // and dataList is passed to the adapter in two argument positions. Each row inflates
        // layout_item_common_dialog.
        val dialog = com.zenmerex.vchat.base.ui.dialog.list.TListDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_recycler)
            .setScreenWidthAspect(activity, 0.8f)
            .setCancelOutside(cancelOutside)
            .setAdapter(
                ListDialogAdapter(
                    bindData as ((com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder?, Int, Any?) -> Unit)?,
                    dataList, R.layout.layout_item_common_dialog,
                    dataList
                )
            )
            .setOnAdapterItemClickListener(ListItemClickListener<T>(clickData as ((Int, Any?, TDialog) -> Unit)?))
            .create()
        dialog.show()
        // The dialog is returned after it is shown, so the caller keeps a handle to it, for
        // example to dismiss it later.
        return dialog
    }

    fun showMatchFilterDialog(
        activity: FragmentActivity,
        matchFilter: Int,
        onDismiss: ((DialogInterface) -> Unit)? = null,
        onConfirmCall: ((gender: Int) -> Unit)? = null
    ) {

        // Shared holder so the click listener sees the gender chosen in the dialog
        val gender = Ref.IntRef()
        // Seeded with the caller's current filter. MatchFilterBindListener also receives that
        // starting value. The confirm path of MatchFilterClickListener reads the same holder, so
        // it reports whatever gender was chosen last.
        gender.element = matchFilter
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_match_filter_gender)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelableOutside(true)
            .setGravity(Gravity.BOTTOM)
            .addOnClickListener(
                R.id.ivClose,
                R.id.tvConfirm
            )
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(MatchFilterDismissListener(onDismiss))
            .setOnBindViewListener(MatchFilterBindListener(matchFilter, gender))
            .setOnViewClickListener(MatchFilterClickListener(onConfirmCall, gender))
            .create()
            .show()
    }

    override fun showNormalDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        cancelable: Boolean,
        onLeftClick: (baseDialogFragment: BaseDialogFragment) -> Unit,
        onRightClick: (baseDialogFragment: BaseDialogFragment) -> Unit,
        onDismiss: (dialog: DialogInterface) -> Unit,
        richText: String,
        rightTextColor: String,
        showCancel: Boolean,
        cancelOutside: Boolean,
        isFont: Boolean
    ) {
        // Passes all fourteen arguments straight through to the KaBaseDialog default
        // implementation.
        super.showNormalDialog(
            activity,
            title,
            content,
            leftText,
            rightText,
            cancelable,
            onLeftClick,
            onRightClick,
            onDismiss,
            richText,
            rightTextColor,
            showCancel,
            cancelOutside,
            isFont
        )
    }

    fun showNormalShareDialog(
        activity: FragmentActivity,
        data: ShareListBean,
        cancelOutside: Boolean = true,
        source: String,
        clickListener: ((platformCode: Int, item: PlatformsItem, share: ShareListBean, dialog: BaseDialogFragment) -> Unit)? = null
    ): TListDialog {
        // Records a share_enter tracking event, with source as an attribute, before the dialog is
        // built. The event is therefore logged on every call, whether or not the user later
        // shares.
        GIOBuilder().track("share_enter")
            .withAttributeToString("source", source)
            .build()

        // Full-width bottom list dialog with the background dimmed to 0.7. Each item in
        // data.platforms becomes one row that inflates layout_item_dialog_share. The whole
        // ShareListBean goes to the adapter, the item click listener and the binder, so a click
        // can report the platform code, the item and the share data together.
        val dialog = TListDialog.Builder(activity.supportFragmentManager)
            .setListLayoutRes(R.layout.dialog_normal_share_recycler, 0)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelOutside(cancelOutside)
            .setDimAmount(0.7f)
            .setGravity(Gravity.BOTTOM)
            .setAdapter(
                NormalShareAdapter(
                    data,
                    R.layout.layout_item_dialog_share,
                    data.platforms
                )
            )
            .setOnAdapterItemClickListener(NormalShareItemClickListener<Any>(clickListener,data))
            .setOnBindViewListener(NormalShareDialogBinder(data))
            .create()
        dialog.show()
        return dialog
    }

    fun showShareDialog(
        activity: FragmentActivity,
        data: ShareListBean,
        cancelOutside: Boolean = true,
        clickListener: ((platformCode: Int, item: PlatformsItem, share: ShareListBean, dialog: BaseDialogFragment) -> Unit)? = null
    ): TListDialog {
        // Same construction as showNormalShareDialog, but with the dialog_share_recycler layout,
        // the ShareDialog adapter, listener and binder, and no tracking event.
        val dialog = TListDialog.Builder(activity.supportFragmentManager)
            .setListLayoutRes(R.layout.dialog_share_recycler, 0)
            .setScreenWidthAspect(activity, 1.0f)
            .setCancelOutside(cancelOutside)
            .setDimAmount(0.7f)
            .setGravity(Gravity.BOTTOM)
            .setAdapter(
                ShareDialogAdapter(
                    data,
                    R.layout.layout_item_dialog_share,
                    data.platforms
                )
            )
            .setOnAdapterItemClickListener(ShareDialogItemClickListener<Any>(clickListener,data))
            .setOnBindViewListener(ShareDialogBinder(data))
            .create()
        dialog.show()
        return dialog
    }

    /**
     * Declared internal, so this tag is visible only inside the module and not to code outside it.
     */
    internal const val TAG_RECORDER = "RecorderDialog"

}
