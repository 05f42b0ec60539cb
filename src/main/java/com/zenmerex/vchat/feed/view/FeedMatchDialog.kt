/*
 * Shows two matched feeds side by side with their covers, authors' avatars, names, age/city lines
 * and a match score, and lets the user open either profile, either feed, or a chat. showDialog
 * puts the FeedMatchBean both in the field and in the arguments; bindView makes sure the field is
 * set, then calls initView to fill the views and initEvent to wire the clicks. The binding is
 * inflated in onCreateView, and getDialogView, initView and initEvent all read it, so none of them
 * may run before it.
 */
package com.zenmerex.vchat.feed.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.DialogFeedMatchBinding
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.ext.startChatActivity

class FeedMatchDialog : BaseDialogFragment() {

    /**
     * Set by showDialog before showing; it is also saved in arguments, so after the fragment is
     * recreated it is restored from there when the view is bound.
     */
    var feedMatch: FeedMatchBean? = null

    companion object {
        private const val KEY_FEED_MATCH = "feed_match"
        /**
         * Any exception thrown by show is logged at info level and swallowed, so the caller gets
         * no error and the dialog just does not appear.
         */
        fun showDialog(feedMatch: FeedMatchBean, fragmentManager: FragmentManager) {
            FeedMatchDialog().apply {
                this.feedMatch = feedMatch
                arguments = Bundle().apply {
                    putParcelable(KEY_FEED_MATCH, feedMatch)
                }
            }.run {
                try {
                    show(fragmentManager)
                } catch (e: Exception) {
                    WowoLog.i(e)
                }
            }
        }
    }

    private lateinit var binding: DialogFeedMatchBinding
    override var isCancelableOutside: Boolean = false


    override fun getDialogView(): View {
        return binding.root
    }

    override fun getLayoutRes(): Int {
        return 0
    }

    override fun bindView(view: View) {
        // The arguments are read only when the field is empty, so a bean set on the same instance
        // by showDialog is kept as it is.
        if (feedMatch == null) {
            feedMatch = arguments?.getParcelable<FeedMatchBean>(KEY_FEED_MATCH)
        }
        initView()
        initEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must come before the super call: getDialogView reads binding, which would throw
        // UninitializedPropertyAccessException if read before this assignment.
        binding = DialogFeedMatchBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            attributes?.dimAmount = 0.2f
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full-width window, height fitted to the
            // content, over a transparent background.
            this.setLayout(-1, -2)
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initView() {
        binding.rootView.setRadius(getDp(15))
        binding.ivClose.setRadius(getDp(16))
        binding.dialogFeedMatchTitle.text = "匹配度 ${feedMatch?.score}%"
        // Covers are left untouched when the feed has an empty content list
        if (feedMatch?.leftFeed?.content?.isEmpty() != true) {
            (feedMatch?.leftFeed?.content?.get(0)?.icon ?: "").apply {
                // A null content list also passes the check above; get(0) then yields null and an
                // empty string is loaded instead.
                binding.leftFeedCover.load(this)
            }
        }

        if (feedMatch?.rightFeed?.content?.isEmpty() != true) {
            (feedMatch?.rightFeed?.content?.get(0)?.icon ?: "").apply {
                binding.rightFeedCover.load(this)
            }
        }

        feedMatch?.let {
            binding.leftFeedAvatar.load(it.leftFeed?.user?.photo?.thumbnail ?: "")
            binding.rightFeedAvatar.load(it.rightFeed?.user?.photo?.thumbnail ?: "")
            binding.leftName.text = it.leftFeed?.user?.displayName
            binding.rightName.text = it.rightFeed?.user?.displayName
            binding.leftUserInfo.text = getUserDesc(it.leftFeed?.user?.birthday ?: 0L, it.leftFeed?.user?.city ?: "")
            binding.rightUserInfo.text = getUserDesc(it.rightFeed?.user?.birthday ?: 0L, it.rightFeed?.user?.city ?: "")
            // A missing gender falls back to "1" before the icon is looked up.
            binding.leftSex.setImageResource(ProfileUtil.getSexResource(it.leftFeed?.user?.gender ?: "1"))
            binding.rightSex.setImageResource(ProfileUtil.getSexResource(it.rightFeed?.user?.gender ?: "1"))
        }
    }

    /**
     * Returns the address unless getBirthdayGap gives a non-blank text B: then it returns B alone
     * when the address is blank, or "B | Tokyo" for address "Tokyo". With blank B the result may
     * still be blank or null.
     */
    private fun getUserDesc(birthday: Long, address: String?): String? {
        var desc = address
        val birthdayText = UserUtils.getBirthdayGap(birthday, "")
        if (!birthdayText.isNullOrBlank()) {
            desc = if (address.isNullOrBlank()) {
                birthdayText
            } else {
                "$birthdayText | $address"
            }
        }
        return desc
    }

    private fun initEvent() {
        // The left and right avatar handlers differ only in which feed's user id they send; a
        // missing id is sent as "".
        binding.leftFeedAvatar.setSafeOnClickListener {
            context?.apply {
                val args = Args.UserIdArgs(
                        userId = feedMatch?.leftFeed?.user?.id ?: ""
                )
                startActivity(Intent(context, UserProfileActivity::class.java).apply {
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in the
                    // current task.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtras(Bundle().apply {
                        // The extras key is the class's toString(), e.g. "class
                        // com.zenmerex.vchat.profile.view.UserProfileActivity", so the reader must
                        // build its key the same way.
                        putParcelable(UserProfileActivity::class.java.toString(), args)
                    })
                })
            }
        }

