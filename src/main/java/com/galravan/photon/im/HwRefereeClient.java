/*
 * Builds an HttpFetcher's two HTTPS addresses by joining one fixed host with the inherited
 * primaryPath and secondaryPath.
 */
package com.galravan.photon.im;

final class HwRefereeClient extends HttpFetcher {

    private static HwRefereeClient instance;
    private String host = "rest-intl.relay-svc.example";
    public static HwRefereeClient getInstance() {
        if (instance == null) {
            // Creation locks the HwTraceUrlProvider class monitor, the same one that class's
            // getInstance uses.
            synchronized (HwTraceUrlProvider.class) {
                if (instance == null) {
                    instance = new HwRefereeClient();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getPrimaryUrl() {
        return "https://" + host + primaryPath;
    }

    @Override
    public final String getSecondaryUrl() {
        return  "https://" + host + secondaryPath;
    }
}
