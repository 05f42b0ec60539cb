/*
 * Keeps one user's messages and sessions in a SQLite file behind one shared instance. open binds
 * the helper to a user, and every read or write goes through db(), which throws until open has run
 * and again after close. A message is stored as its JSON plus key columns used for filtering and
 * ordering, and saving the first message of a chat creates its session row with default flags.
 * Session reads add each session's newest message through a second query and sort sticky sessions
 * first, then by newest message time. Each write that changes a session is reported to the
 * observers on the calling thread once it has finished.
 */
package com.galravan.photon.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local message and session store of the logged-in user (SQLite, one file per user, opened by
 * PhotonIMClient.login). Session changes are reported to SessionDataChangeObserver: 0 added,
 * 1 updated, 2 removed.
 */
public final class PhotonIMDatabase {

    public static final int SESSION_ADD = 0;
    public static final int SESSION_UPDATE = 1;
    public static final int SESSION_DELETE = 2;

    /**
     * Called synchronously on the thread that made the change, with one of the SESSION_ constants
     * as event.
     */
    public interface SessionDataChangeObserver {
        void onSessionChange(int event, int chatType, String chatWith);
    }

    /** Filter of getMessageCountByParam; a null field does not filter. */
    public static class Parameters {
        public String from;
    }

    private static final PhotonIMDatabase INSTANCE = new PhotonIMDatabase();
    /**
     * key() fills both placeholders in this order, chat type first; MSG_KEY adds the message id as
     * a third argument.
     */
    private static final String KEY = "chat_type = ? AND chat_with = ?";
    private static final String MSG_KEY = KEY + " AND id = ?";
    /**
     * The subquery refers to the alias s that querySessions gives the session table, so it works
     * only there. A session with no messages gets a NULL maximum, which SQLite sorts after every
     * time in descending order, so such sessions come last within their sticky group.
     */
    private static final String ORDER = "sticky DESC, (SELECT MAX(time) FROM message m WHERE m.chat_type = s.chat_type AND m.chat_with = s.chat_with) DESC";

    /**
     * A copy-on-write list lets notifyChange iterate while observers are added or removed, even
     * from inside a callback; adding the same observer twice makes it called twice.
     */
    private final List<SessionDataChangeObserver> observers = new CopyOnWriteArrayList<>();
    private SQLiteOpenHelper helper;
    private String userId;

    private PhotonIMDatabase() {
    }

    public static PhotonIMDatabase getInstance() {
        return INSTANCE;
    }

    public void addSessionDataChangeObserver(SessionDataChangeObserver observer) {
        observers.add(observer);
    }

    public void removeSessionDataChangeObserver(SessionDataChangeObserver observer) {
        observers.remove(observer);
    }

