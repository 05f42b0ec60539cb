/*
 * Keeps one built-in access-point list and, once the stored refresh interval has passed, downloads
 * a referee JSON response in the background to rebuild it. A static block fills a shuffled list of
 * twelve host and port pairs and adds six shuffled default ports to the inherited defaultPorts
 * before any instance exists. The singleton's constructor calls refreshReferee at once. That
 * method compares the time since the stored last update with the stored interval and, if due,
 * queues a task on TaskExecutor. The task fetches and parses the response, writes the update time,
 * version, interval and host IPs to ApStorage, rebuilds the inherited refereeApList from host and
 * port arrays, then saves that list.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.Logger;
import com.galravan.photon.im.util.TaskExecutor;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton subclass whose overrides tie ApManagerBase to this list, these ApStorage slots and
 * this gateway host.
 */
class ApRefereeManager extends ApManagerBase {
    //ap list
    static final LinkedList<ServerAddress> apList = new LinkedList<>();
    //referee
    boolean refereeUpdating = false;
    /**
     * Read from ApStorage when the instance is built, so a timestamp and interval saved in an
     * earlier run carry over; volatile because the background task writes both.
     */
    volatile long lastRefereeUpdate = ApStorage.getLastRefereeUpdate();
    /**
     * Held in milliseconds, since the task stores the server's seconds value times 1000.
     */
    volatile long refereeUpdateInterval = ApStorage.getRefereeUpdateInterval();

    static {
        apList.add(new ServerAddress("203.0.113.10", 8001));
        apList.add(new ServerAddress("203.0.113.10", 8002));
        apList.add(new ServerAddress("203.0.113.10", 8003));
        apList.add(new ServerAddress("203.0.113.10", 8004));
        apList.add(new ServerAddress("203.0.113.10", 8005));
        apList.add(new ServerAddress("203.0.113.10", 8006));
        apList.add(new ServerAddress("203.0.113.11", 8001));
        apList.add(new ServerAddress("203.0.113.11", 8002));
        apList.add(new ServerAddress("203.0.113.11", 8003));
        apList.add(new ServerAddress("203.0.113.11", 8004));
        apList.add(new ServerAddress("203.0.113.11", 8005));
        apList.add(new ServerAddress("203.0.113.11", 8006));
        // Shuffled once at class load, so each process starts with its own random order of the
        // twelve entries.
        Collections.shuffle(apList);

        defaultPorts.add(8001);
        defaultPorts.add(8002);
        defaultPorts.add(8003);
        defaultPorts.add(8004);
        defaultPorts.add(8005);
        defaultPorts.add(8006);
        Collections.shuffle(defaultPorts);
    }

    /**
     * Building the singleton runs refreshReferee, so the first getInstance call may already queue
     * a download.
     */
    private ApRefereeManager() {
        refreshReferee();
    }

    private static volatile ApRefereeManager instance;

