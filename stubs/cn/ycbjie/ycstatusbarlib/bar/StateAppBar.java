/*
 * Stand-in for YCStatusBarLib's StateAppBar (cn.ycbjie.ycstatusbarlib.bar), which no registry here
 * serves: translucentStatusBar lays the content out under a transparent status bar.
 */
package cn.ycbjie.ycstatusbarlib.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public final class StateAppBar {
    private StateAppBar() {
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (hideStatusBarBackground) activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
