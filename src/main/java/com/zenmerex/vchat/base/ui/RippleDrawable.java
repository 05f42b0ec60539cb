/*
 * Draws a ripple as circles around a centre point, under an optional circular clip. The owner sets
 * colors, radii, centre and clip, then calls startRipple to grow the circle, startBackgroundAnim
 * to show the background circle, and startEndAnim to fade both out. Each start replaces the
 * running animation. The animator only updates radius and alpha and invalidates, and draw reads
 * them.
 */
package com.zenmerex.vchat.base.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Touch ripple drawn by a view: a circle that grows from the minimum to the maximum radius around
 * the centre, over a background circle, clipped to a circle; the end animation fades both out.
 */
public class RippleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private View view;
    private boolean cancelWhenMoveOutside;
    private int backgroundColor;
    private int color;
    private int rippleSpeed = 10;
    private float maxRadius;
    private float minRadius;
    /**
     * Read only inside setClipCircleRadius, so it must be set before that call to change the clip.
     */
    private float offsetScale = 1f;
    private float centerX;
    private float centerY;
    /**
     * The radius and the opacity from 0 to 255 are written by the animator and read by draw.
     */
    private float radius;
    private int alpha;
    private boolean showBackground;
    private ValueAnimator animator;

    public void setViewRect(View view) {
        this.view = view;
    }

    public void setCancelWhenMoveOutside(boolean cancel) {
        cancelWhenMoveOutside = cancel;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Pixels the ripple grows per frame of 16 ms. */
    public void setRippleSpeed(int speed) {
        // Clamped to at least 1, so the duration division in startRipple never divides by zero.
        rippleSpeed = Math.max(1, speed);
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public void setMinRadius(float radius) {
        minRadius = radius;
    }

    public void setOffsetScale(float scale) {
        offsetScale = scale;
    }

    public void setCenterX(float x) {
        centerX = x;
    }

    public void setCenterY(float y) {
        centerY = y;
    }

    public void setClipCircleRadius(float x, float y, float r) {
        clipPath.reset();
        clipPath.addCircle(x, y, r * offsetScale, Path.Direction.CW);
    }

    public void startRipple() {
        // The duration in milliseconds is the distance divided by the speed, times 16: from 20 to
        // 100 at speed 10 that is 80 / 10 * 16 = 128 ms, and a max below the min gives 0.
        long duration = (long) (Math.max(0f, maxRadius - minRadius) / rippleSpeed * 16);
        animate(minRadius, maxRadius, 255, 255, duration);
    }

    public void startBackgroundAnim() {
        showBackground = true;
        invalidateSelf();
    }

    public void startEndAnim() {
        // Starts from the current radius and alpha, so an end called midway continues the growth
        // instead of jumping.
        animate(radius, maxRadius, alpha, 0, 200);
    }

    private void animate(final float fromRadius, final float toRadius, final int fromAlpha, final int toAlpha, long duration) {
        // Cancelling first keeps two animators from writing radius and alpha at once.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            radius = fromRadius + (toRadius - fromRadius) * f;
            alpha = (int) (fromAlpha + (toAlpha - fromAlpha) * f);
            // Once fully faded, the background circle is hidden too, so draw can skip all work.
            if (alpha == 0) showBackground = false;
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is visible before the first animation, since alpha starts at 0.
        if (alpha == 0 && !showBackground) return;
        canvas.save();
        if (!clipPath.isEmpty()) canvas.clipPath(clipPath);
        if (showBackground) {
            paint.setColor(backgroundColor);
            canvas.drawCircle(centerX, centerY, maxRadius, paint);
        }
        paint.setColor(color);
        // setColor resets the paint's alpha on each draw, so scaling does not compound: a color
        // alpha of 128 stays 128 at alpha 255 and becomes 0 at alpha 0.
        paint.setAlpha(Math.round(paint.getAlpha() * alpha / 255f));
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
