/*
 * Stands for the GrowingIO analytics SDK (com.growingio.android.sdk.collection), which no registry
 * serves. Nothing is collected or sent: the calls the app makes are accepted and dropped.
 */
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

public class AbstractGrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public AbstractGrowingIO setUserId(String userId) { return this; }
    public AbstractGrowingIO setPeopleVariable(String key, String value) { return this; }
    public AbstractGrowingIO setPeopleVariable(String key, Number value) { return this; }
    /**
     * GrowingIO uploads this as a custom event; this stub drops it.
     */
    public AbstractGrowingIO track(String event, JSONObject variables) { return this; }
}
