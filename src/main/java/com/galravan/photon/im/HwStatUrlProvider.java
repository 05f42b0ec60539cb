/*
 * Builds the realtime and periodic stat upload URLs on a second host. configure must run first;
 * until then both getters return the empty strings the fields start with. Each configure call
 * passes all four arguments to StatUrlBase, then rebuilds both URLs from the scheme, base path,
 * app id and user identifier.
 */
package com.galravan.photon.im;

class HwStatUrlProvider extends StatUrlBase {
    private static HwStatUrlProvider instance;
    private final String realtimeBaseUrl = "rest-intl.relay-svc.example/api/v1/stat/realtime/";
    private final String periodicBaseUrl = "rest-intl.relay-svc.example/api/v1/stat/periodic/";
    private String realtimeUrl = "";
    private String periodicUrl = "";

    HwStatUrlProvider() {

    }

    public static HwStatUrlProvider getInstance() {
        if (instance == null) {
            synchronized (HwStatUrlProvider.class) {
                if (instance == null) {
                    instance = new HwStatUrlProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public final void configure(String domain, String appId, String userIdentifier, String sessionId) {
        super.configure(domain, appId, userIdentifier, sessionId);
        // appId a1 and userIdentifier u9 give https, the realtime base, then a1/u9/log; domain and
        // sessionId reach only the superclass, not these URLs.
        realtimeUrl = "https://" + realtimeBaseUrl + appId + "/" + userIdentifier + "/log";
        periodicUrl = "https://" + periodicBaseUrl + appId + "/" + userIdentifier + "/log";
    }

    @Override
    public final String getPeriodicUrl() {
        return periodicUrl;
    }

    @Override
    public final String getRealtimeUrl() {
        return realtimeUrl;
    }
}
