package com.core.glcore.util;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

/** Stands for the closed camera SDK's JSON reader, here over Moshi; unreadable text gives null. */
public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Moshi moshi = new Moshi.Builder().build();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null || json.isEmpty() ? null : moshi.adapter(type).fromJson(json);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public <T> T fromJson(Reader reader, Class<T> type) {
        StringWriter out = new StringWriter();
        char[] buf = new char[8192];
        try {
            for (int n; (n = reader.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            return null;
        }
        return fromJson(out.toString(), type);
    }
}
