/*
 * One singleton holds the session. login() stores the credentials, opens the user's database and
 * starts a daemon thread running run(). run() asks ApRefereeManager for an address, connects,
 * sends the login frame and passes each line to handle() until the socket ends, then waits and
 * tries again. The volatile connection field names the one current thread, and a thread that finds
 * itself replaced stops.
 */
package com.galravan.photon.im;

import android.content.Context;

import com.galravan.photon.im.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The IM connection: logs in to an access point with the user's IM token, keeps the connection
 * (reconnecting after a loss), sends messages and reports their acks, and stores and acks the
 * messages it receives.
 *
 * Wire: one JSON object a line over TCP. Client to server: {"op":"login","uid","token"},
 * {"op":"send","msg"}, {"op":"ack","id"}. Server to client: {"op":"login","code","em"},
 * {"op":"ack","id","code","em","time"}, {"op":"msg","msg","silent"}, {"op":"kick"}. A message is
 * PhotonIMMessage.toJson; code 0 is success.
 */
public final class PhotonIMClient {

    /**
     * States reach the listener on the connection thread. AUTH_FAILED and KICKED end the loop, and
     * DISCONNECTED comes before each retry.
     */
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_LOGGED_IN = 1;
    public static final int STATE_AUTH_FAILED = 2;
    public static final int STATE_KICKED = 3;
    public static final int STATE_DISCONNECTED = 4;

    /**
     * Reported by this side when no ack can come.
     */
    public static final int CODE_NOT_CONNECTED = 1001;
    public static final int CODE_TIMEOUT = 1002;

    private static final int DEFAULT_TIMEOUT = 15000;
    private static final long RECONNECT_DELAY = 2000;

    public interface PhotonIMSendCallback {
        void onSent(int code, String em, long time);
    }

    public interface PhotonIMReceiveCallback {
        void onReceiveMessage(PhotonIMMessage message);
    }

    public interface PhotonIMStateListener {
        void onStateChange(int state);
    }

    private static final PhotonIMClient INSTANCE = new PhotonIMClient();

    /**
     * One daemon thread runs every send timeout, so timeout callbacks run on it, and it does not
     * keep the process alive.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "photon-im-timer");
        t.setDaemon(true);
        return t;
    });
    /**
     * Whichever of ack, timeout or write failure first removes an id calls its callback. A second
     * send with the same id replaces the first callback.
     */
    private final Map<String, PhotonIMSendCallback> pending = new ConcurrentHashMap<>();
    private Context context;
    private PhotonIMReceiveCallback receiveCallback;
    private PhotonIMStateListener stateListener;
    private volatile String userId;
    private volatile String token;
    /**
     * run() compares this with its own thread to know whether it is still current.
     */
    private volatile Thread connection;
    private volatile Socket socket;
    /**
     * Null while not connected, which makes write() fail.
     */
    private volatile Writer writer;

    private PhotonIMClient() {
    }

    public static PhotonIMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setReceiveCallback(PhotonIMReceiveCallback callback) {
        receiveCallback = callback;
    }

    public void setStateListener(PhotonIMStateListener listener) {
        stateListener = listener;
    }

    /** The logged-in user, or null. */
    public String getUserId() {
        return userId;
    }

    /** Opens the user's store and connects; a second call with a new token reconnects with it, one with the same keeps the connection. */
    public synchronized void login(String userId, String token) {
        if (context == null) throw new IllegalStateException("PhotonIMClient.init first");
        // A repeat login with the same user and token changes nothing while a thread exists. A new
        // token drops the old connection, and once AUTH_FAILED or KICKED has cleared the thread,
        // the same credentials connect again.
        if (connection != null && Objects.equals(userId, this.userId) && Objects.equals(token, this.token)) return;
        disconnect();
        this.userId = userId;
        this.token = token;
        // The database opens before the thread starts, so received messages have a store.
        PhotonIMDatabase.getInstance().open(context, userId);
        Thread t = new Thread(this::run, "photon-im-connection");
        t.setDaemon(true);
        connection = t;
        t.start();
    }

    public synchronized void logout() {
        disconnect();
        userId = null;
        token = null;
        PhotonIMDatabase.getInstance().close();
    }

    private void disconnect() {
        Thread t = connection;
        // Cleared before the socket closes. The old thread, woken from readLine by the close or
        // from its sleep by the interrupt, then sees it is no longer current and returns.
        connection = null;
        closeSocket();
        if (t != null) t.interrupt();
    }

    public void sendMessage(PhotonIMMessage message, PhotonIMSendCallback callback) {
        sendMessage(message, DEFAULT_TIMEOUT, callback);
    }

