/*
 * Stand-in for the app's own backend: the API host (api.service.example), the file-upload host
 * (file-api.service.example) and the image/storage hosts that serve the uploaded files back. A
 * process-local HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver), started and stopped by a
 * call, keeping all state in memory (see StubApi). start() also sets the app's settings (system
 * properties vchat.api.url, vchat.file.api.url, vchat.rsa.public.key) to this server.
 *
 * Envelope: {"ec":200,"em":"...","data":...} as WResponse reads it. The sign-in and invite paths of
 * EncDecInterceptor are encrypted: form field "d" = Base64(AES/CBC/PKCS5(json of the fields), key,
 * fixed IV), header "k" = Base64(RSA/ECB/PKCS1(key)) under the public key from rsaPublicKey();
 * the answer is Base64(AES(json)) under a fresh key, sent RSA-encrypted with the private key in
 * the response header "k" (so the app decodes it with the public key).
 */
package com.zenmerex.vchat.stub.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final byte[] IV = "#a8b!24m@d%g&%><".getBytes(StandardCharsets.UTF_8);
    private static final String[] ENC_PATHS = {"/v2/app/signin/signIn", "/v2/app/signin/ssoLogin", "/v2/app/invite/submitCode"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final KeyPair KEYS = newKeyPair();

    private static HttpServer server;
    // Read without the class lock: the IM relay asks for tokens while holding its own lock, which start() takes in turn.
    private static volatile StubApi api;
    private static int lastPort;

    private StubServer() {
    }

    /**
     * Starts the server on 127.0.0.1 with fresh state and returns the port: a free port the first
     * time, the same port again after stop() where it is still free (the app reads its settings once).
     */
    public static synchronized int start() throws IOException {
        if (server != null) {
            // Another copy (a test sandbox of its own) may have pointed the settings at itself.
            pointSettingsHere();
            return server.getAddress().getPort();
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (IOException e) {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", StubServer::handle);
        s.start();
        server = s;
        lastPort = s.getAddress().getPort();
        api = new StubApi("http://127.0.0.1:" + lastPort);
        pointSettingsHere();
        setImListener(com.zenmerex.vchat.stub.im.ImRelay::onServerEvent);
        return lastPort;
    }

    private static void pointSettingsHere() throws IOException {
        System.setProperty("vchat.api.url", api.base);
        System.setProperty("vchat.file.api.url", api.base);
        System.setProperty("vchat.update.url", api.base);
        System.setProperty("vchat.rsa.public.key", rsaPublicKey());
        com.zenmerex.vchat.stub.im.ImRelay.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        api = null;
    }

    /** "http://127.0.0.1:port", or null when not started. */
    public static synchronized String baseUrl() {
        return api == null ? null : api.base;
    }

    /** The RSA public key (X.509, Base64) that the app's setting hands to RSAUtils. */
    public static String rsaPublicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    /** The SMS code last issued to a phone by /v1/app/signin/sendMsg (what the phone would receive). */
    public static String smsCode(String phone) {
        return running().smsCode(phone);
    }

    /** Creates (or signs in) a registered account for another party in a test; returns its login token. */
    public static String signIn(String phone, String name, String gender) {
        return running().signInDirect(phone, name, gender);
    }

    /** Makes [name, code] the newest version that the upgrade checks answer; null: the app's own, as its user agent names it. */
    public static void setNewestVersion(String name, int code) {
        running().newestVersion = name == null ? null : new String[]{name, String.valueOf(code)};
    }

    /** User id of a login token, or null. */
    public static String userIdOfToken(String loginToken) {
        return running().userIdOfToken(loginToken);
    }

    /** User id that an IM token from /v1/im/login/register belongs to, or null (for an IM relay). */
    public static String userIdOfImToken(String imToken) {
        return running().userIdOfImToken(imToken);
    }

    /**
     * Receives the server's IM-side events (an IM relay delivers them): maps with type "withdraw" or
     * "poke", from (user id), chat_type ("user" or "group"), chat_id and msg_id; or type "group" (a
     * group's members or name changed), from, chat_id (the group), to (receivers), arg1 and text.
     */
    public static void setImListener(java.util.function.Consumer<Map<String, Object>> listener) {
        running().imListener = listener;
    }

    /** Member user ids of a group, empty when there is no such group (for an IM relay). */
    public static java.util.List<String> groupMembers(String gid) {
        return running().groupMembers(gid);
    }

    /** Whether either user has blacklisted the other (an IM relay refuses their messages). */
    public static boolean blocked(String userId, String otherId) {
        return running().blocked(userId, otherId);
    }

    private static StubApi running() {
        StubApi current = api;
        if (current == null) throw new IllegalStateException("StubServer not started");
        return current;
    }

    private static void handle(HttpExchange ex) throws IOException {
        StubApi current;
        synchronized (StubServer.class) {
            current = api;
        }
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (current == null) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                StubApi.Blob blob = current.file(path);
                if (blob == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, blob.type, blob.bytes);
                return;
            }
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = new LinkedHashMap<>();
            Map<String, StubApi.Blob> files = new LinkedHashMap<>();
            if (contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), form, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            form.put("user_agent", String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")));
            String k = ex.getRequestHeaders().getFirst("k");
            boolean enc = k != null && isEncPath(path);
            if (enc) {
                byte[] key = rsa(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(k));
                byte[] plain = aes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(form.getOrDefault("d", "")));
                Object json = JSON.fromJson(new String(plain, StandardCharsets.UTF_8));
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) form.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
                form.remove("d");
            }
            byte[] out = JSON.toJson(current.call(path, form, files, cookie(ex, "viewchat_access_token"))).getBytes(StandardCharsets.UTF_8);
            if (enc) {
                byte[] key = randomKey();
                ex.getResponseHeaders().add("k", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key)));
                out = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, key, out));
            }
            send(ex, 200, "application/json; charset=utf-8", out);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static boolean isEncPath(String path) {
        for (String p : ENC_PATHS) if (path.contains(p)) return true;
        return false;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    private static void parseForm(String body, Map<String, String> form) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, StubApi.Blob> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart >= body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (headers.contains("filename=")) files.put(name, new StubApi.Blob(type, content));
            else form.put(name, new String(content, StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return "";
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts with the private key (request keys), encrypts with the private key (answer keys). */
    private static byte[] rsa(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, KEYS.getPrivate());
        return cipher.doFinal(data);
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(data);
    }

    private static byte[] randomKey() {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a data file shipped next to this class in stubs/data (copied to the class path by the pom). */
    static Object data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IOException("not on the class path");
            return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name, e);
        }
    }

    /** Parses JSON into maps, lists, strings, doubles and booleans. */
    static Object parse(String json) {
        try {
            return JSON.fromJson(json);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad JSON", e);
        }
    }
}