        binding.rightFeedAvatar.setSafeOnClickListener {
            context?.apply {
                val args = Args.UserIdArgs(
                        userId = feedMatch?.rightFeed?.user?.id ?: ""
                )
                startActivity(Intent(context, UserProfileActivity::class.java).apply {
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtras(Bundle().apply {
                        putParcelable(UserProfileActivity::class.java.toString(), args)
                    })
                })
            }
        }

        binding.leftFeedCover.setSafeOnClickListener {
            context?.apply {
                // The whole feed is passed together with its id, and showInput is false.
                val args = Args.FeedDetailArgs(
                        feed = feedMatch?.leftFeed,
                        feedId = feedMatch?.leftFeed?.feedId ?: "",
                        showInput = false
                )
                startActivity(Intent(context, FeedDetailActivity::class.java).apply {
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtras(Bundle().apply {
                        putParcelable(FeedDetailActivity::class.java.toString(), args)
                    })
                })
            }
        }

        binding.rightFeedCover.setSafeOnClickListener {
            context?.apply {
                val args = Args.FeedDetailArgs(
                        feed = feedMatch?.rightFeed,
                        feedId = feedMatch?.rightFeed?.feedId ?: "",
                        showInput = false
                )
                startActivity(Intent(context, FeedDetailActivity::class.java).apply {
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtras(Bundle().apply {
                        putParcelable(FeedDetailActivity::class.java.toString(), args)
                    })
                })
            }
        }

        // The tracking event is sent first, with source "popup", then the chat opens.
        binding.dialogFeedMatchChat.setSafeOnClickListener {
            GIOBuilder()
                    .track("daily_match_hi_btn")
                    .withAttributeToString(
                            "source",
                            "popup"
                    )
                    .build()

            startChatActivity(
                    Args.ChatArgs(
                    chatType = 1,
                    chatWith = feedMatch?.otherUid ?: "",
                    feedMatchBean = feedMatch,
                    source = "feed_match_popup"
            )
            )
        }

        // Only this button closes the dialog on purpose, since isCancelableOutside is false.
        binding.ivClose.setSafeOnClickListener { dismiss() }
    }
}
