/*
 * Static helpers for the Android UI layer. They convert between dip, sp and pixels, read screen,
 * status bar, toolbar and navigation bar sizes, build shape drawables, decode bitmaps with density
 * scaling, map rectangles through quarter turns, and apply a few view and keyboard tweaks. Many
 * methods reach resources and display metrics through getResources(), which takes the application
 * context from AppContextHolder, so that holder must be set before they are called. Screen width,
 * height, density and text scale are read once and kept in static fields, so later calls return
 * that first reading. The size helpers build on each other: getNavigationBarSize compares the
 * usable and real display sizes, and getVirtualBarHeight subtracts the cached height from the real
 * height.
 */
package com.zenmerex.vchat.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import app.util.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UIUtils {



    /**
     * Cache for getScreenDensity and getTextScale. A null value means the metric has not been read
     * yet, and once set it is never refreshed.
     */
    public static Float sScreenDensity;
    public static Float sTextScale;




    /**
     * Pixel sizes cached by getScreenWidth and getScreenHeight, where 0 means not read yet.
     * Nothing in this class resets them, so they keep the first reading even after the display
     * changes.
     */
    private static int sScreenWidth, sScreenHeight;

    /**
     * 计算一段文字在特定字体大小下的文字长度
     *
     * @param text 字体文字
     * @param sp   字体大小
     * @return 文字长度
     */
    public static int calculateTextWidth(final String text, final float sp) {
        // Converts sp to pixels through sp2pix, so the user's font scale is applied. The result is
        // the width of the glyph bounds, which is not the same as the advance width used when
        // laying out text.
        final TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(sp2pix(sp));
        final Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Returns null when the file is missing or cannot be opened. Otherwise the stream overload
     * decodes the file and closes the stream.
     */
    public static Bitmap decodeResourceBitmap(File bitmapSrc, int targetDensity) {
        if (!bitmapSrc.exists()) {
            return null;
        }

        try {
            return decodeResourceBitmap(new FileInputStream(bitmapSrc),
                    targetDensity);
        } catch (final FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Rounds half up. At density 2.75, 10 dip gives 27.5 + 0.5, which truncates to 28 px.
     */
    public static int dipToPx(final float dipValue) {
        final float scale = getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(final Activity activity,
                                              final int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * fix InputMethodManager 引起的手机内存泄漏
     *
     * @param context 上下文
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // With a null context there is nothing to compare views against, so the method returns at
        // once. Every reflection error below is caught and printed, so the method never throws.
        if (context == null) {
            return;
        }
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // getDeclaredField only searches the runtime class of the manager itself. If any of
            // these names is missing there, NoSuchFieldException ends the method before any field
            // is touched.
            String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            // 先取得全部字段，任一字段不存在时不做任何修改
            Field[] fields = new Field[arr.length];
            for (int i = 0; i < arr.length; i++) {
                fields[i] = imm.getClass().getDeclaredField(arr[i]);
            }
            for (Field field : fields) {
                field.setAccessible(true);
            }
            for (Field field : fields) {
                // Only fields that hold a view of this context are cleared. Other fields are left
                // untouched.
                Object obj = field.get(imm);
                if (obj instanceof View && ((View) obj).getContext() == context) {
                    field.set(imm, null);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 获取实际可用的屏幕显示尺寸
     *
     * @param context 上下文
     * @return 尺寸
     */
    public static Point getAppUsableScreenSize(Context context) {
        // getSize leaves out system decorations such as the navigation bar, unlike getRealSize in
        // getRealScreenSize.
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }


    public static Bitmap getBitmap(final int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    public static int getColor(final int colorRsrc) {
        return getResources().getColor(colorRsrc);
    }

    public static int getDimensionPixelSize(final int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * This is the inverse of dipToPx, and negative input is clamped to 0. At density 2.75, 28 px
     * gives 10.18 + 0.5, which truncates to 10 dip.
     */
    public static int getDips(final float pixs) {
        return pixs < 0 ? 0 : (int) (pixs / getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static Drawable getDrawable(final int drawableRsrc) {
        return getResources().getDrawable(drawableRsrc);
    }

    public static InputMethodManager getInputMethodManager() {
        Context context = AppContextHolder.getContext();
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 获取view在屏幕中的左上角坐标
     *
     * @param view 需要获取坐标的view
     */
    public static int[] getLocationOnScreen(View view) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        return locations;
    }


    /**
     * 测量文本宽度
     *
     * @param content    文本内容
     * @param target     textview
     * @param paddingDip dip
     * @return 返回测量宽度
     */
    public static int getMeasureWidth(String content, TextView target, int paddingDip) {
        // Both a null and an empty string return 0 before the view is touched.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }

        if (target == null) {
            return 0;
        }
        // This overwrites the TextView's current text with content. Measuring with UNSPECIFIED
        // gives the width the view would take with no limit, and the padding is added in pixels
        // after dipToPx.
        target.setText(content);
        target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return target.getMeasuredWidth() + dipToPx(paddingDip);
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight() {
        final Point navigationBarSize = getNavigationBarSize(AppContextHolder.getContext());
        return navigationBarSize.y;
    }

    /**
     * 获取导航栏尺寸的工具方法
     *
     * @param context 上下文
     * @return 尺寸
     */
    public static Point getNavigationBarSize(Context context) {
        // Width is checked first, because a bar on the side of the screen shows up as missing
        // width. For example, a usable size of 1080x2220 and a real size of 1080x2340 gives (1080,
        // 120). When both sizes match, the result is (0, 0).
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        return new Point();
    }

    public static int getPixels(final float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getDisplayMetrics()));
    }

    /**
     * getRealMetrics is called through reflection on Display. Any failure, or a height of 0, falls
     * back to the cached getScreenHeight.
     */
    public static int getRealScreenHeight() {
        Context context = AppContextHolder.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight <= 0 ? getScreenHeight() : realHeight;
    }

    /**
     * 获取包含系统状态栏和导航栏在内的屏幕真实尺寸
     *
     * @param context 上下文
     * @return 尺寸
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    /**
     * The type argument is null, so the identifier must carry its type, as in "type/name", and it
     * is looked up in the app's own package. The framework returns 0 when nothing matches.
     */
    public static int getResourceId(String identifer) {
        Resources resources = getResources();
        return resources.getIdentifier(identifer, null, AppContextHolder.getContext().getPackageName());
    }

    public static Resources getResources() {
        return AppContextHolder.getContext().getResources();
    }

    /**
     * Maps tranFormDes, given in the coordinates of transformSrc, into the frame of transformSrc
     * turned by rotateAngle degrees. An angle of 0 returns the same tranFormDes instance rather
     * than a copy. Any angle other than 0, ±90, ±180 or ±270 leaves the result as an all-zero
     * Rect.
     */
    public static Rect getRotateRect(Rect transformSrc,Rect tranFormDes, int rotateAngle)
    {
        if(rotateAngle == 0){
            return tranFormDes;
        }

        // One turn is added so negative angles take the positive branches below, for example -90
        // becomes 270.
        if(rotateAngle < 0){
            rotateAngle += 360;
        }

        Rect result = new Rect();
        if(rotateAngle == 90)
        {
            // With a source of 100x200 and a target of (10, 20, 40, 60), which is 30 wide and 40
            // high, the result is (140, 10, 180, 40). The target's width and height are swapped.
            result.left = transformSrc.height() - tranFormDes.top -tranFormDes.height();
            result.top =  tranFormDes.left;
            result.right = result.left + tranFormDes.height();
            result.bottom = result.top + tranFormDes.width();
        }
        else if (rotateAngle == 270)
        {
            // Using the same example, the result is (20, 60, 60, 90).
            result.left = tranFormDes.top;
            result.top = transformSrc.width() - tranFormDes.left -tranFormDes.width();
            result.right = result.left + tranFormDes.height();
            result.bottom = result.top + tranFormDes.width();
        }
        else if (rotateAngle == 180)
        {
            // At 180 degrees the size is kept and the target is mirrored on both axes. The same
            // example gives (60, 140, 90, 180).
            result.left = transformSrc.width() - tranFormDes.right;
            result.top = transformSrc.height() - tranFormDes.bottom;
            result.right = result.left + tranFormDes.width();
            result.bottom = result.top + tranFormDes.height();
        }
        return result;

    }

    /**
     * This is the float form of getRotateRect. It uses the same formulas, the same handling of 0
     * and negative angles, and the same empty result for other angles.
     */
    public static RectF getRotateRectf(RectF transformSrc,RectF tranFormDes, int rotateAngle)
    {
        if(rotateAngle == 0){
            return tranFormDes;
        }

        if(rotateAngle < 0){
            rotateAngle += 360;
        }

        RectF result = new RectF();
        if(rotateAngle == 90)
        {
            result.left = transformSrc.height() - tranFormDes.top -tranFormDes.height();
            result.top =  tranFormDes.left;
            result.right = result.left + tranFormDes.height();
            result.bottom = result.top + tranFormDes.width();
        }
        else if (rotateAngle == 270)
        {
            result.left = tranFormDes.top;
            result.top = transformSrc.width() - tranFormDes.left -tranFormDes.width();
            result.right = result.left + tranFormDes.height();
            result.bottom = result.top + tranFormDes.width();
        }
        else if (rotateAngle == 180)
        {
            result.left = transformSrc.width() - tranFormDes.right;
            result.top = transformSrc.height() - tranFormDes.bottom;
            result.right = result.left + tranFormDes.width();
            result.bottom = result.top + tranFormDes.height();
        }
        return result;
    }

    /**
     * Moves each edge inward by half of factor times the size. A width of 100 with factor 0.2
     * moves left by +10 and right by -10, leaving a width of 80. A factor of 1 leaves no size, and
     * a negative factor grows the rect.
     */
    public static RectF getScaleRectf(RectF src, float factor){
        if(src == null){
            return null;
        }
        RectF result = new RectF();
        result.left = src.left+src.width()*factor/2;
        result.right = src.right -src.width()*factor/2;
        result.top = src.top +src.height()*factor/2;
        result.bottom = src.bottom -src.height()*factor/2;
        return result;
    }

    /**
     * The density is read once and then served from sScreenDensity.
     */
    public static float getScreenDensity() {
        if(sScreenDensity == null){
            sScreenDensity = getDisplayMetrics().density;
        }
        return sScreenDensity;
    }

    public static int getScreenHeight() {
        if (sScreenHeight != 0)
            return sScreenHeight;

        sScreenHeight = getDisplayMetrics().heightPixels;
        return sScreenHeight;
    }

    public static int getScreenWidth() {
        if (sScreenWidth != 0) {
            return sScreenWidth;
        }

        sScreenWidth = getDisplayMetrics().widthPixels;
        return sScreenWidth;
    }

    /**
     * The offset assumes every row is as tall as the first visible child. For example, first
     * position 3, row height 100 and top -30 give 30 + 300 + headerHeight. The header height is
     * only added once the first row has scrolled past.
     */
    public static int getScrollY(AbsListView view, int headerHeight) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        } else {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = c.getTop();
            return -top + firstVisiblePosition * c.getHeight() + (firstVisiblePosition < 1 ? 0 : headerHeight);
        }
    }

    /**
     * Reads the framework's status_bar_height dimen by name, and returns 0 when the identifier is
     * not found.
     */
    public static int getStatusBarHeight() {
        Resources resources = AppContextHolder.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String getString(final int stringRsrc) {
        return AppContextHolder.getContext().getString(stringRsrc);
    }

    public static String getString(final int stringRsrc, final Object... formatArgs) {
        return AppContextHolder.getContext().getString(stringRsrc, formatArgs);
    }

    public static float getTextScale() {
        if(sTextScale == null){
            sTextScale = getDisplayMetrics().scaledDensity;
        }
        return sTextScale;
    }

    /**
     * Uses the theme's actionBarSize when it resolves to a positive size.
     */
    public static int getToolbarHeight(Context context) {
        final TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getResources().getDisplayMetrics());
        }
        if (actionBarHeight > 0) {
            return actionBarHeight;
        }
        // Otherwise the fallback is 52 dip rounded half up, for example 156 px at density 3.
        int pxFrom52dp = (int) (52 * context.getResources().getDisplayMetrics().density + 0.5f);
        return pxFrom52dp;
    }

    /**
     * The size comes from the measured width and height, so the view must have been measured for
     * the right and bottom edges to mean anything.
     */
    public static RectF getViewLocationOnScreen(View view) {
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        int left = locationOnScreen[0];
        int top = locationOnScreen[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return new RectF(left, top, right, bottom);
    }

    /**
     * The real height comes from getRealMetrics, but getScreenHeight returns the value cached on
     * its first call. The difference is only correct while that cached value is still current.
     */
    public static int getVirtualBarHeight() {
        return getRealScreenHeight() - getScreenHeight();
    }


    /**
     * The corner value is passed through dipToPx, so cornerPx is read as dip in this overload and
     * in the two below.
     */
    public static GradientDrawable getDrawable(final int backgroundColor, final int cornerPx) {
        final GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dipToPx(cornerPx));
        shape.setColor(backgroundColor);
        return shape;
    }

    /**
     * The stroke width is also scaled by dipToPx before it is applied.
     */
    public static GradientDrawable getDrawable(final int strokeWidthPx, final int strokeColor,
                                               final int backgroundColor, final int cornerPx) {
        final GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dipToPx(cornerPx));
        shape.setStroke(dipToPx(strokeWidthPx), strokeColor);
        shape.setColor(backgroundColor);
        return shape;
    }

    public static GradientDrawable getDrawable(final int[] colors, final int adius,
                                               final GradientDrawable.Orientation orientation) {
        final GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setCornerRadius(dipToPx(adius));
        return gradientDrawable;
    }

    /**
     * 隐藏键盘
     *
     * @param activity  上下文
     */
    public static void hideInputMethod(Activity activity) {
        // The manager comes from the application context rather than from the activity.
        Context context = AppContextHolder.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the activity's focused view, so nothing is hidden when no
        // view has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 屏幕逆时针旋转90°
     *
     * @param target          要旋转的内容view
     * @param targetAnchorX   旋转轴心x(内容view绘制坐标)
     * @param targetAnchorY   旋转轴心y(内容view绘制坐标)
     */
    public static void screenRotateLeft(View target, int targetAnchorX,
                                        int targetAnchorY) {
        //目标view在屏幕上的位置
        int[] location = new int[2];
        target.getLocationOnScreen(location);

        //view高度的一半
        int viewHeight = target.getHeight() >> 1;
        // Because viewHeight holds half the height, startPointY + viewHeight is the view's
        // vertical centre on screen. The Y translation moves that centre onto targetAnchorY.
        int startPointY = location[1];

        //未旋转屏幕宽高
        int appWidth = UIUtils.getScreenWidth();
        int appHeight = UIUtils.getRealScreenHeight();

        //旋转并平移
        target.setRotation(90);
        target.setTranslationY(targetAnchorY - (startPointY + viewHeight));
        // This uses integer math. With width 1080, real height 2340, startPointY 0, half height
        // 1170 and anchor X 540, the transition is 0 and the X translation is 1080 - 540 - 1170 =
        // -630.
        int transition = appWidth * startPointY / appHeight;
        int rotationX = appWidth - targetAnchorX - viewHeight - transition;
        target.setTranslationX(rotationX);
    }

    /**
     * 屏幕逆时针旋转90度，以屏幕中心作为旋转轴心
     *
     * @param target 要旋转的内容view
     */
    public static void screenRotateLeftByCenter(View target) {
        // The anchor is the centre of the cached screen width and the real height, including any
        // system bars.
        int screenWidth = getScreenWidth();
        int screenHeight = getRealScreenHeight();
        screenRotateLeft(target, screenWidth >> 1, screenHeight >> 1);
    }

    /**
     * 屏幕还原
     */
    public static void screenRotateNormal(View target) {
        target.setRotation(0);
        target.setTranslationY(0);
        target.setTranslationX(0);
    }

    public static int sp2pix(final float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getDisplayMetrics()));
    }

    /**
     * 全屏模式，隐藏状态栏
     *
     * @param activity    上下文
     * @param fullscreen  是否全屏
     */
    public static void switchFullscreen(Activity activity, boolean fullscreen) {
        // The changed attributes only take effect once they are passed back through setAttributes.
        // Each branch only sets or clears FLAG_FULLSCREEN and keeps the other flags.
        if (fullscreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
    }


    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(final View view, final int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Adds a package offset to the top byte of a resource id. A pkgId of 0, a negative one, or one
     * of 0xfd and above returns resId unchanged.
     */
    public static long uniqueResId(long resId, long pkgId) {
        final long pkg_lower_limit = 0x00;
        final long pkg_high_limit = 0xfd;//253
        long finalResId = resId;

        if (pkgId <= pkg_lower_limit || pkgId >= pkg_high_limit) {
            return resId;
        }

        // The shift leaves the top byte, which is the package id described in the check below.
        long resPgk = resId >> 24;
        if (resPgk != 0x7f && resPgk != 0x01) { //package id不是0x7f或0x01的资源，id保持不变
            return resId;
        }

        // Ids from 0x7e upward are shifted up by one before being moved into the top byte. For
        // example, resId 0x7f010002 with pkgId 2 becomes 0x81010002, while pkgId 0x7e adds
        // 0x7f000000.
        long pkgValue = (pkgId >= 0x7e ? pkgId + 1 : pkgId) << 24;

        finalResId = resId + pkgValue;
        return finalResId;
    }

    /**
     * targetDensity is used as a resource id, and the density of that resource's value decides how
     * the bitmap is scaled. Any error, including an unknown id or a failed decode, returns null.
     */
    public static Bitmap decodeResourceBitmap(InputStream inputStream, int targetDensity) {
        try {
            final Rect outRect = new Rect();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScreenDensity = getDisplayMetrics().densityDpi;
            final TypedValue value = new TypedValue();
            final Resources resources = getResources();
            resources.getValue(targetDensity, value, false);
            final int density = value.density;
            // DENSITY_DEFAULT maps to the 160 dpi baseline. With DENSITY_NONE, inDensity is left
            // unset.
            if (density == TypedValue.DENSITY_DEFAULT) {
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (density != TypedValue.DENSITY_NONE) {
                options.inDensity = density;
            }
            // With inDensity set, the decoder scales the bitmap from that density to the device's
            // dpi.
            options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
            final Bitmap ret = BitmapFactory.decodeStream(inputStream, outRect, options);
            inputStream.close();
            return ret;
        } catch (final Throwable th) {
            return null;
        }
    }

    /**
     * Converts an EXIF orientation to degrees. UNDEFINED gives -1, and any other value, including
     * normal and flipped orientations, gives 0.
     */
    public static int getDispalyRotation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_UNDEFINED:
                return -1;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
