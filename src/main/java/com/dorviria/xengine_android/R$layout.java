/*
 * Generated resource identifier for the xengine_input_activity_layout layout.
 */
package com.dorviria.xengine_android;

public final class R$layout {
    public static final int xengine_input_activity_layout = 2131427880;

    private R$layout() {
    }
}
