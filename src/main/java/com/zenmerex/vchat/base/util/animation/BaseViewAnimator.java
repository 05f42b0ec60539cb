/*
 * Subclasses fill the shared AnimatorSet in prepare, which setTarget calls. start applies the
 * duration just before playing, 1000 ms unless setDuration ran. So setTarget must come before
 * start, and setDuration may come before or after setTarget.
 */
package com.zenmerex.vchat.base.util.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the view animators: the subclass puts its animators into the agent set, which start()
 * plays for the set duration.
 */
public abstract class BaseViewAnimator {
    private final AnimatorSet mAnimatorSet = new AnimatorSet();
    private long mDuration = 1000;

    public abstract void prepare(View target);

    public BaseViewAnimator setTarget(View target) {
        prepare(target);
        return this;
    }

    public void start() {
        // Setting the duration at start lets a later setDuration still count.
        // AnimatorSet.setDuration overrides each child animator's own duration.
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public BaseViewAnimator setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public BaseViewAnimator addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimatorSet.addListener(listener);
        return this;
    }

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }
}
