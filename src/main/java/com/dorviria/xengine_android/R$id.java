/*
 * Generated integer resource identifiers for view ids used in layouts.
 */
package com.dorviria.xengine_android;

public final class R$id {
    public static final int background = 2131230883;
    public static final int button = 2131230952;
    public static final int editText = 2131231119;

    private R$id() {
    }
}
