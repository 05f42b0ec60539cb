/*
 * Adapts Animation.AnimationListener so subclasses implement only onAnimationEnd, while the start
 * and repeat callbacks are empty no-ops.
 */
package com.zenmerex.vchat.base.util.anim;

import android.view.animation.Animation;

/**
 * <p/>
 * 描    述：动画监听
 *
 */
public abstract class OnAnimationEndListener implements Animation.AnimationListener {

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
