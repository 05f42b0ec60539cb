/*
 * Shows one swipeable profile card from a CardBean and hands the media part to the embedded feed
 * view. refresh fills the name, gender icon, the age, constellation and city line, the distance
 * and active-time line, up to four labels, the mutual-like tag and the badges. It also makes both
 * swipe overlays transparent and stops playback, so the host has to call canPlay(true) afterwards
 * to start the feed. slide is driven during a drag to fade in either the like or the dislike
 * overlay. Tapping the bottom area opens the user's profile screen.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.google.android.flexbox.FlexboxLayout
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.LayoutHomeCardBinding
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.getDp

class HomeCardView : CardView{
    /**
     * Inflated and attached to this card when the property initializers run, after the superclass
     * constructor, so every constructor gets the layout and the init block can use it.
     */
    val binding: LayoutHomeCardBinding = LayoutHomeCardBinding.inflate(LayoutInflater.from(context),this,true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Both the root and the feed are rounded to 30 dp.
        binding.homeCardRoot.setRadius(30.getDp())
        binding.homeCardFeed.setRadius(30.getDp())
    }

    //构建标签的TextView
    private fun getLabelTextView(labelBean: LabelDetailBean):TextView{
        // Common labels get dark text on a filled background; all other labels get grey text on a
        // stroked background.
        return TextView(context).apply {
            text = labelBean.name
            if(labelBean.commonLabel){
                setTextColor(Color.parseColor("#212121"))
                setBackgroundResource(R.drawable.bg_ffbafe5c_corners_10)
            }else{
                setTextColor(Color.parseColor("#ff666666"))
                setBackgroundResource(R.drawable.bg_stroke_2_10_1a8294a2)
            }
            setPadding(7.5f.getDp(), 0, 7.5f.getDp(), 0)
            textSize = 10f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            gravity = Gravity.CENTER
        }
    }

    //构建标签TextView的LayoutParam
    private fun getLabelTextViewLp():FlexboxLayout.LayoutParams{
        // Each label is 25 dp tall and as wide as its text; the 5 dp start and top margins space
        // labels within and between flexbox rows.
        return FlexboxLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            25.getDp()
        ).apply {
            marginStart = 5.getDp()
            topMargin = 5.getDp()
        }
    }

    /**
     * 展示location和活跃时间
     */
    private fun getLocationString(location:String,lastActiveTime: Long):String{
        // Adds " · " only when both parts are non-empty: location "A" with time "B" gives "A · B",
        // an empty location gives just "B", and two empty parts give "", which refresh uses to
        // hide the view.
        val stringBuilder = StringBuilder()
        if(location.isNotEmpty()){
            stringBuilder.append(location)
        }
        val timeString = CardUtil.getTimeString(lastActiveTime)
        if(stringBuilder.isNotEmpty()&&timeString.isNotEmpty()){
            stringBuilder.append(" · ")
        }
        stringBuilder.append(timeString)
        return stringBuilder.toString()
    }

    private fun initEvent(data:CardBean){
        binding.bottomClick.setSafeOnClickListener {
            // A card without a user opens the profile with an empty id.
            val args = Args.UserIdArgs(userId = data.user?.id?:"")
            val intent = Intent(it.context, UserProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs the new-task flag.
            if(it.context !is Activity)intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            // The key is the activity class's toString() text, so the receiving screen must read
            // the args with that same key.
            bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            it.context.startActivity(intent)
        }
    }

    /**
     * Passed straight to the feed view; refresh turns playback off, so this must come after
     * refresh.
     */
    fun canPlay(canPlay:Boolean){
        binding.homeCardFeed.canPlay(canPlay)
    }

    /**
     * Re-registers the bottom click listener on each call, so the tap always opens the most
     * recently bound user.
     */
    fun refresh(data:CardBean){
        binding.homeCardFeed.refresh(data)
        binding.homeCardLike.alpha = 0f
        binding.homeCardDislike.alpha = 0f
        binding.homeCardFeed.canPlay(false)
        // When user is null this whole block is skipped, so name, labels, tags and badges keep
        // whatever they showed before; only the feed, overlays and click listener are updated.
        data.user?.apply {
            binding.homeCardName.text = displayName
            // Codes "1", "2" and "3" each choose an icon and a circle background; any other value
            // hides the icon.
            when (gender) {
                "1" -> {
                    binding.homeCardGender.isVisible = true
                    binding.homeCardGender.setImageResource(R.drawable.ic_match_male)
                    binding.homeCardGender.setBackgroundResource(R.drawable.bg_beee8f5_circle)
                }
                "2" -> {
                    binding.homeCardGender.isVisible = true
                    binding.homeCardGender.setImageResource(R.drawable.ic_match_female)
                    binding.homeCardGender.setBackgroundResource(R.drawable.bg_ffc3d6_circle)
                }
                "3" -> {
                    binding.homeCardGender.isVisible = true
                    binding.homeCardGender.setImageResource(R.drawable.ic_match_rainbow)
                    binding.homeCardGender.setBackgroundResource(R.drawable.bg_d2efaa_circle)
                }
                else -> {
                    binding.homeCardGender.isVisible = false
                }
            }
            //构建 age info string
            val ageInfoString = StringBuilder()
            // A birthday of 0 counts as unset. The constellation is added only when the age text
            // is non-empty, so age A and sign S give "A · S".
            if (birthday != 0L) {
                ageInfoString.append(UserUtils.getBirthdayGap(birthday, ""))
                if (ageInfoString.isNotEmpty()) {
                    ageInfoString.append(" · ")
                    ageInfoString.append(UserUtils.getConstellation(birthday, ""))
                }
            }
            // The city is appended only after age text, so a user without a usable birthday shows
            // no city and the row is hidden.
            if (ageInfoString.isNotEmpty()) {
                ageInfoString.append(" · ")
                ageInfoString.append(UserUtils.getCityString(city))
            }
            binding.homeCardAgeInfo.text = ageInfoString.toString()
            binding.homeCardAgeInfo.isVisible = ageInfoString.isNotEmpty()
            //构建location 以及 活跃时间 string
            val locationTimeString = getLocationString(data.distance,data.lastActiveTime)
            binding.cardLocation.text = locationTimeString
            binding.cardLocation.isVisible = locationTimeString.isNotEmpty()
            //构建Label container
            binding.homeCardLabelContainer.removeAllViews()
            // With no labels the container becomes invisible rather than gone, so it still takes
            // up space.
            if (data.labels.isEmpty()) {
                binding.tvLabelMore.isVisible = false
                binding.homeCardLabelContainer.isInvisible = true
            } else {
                // Only indices 0 to 3 are added, so at most four labels show; the "more" view
                // appears from five labels on.
                binding.tvLabelMore.isVisible = data.labels.size > 4
                binding.homeCardLabelContainer.isVisible = true
                for ((index, labelBean) in data.labels.withIndex()) {
                    if (index > 3) break
                    binding.homeCardLabelContainer.addView(
                        getLabelTextView(labelBean),
                        getLabelTextViewLp()
                    )
                }
            }
            //构建双相like tag
            binding.ivBothLike.run {
                // A true male flag picks the male icon; false or null picks the female one.
                if (data.user?.isBothLike == true) {
                    setImageResource(
                        if (data.user?.isMale == true) {
                            R.drawable.ic_both_like_male
                        } else {
                            R.drawable.ic_both_like_female
                        }
                    )
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
            //构建badge
            binding.badgeView.refresh("small", badges)
        }
        //初始化事件
        initEvent(data)
    }

    /**
     * percent becomes the alpha as is: slide(0.4f, true) gives like 0.4 and dislike 0. Zero or a
     * negative percent hides both overlays.
     */
    fun slide(percent:Float,like:Boolean){
        if(percent>0){
            if(like){
                binding.homeCardLike.alpha = percent
                binding.homeCardDislike.alpha = 0f
            }else{
                binding.homeCardLike.alpha = 0f
                binding.homeCardDislike.alpha = percent
            }
        }else{
            binding.homeCardLike.alpha = 0f
            binding.homeCardDislike.alpha = 0f
        }
    }

}
