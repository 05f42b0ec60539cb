/*
 * Collects event attributes into one JSONObject and sends them, under the event name set by track,
 * to the GrowingIO tracker when build is called. The setters return the builder for chaining, turn
 * JSONSerializable values into their JSONObject, and drop JSON errors silently.
 */
package com.zenmerex.vchat.base.util.json;

import com.growingio.android.sdk.collection.AbstractGrowingIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json构建工具
 * 快速构建GIO数据用
 */

public class GIOBuilder implements JSONSerializable {
    private JSONObject json;
    /**
     * Empty until track is called, and build sends whatever name is set without checking it.
     */
    private String event = "";

    public GIOBuilder() {
        json = new JSONObject();
    }


    public void build() {
        AbstractGrowingIO.getInstance().track(event, toJSONObject());
    }

    @Override
    public JSONObject toJSONObject() {
        return json;
    }

    @Override
    public String toString() {
        try {
            return json == null ? "" : json.toString(4);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    public GIOBuilder track(String event) {
        this.event = event;
        return this;
    }

    public GIOBuilder withAttributeOriginType(String key, Object v) {
        Object value = v instanceof  JSONSerializable ? ((JSONSerializable) v).toJSONObject() : v;
        try {
            // putOpt skips a null key or a null value, so a null attribute leaves the object
            // unchanged.
            json.putOpt(key, value);
        } catch (JSONException e) {
            //ignore
        }
        return this;
    }

    public GIOBuilder withAttributeToString(String key, Object v) {
        Object value = v instanceof  JSONSerializable ? ((JSONSerializable) v).toJSONObject() : v;

        // Only an Integer is turned into a string, so 5 is stored as "5" while 5L stays numeric.
        if (value instanceof Integer) {
            value = value.toString();
        }

        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            //ignore
        }
        return this;
    }

}
