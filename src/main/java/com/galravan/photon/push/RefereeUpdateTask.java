/*
 * Downloads the referee JSON through ApiClient.fetchReferee. While holding the RefereeManager
 * monitor, it rewrites the update interval, the domain address lists and the access-point list,
 * both in memory and in PushConfig storage. Because it holds that lock, the manager's synchronized
 * methods run either before or after the rewrite, never during it. Any exception is logged and
 * ends the update, and refreshing is cleared on every path so a later refreshIfExpired can start
 * another task.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 执行更新服务地址的异步任务
 * 1. 执行http请求获取更新数据
 * 2. 更新缓存到支持:内存缓存,磁盘缓存
 */
final class RefereeUpdateTask implements Runnable {

    private RefereeManager referee;

    RefereeUpdateTask(RefereeManager refereeManager) {
        referee = refereeManager;
    }

    @Override
    public final void run() {
        try {
            String origin = ApiClient.fetchReferee();
            // An empty reply changes nothing, so the old timestamp stays and the next
            // refreshIfExpired call tries again.
            if (TextUtils.isEmpty(origin)) {
                MDLog.d(RefereeManager.Tag, "referee request failed");
                return;
            }

            synchronized (referee) {
                if (TextUtils.isEmpty(origin)) {
                    return;
                } else {
                    //更新referee download 时间戳
                    referee.lastUpdateTime = System.currentTimeMillis();
                    PushConfig.getPreferences().edit().putLong("p_referee_last_update_time", referee.lastUpdateTime).commit();
                }

                // The timestamp is saved before parsing, so a reply that fails to parse still
                // delays the next download by a full interval.
                JSONObject json = new JSONObject(origin);
                int refereeVersion = json.optInt("version", 0);
                PushConfig.getPreferences().edit().putInt("referee_version", refereeVersion).commit();

                // The server gives the interval in seconds and it is kept in milliseconds, so 3600
                // becomes 3600000.
                referee.updateInterval = (json.optLong("referee_update_interval", -1) * 1000);
                PushConfig.getPreferences().edit().putLong("p_referee_update_interval", referee.updateInterval).commit();

                // getJSONObject throws when idc is missing, so no list below is changed in that
                // case.
                JSONObject idcJson = json.getJSONObject("idc");
                String refereeHost = "referee.talvetra.com";
                // The referee domain's addresses sit at the top level of the reply, not under idc.
                JSONArray refereeIps = json.optJSONArray(refereeHost);
                if ( refereeIps != null) {
                    LinkedList refereeCach = new LinkedList();
                    // The domain name itself heads each rebuilt list, ahead of the downloaded
                    // addresses, so it stays the first candidate.
                    refereeCach.addFirst(refereeHost);
                    for (int m = 0; m < refereeIps.length(); m++) {
                        String refereeIp = refereeIps.getString(m);
                        if (!TextUtils.isEmpty(refereeIp)) {
                            MDLog.i(RefereeManager.Tag, "download ip : %s -> %s", refereeHost, refereeIp);
                            refereeCach.add(refereeIp);
                        }
                    }
                    RefereeManager.hostCache.put(refereeHost, refereeCach);
                    PushConfig.saveHosts(refereeHost, refereeCach);
                }

                Iterator iterator = idcJson.keys();
                String key;
                while(iterator.hasNext()) {
                    key = (String)iterator.next();
                    if ("paas-push-ap.talvetra.com".equals(key)) {
                        JSONArray jsonArray = idcJson.getJSONArray(key);
                        if (jsonArray != null) {
                            // A new access-point list replaces the old one, and both failure
                            // counters restart from zero.
                            referee.apAddressList.clear();
                            referee.apMaxFailedCount = 0;
                            referee.apCurrFailedCount = 0;
                        }

                        JSONObject ports = null;
                        int[] portArr = null;
                        // Ports come from a separate top-level object, not from idc.
                        ports = json.getJSONObject("paas-push-ap");
                        if (ports != null) {
                            if (ports.has("port")) {
                                JSONArray portArray = ports.optJSONArray("port");
                                portArr = new int[portArray.length()];
                                for (int i = 0; i < portArray.length(); i++) {
                                    int port = portArray.optInt(i);
                                    portArr[i] = port;
                                }
                            }
                        }

                        String host = null;
                        // Every host is paired with every port, host by host: hosts h1 and h2 with
                        // ports 80 and 443 give h1:80, h1:443, h2:80, h2:443, and apMaxFailedCount
                        // 4. With no ports, the list stays empty.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject idcObject = jsonArray.getJSONObject(i);
                            if (idcObject != null) {
                                host = idcObject.optString("host");
                                if (portArr != null && portArr.length > 0) {
                                    for (int p: portArr) {
                                        MDLog.i(RefereeManager.Tag, "download im address : %s:%d", host, p);
                                        referee.apAddressList.add(new ApAddress(host, p));
                                        referee.apMaxFailedCount += 1;
                                    }
                                }
                            }
                        }
                    } else  if ("paas-push-api.talvetra.com".equals(key)
                        || "paas-push-api-log.talvetra.com".equals(key)) {
                        // Both API domains get the same layout as the referee list, with the
                        // domain first and then each non-empty host; other idc keys are ignored.
                        JSONArray growJsonArray = idcJson.getJSONArray(key);
                        if (growJsonArray != null) {
                            // The old entry is replaced as a whole, and saveHosts overwrites the
                            // stored copy.
                            if (RefereeManager.hostCache.containsKey(key)) {
                                RefereeManager.hostCache.remove(key);
                            }
                            LinkedList lList = new LinkedList();
                            lList.addFirst(key);
                            for (int i = 0; i < growJsonArray.length(); i++) {
                                JSONObject object = growJsonArray.getJSONObject(i);
                                if (object != null) {
                                    String host = object.optString("host");
                                    if (!TextUtils.isEmpty(host)) {
                                        MDLog.i(RefereeManager.Tag, "download ip : %s -> %s", key, host);
                                        lList.add(host);
                                    }
                                }
                            }
                            RefereeManager.hostCache.put(key, lList);
                            PushConfig.saveHosts(key, lList);
                        }
                    }
                }
                // Runs even when idc had no access-point key, rewriting storage with the current
                // list.
                PushConfig.saveApAddresses(referee.apAddressList);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace(RefereeManager.Tag, e);
        } finally {
            referee.refreshing = false;
        }
    }

}
