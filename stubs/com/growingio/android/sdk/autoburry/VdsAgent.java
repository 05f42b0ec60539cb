// Stand-in for the GrowingIO analytics agent (not served by any registry): it records nothing.
package com.growingio.android.sdk.autoburry;

import android.view.View;

public class VdsAgent {
    public static void onSetViewVisibility(View view, int visibility) {
    }
}
