/*
 * Fades a view in while its scale springs from 0.3 past full size to 1.05, dips to 0.9 and settles
 * at 1, all played together on one agent animator.
 */
package com.zenmerex.vchat.base.util.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * <p/>
 * 描    述：淡入并缩放弹出的动画
 */
public class BounceInAnimator extends BaseViewAnimator {
    @Override
    public void prepare(final View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", new float[]{0, 1, 1,
                        1}),
                ObjectAnimator.ofFloat(target, "scaleX", new float[]{
                        0.3f, 1.05f, 0.9f, 1f}),
                ObjectAnimator.ofFloat(target, "scaleY", new float[]{
                        0.3f, 1.05f, 0.9f, 1f}));
    }

}
