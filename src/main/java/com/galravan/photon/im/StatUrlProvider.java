/*
 * Builds the realtime and periodic stat upload URLs on the main host, using the same layout as the
 * Hw stat provider. Both getters return empty strings until configure has run. Each configure call
 * first hands its four arguments to StatUrlBase and then rebuilds both URLs.
 */
package com.galravan.photon.im;

class StatUrlProvider extends StatUrlBase {
    private static StatUrlProvider instance;
    private final String realtimeBaseUrl = "rest.relay-svc.example/api/v1/stat/realtime/";
    private final String periodicBaseUrl = "rest.relay-svc.example/api/v1/stat/periodic/";
    private String realtimeUrl = "";
    private String periodicUrl = "";

    StatUrlProvider() {

    }

    public static StatUrlProvider getInstance() {
        if (instance == null) {
            synchronized (StatUrlProvider.class) {
                if (instance == null) {
                    instance = new StatUrlProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public final void configure(String domain, String appId, String userIdentifier, String sessionId) {
        super.configure(domain, appId, userIdentifier, sessionId);
        // The two URLs differ only in base path, each ending in appId, a slash, userIdentifier and
        // /log; configuring again replaces both values.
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
