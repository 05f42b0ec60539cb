/*
 * Draws a two-state toggle as a rounded track with a sliding knob and lets the user flip it by
 * tapping or dragging. onMeasure sizes the view to fit the track and calls initRect, which
 * computes the track and knob rectangles and the knob's travel range; draw shifts the knob
 * rectangle by sliderX before onDraw paints the track, the optional ripple, and the knob. Touches
 * pass through actionDown, actionMove and actionUp, which move touchState from idle to down to
 * dragging and set sliderX directly, clamped to that range. setChecked and a drag released short
 * of the threshold call reset, which animates sliderX to the resting end through a ValueAnimator.
 */
package com.zenmerex.vchat.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.core.view.MotionEventCompat;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.util.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MomoSwitchButton extends CompoundButton {
    /**
     * While dragging, the knob only follows the finger once it has moved at least this many pixels
     * from the last applied position.
     */
    private static final int MIN_OFFSET_DISTANCE    = 2;
    /**
     * A press must last this many milliseconds before it can turn into a drag.
     */
    private static final int MIN_OFFSET_MILL        = 80;
    private static final int MIN_START_DISTANCE     = 6;
    private static final int TOUCH_MODE_DOWN        = 1;
    private static final int TOUCH_MODE_DRAGGING    = 2;
    private static final int TOUCH_MODE_IDLE        = 0;
    public  static final int TYPE_ANDROID           = 0;
    public  static final int TYPE_IOS               = 1;
    /**
     * Maximum left position.
     */
    private float            maxSliderX;
    /**
     * Minimum left position.
     */
    private float            minSliderX;
    /**
     * Left position.
     */
    private float            sliderX;
    private int              sliderWidth;
    private int              switchWidth;
    private int              switchHeight;
    /**
     * Holds one of the TOUCH_MODE_* values and is returned to TOUCH_MODE_IDLE at the end of
     * actionUp.
     */
    private int              touchState;
    /**
     * 滑动模式，是否可以被拖拽
     */
    private boolean          canSlide    = true;
    @SwitchTypeInt
    private int              switchType  = TYPE_IOS;
    /**
     * Pixel inset whose effect depends on the type: TYPE_IOS shrinks the knob inside the track by
     * this amount, while TYPE_ANDROID shrinks the track and leaves the knob at full height.
     */
    private int              sliderPadding = 10;
    /**
     * 边框色
     */
    private int              switchStrokeColor = Color.WHITE;
    private int              switchNormalColor = Color.WHITE;
    private int              switchCheckedColor = Color.BLUE;
    private int              sliderNormalColor = Color.GRAY;
    private int              sliderCheckedColor = Color.YELLOW;
    /**
     * 滚动动画时间
     */
    private int              duration = 200;
    /**
     * slider移动距离大于这个比例时会切换状态
     */
    private float            minChangeDistanceScale = .5f;
    /**
     * 按下时的坐标
     */
    private float            downX       = 0;
    /**
     * Time of the last press, compared against MIN_OFFSET_MILL in actionMove.
     */
    private long             downMill    = 0;
    private String sliderText  = null;
    private float  sliderTextSize  = 10;
    private int sliderTextColor = Color.WHITE;
    private boolean needClickSound = true;

    /**
     * switchRectF is the track area inside the compound padding, and switchDrawRectF is the track
     * shape actually painted. sliderRectF is the knob at offset zero, and sliderDrawRectF is that
     * rectangle shifted by sliderX on each draw.
     */
    private RectF switchRectF;
    private RectF switchDrawRectF;
    private RectF sliderRectF;
    private RectF sliderDrawRectF;

    private boolean     inTouch;

    private Paint            mPaint;

    private ValueAnimator    sliderAnim;
    private Interpolator     mInterpolator;
    private RippleDrawable rippleDrawable;
    private boolean         inAnim      = false;
    /**
     * Keeps inAnim true while the knob animation runs. invalidateDrawable reads it to decide how
     * to route redraw requests from the ripple.
     */
    private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animator) {
            inAnim = false;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            inAnim = false;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            inAnim = true;
        }
    };
    /**
     * Each animated value goes through setSliderX, so animation frames are clamped to the travel
     * range and trigger a redraw.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener      = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = ((Float) animation.getAnimatedValue()).floatValue();
            setSliderX(f);
        }
    };

    public MomoSwitchButton(Context context) {
        this(context, null);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MomoSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void actionDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // isHitSwitch accepts every point, so when sliding is enabled every press enters
        // TOUCH_MODE_DOWN. downX is stored in knob-offset units, not view pixels.
        if (canSlide && isHitSwitch(x, y)) {
            touchState = TOUCH_MODE_DOWN;
            downX = getLocalXInSlider(x);
            setClickable(false);
        }
        downMill = System.currentTimeMillis();
    }

    private boolean isHitSwitch(float x, float y) {
        return true;
    }

    private void actionMove(MotionEvent event) {
        if (!canSlide) {
            return;
        }
        // The finger position is converted to the same offset space as sliderX, so it can be
        // passed straight to setSliderX.
        float x = getLocalXInSlider(event.getX());
        switch (touchState) {
            case TOUCH_MODE_DOWN:
                if (System.currentTimeMillis() - downMill < MIN_OFFSET_MILL) {
                    break;
                }
                // Dragging starts only once the finger is at least 6 px from the slider's rest
                // centre, towards the other end of the track.
                if (isChecked() ? maxSliderX - x >= MIN_START_DISTANCE : x >= MIN_START_DISTANCE) {
                    touchState = TOUCH_MODE_DRAGGING;

                    // Once a drag starts, the parent is asked not to intercept the following
                    // moves, so a scrolling container cannot take the gesture away.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    downX = x;
                    // The knob jumps so that its centre sits under the finger.
                    setSliderX(x);
                }
                break;

            case TOUCH_MODE_DRAGGING:
                if (Math.abs(x - downX) >= MIN_OFFSET_DISTANCE) {
                    downX = x;
                    setSliderX(downX);
                }
                break;
            default:
        }
    }

    private void actionUp(MotionEvent event) {
        // In non-slide mode, every release toggles the switch wherever the finger ended.
        if (!canSlide) {
            if (needClickSound) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            setChecked(!isChecked());
            return;
        }

        // downX is updated to the release position before the switch statement because
        // canSlideByClick reads it to judge how far the knob travelled.
        downX = getLocalXInSlider(event.getX());
        switch (touchState) {
            case TOUCH_MODE_DOWN:
                if (needClickSound) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                setChecked(!isChecked());
                break;

            // A drag toggles only if the knob passed the threshold. Otherwise the knob animates
            // back from the release point to the end for the unchanged state.
            case TOUCH_MODE_DRAGGING:
                if (canSlideByClick()) {
                    if (needClickSound) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    setChecked(!isChecked());
                } else {
                    reset(isChecked(), downX);
                }
                break;
            default:
        }

        downX = 0;
        touchState = TOUCH_MODE_IDLE;
    }

    /**
     * Converts downX back to a position measured from the track's left edge and compares it with a
     * fraction of the track width. Example: switchWidth 100 and scale 0.5 give allow 50, so an
     * unchecked switch flips when the position is past 50 and a checked one flips when it is below
     * 50. onDraw also calls this to preview the new colours during a drag.
     */
    private boolean canSlideByClick() {
        boolean checked = isChecked();
        float allow = switchWidth * minChangeDistanceScale;
        float x = getXByLocalX(downX);
        if (checked) {
            return x < switchWidth - allow;
        } else {
            return x > allow;
        }
    }

    /**
     * Maps a view x to knob offset space by removing the left padding, the knob inset and half the
     * knob width. Example: with padding 0, sliderPadding 10 and sliderWidth 40, x = 30 maps to 0
     * (the knob centre at rest) and x = 80 maps to 50.
     */
    private float getLocalXInSlider(float x) {
        return x - getCompoundPaddingLeft() - sliderPadding - sliderWidth / 2.0f;
    }

    /**
     * Reverses the knob-inset and half-width part of getLocalXInSlider but not the compound
     * padding, so the result is relative to the track's left edge.
     */
    private float getXByLocalX(float x) {
        return x + sliderPadding + sliderWidth / 2.0f;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        switchRectF = new RectF();
        switchDrawRectF = new RectF();
        sliderRectF = new RectF();
        sliderDrawRectF = new RectF();

        mInterpolator = new AccelerateInterpolator();

        // The style named by msb_style is applied first and the view's own attributes second, so
        // values set directly on the view override those from the referenced style.
        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.MomoSwitchButton, defStyleAttr, defStyleRes);

        int styleId = a.getResourceId(R.styleable.MomoSwitchButton_msb_style, -1);
        TypedArray array = null;
        if (styleId != -1) {
            array = theme.obtainStyledAttributes(styleId, R.styleable.MomoSwitchButton);
        }

        initStyle(array);
        initStyle(a);
    }

    /**
     * Clamps the track to the space measured and writes the clamped size back into switchWidth and
     * switchHeight. Example for TYPE_IOS with height 60, padding 10 and width 100: the knob is 40
     * px square and maxSliderX = 100 - 20 - 40 = 40. Each pass snaps sliderX to the end that
     * matches the checked state.
     */
    private void initRect() {
        int pl = getCompoundPaddingLeft();
        int pr = getCompoundPaddingRight();
        int pt = getCompoundPaddingTop();
        int pb = getCompoundPaddingBottom();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        int right = w - pr;
        if (right > pl + switchWidth) {
            right = pl + switchWidth;
        }
        switchWidth = right - pl;

        int bottom = h - pb;
        if (bottom > pt + switchHeight) {
            bottom = pt + switchHeight;
        }
        switchHeight = bottom - pt;

        switchRectF.set(pl, pt, right, bottom);

        if (switchType == TYPE_IOS) {
            switchDrawRectF.set(switchRectF);

            sliderWidth = switchHeight - sliderPadding * 2;
            int l = pl + sliderPadding;
            int t = pt + sliderPadding;
            sliderRectF.set(l, t, l + sliderWidth, t + sliderWidth);

            minSliderX = 0;
            maxSliderX = switchRectF.right - sliderPadding * 2 - sliderWidth - pl;
            sliderX = isChecked() ? maxSliderX : minSliderX;
        } else {
            switchDrawRectF.set(switchRectF.left + sliderPadding, switchRectF.top + sliderPadding, switchRectF.right - sliderPadding, switchRectF.bottom - sliderPadding);

            // In TYPE_ANDROID the knob is a square as tall as the whole track and travels from the
            // left edge to switchWidth minus its own width.
            sliderWidth = switchHeight;
            sliderRectF.set(pl, pt, pl + switchHeight, pt + switchHeight);

            minSliderX = 0;
            maxSliderX = switchRectF.right - sliderWidth - pl;
            sliderX = isChecked() ? maxSliderX : minSliderX;

            initRippleDrawable();
        }
    }

    /**
     * The ripple is created once, but its radii are recomputed on every call. setSwitchType calls
     * this before measuring, when the measured size is 0, and initRect calls it again once real
     * sizes exist.
     */
    private void initRippleDrawable() {
        if (rippleDrawable == null) {
            rippleDrawable = new RippleDrawable();
            rippleDrawable.setViewRect(this);
            rippleDrawable.setCancelWhenMoveOutside(false);
            rippleDrawable.setBackgroundColor(0x2fcccccc);
            rippleDrawable.setColor(0x6fcccccc);
            rippleDrawable.setRippleSpeed(10);
        }
        int maxRadius = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2;
        // Registers this view as the ripple's callback, so its redraw requests made through that
        // callback reach invalidateDrawable.
        rippleDrawable.setCallback(this);
        rippleDrawable.setMaxRadius(maxRadius);
        rippleDrawable.setMinRadius(sliderWidth / 2);
        rippleDrawable.setOffsetScale(1f);
    }

    /**
     * Only attributes present in the array are visited, and each one falls back to the field's
     * current value. The array is recycled at the end, so it cannot be read again afterwards.
     */
    private void initStyle(TypedArray a) {
        if (a == null) {
            return;
        }
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            final int attr = a.getIndex(i);
            if (attr == R.styleable.MomoSwitchButton_msb_switch_width) {
                switchWidth = a.getDimensionPixelOffset(attr, switchWidth);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_height) {
                switchHeight = a.getDimensionPixelOffset(attr, switchHeight);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_padding) {
                sliderPadding = a.getDimensionPixelOffset(attr, sliderPadding);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_checked_color) {
                sliderCheckedColor = a.getColor(attr, sliderCheckedColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_normal_color) {
                sliderNormalColor = a.getColor(attr, sliderNormalColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_checked_color) {
                switchCheckedColor = a.getColor(attr, switchCheckedColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_normal_color) {
                switchNormalColor = a.getColor(attr, switchNormalColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_stroke_color) {
                switchStrokeColor = a.getColor(attr, switchStrokeColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_need_click_sound) {
                needClickSound = a.getBoolean(attr, needClickSound);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slide_type) {
                // An integer value of 1 enables dragging, and any other value disables it.
                int slide = a.getInt(attr, canSlide ? 1 : 0);
                setCanSlide(slide == 1);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_type) {
            	int typeCode = a.getInt(attr, switchType);
                setSwitchType(typeCode);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_text) {
                setSliderText(a.getString(attr));
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_text_color) {
                setSliderTextColor(a.getColor(attr, sliderTextColor));
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_text_size) {
                setSliderTextSize(a.getDimensionPixelSize(attr, (int) sliderTextSize));
            }
        }
        a.recycle();
    }

    private void onDrawSlider(Canvas canvas, boolean click) {
        // XOR with isChecked swaps the colours while a drag has passed the threshold. Example:
        // unchecked plus click = true paints the checked colour before the state actually changes.
        boolean on = click ^ isChecked();
        int color = on ? sliderCheckedColor : sliderNormalColor;
        float radius = sliderDrawRectF.height() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        if (switchType == TYPE_ANDROID) {
            // Only TYPE_ANDROID gives the knob a shadow. setSwitchType gives that type a software
            // layer.
            mPaint.setShadowLayer(1.0f, 0, 2, Color.GRAY);
        }
        canvas.drawRoundRect(sliderDrawRectF, radius, radius, mPaint);
        onDrawText(canvas);
    }
    private void onDrawSwitch(Canvas canvas, boolean click) {
        boolean on = click ^ isChecked();
        int color = on ? switchCheckedColor : switchNormalColor;
        float radius = switchDrawRectF.height() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        // The paint is shared with the knob, so the knob's shadow from the previous frame is
        // cleared before the track is filled.
        mPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

        canvas.drawRoundRect(switchDrawRectF, radius, radius, mPaint);

        // The border is stroked 1 dp wide over the same rounded rectangle as the fill.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(UIUtils.dipToPx(1f));
        mPaint.setColor(switchStrokeColor);
        canvas.drawRoundRect(switchDrawRectF, radius, radius, mPaint);
    }

    private void onDrawText(Canvas canvas) {
        if (TextUtils.isEmpty(sliderText)) return;
        mPaint.setTextSize(sliderTextSize);
        float tx = mPaint.measureText(sliderText);

        // The text is centred on the knob. Horizontally it starts at left + (width - textWidth) /
        // 2. The baseline is centerY + (bottom - top) / 2 - bottom; for example, top -12, bottom 4
        // and centreY 30 give a baseline of 34.
        float tr = sliderDrawRectF.width()/2 - tx/2 + sliderDrawRectF.left;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float tb = (fm.bottom - fm.top) / 2 - fm.bottom + sliderDrawRectF.centerY();
        // The style is reset to FILL because onDrawSwitch may have left the shared paint in STROKE
        // mode.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(sliderTextColor);
        canvas.drawText(sliderText, tr, tb, mPaint);
    }

    /**
     * Jumps to the resting end without animating.
     */
    private void reset(boolean slide) {
        final float target = slide ? maxSliderX : minSliderX;
        setSliderX(target);
    }

    private void reset(boolean slide, float startX) {
        final float target = slide ? maxSliderX : minSliderX;
        // The starting point is clamped so the animation never begins outside the travel range.
        if(startX > maxSliderX) {
            startX = maxSliderX;
        } else if(startX < minSliderX) {
            startX = minSliderX;
        }

        // The animator is built lazily, and the duration and interpolator are copied in only at
        // that moment.
        if (sliderAnim == null) {
            sliderAnim = new ValueAnimator();
            sliderAnim.setDuration(duration);
            sliderAnim.setInterpolator(mInterpolator);
            sliderAnim.addUpdateListener(updateListener);
            sliderAnim.addListener(animatorListener);
        }
        // Starting again while the animator is still running restarts it from the new start value.
        sliderAnim.setFloatValues(startX, target);
        sliderAnim.start();
    }

    public boolean canSlide() {
        return canSlide;
    }

    /**
     * Sets whether the switch can be dragged.
     */
    public void setCanSlide(boolean slide) {
        canSlide = slide;
    }

    @Override
    public void draw(Canvas canvas) {
        // The knob rectangle is positioned here, before super.draw calls onDraw, so the knob, the
        // text and the ripple centre all use the current sliderX.
        sliderDrawRectF.set(sliderRectF.left + sliderX, sliderRectF.top,
                sliderRectF.right + sliderX, sliderRectF.bottom);
        if (rippleDrawable != null) {
            float rippleCenterX = (sliderRectF.left + sliderX + sliderRectF.right + sliderX) / 2.0f;
            float rippleCenterY = (sliderRectF.top + sliderRectF.bottom) / 2.0f;
            rippleDrawable.setCenterX(rippleCenterX);
            rippleDrawable.setCenterY(rippleCenterY);
            rippleDrawable.setClipCircleRadius(rippleCenterX, rippleCenterY, rippleDrawable.getMaxRadius());
        }
        super.draw(canvas);
    }

    public String getSliderText() {
        return sliderText;
    }

    public int getSliderTextColor() {
        return sliderTextColor;
    }

    public float getSliderTextSize() {
        return sliderTextSize;
    }

    public int getSliderWidth() {
        return sliderWidth;
    }

    public int getSwitchHeight() {
        return switchHeight;
    }

    @SwitchTypeInt
    public int getSwitchType() {
        return switchType;
    }

    public int getSwitchWidth() {
        return switchWidth;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // During the knob animation, ripple redraw requests go to the superclass, because
        // setSliderX already invalidates on every frame.
        if (drawable == rippleDrawable && !inAnim) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // click is true only during a drag that has passed the toggle threshold.
        boolean click = canSlideByClick() && touchState == TOUCH_MODE_DRAGGING;
        // The track is painted first, then the ripple, then the knob, so the ripple appears
        // beneath the knob.
        onDrawSwitch(canvas, click);
        if (rippleDrawable != null) {
            rippleDrawable.draw(canvas);
        }
        onDrawSlider(canvas, click);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWight = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        // The measured size is never smaller than the switch plus its compound padding, nor
        // smaller than what the superclass measured. Example: a 100x60 switch with no padding,
        // measured by super as 48x48, becomes 100x60.
        int w = switchWidth + getCompoundPaddingRight() + getCompoundPaddingLeft();
        int h = switchHeight + getCompoundPaddingTop() + getCompoundPaddingBottom();
        w = w < measureWight ? measureWight : w;
        h = h < measureHeight ? measureHeight : h;

        setMeasuredDimension(w, h);
        initRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch still consumes every event but does nothing with it.
        if (!isEnabled()) {
            return true;
        }
        // Only down, move and up are handled; other masked actions change nothing. Returning true
        // keeps the move and up events coming to this view.
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                inTouch = true;
                if (rippleDrawable != null) {
                    rippleDrawable.startRipple();
                    rippleDrawable.startBackgroundAnim();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                actionUp(event);
                inTouch = false;
                if (rippleDrawable != null) {
                    rippleDrawable.startEndAnim();
                }
                break;
            default:
        }
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean animate) {
        // changed is computed before calling super so it compares the old state against the new
        // one.
        boolean changed = checked != isChecked();
        super.setChecked(checked);

        if (changed) {
            // The change animates only when animate is true and the view has a width; otherwise
            // the knob snaps to the resting end.
            if (animate && getWidth() > 0) {
                reset(isChecked(), sliderX);
            } else {
                reset(isChecked());
            }
        }
    }

    /**
     * This only takes effect if set before the first animation, since reset copies the duration
     * when it creates the animator. setInterpolator follows the same rule.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setMinChangeDistanceScale(float minChangeDistanceScale) {
        this.minChangeDistanceScale = minChangeDistanceScale;
    }

    /**
     * Clamps to the travel range, for example a value of 55 with maxSliderX 40 becomes 40, then
     * requests a redraw.
     */
    private void setSliderX(float x) {
        if (x < minSliderX) {
            x = minSliderX;
        } else if (x > maxSliderX) {
            x = maxSliderX;
        }
        sliderX = x;
        invalidate();
    }

    /**
     * Only a redraw is requested, since the measured size does not depend on the text.
     */
    public void setSliderText(String text) {
        sliderText = text;
        invalidate();
    }

    public void setSliderTextColor(@ColorInt int textColor) {
        sliderTextColor = textColor;
        invalidate();
    }

    public void setSliderTextSize(float size) {
        sliderTextSize = size;
        invalidate();
    }

    /**
     * The rectangles are rebuilt only by the next measure pass, since this sets the type without
     * recomputing the layout.
     */
    public void setSwitchType(@SwitchTypeInt int type) {
        switchType = type;
        if (type == TYPE_ANDROID) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            initRippleDrawable();
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Source-only annotation used to restrict switch type values to TYPE_ANDROID and TYPE_IOS.
     */
    @IntDef({TYPE_ANDROID, TYPE_IOS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchTypeInt {
    }
}
