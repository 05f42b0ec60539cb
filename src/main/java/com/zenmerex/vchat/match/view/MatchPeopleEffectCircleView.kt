/*
 * Shows three circle image views from an inflated layout, with one chosen as the avatar slot and
 * the other two filled with drawables. setCircleImage must run before setAvatar, since avatarView
 * stays null until a type of 1, 2 or 3 is given, and setAvatar does nothing before then.
 */
package com.zenmerex.vchat.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.zenmerex.vchat.databinding.LayoutMatchPeopleEffectCircleBinding

import de.hdodenhof.circleimageview.CircleImageView

class MatchPeopleEffectCircleView : FrameLayout {

    var view1: CircleImageView? = null
    var view2: CircleImageView? = null
    var avatarView: CircleImageView? = null
    /**
     * Holds the last type passed to setCircleImage, even one outside 1 to 3.
     */
    var loadAvatar: Int =0

    val binding =
        LayoutMatchPeopleEffectCircleBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) :
        super(context, attributeSet, defStyle)


    fun setAvatar(res: Int) {
        avatarView?.setImageResource(res)
    }

    // type picks the circle that holds the avatar; the other two show res and res1
    fun setCircleImage(
        type: Int, @DrawableRes res: Int, @DrawableRes res1: Int
    ) {
        loadAvatar=type
        // Any other type keeps the previous slots, so type 5 after type 2 still fills circle1 and
        // circle3.
        when (type) {
            1 -> {
                avatarView = binding.circle1
                view1 = binding.circle2
                view2 = binding.circle3
            }
            2 -> {
                avatarView = binding.circle2
                view1 = binding.circle1
                view2 = binding.circle3
            }
            3 -> {
                avatarView = binding.circle3
                view1 = binding.circle1
                view2 = binding.circle2
            }
        }

        // Before any valid type, view1 and view2 are null and nothing is drawn.
        view1?.setImageResource(res)
        view2?.setImageResource(res1)

    }

}
