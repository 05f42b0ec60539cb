/*
 * Stand-in for the photon IM server (the access points gateway.relay-svc.example and
 * 203.0.113.x:8001-8006 that PhotonIMClient connects to). A relay on 127.0.0.1 (port chosen at
 * start) speaking PhotonIMClient's wire: one JSON object a line. It checks each login's IM token
 * (pluggable; by default the tokens given to setToken and those the backend stand-in issued at
 * /v1/im/login/register), routes one-to-one messages to the receiver (refused between users who
 * blocked each other) and group messages to the other members (groups given to setGroup, or the
 * backend stand-in's), keeps each message queued for its receiver until that receiver acks it (so
 * offline receivers get it when they connect), acks every send, delivers the backend's pokes
 * (arg1 10009) and group changes (notices in the group's chat: 20001 renamed, 20002 joined, 20004
 * left, 30006 moved out), and lets a test or the start class send as another account, including
 * withdrawals (arg1 40001 to the other side). start() sets the client's setting photon.im.ap to
 * the relay's address.
 */
package com.zenmerex.vchat.stub.im;

import com.zenmerex.vchat.stub.server.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Function;

public final class ImRelay {

    private static ServerSocket server;
    private static final Map<String, String> tokens = new HashMap<>();
    private static BiPredicate<String, String> tokenCheck = (uid, token) -> token != null
            && (token.equals(tokens.get(uid)) || uid.equals(StubServer.userIdOfImToken(token)));
    private static final Map<String, Collection<String>> groups = new HashMap<>();
    private static Function<String, Collection<String>> groupMembers =
            gid -> groups.containsKey(gid) ? groups.get(gid) : StubServer.groupMembers(gid);
    private static final Map<String, Conn> online = new HashMap<>();
    /** Per receiver, the frames not yet acked, in order. */
    private static final Map<String, LinkedHashMap<String, JSONObject>> queues = new HashMap<>();

    private ImRelay() {
    }

