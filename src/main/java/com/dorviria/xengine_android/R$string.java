/*
 * Generated resource identifier for the app_name string resource.
 */
package com.dorviria.xengine_android;

public final class R$string {
    public static final int app_name = 2131689548;

    private R$string() {
    }
}
