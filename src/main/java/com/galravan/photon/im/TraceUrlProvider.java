/*
 * Builds the mlog and config trace URLs on the main host once configure runs, and returns empty
 * strings before that.
 */
package com.galravan.photon.im;

class TraceUrlProvider extends TraceUrlBase {
    private static TraceUrlProvider instance ;
    private String traceBaseUrl = "rest.relay-svc.example/api/v1/trace/";
    private String mlogUrl = "";
    private String configUrl = "";

    public static TraceUrlProvider getInstance() {

        if (instance == null) {
            synchronized (TraceUrlProvider.class) {
                if (instance == null) {
                    instance = new TraceUrlProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public final void configure(String domain, String appId, String userId) {
        super.configure(domain, appId, userId);
        // configure overwrites both URLs on every call, so the getters always reflect the most
        // recent appId and userId passed in.
        mlogUrl = "https://" + traceBaseUrl + appId + "/" + userId + "/mlog";
        configUrl = "https://" + traceBaseUrl + appId + "/" + userId + "/config";
    }

    @Override
    public final String getMlogUrl() {
        return mlogUrl;
    }

    @Override
    public final String getConfigUrl() {
        return configUrl;
    }
}
