/*
 * When an earlier animation ends, slides the match result header views in from the top and the
 * button area in from the bottom, each with 200, then starts the wink animation.
 */
package com.zenmerex.vchat.match.view

import android.view.animation.Animation
import androidx.core.view.isVisible
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.anim.OnAnimationEndListener
import ui.mainthread.MainThreadPoster

internal class PlayMatchTopAnimationListener(
  private val activity: MatchResultActivity
) : OnAnimationEndListener() {

  override fun onAnimationEnd(animation: Animation?) {
    // All view work runs in one block posted through MainThreadPoster, after this callback
    // returns.
    MainThreadPoster.instance.post {
      AnimUtils.Default.showFromTop(activity.binding.tvTopic, 200)
      AnimUtils.Default.showFromTop(activity.binding.tvTitle, 200)
      AnimUtils.Default.showFromTop(activity.binding.tvPercentage, 200)
      AnimUtils.Default.showFromTop(activity.binding.bgView, 200)
      AnimUtils.Default.showFromTop(activity.binding.ivRightTop, 200)
      AnimUtils.Default.showFromTop(activity.binding.ivArrow, 200)
      AnimUtils.Default.showFromBottom(activity.binding.btnContainer, 200)
      // The clap icon is revealed only while the like button is visible.
      if (activity.binding.tvLike.isVisible) {
        AnimUtils.Default.showFromBottom(activity.binding.ivClap, 200)
      }
      // Starts as soon as the reveals are launched, not after they finish.
      activity.playMatchWinkAnimation()
    }
  }
}
