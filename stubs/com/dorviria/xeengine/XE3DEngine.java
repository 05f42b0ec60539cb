/*
 * Stands for the maker's closed XEngine 3D engine (com.dorviria.xeengine.XE3DEngine), whose
 * native core no registry serves and a JVM cannot load. The start only hands it the application
 * context, which the stand-in keeps; no scene is rendered.
 */
package com.dorviria.xeengine;

import android.content.Context;

public final class XE3DEngine {
    private static Context applicationContext;

    private XE3DEngine() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
