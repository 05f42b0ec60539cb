/*
 * ImageSpan that draws an emoji drawable loaded from a resource id and reports a source string.
 * The drawable is sized to an mSize square or to its intrinsic size. getDrawable loads it once
 * into a field, and getSize reads it through a weak-reference cache. getSize also rewrites the
 * font metrics so the line fits the drawable.
 */
package com.zenmerex.vchat.widget.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends ImageSpan {

    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private WeakReference<Drawable> mDrawableRef;
    private Drawable mDrawable;
    private final String source;

    public EmojiSpan(Context context, int resourceId, int size, String source) {
        // Alignment 0 is ImageSpan's ALIGN_BOTTOM.
        super(context, resourceId, 0);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        this.source = source;
    }

    /**
     * Reuses the weakly held drawable, or calls getDrawable and stores a new weak reference;
     * returns null when loading failed.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public Drawable getDrawable() {
        // Keeps the first loaded drawable. A skipped or failed load leaves it null, so the next
        // call tries again.
        if (mDrawable == null) {
            // Ids of 0 or below skip loading entirely.
            if (mResourceId > 0) {
                Resources resources = mContext.getResources();
                try {
                    mDrawable =
                            resources.getDrawable(
                                    mResourceId, mContext.getTheme()
                            );
                } catch (Exception e) {
                    // drawable stays null if the resource can't be loaded
                }
            }

            if (mDrawable != null) {
                // Example: size 48 gives 48x48 bounds, while size 0 with a 64x64 drawable keeps
                // 64x64.
                if (mSize > 0) {
                    mDrawable.setBounds(0, 0, mSize, mSize);
                } else {
                    mDrawable.setBounds(
                            0, 0,
                            mDrawable.getIntrinsicWidth(),
                            mDrawable.getIntrinsicHeight()
                    );
                }
            }
        }
        return mDrawable;
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm
    ) {
        Drawable d = getCachedDrawable();
        if (d != null) {
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // Example: drawable height 40 and font height 20 give top 15 and bottom 25, so
                // ascent is -25 and descent is 15. The line is then 40 tall, with the drawable's
                // middle 5 above the baseline.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // Bounds start at 0, so the right edge is the drawable's width.
            return rect.right;
        } else {
            // Without a drawable the span takes no width, and descent and bottom are zeroed.
            if (fm != null) {
                fm.descent = 0;
                fm.top = fm.ascent;
                fm.bottom = 0;
            }
        }
        return 0;
    }

    @Override
    public String getSource() {
        return source;
    }
}
