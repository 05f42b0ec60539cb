/*
 * Supplies an elastic ease-out curve for Android animations, in which the output shoots past 1 and
 * oscillates back toward it. The amplitude, the period and the decay exponent can be set through
 * the constructors or the setters.
 */
package com.zenmerex.vchat.base.util.anim;

import android.view.animation.Interpolator;

/**
 * <p/>
 * 描    述：弹跳的动画
 *
 */
public class SuperOvershootInterpolator implements Interpolator {
    private double amplitude, period;
    private float what = -6;

    //
    //amplitude 振幅
    //period    周期
    //what      衰减指数
    public static SuperOvershootInterpolator getNewInterpolator() {
        return new SuperOvershootInterpolator(1, 0.8, -8);
    }


    public SuperOvershootInterpolator() {
        this(1, 0.5, -6);
    }

    public SuperOvershootInterpolator(double amp, double per) {
        this(amp, per, -6);
    }

    public SuperOvershootInterpolator(double amp, double per, float what) {
        amplitude = amp;
        period = per;
        this.what = what;
    }

    @Override
    public float getInterpolation(float t) {
        float output;

        // Calculate the pre-offset
        double s = (period / (2 * Math.PI)) * Math.asin(1 / amplitude);

        // Perform easeOutElastic
        if ((t == 0) || (t == 1)) {
            // The endpoints are returned exactly, so the animation starts at 0 and settles at 1
            // despite the oscillating formula.
            output = t;
        } else {
            // The decay factor is 2^(what*t), so with what = -6 at t = 0.5 it is 2^-3 = 0.125 and
            // the swing shrinks. The offset s uses asin(1/amplitude), so it is a number only when
            // amplitude's absolute value is at least 1.
            output = (float) (amplitude * Math.pow(2, what * t) * Math.sin(2 * Math.PI * (t - s) / (period)) + 1);
        }

        return output;
    }

    public void setAmplitude(double amp) {
        amplitude = amp;
    }

    public void setPeriod(double per) {
        period = per;
    }

    public void setWhat(float what) {
        this.what = what;
    }
}
