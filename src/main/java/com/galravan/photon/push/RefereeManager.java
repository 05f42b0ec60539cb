/*
 * Keeps ordered address lists, one for access points and one per domain, where the head is the
 * preferred entry. Successes move an entry to the front and failures move it to the back. A single
 * instance is built lazily, and several methods call refreshIfExpired, which starts at most one
 * RefereeUpdateTask at a time once the update interval has passed. Access-point lookups fall back
 * from memory to PushConfig storage to a fixed default address.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import app.util.NetworkUtils;
import com.galravan.photon.push.util.TaskExecutor;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RefereeManager {

    static final String Tag = "MoPush-REFEREE";

    private static volatile RefereeManager instance;

    /**
     * apCurrFailedCount counts failures since the last success; once it reaches apMaxFailedCount,
     * the whole access-point list is dropped.
     */
    volatile int apMaxFailedCount;
    volatile int apCurrFailedCount;

    /**
     * 当前网络环境下,推送服务的可连接的IP,服务先按顺序连接使用,按连接失败与否动态调整顺序
     */
    final LinkedList<ApAddress> apAddressList = new LinkedList<>();

    /**
     * 各域名对应的服务IP地址,按连接失败与否动态调整顺序
     */
    static final Map hostCache = new ConcurrentHashMap<>();

    /**
     * Set while a RefereeUpdateTask is queued or running, so refreshIfExpired submits no second
     * one; the task clears it in its finally block.
     */
    boolean refreshing = false;

    /**
     * 最后一次从referee更新数据的时间戳
     */
    volatile long lastUpdateTime = PushConfig.getPreferences().getLong("p_referee_last_update_time", 0);

    /**
     * 设备两次获取referee的最小时间间隔(毫秒)
     */
    volatile long updateInterval = PushConfig.getPreferences().getLong("p_referee_update_interval", 24 * 60 * 60);

    static {
        // Seeds the referee domain with one built-in address; because the entry already exists,
        // getHost never loads a stored list for that domain.
        LinkedList refereeCache = new LinkedList();
        refereeCache.add("203.0.113.10");
        hostCache.put("referee.talvetra.com", refereeCache);
    }

    private RefereeManager() {
        refreshIfExpired();
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, even when several
     * threads call in together.
     */
    public static RefereeManager getInstance() {
        if(instance == null) {
            synchronized (RefereeManager.class) {
                if(instance == null) {
                    instance = new RefereeManager();
                }
            }
        }
        return instance;
    }

    private synchronized void refreshIfExpired() {
        // Math.abs makes a clock that was set back count as elapsed time too; with lastUpdateTime
        // still at its default 0, the gap is the whole current time, so the first check refreshes.
        long timeSinceLastUpdate = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        if(timeSinceLastUpdate > updateInterval) {
            MDLog.d(RefereeManager.Tag, "[download referee] timeSinceLastUpdate(%d) > refereeUpdateInterval(%d)"
                , timeSinceLastUpdate, updateInterval);
            if (!refreshing) {
                refreshing = true;
                //如从referee更新数据时间戳超过设置的刷新周期,提交一个异步任务执行更新操作
                TaskExecutor.execute(new RefereeUpdateTask(this));
            }
        }
    }

    /**
     * 获取域名当前优先使用的地址
     * 内存中没有该域名时从本地缓存加载
     */
    public synchronized String getHost(String url){
        // A domain not yet in memory is loaded from PushConfig storage once; later calls use only
        // the in-memory list.
        if(!hostCache.containsKey(url)) {
            LinkedList data = new LinkedList<>();
            List<String> tempData = PushConfig.loadHosts(url);
            data.addAll(tempData);
            hostCache.put(url, data);
        }
        LinkedList<String> addresses = (LinkedList) hostCache.get(url);
        if (addresses == null) {
            return null;
        }
        MDLog.i(Tag, "get host: %s in %s", addresses.peekFirst(), Arrays.toString(addresses.toArray()));
        // An empty list yields null here, which the interceptor treats as having no address.
        return addresses.peekFirst();
    }

    public synchronized void markApSuccess(ApAddress pa) {
        if (pa == null) {
            return;
        }
        apCurrFailedCount = 0;
        MDLog.d(Tag, "im address success : %s", pa.toString());
        // The fixed default returned by getApAddress stays out of the list and out of storage.
        if (TextUtils.equals("paas-push-ap.talvetra.com", pa.host)) {
            return;
        }
        int idx = apAddressList.indexOf(pa);
        if (idx > 0) {
            apAddressList.remove(idx);
            apAddressList.addFirst(pa);
        } else if (idx < 0) {
            apAddressList.addFirst(pa);
        }

        PushConfig.saveApAddresses(apAddressList);
    }

    public synchronized void markHostSuccess(String origin, String address) {
        refreshIfExpired();
        // Assumes an entry for origin exists; the interceptor calls getHost for the same domain
        // first, and that call creates it.
        LinkedList<String> data = (LinkedList) hostCache.get(origin);
        int idx = data.indexOf(address);
        if (idx > 0) {
            data.remove(idx);
            data.addFirst(address);
        } else if (idx < 0) {
            data.addFirst(address);
        }
    }

    public synchronized ApAddress getApAddress() {
        refreshIfExpired();
        if (apAddressList.size() > 0) {
            MDLog.i(Tag, "[memory cache] get im address : %s in %s", apAddressList.peekFirst(), Arrays.toString(apAddressList.toArray()));
            return apAddressList.peekFirst();
        }

        // Loading from storage also sets the failure budget to the number of stored addresses; for
        // example, three stored addresses allow three straight failures before the list is
        // dropped.
        List<ApAddress> diskCache = PushConfig.loadApAddresses();
        if (diskCache.size() > 0) {
            apAddressList.addAll(diskCache);
            apMaxFailedCount = apAddressList.size();
            apCurrFailedCount = 0;
            MDLog.i(Tag, "[local cache] get im address : %s in %s", apAddressList.peekFirst(), Arrays.toString(apAddressList.toArray()));
            return apAddressList.peekFirst();
        }
        // Returned without being added to the list, so later calls reach this fallback again until
        // a list is loaded.
        ApAddress defaultAddress = new ApAddress("paas-push-ap.talvetra.com", 8081);
        MDLog.i(Tag, "[default] get im address : %s", defaultAddress);
        return defaultAddress;
    }

    public synchronized  void markApFailed(ApAddress pa) {
        if ( pa != null) {
            // Failures while offline are not counted and do not reorder the list.
            if (!NetworkUtils.isNetworkAvailable()) {
                MDLog.d(Tag, "im address failed : %s network unavailable", pa.toString());
                return;
            }
            apCurrFailedCount++;
            MDLog.e(Tag, "im address failed %d : %s", apCurrFailedCount, pa.toString());
            // With apMaxFailedCount still 0 (no list loaded or downloaded), the first counted
            // failure already reaches the limit and clears everything.
            if (apCurrFailedCount >= apMaxFailedCount) {
                MDLog.d(Tag, "[download referee] apCurrFailedCount(%d) > AP_MAX_FAILED_COUNT(%d)"
                    , apCurrFailedCount, apMaxFailedCount);
                //1. 清空本地服务地址缓存
                apAddressList.clear();
                PushConfig.getPreferences().edit().remove("p_ap_address_list").commit();
                //2. 满足更新间隔的情况下, 触发从referee拉取最新数据
                refreshIfExpired();
            } else {
                int idx = apAddressList.indexOf(pa);
                if (idx < 0) {
                    return;
                }
                // The failed address goes to the back, so the next getApAddress returns the one
                // after it; an address that is already last stays put.
                if (idx != (apAddressList.size() - 1)) {
                    apAddressList.remove(idx);
                    apAddressList.addLast(pa);
                }
                PushConfig.saveApAddresses(apAddressList);
            }
        }
    }

    public synchronized void markHostFailed(String host, String ip) {
        if (NetworkUtils.isNetworkAvailable()) {
            MDLog.e(Tag, "im address failed : %s %s", host, ip);
            refreshIfExpired();
            LinkedList<String> data = (LinkedList)hostCache.get(host);
            int idx = data.indexOf(ip);
            if (idx < 0) {
                return;
            }
            if (idx != (data.size() - 1)) {
                data.remove(idx);
                data.addLast(ip);
            }
        }
    }

    public synchronized void saveAp(ApAddress pa) {
        MDLog.d(Tag, "save ap : %s", pa.toString());
        // Applies the same front-of-list rule as markApSuccess, but does not reset the failure
        // count or skip the default host; pa must not be null.
        int idx = apAddressList.indexOf(pa);
        if (idx > 0) {
            apAddressList.remove(idx);
            apAddressList.addFirst(pa);
        } else if (idx < 0) {
            apAddressList.addFirst(pa);
        }

        PushConfig.saveApAddresses(apAddressList);
    }

}