    /** Sends; the callback gets the server's ack, or CODE_NOT_CONNECTED, or CODE_TIMEOUT after timeoutMs. */
    public void sendMessage(PhotonIMMessage message, int timeoutMs, PhotonIMSendCallback callback) {
        String id = message.id;
        // The callback is stored before the frame goes out, so even an ack that arrives at once
        // finds it.
        pending.put(id, callback);
        // The timeout is always scheduled, and after an ack it finds nothing to remove.
        timer.schedule(() -> complete(id, CODE_TIMEOUT, "发送超时", 0), timeoutMs, TimeUnit.MILLISECONDS);
        try {
            write(new JSONObject().put("op", "send").put("msg", message.toJson()));
        } catch (IOException | JSONException e) {
            complete(id, CODE_NOT_CONNECTED, "连接已断开", 0);
        }
    }

    private void complete(String id, int code, String em, long time) {
        // remove() hands the callback to one caller only, so it runs at most once.
        PhotonIMSendCallback callback = pending.remove(id);
        if (callback != null) callback.onSent(code, em, time);
    }

    private void write(JSONObject frame) throws IOException {
        Writer w = writer;
        if (w == null) throw new IOException("not connected");
        // Locking the writer keeps frames from sending threads and the connection thread from
        // interleaving.
        synchronized (w) {
            w.write(frame.toString());
            w.write('\n');
            w.flush();
        }
    }

    private void setState(int state) {
        PhotonIMStateListener listener = stateListener;
        if (listener != null) listener.onStateChange(state);
    }

    private void closeSocket() {
        // The writer goes first, so new sends fail at once rather than write to a closing socket.
        writer = null;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void run() {
        Thread self = Thread.currentThread();
        while (connection == self) {
            ServerAddress address = ApRefereeManager.getInstance().nextAddress();
            setState(STATE_CONNECTING);
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(address.host, address.port), 5000);
                BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                // Holding the monitor keeps login() and logout() from changing the fields while
                // this thread installs its socket and sends the login frame.
                synchronized (this) {
                    // A later login() may replace this connection while it connects: then it logs nobody in.
                    if (connection != self) {
                        s.close();
                        return;
                    }
                    socket = s;
                    writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                    write(new JSONObject().put("op", "login").put("uid", userId).put("token", token));
                }
                String line;
                // A false from handle() clears connection, which ends this loop and then the
                // thread, with no reconnect.
                while ((line = reader.readLine()) != null && connection == self) {
                    if (!handle(new JSONObject(line))) {
                        connection = null;
                    }
                }
            } catch (IOException | JSONException e) {
                // A read, write or parse error ends only this attempt, and the loop reconnects
                // after the delay.
                Logger.warn("PIM_CONNECTION", "%s: %s", address, e);
            }
            synchronized (this) {
                // Once a later login() replaced this connection, the socket fields are that login's.
                if (socket == s) closeSocket();
                if (connection != self) return;
            }
            // The listener hears DISCONNECTED, then the thread waits two seconds before taking the
            // next address.
            setState(STATE_DISCONNECTED);
            try {
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                // An interrupt from disconnect() ends the thread here.
                return;
            }
        }
    }

    /** Handles one frame; false ends the connection for good. */
    private boolean handle(JSONObject frame) throws JSONException, IOException {
        switch (frame.optString("op")) {
            case "login":
                // A login reply without a code reads as 0 and counts as success.
                if (frame.optInt("code") != 0) {
                    setState(STATE_AUTH_FAILED);
                    return false;
                }
                setState(STATE_LOGGED_IN);
                return true;
            case "ack":
                // An ack without an id throws, which ends this attempt and starts a reconnect.
                complete(frame.getString("id"), frame.optInt("code"), frame.optString("em"), frame.optLong("time"));
                return true;
            case "kick":
                setState(STATE_KICKED);
                return false;
            case "msg":
                PhotonIMMessage message = PhotonIMMessage.fromJson(frame.getJSONObject("msg"));
                String me = userId;
                // For chat type 1 from another user the peer is the sender, and otherwise it is
                // the receiver, so a type 1 message this user sent from elsewhere files under its
                // recipient.
                message.chatWith = message.chatType == 1 && !message.from.equals(me) ? message.from : message.to;
                message.status = 4;
                // The flag is true only for a non-silent message from someone else.
                boolean fresh = PhotonIMDatabase.getInstance()
                        .saveReceivedMessage(message, !frame.optBoolean("silent") && !message.from.equals(me));
                // The ack goes back whatever the save returned, and the callback runs only when
                // the save returned true.
                write(new JSONObject().put("op", "ack").put("id", message.id));
                PhotonIMReceiveCallback callback = receiveCallback;
                if (fresh && callback != null) callback.onReceiveMessage(message);
                return true;
            default:
                return true;
        }
    }
}
