/*
 * After the clap animation ends, shows the remaining count minus one, then after a 500 delay
 * re-enables the like, dislike and change-topic controls, switches the activity to its like state
 * and hides the count.
 */
package com.zenmerex.vchat.match.view

import android.animation.Animator
import androidx.core.view.isGone
import ui.mainthread.MainThreadPoster

internal class ShowLikeRemainAnimationListener(
  private val activity: MatchResultActivity,
  private val remain: Int
) : Animator.AnimatorListener {

  override fun onAnimationEnd(animation: Animator?) {
    // Example: remain 3 shows 2.
    activity.binding.tvClapRemain.text = "${remain - 1}"
    MainThreadPoster.instance.postDelayedWithTag(activity.TAG, {
      activity.binding.tvLike.isEnabled = true
      activity.binding.dislikeLayout.isEnabled = true
      activity.binding.changeTopicLayout.isEnabled = true
      activity.changeToState(activity.STATE_LIKE)
      activity.binding.tvClapRemain.isGone = true
    }, 500)
  }

  override fun onAnimationStart(animation: Animator?) = Unit

  override fun onAnimationCancel(animation: Animator?) = Unit

  override fun onAnimationRepeat(animation: Animator?) = Unit
}
