/*
 * Stands for the GrowingIO analytics SDK's entry point (com.growingio.android.sdk.collection.GrowingIO):
 * starting it does nothing here.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO extends AbstractGrowingIO {
    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return (GrowingIO) getInstance();
    }
}
