/*
 * Holds one message and converts it to and from the JSON kept in the json column of the database.
 * toJson writes body fields chosen by the body's class, while fromJson picks the body from
 * messageType, so the two must agree for a message to read back the same. chatWith and status are
 * not in the JSON and come back as defaults, to be set by the database query.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One IM message. chatType 1 is a one-to-one chat, 2 a group; chatWith is the other user or the
 * group. messageType 1 carries a PhotonIMCustomBody, 2 a PhotonIMTextBody. status 2 sending,
 * 3 failed, 4 sent or received.
 */
public class PhotonIMMessage {
    public static final int CUSTOM = 1;
    public static final int TEXT = 2;

    public String id = "";
    public int chatType = 1;
    public String chatWith = "";
    public String from = "";
    public String to = "";
    public long time;
    public int messageType;
    public int status;
    public int atType;
    public List<String> msgAtList = new ArrayList<>();
    public Map<String, String> extra = new HashMap<>();
    public PhotonIMBaseBody body;

    /** The message as stored and sent: chatWith and status are local and left out. */
    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", id).put("chatType", chatType).put("from", from).put("to", to).put("time", time)
                .put("messageType", messageType).put("atType", atType)
                .put("atList", new JSONArray(msgAtList)).put("extra", new JSONObject(extra));
        // A null body, or a body of another class, adds no body fields.
        if (body instanceof PhotonIMTextBody) {
            o.put("content", ((PhotonIMTextBody) body).content);
        } else if (body instanceof PhotonIMCustomBody) {
            PhotonIMCustomBody custom = (PhotonIMCustomBody) body;
            // The payload bytes are stored as Base64 text, since JSON holds only text.
            o.put("arg1", custom.arg1).put("data", Base64.getEncoder().encodeToString(custom.data));
        }
        return o;
    }

    static PhotonIMMessage fromJson(JSONObject o) throws JSONException {
        PhotonIMMessage m = new PhotonIMMessage();
        // id is required and a missing one throws JSONException; every other field falls back to a
        // default when absent.
        m.id = o.getString("id");
        m.chatType = o.optInt("chatType", 1);
        m.from = o.optString("from");
        m.to = o.optString("to");
        m.time = o.optLong("time");
        m.messageType = o.optInt("messageType");
        m.atType = o.optInt("atType");
        JSONArray at = o.optJSONArray("atList");
        for (int i = 0; at != null && i < at.length(); i++) m.msgAtList.add(at.getString(i));
        JSONObject extra = o.optJSONObject("extra");
        for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            m.extra.put(key, extra.getString(key));
        }
        // Message types other than TEXT and CUSTOM leave body null.
        if (m.messageType == TEXT) {
            PhotonIMTextBody text = new PhotonIMTextBody();
            text.content = o.optString("content");
            m.body = text;
        } else if (m.messageType == CUSTOM) {
            PhotonIMCustomBody custom = new PhotonIMCustomBody();
            custom.arg1 = o.optInt("arg1");
            // A missing data field decodes from an empty string to an empty array, so size becomes
            // 0.
            custom.data = Base64.getDecoder().decode(o.optString("data"));
            custom.size = custom.data.length;
            m.body = custom;
        }
        return m;
    }
}
