/*
 * Holds one thread's name, id, optional description and a source of stack lines, and turns them
 * into JSON with each line numbered from 1.
 */
package com.galravan.radar.core;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadInfo implements IJson {
    public String threadName;
    public long threadId;
    public IStackTraceProvider stackTracesProvider;
    public String threadInfo;


    public ThreadInfo(String threadName, long threadId, String threadInfo, IStackTraceProvider stackTracesProvider) {
        this(threadName,threadId,stackTracesProvider);
        this.threadInfo = threadInfo;
    }

    public ThreadInfo(String threadName, long threadId, IStackTraceProvider stackTracesProvider) {
        this.threadName = threadName;
        this.threadId = threadId;
        this.stackTracesProvider = stackTracesProvider;
    }

    public static JSONObject buildStackJson(String stack, int lineId) {
        if (stack == null) {
            // A null line gives a null entry rather than an object.
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lineId", lineId);
            jsonObject.put("line", stack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("threadName", threadName);
            object.put("threadId", threadId);
            // threadInfo is left out entirely when null or empty.
            if(!TextUtils.isEmpty(threadInfo)) {
                object.put("threadInfo", threadInfo);
            }
            JSONArray jsonArray = new JSONArray();
            // Line ids count from 1 and advance for every element, so a three-line trace gives ids
            // 1, 2 and 3, and a null element still uses up its id.
            int lineId = 1;
            // The provider must be non-null; only JSONException is caught here, so a null provider
            // makes toJson throw.
            String[] stackTraces = stackTracesProvider.getStackTraces();
            if(stackTraces != null) {
                for (String trace : stackTraces) {
                    jsonArray.put(buildStackJson(trace, lineId));
                    lineId++;
                }
            }
            // stackList is always written, as an empty array when the provider returns null.
            object.put("stackList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
