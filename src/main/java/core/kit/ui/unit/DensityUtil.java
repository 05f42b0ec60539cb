/*
 * Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, which gives 28.
 */
package core.kit.ui.unit;

import android.content.res.Resources;

/** Converts dp to pixels with the display's density. */
public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
