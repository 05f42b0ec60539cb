/*
 * Runs a looping "matching" animation over four circle views while showing the logged-in user's
 * avatar in the centre. Each circle has its own 3-second rotate, scale and fade ObjectAnimator.
 * The animators are chained in a ring: when one starts, its listener fills its circle with the
 * next pair of decoration drawables and a random avatar, then starts the next animator after a
 * 1-second delay, so circle 4 hands back to circle 1. Hosts call onResume to start the loop and
 * onPause to stop it, and every start rebuilds the animators. A forever-observer on the profile
 * LiveData reloads the user's avatar; it is removed on detach.
 */
package com.zenmerex.vchat.match.view

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.myProfileChangeLiveData
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.databinding.LayoutMatchPeopleEffectBinding

open class MatchPeopleEffectView : FrameLayout {
    /**
     * One animator per circle, created again by initAnim on every start; all four are null until
     * the first start.
     */
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var animator3: ObjectAnimator? = null
    private var animator4: ObjectAnimator? = null
    val binding = LayoutMatchPeopleEffectBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Index into icList of the next pair of circle drawables; it only moves in steps of 2, so it
     * stays even.
     */
    private var icIndex = 0
    /**
     * True from startAnim until stopAnim; onResume reads it so an already running loop is not
     * rebuilt.
     */
    private var start = false
    private var isMale = false
    /**
     * Set by getAvatar and never set back to false in this class, so once true, later avatars keep
     * alternating between male and female.
     */
    private var isAll = false
    private val userInfoObserve = UserInfoObserver(this)

    /**
     * Twelve drawables used two at a time, giving six distinct circle looks before the sequence
     * wraps.
     */
    private val icList = listOf(
        R.drawable.ic_match_circle_1,
        R.drawable.ic_match_circle_2,
        R.drawable.ic_match_circle_3,
        R.drawable.ic_match_circle_4,
        R.drawable.ic_match_circle_5,
        R.drawable.ic_match_circle_6,
        R.drawable.ic_match_circle_7,
        R.drawable.ic_match_circle_8,
        R.drawable.ic_match_circle_9,
        R.drawable.ic_match_circle_10,
        R.drawable.ic_match_circle_11,
        R.drawable.ic_match_circle_12,
    )
    private val femaleList = listOf(
        R.drawable.ic_match_avatar_female_0,
        R.drawable.ic_match_avatar_female_1,
        R.drawable.ic_match_avatar_female_2,
        R.drawable.ic_match_avatar_female_3,
        R.drawable.ic_match_avatar_female_4,
        R.drawable.ic_match_avatar_female_5,
        R.drawable.ic_match_avatar_female_6,
        R.drawable.ic_match_avatar_female_7,
        R.drawable.ic_match_avatar_female_8,
        R.drawable.ic_match_avatar_female_9,
        R.drawable.ic_match_avatar_female_10,
        R.drawable.ic_match_avatar_female_11,
        R.drawable.ic_match_avatar_female_12,
        R.drawable.ic_match_avatar_female_13,
        R.drawable.ic_match_avatar_female_14,
        R.drawable.ic_match_avatar_female_15,
        R.drawable.ic_match_avatar_female_16,
        R.drawable.ic_match_avatar_female_17,
        R.drawable.ic_match_avatar_female_18,
        R.drawable.ic_match_avatar_female_19,
    )
    private val maleList = listOf(
        R.drawable.ic_match_avatar_male_20,
        R.drawable.ic_match_avatar_male_21,
        R.drawable.ic_match_avatar_male_22,
        R.drawable.ic_match_avatar_male_23,
        R.drawable.ic_match_avatar_male_24,
        R.drawable.ic_match_avatar_male_25,
        R.drawable.ic_match_avatar_male_26,
        R.drawable.ic_match_avatar_male_27,
        R.drawable.ic_match_avatar_male_28,
        R.drawable.ic_match_avatar_male_29,
        R.drawable.ic_match_avatar_male_30,
        R.drawable.ic_match_avatar_male_31,
        R.drawable.ic_match_avatar_male_32,
        R.drawable.ic_match_avatar_male_33,
        R.drawable.ic_match_avatar_male_34,
        R.drawable.ic_match_avatar_male_35,
        R.drawable.ic_match_avatar_male_36,
        R.drawable.ic_match_avatar_male_37,
        R.drawable.ic_match_avatar_male_38,
        R.drawable.ic_match_avatar_male_39,
    )

    /**
     * Cycles through 1, 2, 3 and is passed to setCircleImage as each circle starts.
     */
    private var avatarIndex = 1

    /**
     * observeForever has no lifecycle owner, so onDetachedFromWindow must remove the observer or
     * the LiveData keeps this view alive; a null avatar URL is loaded as an empty string.
     */
    init {
        myProfileChangeLiveData.observeForever(userInfoObserve)
        binding.matchEffectMyAvatar.load(AccountManager.getLoginUserAvatar() ?: "")
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )


    /**
     * Linear over 3000 ms: rotation goes from 0 to ±30 degrees, scale from 0.2 to 1, and alpha
     * rises from 0.3 to 1 at 90% and drops to 0 in the last 300 ms. At 1500 ms, for example, scale
     * is 0.6, rotation is 15 degrees and alpha is about 0.69.
     */
    private fun getAnim(imageView: View, clockwise: Boolean): ObjectAnimator {
        val pvhRotation = PropertyValuesHolder.ofKeyframe(
            View.ROTATION, Keyframe.ofFloat(
                0f, 0f
            ), Keyframe.ofFloat(
                1f, if (clockwise)
                    30f
                else
                    -30f
            )
        )
        val pvhScaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X, Keyframe.ofFloat(0f, 0.2f), Keyframe.ofFloat(1f, 1f)
        )
        val pvhScaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y, Keyframe.ofFloat(0f, 0.2f), Keyframe.ofFloat(1f, 1f)
        )
        val pvhAlpha = PropertyValuesHolder.ofKeyframe(
            View.ALPHA, Keyframe.ofFloat(0f, 0.3f), Keyframe.ofFloat(
                0.9f, 1f
            ), Keyframe.ofFloat(1f, 0f)
        )


        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            imageView, pvhRotation, pvhScaleX, pvhScaleY, pvhAlpha
        )
        objectAnimator.setDuration(3000.toLong())
        objectAnimator.setInterpolator(LinearInterpolator())
        return objectAnimator
    }

    /**
     * The filter comes from the stored key first. If that is empty, it is taken from the account
     * gender: "1" maps to "female", "2" to "male", and anything else, including null, to "all". In
     * "all" mode isMale flips on each call, so starting from false the avatars run male, female,
     * male.
     */
    private fun getAvatar(): Int {
        var filter = MMKVUser()?.decodeString("user.match.filer_select","") ?: ""
        if (filter.isEmpty()) {
            filter = when(AccountManager.getAccountUser()?.userInfo?.gender) {
                "1" -> "female"
                "2" -> "male"
                "3" -> "all"
                else -> "all"
            }
        }
        when(filter) {
            "male" -> isMale = true
            "female" -> isMale = false
            "all" -> isAll = true
            else -> isAll = true
        }
        // Without a gender filter, alternate between male and female avatars
        if(isAll) isMale = isMale.not()
        return if(isMale) getMaleAvatar() else getFemaleAvatar()
    }

    private fun getFemaleAvatar(): Int {
        // Picks a uniform index in 0..19; the male picker below works the same way.
        val index = (0 until femaleList.size).random()
        WowoLog.i("MatchPeopleEffectView getFemaleAvatar index:${index}")
        return femaleList[index]
    }

    private fun getMaleAvatar(): Int {
        val index = (0 until maleList.size).random()
        WowoLog.i("MatchPeopleEffectView getMaleAvatar index:${index}")
        return maleList[index]
    }

    /**
     * Builds the ring 1→2→3→4→1 with alternating rotation direction. The circles start hidden and
     * appear only when their animator's start listener runs.
     */
    private fun initAnim() {
        animator1 = getAnim(binding.matchEffectCircle1, true)
        animator2 = getAnim(binding.matchEffectCircle2, false)
        animator3 = getAnim(binding.matchEffectCircle3, true)
        animator4 = getAnim(binding.matchEffectCircle4, false)
        initListener(binding.matchEffectCircle1, animator1, animator2)
        initListener(binding.matchEffectCircle2, animator2, animator3)
        initListener(binding.matchEffectCircle3, animator3, animator4)
        initListener(binding.matchEffectCircle4, animator4, animator1)
        binding.matchEffectCircle1.isVisible = false
        binding.matchEffectCircle2.isVisible = false
        binding.matchEffectCircle3.isVisible = false
        binding.matchEffectCircle4.isVisible = false
    }

    private fun initListener(
        view: MatchPeopleEffectCircleView,
        animator: ObjectAnimator?,
        nextAnimator: ObjectAnimator?
    ) {
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Keeps icIndex + 1 inside the list. With 12 entries and even indices it is not
                // triggered in practice; the reset at the bottom does the wrapping.
                if (icIndex + 1 >= icList.size) {
                    icIndex = 0
                }
                // Trace: icIndex 10 uses entries 10 and 11, then becomes 12, and the check below
                // sets it back to 0.
                view.setCircleImage(avatarIndex,icList[icIndex], icList[icIndex + 1])
                avatarIndex++
                icIndex += 2
                if(avatarIndex > 3) avatarIndex = 1
                if(icIndex >= icList.size) icIndex = 0
                view.setAvatar(getAvatar())
                view.isVisible = true
                // A next animator that is already running is left alone, so a circle mid-animation
                // is not restarted.
                nextAnimator?.apply {
                    if (!isRunning) {
                        startDelay = 1000
                        start()
                    }
                }
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * The indices are reset and the old animators are torn down before new ones are built. Only
     * animator1 is started here; the others start through the listener chain.
     */
    private fun startAnim() {
        icIndex = 0
        avatarIndex = 1
        stopAnim()
        initAnim()
        animator1?.start()
        start = true
    }


    /**
     * Listeners are removed before cancel so the old ring cannot start any more animators; the
     * flag is cleared so a later onResume rebuilds the loop.
     */
    private fun stopAnim() {
        animator1?.removeAllListeners()
        animator2?.removeAllListeners()
        animator3?.removeAllListeners()
        animator4?.removeAllListeners()
        animator1?.cancel()
        animator2?.cancel()
        animator3?.cancel()
        animator4?.cancel()
        start = false
    }

    /**
     * Undoes the observeForever from init and stops the loop before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        myProfileChangeLiveData.removeObserver(userInfoObserve)
        stopAnim()
        super.onDetachedFromWindow()
    }

    fun onPause() {
        stopAnim()
    }

    /**
     * Because onPause clears the start flag, a pause followed by a resume always restarts the ring
     * from circle 1 with fresh animators.
     */
    fun onResume() {
        if (start.not()) {
            startAnim()
        }

    }

    /**
     * Ignores the Boolean payload and reloads the avatar on every change notification. A single
     * instance is kept as a field so the same observer can be removed on detach.
     */
    private class UserInfoObserver(private val view: MatchPeopleEffectView) : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            view.binding.matchEffectMyAvatar.load(AccountManager.getLoginUserAvatar() ?: "")
        }
    }
}
