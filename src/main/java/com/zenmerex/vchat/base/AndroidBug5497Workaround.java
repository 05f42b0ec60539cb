/*
 * Keeps a content view's height equal to the bottom edge of its window's visible display frame,
 * rechecked on every global layout, and sizes an optional shadow view to fill the height the
 * content gave up. The instance is reachable only through the listener it registers, so
 * assistActivity returns nothing and nothing here unregisters it.
 */
package com.zenmerex.vchat.base;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {


    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private View shadowView;
    private ViewGroup.LayoutParams shadowLayoutParams;
    private ValueAnimator animator;

    private AndroidBug5497Workaround(View content, View shadowView) {
        // With a null content view no listener is registered, so a shadow view passed alone is
        // never resized.
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }

        if (shadowView != null) {
            this.shadowView = shadowView;
            shadowLayoutParams = shadowView.getLayoutParams();
        }
    }

    public static void assistActivity(View content, View shadowView) {
        new AndroidBug5497Workaround(content, shadowView);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            // The shadow view takes the height the content lost; it collapses when the content grows.
            if (usableHeightPrevious != 0 && shadowView != null && shadowLayoutParams != null) {
                shadowLayoutParams.height = usableHeightNow > usableHeightPrevious ? 0 : usableHeightPrevious - usableHeightNow;
                shadowView.requestLayout();
            }
            usableHeightPrevious = usableHeightNow;
        }
    }
}