    /**
     * Reopening for the user already open does nothing; any other user closes the current file
     * first, so only one user's database is held. SQLiteOpenHelper creates the file and runs
     * onCreate on the first db() call, not here.
     */
    synchronized void open(Context context, String userId) {
        if (helper != null && userId.equals(this.userId)) return;
        close();
        this.userId = userId;
        helper = new SQLiteOpenHelper(context, "photon_im_" + userId + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The message key is chat type, chat with and id together, so one id may exist in
                // two chats. fr, time and msg_type repeat values of the json column so SQL can
                // filter and sort on them; status lives only in its column.
                db.execSQL("CREATE TABLE message (chat_type INTEGER NOT NULL, chat_with TEXT NOT NULL, id TEXT NOT NULL,"
                        + " fr TEXT, time INTEGER, msg_type INTEGER, status INTEGER, json TEXT, PRIMARY KEY (chat_type, chat_with, id))");
                // The defaults matter: saveMessage inserts a session with only its key, and extra
                // must still parse as a JSON object in querySessions.
                db.execSQL("CREATE TABLE session (chat_type INTEGER NOT NULL, chat_with TEXT NOT NULL, unread INTEGER DEFAULT 0,"
                        + " sticky INTEGER DEFAULT 0, ignore_alert INTEGER DEFAULT 0, at_type INTEGER DEFAULT 0, extra TEXT DEFAULT '{}',"
                        + " PRIMARY KEY (chat_type, chat_with))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Clearing userId too makes the next open always build a new helper, even for the same user.
     */
    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        userId = null;
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) throw new IllegalStateException("PhotonIMDatabase is opened by PhotonIMClient.login");
        return helper.getWritableDatabase();
    }

    private static String[] key(int chatType, String chatWith) {
        return new String[]{String.valueOf(chatType), chatWith};
    }

    private void notifyChange(int event, int chatType, String chatWith) {
        for (SessionDataChangeObserver o : observers) o.onSessionChange(event, chatType, chatWith);
    }

    // ---- messages ----

    public void saveMessage(PhotonIMMessage message) {
        saveMessage(message, false);
    }

    public void saveOrUpdateMessage(PhotonIMMessage message) {
        saveMessage(message, false);
    }

    /** Stores a received message once and counts it unread if asked; false when it was stored before. */
    synchronized boolean saveReceivedMessage(PhotonIMMessage message, boolean countUnread) {
        if (findMessage(message.chatType, message.chatWith, message.id) != null) return false;
        saveMessage(message, countUnread);
        return true;
    }

    private void saveMessage(PhotonIMMessage m, boolean countUnread) {
        SQLiteDatabase db = db();
        ContentValues v = new ContentValues();
        v.put("chat_type", m.chatType);
        v.put("chat_with", m.chatWith);
        v.put("id", m.id);
        v.put("fr", m.from);
        v.put("time", m.time);
        v.put("msg_type", m.messageType);
        v.put("status", m.status);
        try {
            // Serialised before the transaction starts, so a JSON failure leaves the database
            // untouched.
            v.put("json", m.toJson().toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        boolean added;
        db.beginTransaction();
        try {
            // Update first and insert only when no row matched: an existing message keeps its
            // rowid, which findMessageListByMsgType uses to order messages with equal time.
            if (db.update("message", v, MSG_KEY, new String[]{String.valueOf(m.chatType), m.chatWith, m.id}) == 0) {
                db.insert("message", null, v);
            }
            ContentValues s = new ContentValues();
            s.put("chat_type", m.chatType);
            s.put("chat_with", m.chatWith);
            // CONFLICT_IGNORE returns -1 when the session row already exists, so added is true
            // only for the first message of a chat, and an existing session keeps its unread
            // count, flags and extra.
            added = db.insertWithOnConflict("session", null, s, SQLiteDatabase.CONFLICT_IGNORE) != -1;
            // Runs after the insert above, so the session row is sure to exist; the increment is
            // done in SQL rather than read and written back.
            if (countUnread) db.execSQL("UPDATE session SET unread = unread + 1 WHERE " + KEY, key(m.chatType, m.chatWith));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Sent after endTransaction so observers that read the database see the committed message.
        notifyChange(added ? SESSION_ADD : SESSION_UPDATE, m.chatType, m.chatWith);
    }

    public PhotonIMMessage findMessage(int chatType, String chatWith, String msgId) {
        List<PhotonIMMessage> list = queryMessages(MSG_KEY, new String[]{String.valueOf(chatType), chatWith, msgId}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteMessage(int chatType, String chatWith, String msgId) {
        // Only a deleted row whose session still exists is reported; the session stays even when
        // its last message goes, and its last message is worked out again on the next read.
        if (db().delete("message", MSG_KEY, new String[]{String.valueOf(chatType), chatWith, msgId}) > 0
                && isSessionExist(chatType, chatWith)) {
            notifyChange(SESSION_UPDATE, chatType, chatWith);
        }
    }

    /**
     * Up to count messages of a chat, oldest first: those before the anchor message (or after it
     * when beforeAnchor is false), the newest ones for an empty anchor. An empty type list and a
     * zero time bound do not filter.
     */
    public List<PhotonIMMessage> findMessageListByMsgType(int chatType, String chatWith, List<Integer> msgTypes,
                                                          long beginTime, long endTime, String anchorMsgId,
                                                          int count, boolean beforeAnchor) {
        StringBuilder where = new StringBuilder(KEY);
        // Arguments must be added in the same order as the placeholders appended to where, so each
        // branch below appends both together.
        List<String> args = new ArrayList<>(List.of(key(chatType, chatWith)));
        if (!msgTypes.isEmpty()) {
            where.append(" AND msg_type IN (").append(String.join(",", Collections.nCopies(msgTypes.size(), "?"))).append(")");
            for (Integer t : msgTypes) args.add(String.valueOf(t));
        }
        // Both bounds are inclusive; the values are bound as text, and the INTEGER affinity of
        // time makes SQLite compare them as numbers.
        if (beginTime > 0) {
            where.append(" AND time >= ?");
            args.add(String.valueOf(beginTime));
        }
        if (endTime > 0) {
            where.append(" AND time <= ?");
            args.add(String.valueOf(endTime));
        }
        // msgTypes and anchorMsgId must not be null. If no message has the anchor id, no anchor
        // condition is added and the call acts as with an empty anchor.
        if (!anchorMsgId.isEmpty()) {
            try (Cursor c = db().query("message", new String[]{"time", "rowid"}, MSG_KEY,
                    new String[]{String.valueOf(chatType), chatWith, anchorMsgId}, null, null, null)) {
                if (c.moveToFirst()) {
                    String op = beforeAnchor ? "<" : ">";
                    where.append(" AND (time ").append(op).append(" ? OR (time = ? AND rowid ").append(op).append(" ?))");
                    args.add(c.getString(0));
                    args.add(c.getString(0));
                    args.add(c.getString(1));
                }
            }
        }
        // Sorting away from the anchor lets LIMIT keep the count messages nearest to it. With no
        // anchor, beforeAnchor true yields the newest count and false yields the oldest count.
        String order = beforeAnchor ? "time DESC, rowid DESC" : "time ASC, rowid ASC";
        List<PhotonIMMessage> list = queryMessages(where.toString(), args.toArray(new String[0]), order, String.valueOf(count));
        // Times 10, 20, 30, 40 with anchor 40 and count 2 come from SQL as 30, 20 and are returned
        // as 20, 30. A count of 0 gives an empty list; a negative count removes the limit.
        if (beforeAnchor) Collections.reverse(list);
        return list;
    }

    public List<PhotonIMMessage> findMessageListByStatus(int status) {
        // Searches every chat, oldest first and without a limit.
        return queryMessages("status = ?", new String[]{String.valueOf(status)}, "time ASC", null);
    }

    public void updateMessageStatus(int chatType, String chatWith, String msgId, int status) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        // Changes only the status column; queryMessages reads status from that column, so the
        // stored JSON needs no rewrite.
        if (db().update("message", v, MSG_KEY, new String[]{String.valueOf(chatType), chatWith, msgId}) > 0) {
            notifyChange(SESSION_UPDATE, chatType, chatWith);
        }
    }

    /**
     * Read, change and write happen under this object's lock. saveMessage rewrites the whole row
     * and reports a session change; if the session was deleted with its messages kept, this save
     * creates it again and reports it as added.
     */
    public synchronized void setMessageExtraValue(int chatType, String chatWith, String msgId, String key, String value) {
        PhotonIMMessage m = findMessage(chatType, chatWith, msgId);
        if (m == null) return;
        m.extra.put(key, value);
        saveMessage(m, false);
    }

    public int getMessageCountByParam(int chatType, String chatWith, Parameters parameters) {
        // parameters must not be null; queryNumEntries returns a long, narrowed to int here.
        if (parameters.from == null) return (int) DatabaseUtils.queryNumEntries(db(), "message", KEY, key(chatType, chatWith));
        return (int) DatabaseUtils.queryNumEntries(db(), "message", KEY + " AND fr = ?",
                new String[]{String.valueOf(chatType), chatWith, parameters.from});
    }

    private List<PhotonIMMessage> queryMessages(String where, String[] args, String order, String limit) {
        List<PhotonIMMessage> list = new ArrayList<>();
        // chat_with and status are not in the JSON, so they are set from their columns after
        // parsing.
        try (Cursor c = db().query("message", new String[]{"chat_with", "status", "json"}, where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                PhotonIMMessage m = PhotonIMMessage.fromJson(new JSONObject(c.getString(2)));
                m.chatWith = c.getString(0);
                m.status = c.getInt(1);
                list.add(m);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    // ---- sessions ----

    /** Sessions, sticky first and then by last message time; those after the session chatWith == anchor. */
    public List<PhotonIMSession> findSessionListPage(String anchor, int count) {
        // Loads every session, each with its own last-message query, and pages in memory.
        List<PhotonIMSession> all = querySessions(null, null);
        int start = 0;
        // The scan does not stop at the first match, so the last session with that chatWith wins,
        // whatever its chat type. An anchor that is not found starts from the first session, as an
        // empty one does.
        for (int i = 0; !anchor.isEmpty() && i < all.size(); i++) {
            if (anchor.equals(all.get(i).chatWith)) start = i + 1;
        }
        // Adding as long keeps start + count from overflowing. With 5 sessions, the anchor at
        // index 1 and count 2: start 2, end min(5, 4) = 4, giving indexes 2 and 3. A negative
        // count makes subList throw.
        return new ArrayList<>(all.subList(start, (int) Math.min(all.size(), (long) start + count)));
    }

    public PhotonIMSession findSession(int chatType, String chatWith) {
        List<PhotonIMSession> list = querySessions(KEY, key(chatType, chatWith));
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean isSessionExist(int chatType, String chatWith) {
        // A plain count, so unlike findSession it loads no last message.
        return DatabaseUtils.queryNumEntries(db(), "session", KEY, key(chatType, chatWith)) > 0;
    }

    /**
     * Each session is written and reported on its own, with no transaction, so a failure part way
     * leaves the earlier ones stored and reported.
     */
    public void saveSessionBatch(List<PhotonIMSession> sessions) {
        for (PhotonIMSession s : sessions) {
            ContentValues v = sessionValues(s);
            boolean added = db().insertWithOnConflict("session", null, v, SQLiteDatabase.CONFLICT_IGNORE) != -1;
            // An existing row is overwritten in every column, unread and extra included, with the
            // values of s.
            if (!added) db().update("session", v, KEY, key(s.chatType, s.chatWith));
            notifyChange(added ? SESSION_ADD : SESSION_UPDATE, s.chatType, s.chatWith);
        }
    }

    public void deleteSession(int chatType, String chatWith, boolean clearMessages) {
        // The two deletes are separate, and the removal is reported even when no session row
        // existed. With clearMessages false the messages stay, and a later saveMessage for the
        // chat brings the session back.
        db().delete("session", KEY, key(chatType, chatWith));
        if (clearMessages) db().delete("message", KEY, key(chatType, chatWith));
        notifyChange(SESSION_DELETE, chatType, chatWith);
    }

    public Map<String, String> getSessionExtra(int chatType, String chatWith) {
        PhotonIMSession s = findSession(chatType, chatWith);
        // The map is built fresh for each read, so changing it stores nothing until it is passed
        // to updateSessionExtra.
        return s == null ? null : s.extra;
    }

    public String getSessionExtraValue(int chatType, String chatWith, String key) {
        Map<String, String> extra = getSessionExtra(chatType, chatWith);
        return extra == null ? null : extra.get(key);
    }

    /**
     * A missing session is left missing rather than created.
     */
    public synchronized void setSessionExtraValue(int chatType, String chatWith, String key, String value) {
        Map<String, String> extra = getSessionExtra(chatType, chatWith);
        if (extra == null) return;
        extra.put(key, value);
        updateSessionExtra(chatType, chatWith, extra);
    }

    public void updateSessionExtra(int chatType, String chatWith, Map<String, String> extra) {
        updateSession(chatType, chatWith, "extra", new JSONObject(extra).toString());
    }

    public void updateSessionSticky(int chatType, String chatWith, boolean sticky) {
        updateSession(chatType, chatWith, "sticky", sticky ? 1 : 0);
    }

    public void updateSessionIgnoreAlert(int chatType, String chatWith, boolean ignore) {
        updateSession(chatType, chatWith, "ignore_alert", ignore ? 1 : 0);
    }

    public void updateSessionAtType(int chatType, String chatWith, int atType) {
        updateSession(chatType, chatWith, "at_type", atType);
    }

    public void updateSessionUnreadCount(int chatType, String chatWith, int unreadCount) {
        updateSession(chatType, chatWith, "unread", unreadCount);
    }

    public boolean isSessionSticky(int chatType, String chatWith) {
        PhotonIMSession s = findSession(chatType, chatWith);
        return s != null && s.sticky;
    }

    public int getSessionUnreadCount(int chatType, String chatWith) {
        PhotonIMSession s = findSession(chatType, chatWith);
        return s == null ? 0 : s.unreadCount;
    }

    /** Unread messages of the sessions of the given chat types, less the muted ones if asked. */
    public int getTotalUnreadCount(boolean excludeIgnoreAlert, List<Integer> chatTypes) {
        StringBuilder where = new StringBuilder("chat_type IN (")
                .append(String.join(",", Collections.nCopies(chatTypes.size(), "?"))).append(")");
        if (excludeIgnoreAlert) where.append(" AND ignore_alert = 0");
        List<String> args = new ArrayList<>();
        for (Integer t : chatTypes) args.add(String.valueOf(t));
        // TOTAL gives 0.0 rather than NULL when no session matches, and getInt truncates its
        // floating result.
        try (Cursor c = db().rawQuery("SELECT TOTAL(unread) FROM session WHERE " + where, args.toArray(new String[0]))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void updateSession(int chatType, String chatWith, String column, Object value) {
        ContentValues v = new ContentValues();
        // Every value is bound as text; the INTEGER affinity of these columns stores a numeric
        // string such as "1" as the integer 1. Only a matched row is reported.
        v.put(column, String.valueOf(value));
        if (db().update("session", v, KEY, key(chatType, chatWith)) > 0) {
            notifyChange(SESSION_UPDATE, chatType, chatWith);
        }
    }

    /**
     * Booleans become 0 or 1 and extra becomes JSON object text, the forms querySessions reads
     * back.
     */
    private static ContentValues sessionValues(PhotonIMSession s) {
        ContentValues v = new ContentValues();
        v.put("chat_type", s.chatType);
        v.put("chat_with", s.chatWith);
        v.put("unread", s.unreadCount);
        v.put("sticky", s.sticky ? 1 : 0);
        v.put("ignore_alert", s.ignoreAlert ? 1 : 0);
        v.put("at_type", s.atType);
        v.put("extra", new JSONObject(s.extra).toString());
        return v;
    }

    private List<PhotonIMSession> querySessions(String where, String[] args) {
        List<PhotonIMSession> list = new ArrayList<>();
        try (Cursor c = db().query("session s", new String[]{"chat_type", "chat_with", "unread", "sticky", "ignore_alert", "at_type", "extra"},
                where, args, null, null, ORDER)) {
            while (c.moveToNext()) {
                PhotonIMSession s = new PhotonIMSession();
                s.chatType = c.getInt(0);
                s.chatWith = c.getString(1);
                s.unreadCount = c.getInt(2);
                s.sticky = c.getInt(3) != 0;
                s.ignoreAlert = c.getInt(4) != 0;
                s.atType = c.getInt(5);
                s.extra = new HashMap<>();
                JSONObject extra = new JSONObject(c.getString(6));
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    s.extra.put(k, extra.getString(k));
                }
                // No type filter, no time bounds, no anchor, count 1 and beforeAnchor true give
                // the newest message by time, then rowid; this runs once per session row while the
                // outer cursor is still open.
                List<PhotonIMMessage> last = findMessageListByMsgType(s.chatType, s.chatWith, Collections.emptyList(), 0, 0, "", 1, true);
                if (!last.isEmpty()) {
                    s.lastMessage = last.get(0);
                    s.lastMsgId = s.lastMessage.id;
                    s.lastMsgFr = s.lastMessage.from;
                    s.lastMsgTime = s.lastMessage.time;
                    s.lastMsgStatus = s.lastMessage.status;
                }
                list.add(s);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