    /**
     * Double-checked creation: the volatile field lets other threads see a fully built instance
     * without taking the class lock on every call.
     */
    public static ApRefereeManager getInstance() {
        if (instance == null) {
            synchronized (ApRefereeManager.class) {
                if (instance == null) {
                    instance = new ApRefereeManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected final void saveApList(List<ServerAddress> apList) {
        ApStorage.saveApList(apList);
    }

    @Override
    protected final String getApHost() {
        return "gateway.relay-svc.example";
    }

    @Override
    protected final LinkedList<ServerAddress> getApList() {
        return apList;
    }

    @Override
    protected final void clearApList() {
        apList.clear();
    }

    @Override
    protected final List<ServerAddress> loadApList() {
        return ApStorage.loadApList();
    }

    @Override
    protected final void clearStoredApList() {
        ApStorage.clearApList();
    }

    @Override
    protected final synchronized void refreshReferee() {
        // Math.abs keeps the gap positive if the clock moved back: last update 10,000 and now
        // 4,000 give 6,000; with a one-hour interval of 3,600,000 ms a gap of 3,600,001 downloads,
        // a gap of exactly 3,600,000 does not.
        final long timeSinceLastUpdate = Math.abs(System.currentTimeMillis() - lastRefereeUpdate);
        if (timeSinceLastUpdate > refereeUpdateInterval) {
            Logger.warn("PIM_REFEREE", "[download referee] timeSinceLastUpdate(%d) > refereeUpdateInterval(%d)", timeSinceLastUpdate, refereeUpdateInterval);
            // The check and the set happen inside this synchronized method, so two callers cannot
            // both see false and queue two tasks.
            if (!refereeUpdating) {
                refereeUpdating = true;
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The fallback request runs only when the first one gives a null or
                            // empty string, since TextUtils.isEmpty treats both alike.
                            String response = HttpFetcher.fetch("dispatch.relay-svc.example");
                            if (TextUtils.isEmpty(response)) {
                                response = HttpFetcher.fetch("203.0.113.12");//ipv4
                            }
                            if (TextUtils.isEmpty(response)) {
                                Logger.warn("PIM_REFEREE", "referee request failed");
                            } else {
                                // Same monitor as refreshReferee, so parsing and storing cannot
                                // overlap another caller's due check.
                                synchronized (ApRefereeManager.this) {
                                    if (!TextUtils.isEmpty(response)) {
                                        //update referee last fetch tim
                                        lastRefereeUpdate = System.currentTimeMillis();
                                        ApStorage.saveLastRefereeUpdate(lastRefereeUpdate);
                                        //parse
                                        JSONObject jsonObject = new JSONObject(response);
                                        //version
                                        final int version = jsonObject.optInt("version", 0);
                                        ApStorage.saveRefereeVersion(version);
                                        // A missing key gives -1 times 1000 = -1000, and since the
                                        // Math.abs gap is never negative, every later
                                        // refreshReferee call sees the interval as passed.
                                        refereeUpdateInterval = jsonObject.optLong(
                                                "referee_update_interval", -1) * 1000L;
                                        ApStorage.saveRefereeUpdateInterval(refereeUpdateInterval);
                                        //idc
                                        JSONObject idcObject = jsonObject.getJSONObject("idc");
                                        //referee
                                        final JSONArray refereeArray = jsonObject.optJSONArray("referee.talvetra.com");
                                        // When present, the saved list starts with the dispatch
                                        // host name, followed by each non-empty array entry in
                                        // order.
                                        if (refereeArray != null) {
                                            LinkedList<String> refereeIpList = new LinkedList<>();
                                            refereeIpList.addFirst("dispatch.relay-svc.example");
                                            for (int refereeIndex = 0; refereeIndex < refereeArray.length(); ++refereeIndex) {
                                                String refereeIp = refereeArray.getString(refereeIndex);
                                                if (!TextUtils.isEmpty(refereeIp)) {
                                                    Logger.info("PIM_REFEREE", "download ip : %s -> %s", "dispatch.relay-svc.example", refereeIp);
                                                    refereeIpList.add(refereeIp);
                                                }
                                            }
                                            ApStorage.saveHostIps("dispatch.relay-svc.example", refereeIpList);
                                        }
                                        // Only the one matching key is used; any other key in the
                                        // idc object is skipped.
                                        for (final Iterator<?> i = idcObject.keys(); i.hasNext(); ) {
                                            String k = (String) i.next();
                                            if ("cosmos-im-ap.talvetra.com".equals(k)) {
                                                //ap addresses
                                                final JSONArray idcArray = idcObject.getJSONArray(k);
                                                if (idcArray != null) {
                                                    Logger.info("PIM_REFEREE", "拉取到了ap列表 ");
                                                    // The inherited list and both counters are reset
                                                    // before filling, so addresses from an earlier
                                                    // download do not mix with the new ones.
                                                    refereeApList.clear();
                                                    refereeApCount = 0;
                                                    refereeApIndex = 0;
                                                    int[] portArray = null;
                                                    JSONObject portObject = jsonObject.getJSONObject("cosmos-im-ap");
                                                    // Ports come from a separate top-level object;
                                                    // optInt turns a non-numeric entry into 0.
                                                    if (portObject != null && portObject.has("port")) {
                                                        JSONArray portJsonArray = portObject.optJSONArray("port");
                                                        portArray = new int[portJsonArray.length()];
                                                        for (int portIdx = 0; portIdx < portJsonArray.length(); ++portIdx) {
                                                            portArray[portIdx] = portJsonArray.optInt(portIdx);
                                                        }
                                                    }
                                                    // Each host is paired with every port, so 2 hosts
                                                    // and 3 ports give 6 addresses, host by host, and
                                                    // refereeApCount ends at 6; with no ports read, no
                                                    // host adds anything.
                                                    for (int j = 0; j < idcArray.length(); j++) {
                                                        JSONObject obj = idcArray.getJSONObject(j);
                                                        if (obj != null) {
                                                            String host = obj.optString("host");
                                                            if (portArray != null && portArray.length > 0) {
                                                                for (int port : portArray) {
                                                                    Logger.info("PIM_REFEREE", "download im address : %s:%d", host, port);
                                                                    refereeApList.add(new ServerAddress(host, port));
                                                                    ++refereeApCount;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Once the list is built, the loop moves on to the
                                                    // next key.
                                                    continue;
                                                }
                                                // no ap array: keep the stored list untouched
                                                return;
                                            }
                                        }
                                    }
                                    // Reached once the key loop ends, also when no key matched, in
                                    // which case the list from before this download is shuffled
                                    // and saved again.
                                    Collections.shuffle(refereeApList);
                                    ApStorage.saveApList(refereeApList);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from fetching, parsing or storage is logged here and
                            // goes no further.
                            Logger.error("PIM_REFEREE", e);
                        } finally {
                            // Runs on success and failure alike, so a later refreshReferee call
                            // can queue a new task.
                            refereeUpdating = false;
                        }
                    }
                });
            }
        }
    }
}
