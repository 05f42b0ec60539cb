/*
 * Provides a second singleton access-point manager with its own built-in list, its own ApStorage
 * slots and its own gateway host, and with no referee download. A static block adds eighteen host
 * and port pairs, three hosts each with ports 8001 to 8006, shuffles them, then adds the same six
 * ports to the inherited defaultPorts and shuffles those. The overrides route list load, save and
 * clear calls to the Hw ApStorage methods, so this list is persisted apart from the other
 * manager's.
 */
package com.galravan.photon.im;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class HwApManager extends ApManagerBase {

    //ap list
    static final LinkedList<ServerAddress> apList = new LinkedList<>();

    static {
        apList.add(new ServerAddress("edge-lb.relay-svc.example", 8001));
        apList.add(new ServerAddress("edge-lb.relay-svc.example", 8002));
        apList.add(new ServerAddress("edge-lb.relay-svc.example", 8003));
        apList.add(new ServerAddress("edge-lb.relay-svc.example", 8004));
        apList.add(new ServerAddress("edge-lb.relay-svc.example", 8005));
        apList.add(new ServerAddress("edge-lb.relay-svc.example", 8006));

        apList.add(new ServerAddress("203.0.113.20", 8001));
        apList.add(new ServerAddress("203.0.113.20", 8002));
        apList.add(new ServerAddress("203.0.113.20", 8003));
        apList.add(new ServerAddress("203.0.113.20", 8004));
        apList.add(new ServerAddress("203.0.113.20", 8005));
        apList.add(new ServerAddress("203.0.113.20", 8006));

        apList.add(new ServerAddress("203.0.113.21", 8001));
        apList.add(new ServerAddress("203.0.113.21", 8002));
        apList.add(new ServerAddress("203.0.113.21", 8003));
        apList.add(new ServerAddress("203.0.113.21", 8004));
        apList.add(new ServerAddress("203.0.113.21", 8005));
        apList.add(new ServerAddress("203.0.113.21", 8006));
        Collections.shuffle(apList);

        defaultPorts.add(8001);
        defaultPorts.add(8002);
        defaultPorts.add(8003);
        defaultPorts.add(8004);
        defaultPorts.add(8005);
        defaultPorts.add(8006);
        Collections.shuffle(defaultPorts);
    }

    private HwApManager() {
    }

    private static volatile HwApManager instance;

    public static HwApManager getInstance() {
        if (instance == null) {
            // Creation locks the ApManagerBase class monitor, not this class, so it contends with
            // any other code holding that same monitor.
            synchronized (ApManagerBase.class) {
                if (instance == null) {
                    instance = new HwApManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected final void saveApList(List<ServerAddress> apList) {
        ApStorage.saveHwApList(apList);
    }

    @Override
    protected final String getApHost() {
        return "gateway-intl.relay-svc.example";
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
        return ApStorage.loadHwApList();
    }

    @Override
    protected final void clearStoredApList() {
        ApStorage.clearHwApList();
    }

    @Override
    protected final synchronized void refreshReferee() {
    }
}
