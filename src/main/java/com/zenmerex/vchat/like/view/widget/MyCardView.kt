/*
 * A card showing the current user's own profile. It shows either their feed, handed to myCardFeed,
 * or an empty state whose button opens FeedShootActivity, plus name, gender icon, an age line,
 * label chips and badges. refresh(CardBean) drives every update. With 12 or more labels it hides
 * the whole card and adds chips one layout pass at a time through addLabel, which checks the
 * container height against 90dp. Once that height is passed, addMoreView swaps the overflowing
 * chip for a "more" icon and makes the card visible again.
 */
package com.zenmerex.vchat.like.view.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.flexbox.FlexboxLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.LayoutMyCardBinding
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.utils.getDp

class MyCardView : CardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding must stay
     * above init, which uses it right away.
     */
    val binding: LayoutMyCardBinding = LayoutMyCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.myCardEmptyMask.setRadius(30.getDp())
        binding.myCardEmptyBtnBackground.setRadius(20.getDp())
        // Logs a tracking event, then opens the feed-shooting screen with "my_card" as the source.
        binding.myCardEmptyBtnBackground.setSafeOnClickListener {
            GIOBuilder().track("slip_card_publish_feed_enter").withAttributeToString("source", "my_card").build()
            val args = Args.FeedShootArgs("my_card")
            val intent = Intent(context, FeedShootActivity::class.java)
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // makes Android throw, for example when the view was inflated with the application
            // context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply {
                // The extra's key is the Class's toString(), the word "class" plus the qualified
                // name, so the receiving screen must read it with the same expression.
                putParcelable(FeedShootActivity::class.java.toString(), args)
            })
            context.startActivity(intent)
        }
    }

    fun refresh(data: CardBean) {
        if (data.feeds.isNotEmpty()) {
            // have feed
            binding.emptyGroup.visibility = View.INVISIBLE
            binding.myCardFeed.canPlay(true)
            binding.myCardFeed.refresh(data)
        } else {
            // Only the empty group is shown here; myCardFeed keeps whatever state an earlier
            // refresh gave it.
            binding.emptyGroup.visibility = View.VISIBLE
        }
        // With a null user the name, age, labels and badges keep their previous values.
        data.user?.let { user ->
            binding.myCardName.text = user.name
            // Gender codes "1", "2" and "3" each pick an icon and a circle color; any other value
            // hides the icon.
            when (user.gender) {
                "1" -> {
                    binding.myCardGender.visibility = View.VISIBLE
                    binding.myCardGender.setImageResource(R.drawable.ic_match_male)
                    binding.myCardGender.setBackgroundResource(R.drawable.bg_beee8f5_circle)
                }
                "2" -> {
                    binding.myCardGender.visibility = View.VISIBLE
                    binding.myCardGender.setImageResource(R.drawable.ic_match_female)
                    binding.myCardGender.setBackgroundResource(R.drawable.bg_ffc3d6_circle)
                }
                "3" -> {
                    binding.myCardGender.visibility = View.VISIBLE
                    binding.myCardGender.setImageResource(R.drawable.ic_match_rainbow)
                    binding.myCardGender.setBackgroundResource(R.drawable.bg_d2efaa_circle)
                }
                else -> {
                    binding.myCardGender.visibility = View.GONE
                }

            }

            // Builds "age · constellation · city". A birthday of 0, or an empty age gap, leaves sb
            // empty, which also drops the city and hides the whole line.
            val sb = StringBuilder()
            if (user.birthday != 0L) {
                sb.append(UserUtils.getBirthdayGap(user.birthday, ""))
                if (sb.isNotEmpty()) {
                    sb.append(" · ")
                    sb.append(UserUtils.getConstellation(user.birthday, ""))
                }
            }

            if (sb.isNotEmpty()) {
                sb.append(" · ")
                sb.append(UserUtils.getCityString(user.city))
            }
            binding.myCardAge.text = sb.toString()
            binding.myCardAge.visibility = if (sb.isNotEmpty()) View.VISIBLE else View.GONE

            // Cleared first so that repeated refresh calls do not stack chips.
            binding.myCardLabelContainer.removeAllViews()

            // Fewer than 12 labels are added in one go with no height limit, so they may wrap onto
            // more rows than the capped path allows.
            if (data.labels.size < 12) {
                for (bean in data.labels) {
                    binding.myCardLabelContainer.addView(getLabelTextView(bean), getLabelTextViewLp())
                }
            } else if (data.labels.isNotEmpty()) {
                // This hides the card itself, not the container, while chips are measured;
                // addLabel or addMoreView sets it back to VISIBLE.
                visibility = INVISIBLE
                addLabel(data.labels, 0)
            }

            binding.badgeView.refresh("small", user.badges)

        }
    }


    // Adds labels one per layout pass until the container grows past its height limit,
    // then swaps the last label for a "more" indicator.
    private fun addLabel(labels: List<LabelDetailBean>, index: Int) {
        // The first chip is always added. Later calls read the height produced by the previous
        // post, so the chip that first pushes the container past 90dp is the one removed below.
        if (index == 0 || binding.myCardLabelContainer.height <= 90.getDp()) {
            if (labels.size > index) {
                binding.myCardLabelContainer.addView(getLabelTextView(labels[index]), getLabelTextViewLp())
                // Posting defers the next step until the new child has been laid out, so its
                // height is current.
                binding.myCardLabelContainer.post {
                    addLabel(labels, index + 1)
                }
            } else {
                // Every label fit, so the card is shown without a "more" icon.
                visibility = View.VISIBLE
            }
        } else {
            if (binding.myCardLabelContainer.childCount > 0) {
                binding.myCardLabelContainer.removeViewAt(binding.myCardLabelContainer.childCount - 1)
            }
            addMoreView()
        }
    }

    private fun addMoreView() {
        binding.myCardLabelContainer.addView(getMoreView(), getMoreViewLp())
        binding.myCardLabelContainer.post {
            // If the 25dp icon itself wraps past 90dp, the chip just before it is removed once,
            // which leaves the icon as the last child.
            if (binding.myCardLabelContainer.height > 90.getDp() && binding.myCardLabelContainer.childCount > 1) {
                binding.myCardLabelContainer.removeViewAt(binding.myCardLabelContainer.childCount - 2)
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * The text size of 10 is read in sp, because TextView.setTextSize defaults to that unit.
     */
    private fun getLabelTextView(bean: LabelDetailBean): TextView {
        val textView = TextView(context)
        textView.text = bean.name
        textView.setTextColor(Color.parseColor("#ff666666"))
        textView.setBackgroundResource(R.drawable.bg_stroke_2_7_1a8294a2)
        textView.setPadding(7.5f.getDp(), 0, 7.5f.getDp(), 0)
        textView.textSize = 10f
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.gravity = Gravity.CENTER
        return textView
    }

    private fun getLabelTextViewLp(): FlexboxLayout.LayoutParams {
        // Every chip is 25dp tall with a wrapped width; the 5dp start and top margins give the
        // spacing between chips and between rows.
        val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 25.getDp())
        lp.marginStart = 5.getDp()
        lp.topMargin = 5.getDp()
        return lp
    }

    private fun getMoreView(): ImageView {
        val imageview = ImageView(context)
        imageview.setBackgroundResource(R.drawable.bg_stroke_2_10_1a8294a2)
        imageview.setPadding(7.5f.getDp(), 0, 7.5f.getDp(), 0)
        imageview.setImageResource(R.drawable.ic_action_more)
        return imageview
    }

    private fun getMoreViewLp(): FlexboxLayout.LayoutParams {
        // The "more" icon is a 25dp square, so it lines up with the chips' height.
        val lp = FlexboxLayout.LayoutParams(25.getDp(), 25.getDp())
        lp.marginStart = 5.getDp()
        lp.topMargin = 5.getDp()
        return lp
    }
}
