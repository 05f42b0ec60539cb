/*
 * Keeps the Application in three static fields that all the getters read, so once init has run
 * every getter returns the same object.
 */
package app.util;

import android.app.Application;
import android.content.Context;

/** Holds the application, set once at start by init(). */
public class AppContextHolder {
    public static Application instance;
    public static Context context;
    public static Context appContext;

    public static void init(Context c) {
        // Before init every getter returns null, and the package-name getters throw a
        // NullPointerException.
        instance = (Application) c.getApplicationContext();
        context = instance;
        appContext = instance;
    }

    public static Application getApp() { return instance; }

    public static Context getContext() { return context; }

    public static Context context() { return context; }

    public static Context getAppContext() { return appContext; }

    public static Context appContext() { return appContext; }

    public static String getPackageName() { return context.getPackageName(); }

    public static String packageName() { return context.getPackageName(); }
}
