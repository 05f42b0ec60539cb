/*
 * Drawing helpers that pick between a direct Canvas call and a fallback based on the running SDK
 * level and the canvas's hardware acceleration.
 */
package com.zenmerex.vchat.base.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

public class CanvasUtils {

    /**
     * 画圆角矩形
     */
    public static void drawRoundRect(Canvas canvas, Paint paint, RectF rect, float radius) {
        // From Lollipop the canvas draws the rounded rectangle directly; below that, the outline
        // is built by hand as a path.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }else{
            // Each corner is a quadratic curve with the rect corner as control point, running
            // radius away along both edges. For rect (0,0,100,50) and radius 10 the path starts at
            // (10,0) and the first curve ends at (100,10). The radius must be at most half the
            // width and height, or the edges overlap.
            Path path = new Path();
            path.moveTo(rect.left + radius, rect.top);
            path.lineTo(rect.right - radius, rect.top);
            path.quadTo(rect.right, rect.top, rect.right, rect.top + radius);
            path.lineTo(rect.right, rect.bottom - radius);
            path.quadTo(rect.right, rect.bottom, rect.right - radius, rect.bottom);
            path.lineTo(rect.left + radius, rect.bottom);
            path.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - radius);
            path.lineTo(rect.left, rect.top + radius);
            path.quadTo(rect.left, rect.top, rect.left + radius, rect.top);
            canvas.drawPath(path, paint);
        }
    }


    /**
     * 是否支持Clippath
     */
    public static boolean isSupportClippath(Canvas canvas){
       // A software canvas always counts as supporting clipPath; a hardware-accelerated one counts
       // only from API 18.
       return (!canvas.isHardwareAccelerated() || Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR2);
    }
}
