/*
 * Shows a non-cancelable popup describing one matched person, filled from a MatchPeopleResultBean
 * that the caller places on the dialog before it is shown. initView reads that bean once and fans
 * it out to four refresh helpers, for the user header, up to three feed images, up to three labels
 * and the common-items text. It then wires taps that open the chat screen, the profile screen or a
 * feed's detail screen. Each target screen gets its arguments as a Parcelable stored under the
 * target class's toString key.
 */
package com.zenmerex.vchat.match.view

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.isVisible

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.match.MatchPeopleResultBean
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.databinding.DialogMatchPeopleResultBinding
import com.zenmerex.vchat.feed.view.FeedDetailActivity
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.getDp

import androidx.fragment.app.FragmentManager

class MatchPeopleResultDialog : BaseDialogFragment() {

    override fun getLayoutRes(): Int {
        return 0
    }

    /**
     * Assigned in onCreateView before the superclass call; getDialogView and every helper read it,
     * so touching it earlier throws the lateinit exception.
     */
    private lateinit var binding: DialogMatchPeopleResultBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogMatchPeopleResultBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindView(view: View) {
        initView()
    }

    override fun getDialogView(): View = binding.root

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Window settings are applied on each start: a 0.2 dim, no back-press or outside-tap cancel,
     * full width with content height, and a transparent background so the rounded corners of
     * rootView are what shows.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.2f
        getDialog()?.setCancelable(false)
        getDialog()?.setCanceledOnTouchOutside(false)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * If matchPeopleResultBean is null, the whole run block is skipped and only the dismiss button
     * gets a listener. Order matters here: refreshFeed sets the common container's visibility from
     * the feeds, and refreshCommon runs later and overwrites it from commons, so commons decides
     * what remains.
     */
    private fun initView() {
        binding.rootView.setRadius(20.getDp)
        matchPeopleResultBean?.run {
            refreshUser(user)
            refreshFeed(feeds)
            refreshLabel(labels)
            binding.matchMoreTv.text = "查看${user?.displayHeOrHer}的更多日常"
            refreshCommon(commons)
            binding.matchChat.setSafeOnClickListener {
                // The chat is opened with chatType 1 and source "user_match". A missing user or id
                // falls back to an empty id string rather than skipping the launch.
                val arg = Args.ChatArgs(chatType = 1, user?.id ?: "", source = "user_match")
                val intent = Intent(activity, ChatActivity::class.java)
                val bundle = Bundle()
                // The key is the Class toString, e.g. "class " plus the full class name. The
                // receiving activity must read with the same key.
                bundle.putParcelable(ChatActivity::class.java.toString(), arg)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // The more-icon, the more-text and the avatar below all launch the same profile screen
            // with the same UserIdArgs, so a change to that navigation must be made in all three
            // listeners.
            binding.matchMoreIv?.setSafeOnClickListener {
                val arg = Args.UserIdArgs(userId = user?.id ?: "")
                val intent = Intent(activity, UserProfileActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(UserProfileActivity::class.java.toString(), arg)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            binding.matchMoreTv?.setSafeOnClickListener {
                val arg = Args.UserIdArgs(userId = user?.id ?: "")
                val intent = Intent(activity, UserProfileActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(UserProfileActivity::class.java.toString(), arg)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            binding.matchPeopleAvatar?.setSafeOnClickListener {
                val arg = Args.UserIdArgs(userId = user?.id ?: "")
                val intent = Intent(activity, UserProfileActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(UserProfileActivity::class.java.toString(), arg)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        binding.matchPeopleMiss.setSafeOnClickListener {
            dismiss()
        }
    }

    /**
     * Joins the items with newlines and no trailing separator, e.g. ["a", "b", "c"] becomes
     * "a\nb\nc". An empty list hides the container and leaves the text view unchanged.
     */
    private fun refreshCommon(commons: List<String>) {
        if (commons.isEmpty()) {
            binding.matchCommonContainer.isVisible = false
            return
        } else {
            binding.matchCommonContainer.isVisible = true
        }
        val sb = StringBuilder()
        for ((index, item) in commons.withIndex()) {
            if (index != 0) {
                sb.append("\n")
            }
            sb.append(item)
        }
        binding.matchCommonTv.text = sb
    }

    /**
     * Handles at most the first three feeds, one per image slot. Slots past feeds.size are not
     * touched, so they keep the visibility they already had. A feed with empty content still makes
     * its slot visible but gets no image and no click listener.
     */
    private fun refreshFeed(feeds: List<FeedDetailBean>) {
        binding.matchImageContainer.setRadius(10.getDp)
        binding.matchCommonContainer.isVisible = feeds.isEmpty()
        if (feeds.size >= 1) {
            binding.matchImage1.isVisible = true
            if (feeds[0].content.isNotEmpty()) {
                // Only the first content entry of a feed supplies the thumbnail icon, through an
                // explicit cast to FeedContentBean.
                binding.matchImage1.load((feeds[0].content[0] as FeedContentBean).icon)
                binding.matchImage1.setSafeOnClickListener {
                    // The whole FeedDetailBean is passed along with its id, so the detail screen
                    // receives the already-loaded feed.
                    val arg = Args.FeedDetailArgs(feed = feeds[0], feedId = feeds[0].feedId)
                    val intent = Intent(activity, FeedDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(FeedDetailActivity::class.java.toString(), arg)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
        if (feeds.size >= 2) {
            binding.matchImage2.isVisible = true
            if (feeds[1].content.isNotEmpty()) {
                binding.matchImage2.load((feeds[1].content[0] as FeedContentBean).icon)
                binding.matchImage2.setSafeOnClickListener {
                    val arg = Args.FeedDetailArgs(feed = feeds[1], feedId = feeds[1].feedId)
                    val intent = Intent(activity, FeedDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(FeedDetailActivity::class.java.toString(), arg)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
        if (feeds.size >= 3) {
            binding.matchImage3.isVisible = true
            if (feeds[2].content.isNotEmpty()) {
                binding.matchImage3.load((feeds[2].content[0] as FeedContentBean).icon)
                binding.matchImage3.setSafeOnClickListener {
                    val arg = Args.FeedDetailArgs(feed = feeds[2], feedId = feeds[2].feedId)
                    val intent = Intent(activity, FeedDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(FeedDetailActivity::class.java.toString(), arg)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Shows up to three labels in fixed slots. With two labels, slots 1 and 2 are filled and slot
     * 3 is hidden by the size check. An empty list hides the whole container and returns early.
     */
    private fun refreshLabel(labels: List<LabelDetailBean>) {
        if (labels.isEmpty()) {
            binding.matchLabelContainer.isVisible = false
            return
        } else {
            binding.matchLabelContainer.isVisible = true
        }
        if (labels.isNotEmpty()) {
            val label = labels[0]
            refreshLabelText(label, binding.matchLabel1)
        } else {
            binding.matchLabel2.isVisible = false
            binding.matchLabel3.isVisible = false
        }

        if (labels.size > 1) {
            val label = labels[1]
            refreshLabelText(label, binding.matchLabel2)
        } else {
            binding.matchLabel3.isVisible = false
        }

        if (labels.size > 2) {
            val label = labels[2]
            refreshLabelText(label, binding.matchLabel3)
        }
    }

    /**
     * Common labels get a solid colour fill with dark text and a 7dp radius. Other labels use the
     * drawable background with grey text. Every branch sets both background and text colour, so
     * reusing a view never carries over the previous style.
     */
    private fun refreshLabelText(label: LabelDetailBean, textView: TextView) {
        textView.text = label.name
        textView.isVisible = true
        if (label.commonLabel) {
            textView.setBackgroundColor(Color.parseColor("#BAFE5C"))
            textView.setTextColor(Color.parseColor("#212121"))
            textView.setRadius(7.getDp)
        } else {
            textView.setBackgroundResource(R.drawable.bg_match_label)
            textView.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Holds the data only in this field and not in fragment arguments. It must be set before the
     * view is built, which showDialog does.
     */
    var matchPeopleResultBean: MatchPeopleResultBean? = null

    /**
     * A null user leaves the name empty, loads an empty avatar path, hides the info line and hides
     * the gender badge.
     */
    private fun refreshUser(user: UserInfoBean?) {
        binding.matchPeopleName.text = user?.displayName
        binding.matchPeopleAvatar.load(user?.photo?.thumbnail ?: "")
        // The birthday-and-city text is computed twice, once for the empty check and once for
        // display. Null and empty both hide the line.
        if (user?.getBirthdayAndCity().isNullOrEmpty()) {
            binding.matchPeopleInfo.isVisible = false
        } else {
            binding.matchPeopleInfo.isVisible = true
            binding.matchPeopleInfo.text = user?.getBirthdayAndCity()
        }
        // Gender is matched as a string code. "1", "2" and "3" each pick an icon and a circle
        // background. Any other value, including null, hides the badge.
        when (user?.gender) {
            "1" -> {
                binding.matchPeopleGender.isVisible = true
                binding.matchPeopleGender.setImageResource(R.drawable.ic_match_male)
                binding.matchPeopleGender.setBackgroundResource(R.drawable.bg_beee8f5_circle)
            }

            "2" -> {
                binding.matchPeopleGender.isVisible = true
                binding.matchPeopleGender.setImageResource(R.drawable.ic_match_female)
                binding.matchPeopleGender.setBackgroundResource(R.drawable.bg_ffc3d6_circle)
            }

            "3" -> {
                binding.matchPeopleGender.isVisible = true
                binding.matchPeopleGender.setImageResource(R.drawable.ic_match_rainbow)
                binding.matchPeopleGender.setBackgroundResource(R.drawable.bg_d2efaa_circle)
            }

            else -> {
                binding.matchPeopleGender.isVisible = false
            }
        }
    }

    companion object {

        /**
         * Creates a fresh dialog per call and sets the bean before show, so initView finds data
         * when the view is built.
         */
        fun showDialog(
            bean: MatchPeopleResultBean, fragmentManager: FragmentManager
        ) {
            val matchPeopleResultDialog = MatchPeopleResultDialog()
            matchPeopleResultDialog.matchPeopleResultBean = bean
            // Any exception thrown by show is logged and swallowed. The caller gets no signal, and
            // the dialog simply does not appear.
            try {
                matchPeopleResultDialog.show(fragmentManager)
            } catch (e: Exception) {
                WowoLog.i(e)
            }
        }

    }

}
