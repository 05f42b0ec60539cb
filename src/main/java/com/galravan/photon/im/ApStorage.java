/*
 * Keeps every value in one MMKV instance, looked up by the same id on each call. Address lists are
 * saved as one comma-joined string per key.
 */
package com.galravan.photon.im;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored access-point lists and referee state, kept in MMKV.
 */
final class ApStorage {

    private static MMKV store() {
        return MMKV.mmkvWithID("photon_im_ap");
    }

    static long getLastRefereeUpdate() {
        return store().decodeLong("last_referee_update", 0L);
    }

    static void saveLastRefereeUpdate(long time) {
        store().encode("last_referee_update", time);
    }

    static long getRefereeUpdateInterval() {
        return store().decodeLong("referee_update_interval", 0L);
    }

    static void saveRefereeUpdateInterval(long interval) {
        store().encode("referee_update_interval", interval);
    }

    static void saveRefereeVersion(int version) {
        store().encode("referee_version", version);
    }

    static void saveHostIps(String host, List<String> ips) {
        // The host is part of the key, so each host's IPs are kept apart.
        store().encode("host_ips_" + host, String.join(",", ips));
    }

    static void saveApList(List<ServerAddress> list) {
        save("ap_list", list);
    }

    static List<ServerAddress> loadApList() {
        return load("ap_list");
    }

    static void clearApList() {
        store().removeValueForKey("ap_list");
    }

    static void saveHwApList(List<ServerAddress> list) {
        save("hw_ap_list", list);
    }

    static List<ServerAddress> loadHwApList() {
        return load("hw_ap_list");
    }

    static void clearHwApList() {
        store().removeValueForKey("hw_ap_list");
    }

    private static void save(String key, List<ServerAddress> list) {
        List<String> items = new ArrayList<>();
        // Each address is written as its toString(), which load() reads back as host:port.
        for (ServerAddress a : list) items.add(a.toString());
        store().encode(key, String.join(",", items));
    }

    private static List<ServerAddress> load(String key) {
        List<ServerAddress> list = new ArrayList<>();
        // An unset key gives "", which splits into one empty item and so an empty list, while
        // "h1:443,h2:80" gives two addresses.
        for (String item : store().decodeString(key, "").split(",")) {
            // The last colon splits host from port, so earlier colons stay in the host. An item
            // with no host or no colon is skipped, and a port that is not a number throws
            // NumberFormatException.
            int colon = item.lastIndexOf(':');
            if (colon > 0) list.add(new ServerAddress(item.substring(0, colon), Integer.parseInt(item.substring(colon + 1))));
        }
        return list;
    }
}