    /** Starts the relay (once), points the client's access-point setting at it and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            ServerSocket s = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            server = s;
            daemon(() -> {
                while (!s.isClosed()) {
                    try {
                        Conn c = new Conn(s.accept());
                        daemon(c::serve);
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        System.setProperty("photon.im.ap", address());
        return server.getLocalPort();
    }

    /** "127.0.0.1:port", the value for the client's access-point setting (photon.im.ap). */
    public static synchronized String address() {
        return server == null ? null : "127.0.0.1:" + server.getLocalPort();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) server.close();
        server = null;
        System.clearProperty("photon.im.ap");
        for (Conn c : new ArrayList<>(online.values())) c.close();
        online.clear();
        queues.clear();
    }

    /** Accepts this IM token for this user (besides those the backend stand-in issued). */
    public static synchronized void setToken(String uid, String token) {
        tokens.put(uid, token);
    }

    /** Replaces the token check, e.g. with the backend stand-in's record of issued IM tokens. */
    public static synchronized void setTokenCheck(BiPredicate<String, String> check) {
        tokenCheck = check;
    }

    /** Replaces the lookup of a group's members (by default those given to setGroup, then the backend stand-in's groups). */
    public static synchronized void setGroupMembers(Function<String, Collection<String>> lookup) {
        groupMembers = lookup;
    }

    public static synchronized void setGroup(String gid, Collection<String> members) {
        groups.put(gid, new LinkedHashSet<>(members));
    }

    /** Whether a client is logged in as uid. */
    public static synchronized boolean online(String uid) {
        return online.containsKey(uid);
    }

    /** Messages queued for a user and not yet acked by them. */
    public static synchronized List<JSONObject> pending(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject frame : queues.getOrDefault(uid, new LinkedHashMap<>()).values()) list.add(frame.optJSONObject("msg"));
        return list;
    }

    /** Sends a text message as user from; returns its id. */
    public static String sendTextAs(String from, int chatType, String to, String text) {
        return sendAs(from, message(from, chatType, to, 2).put2("content", text), false);
    }

    /** Withdraws message msgId of user from: the other side gets an arg1 40001 notice naming it. */
    public static String withdraw(String from, int chatType, String to, String msgId) {
        String data = new Msg().put2("message_id", msgId).put2("text", "对方撤回了一条消息").toString();
        Msg m = message(from, chatType, to, 1).put2("arg1", 40001)
                .put2("data", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
        return sendAs(from, m, true);
    }

    /** An IM-side event of the backend stand-in: a poke reaches the other side as arg1 10009, a group change its receivers. */
    public static void onServerEvent(Map<String, Object> event) {
        if ("group".equals(event.get("type"))) {
            groupNotice(event);
            return;
        }
        if (!"poke".equals(event.get("type"))) return;
        String data = new Msg().put2("text", "戳了你一下").put2("background", "").toString();
        int chatType = "group".equals(event.get("chat_type")) ? 2 : 1;
        String from = String.valueOf(event.get("from"));
        Msg m = message(from, chatType, String.valueOf(event.get("chat_id")), 1).put2("arg1", 10009)
                .put2("data", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
        sendAs(from, m, false);
    }

    /**
     * A group change: a notice with its arg1 and text (and the group_id) in the group's chat, from the member who made
     * it, to the receivers the event names, that member too. Delivered on a thread of its own, as the backend stand-in
     * calls this holding its lock, which routing takes after the relay's.
     */
    @SuppressWarnings("unchecked")
    private static void groupNotice(Map<String, Object> event) {
        String from = String.valueOf(event.get("from")), gid = String.valueOf(event.get("chat_id"));
        String data = new Msg().put2("group_id", gid).put2("text", event.get("text")).toString();
        Msg m = message(from, 2, gid, 1).put2("arg1", event.get("arg1"))
                .put2("data", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)));
        Collection<String> to = new ArrayList<>((Collection<String>) event.get("to"));
        daemon(() -> deliver(to, m, false));
    }

    private static Msg message(String from, int chatType, String to, int messageType) {
        return new Msg().put2("id", UUID.randomUUID().toString().toUpperCase()).put2("chatType", chatType)
                .put2("from", from).put2("to", to).put2("time", System.currentTimeMillis()).put2("messageType", messageType);
    }

    private static synchronized String sendAs(String from, JSONObject msg, boolean silent) {
        route(from, msg, silent);
        return msg.optString("id");
    }

    /** Routes one message; returns 0, or an error code when there is no receiver. */
    private static synchronized int route(String from, JSONObject msg, boolean silent) {
        String to = msg.optString("to");
        Collection<String> receivers;
        if (msg.optInt("chatType", 1) == 2) {
            Collection<String> members;
            try {
                members = groupMembers.apply(to);
            } catch (RuntimeException e) {
                members = null;
            }
            if (members == null || !members.contains(from)) return 404;
            receivers = new ArrayList<>(members);
            receivers.remove(from);
        } else {
            if (to.isEmpty()) return 404;
            try {
                if (StubServer.blocked(from, to)) return 403;
            } catch (RuntimeException e) {
                // no backend stand-in running: nobody is blocked
            }
            receivers = Collections.singletonList(to);
        }
        deliver(receivers, msg, silent);
        return 0;
    }

    private static synchronized void deliver(Collection<String> receivers, JSONObject msg, boolean silent) {
        for (String uid : receivers) {
            JSONObject frame = new Msg().put2("op", "msg").put2("msg", msg).put2("silent", silent);
            queues.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(msg.optString("id"), frame);
            Conn c = online.get(uid);
            if (c != null) c.send(frame);
        }
    }

    private static synchronized boolean login(Conn c, String uid, String token) {
        try {
            if (uid.isEmpty() || !tokenCheck.test(uid, token)) return false;
        } catch (RuntimeException e) {
            return false;
        }
        Conn old = online.put(uid, c);
        if (old != null) {
            old.send(new Msg().put2("op", "kick"));
            old.close();
        }
        c.uid = uid;
        c.send(new Msg().put2("op", "login").put2("code", 0));
        for (JSONObject frame : queues.getOrDefault(uid, new LinkedHashMap<>()).values()) c.send(frame);
        return true;
    }

    private static synchronized void acked(String uid, String id) {
        LinkedHashMap<String, JSONObject> queue = queues.get(uid);
        if (queue != null) queue.remove(id);
    }

    private static synchronized void gone(Conn c) {
        if (c.uid != null && online.get(c.uid) == c) online.remove(c.uid);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "im-relay");
        t.setDaemon(true);
        t.start();
    }

    /** A JSONObject whose put does not throw, for building frames. */
    private static final class Msg extends JSONObject {
        Msg put2(String key, Object value) {
            try {
                put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }

    private static final class Conn {
        final Socket socket;
        final Writer writer;
        volatile String uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void send(JSONObject frame) {
            try {
                synchronized (writer) {
                    writer.write(frame.toString());
                    writer.write('\n');
                    writer.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void serve() {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    JSONObject frame = new JSONObject(line);
                    String op = frame.optString("op");
                    if ("login".equals(op)) {
                        if (!login(this, frame.optString("uid"), frame.optString("token"))) {
                            send(new Msg().put2("op", "login").put2("code", 401).put2("em", "token invalid"));
                            break;
                        }
                    } else if (uid == null) {
                        break;
                    } else if ("send".equals(op)) {
                        JSONObject msg = frame.getJSONObject("msg");
                        msg.put("from", uid).put("time", System.currentTimeMillis());
                        int code = route(uid, msg, false);
                        send(new Msg().put2("op", "ack").put2("id", msg.optString("id")).put2("code", code)
                                .put2("em", code == 0 ? "" : "no receiver").put2("time", msg.optLong("time")));
                    } else if ("ack".equals(op)) {
                        acked(uid, frame.optString("id"));
                    }
                }
            } catch (IOException | JSONException ignored) {
                // a broken line or connection ends this connection
            }
            gone(this);
            close();
        }
    }
}
