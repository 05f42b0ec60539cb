/*
 * Static entry point of the player. init stores the config, sets up logging, the context holder
 * and storage, applies the cached player config right away, registers a network listener, and then
 * fetches a fresh config on a background thread, caching it only when it changed. The parsed
 * config lives in the shared configParser, which VideoView reads for its segment-cache flag, so
 * its values depend on whether and when init ran. The network listener clears the reporter's
 * location on every change and refetches it when a connection exists. getUriCacheResolver hands
 * out one lazily created resolver.
 */
package com.mm.player;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.mm.player.broadcast.NetWorkStateReceiver;
import com.mm.player.config.CacheConfig;
import com.mm.player.config.GeoInfo;
import com.mm.player.config.PlayerInitConfig;
import com.mm.player.log.PlayerEventReporter;
import com.mm.player.useragent.DefaultUserAgentProvider;

import app.lib.store.PINGLifecycleCacheManager;
import app.lib.store.PINGLoger;
import app.util.NetworkUtils;
import app.util.AppContextHolder;
import app.util.DebugLogger;
import app.core.util.thread.ThreadScheduler;

import java.util.HashMap;

import org.json.JSONObject;

public class PlayerManager {
    //全局变量 方便多次使用
    static String appKey;
    static String deviceId;
    /**
     * Parsed in place both during init and later by the background fetch, so readers see the
     * cached values first and the fetched ones once the fetch applies.
     */
    static CacheConfig configParser = new CacheConfig();
    private static NetWorkStateReceiver networkReceiver;
    static int bufferSizeKb = 1024;
    public static volatile PlayerInitConfig initConfig;
    static boolean initialized;

    /**
     * The resolver is created on the first getUriCacheResolver call, through class initialization,
     * which the JVM runs at most once even with concurrent callers.
     */
    static final class InstanceHolder {
        private static UriCacheResolver instance = new MediaPreloader();
    }

    /**
     * 获取单例的 UriCacheResolver
     */
    public static UriCacheResolver getUriCacheResolver() {
        return InstanceHolder.instance;
    }

    /**
     * The receiver is built only on the first call, so later calls keep the first context and
     * listener.
     */
    private static void initNetworkReceiver(Context context) {
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver(context);
            networkReceiver.listener = new NetWorkStateReceiver.OnNetworkChangedListener() {

                /**
                 * 网络状态变化时先清空地理位置信息，网络连通时再请求IP信息并解析，将解析后的地理位置信息设置给事件报告器
                 * */
                @Override
                public final void onNetworkChanged() {
                    //未启用上报时直接返回
                    if (!PlayerEventReporter.sdkEnabled) {
                        // With reporting off, the stored location is left as it was.
                        return;
                    }

                    //2 检查网络状态
                    boolean isConnected = NetworkUtils.isNetworkConnected();

                    //3 置空地址信息位置
                    PlayerEventReporter.setGeoInfo(null);

                    //4 有网络状态下
                    if (isConnected) {
                        //5 创建子线程
                        ThreadScheduler.execute(2, new Runnable() {
                            public void run() {
                                // The "ipInfo" response holds, under "data", a JSON string that is
                                // parsed a second time. When "data" is empty nothing is published,
                                // so the location stays null after the clear above.
                                try {
                                    //6 请求ip信息（返回的数据是json格式字符串）
                                    String userAgent = new DefaultUserAgentProvider().request("ipInfo", null);
                                    //7 ip信息
                                    String res = new JSONObject(userAgent).optString("data");
                                    MDLog.i("CosmosPlayer", "player ip info is : " + res);
                                    //8 判断地址是否存在
                                    if (!TextUtils.isEmpty(res)) {
                                        //9 通过GeoInfo定义一个地区的定位信息
                                        GeoInfo geoInfo = new GeoInfo();
                                        //10 判断地址存在
                                        if (!TextUtils.isEmpty(res)) {
                                            // A failed parse is logged, but the empty or partly
                                            // filled GeoInfo is still published below.
                                            try {
                                                //11 将地址数据转换成JSONObject
                                                JSONObject jsonObject = new JSONObject(res);
                                                //12 把地址信息存储起来
                                                geoInfo.city = jsonObject.optString("city", "");
                                                geoInfo.province = jsonObject.optString("province", "");
                                                geoInfo.isp = jsonObject.optString("isp", "");
                                                geoInfo.ip = jsonObject.optString("ip", "");
                                            } catch (Exception e2) {
                                                MDLog.printErrStackTrace("CosmosPlayer", e2);
                                            }
                                        }
                                        //12 静态方法调用
                                        PlayerEventReporter.setGeoInfo(geoInfo);
                                        return;
                                    }
                                } catch (Exception e) {
                                    // A failed request or unreadable outer JSON also leaves the
                                    // location null.
                                    MDLog.printErrStackTrace("CosmosPlayer", e);
                                }
                            }
                        });
                    }
                }
            };
        }
    }

    /**
     * The cached config is parsed synchronously, so the statistics switch is set from the last
     * known config before the network answer arrives.
     */
    public static void init(final Context context, PlayerInitConfig config) {
        initConfig = config;
        DebugLogger.init(context);
        AppContextHolder.init(context);
        PINGLoger.init(config.getStorageConfig());
        //获取配置信息缓存文件的内容
        final String oldConfig = PINGLifecycleCacheManager.getString("player_config", "");
        MDLog.i("CosmosPlayer", "player_config is : " + oldConfig);
        //解析原来的配置信息
        configParser.parse(oldConfig);
        //根据配置更新统计开关
        PlayerEventReporter.statisticsEnabled = configParser.isLogEnabled();
        initNetworkReceiver(context);
        // The "playerConfig" answer is read from data.config; getJSONObject throws when "data" is
        // missing, and the catch keeps the cached config. Only a config that differs from the
        // cached string is parsed, applied and saved, so an empty cache and a server value X lead
        // to parsing X, updating the switch and storing X.
        ThreadScheduler.execute(2, new Runnable() {
            public void run() {
                try {
                    String provider = new DefaultUserAgentProvider().request("playerConfig", new HashMap<>(3));
                    MDLog.i("Cosmos-API", "getConfig result: %s", provider);
                    String asString = new JSONObject(provider).getJSONObject("data").optString("config");
                    MDLog.i("CosmosPlayer", "player_config is : " + asString);
                    if (!TextUtils.equals(oldConfig, asString)) {
                        configParser.parse(asString);
                        PlayerEventReporter.statisticsEnabled = configParser.isLogEnabled();
                        PINGLifecycleCacheManager.setString("player_config", asString);
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace("CosmosPlayer", e);
                }
            }
        });
    }

    /**
     * The signed-in user, written into the player logs.
     */
    public static final class UserIdentity {
        /**
         * Null until setUid is called.
         */
        private static String uid;

        public static String getUid() {
            return uid;
        }

        public static void setUid(String id) {
            uid = id;
        }
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * 初始化播放器 创建cosmos播放器
     *
     * @return cosmos的子播放器 如 CosmosMediaPlayer
     */
    public static VideoPlayer createPlayer() {
        // Each call gives a new player, not linked to any VideoView.
        return new CosmosMediaPlayer();
    }
}
