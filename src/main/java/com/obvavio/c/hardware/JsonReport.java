/*
 * Holds report values in public mutable fields, and toJson copies five of them into a fresh
 * JSONObject under decoded keys; index is never serialized. If a put throws, a decoded fallback
 * entry is added next to the fields already written. The original exception is logged only when
 * that fallback put also fails.
 */
package com.obvavio.c.hardware;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReport {
    private static final String logTag = NativeStringDecoder.decodeBytes(new byte[]{});
    public int index;
    public String model = "";
    public String arch = "";
    public CharSequence summary = "";
    public String version = "";
    /**
     * Defaults to -1 until a caller assigns it. The string fields start as "".
     */
    public int value = -1;

    /**
     * Keys are put in the order value, summary, model, arch, version, so an earlier failure leaves
     * the later keys out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeStringDecoder.decodeBytes(new byte[]{}), this.value);
            json.put(NativeStringDecoder.decodeBytes(new byte[]{}), this.summary);
            json.put(NativeStringDecoder.decodeBytes(new byte[]{}), this.model);
            json.put(NativeStringDecoder.decodeBytes(new byte[]{}), this.arch);
            json.put(NativeStringDecoder.decodeBytes(new byte[]{}), this.version);
        } catch (JSONException e) {
            try {
                json.put(NativeStringDecoder.decodeBytes(new byte[]{}), NativeStringDecoder.decodeBytes(new byte[]{}));
            } catch (JSONException e2) {
                DebugLog.error(logTag, e);
            }
        }
        return json;
    }
}
