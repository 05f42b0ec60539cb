/*
 * Stands for GrowingIO's start-up settings (com.growingio.android.sdk.collection.Configuration):
 * the builder calls the app makes; the stand-in collects nothing.
 */
package com.growingio.android.sdk.collection;

public class Configuration {
    /**
     * Setters here drop the value; GrowingIO keeps it.
     */
    public Configuration trackAllFragments() { return this; }
    public Configuration setDebugMode(boolean v) { return this; }
    public Configuration setTestMode(boolean v) { return this; }
    public Configuration setChannel(String v) { return this; }
    public Configuration setImeiEnable(boolean v) { return this; }
}
