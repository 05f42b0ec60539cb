/*
 * Subclasses supply storage and refresh. nextAddress() builds a fresh list on every call and steps
 * one counter through it.
 */
package com.galravan.photon.im;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Picks the access point the IM client connects to: the downloaded (or stored) list first, then
 * the built-in list, then the access-point host on the default ports; each failed connection moves
 * on to the next entry. The setting ServerAddress.LOCAL_AP_SETTING overrides them all.
 */
abstract class ApManagerBase {

    /**
     * Shared by all instances, and each port here adds one fallback address on getApHost().
     */
    static final List<Integer> defaultPorts = new ArrayList<>();

    final LinkedList<ServerAddress> refereeApList = new LinkedList<>();
    int refereeApCount = 0;
    int refereeApIndex = 0;
    private int index = 0;

    protected abstract void saveApList(List<ServerAddress> apList);

    protected abstract String getApHost();

    protected abstract LinkedList<ServerAddress> getApList();

    protected abstract void clearApList();

    protected abstract List<ServerAddress> loadApList();

    protected abstract void clearStoredApList();

    protected abstract void refreshReferee();

    /** The address to try next. */
    synchronized ServerAddress nextAddress() {
        ServerAddress local = ServerAddress.local();
        if (local != null) return local;
        refreshReferee();
        // When the referee list is still empty after refreshReferee(), the stored list fills it
        // and its size is kept.
        if (refereeApList.isEmpty()) {
            refereeApList.addAll(loadApList());
            refereeApCount = refereeApList.size();
        }
        List<ServerAddress> all = new ArrayList<>(refereeApList);
        all.addAll(getApList());
        for (int port : defaultPorts) all.add(new ServerAddress(getApHost(), port));
        // The counter walks the combined list. With two referee entries, one built-in entry and
        // two ports, the fifth call (index 4) takes the second port and the sixth starts over.
        return all.get(index++ % all.size());
    }
}
