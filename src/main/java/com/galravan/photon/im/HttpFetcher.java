/*
 * Subclasses name the primary and backup URLs. The static fetch() asks one host for its referee
 * document at the fixed REFEREE_PATH and returns the body, or an empty string.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Downloads the referee document (the access-point list) over HTTPS.
 */
abstract class HttpFetcher {

    static final String REFEREE_PATH = "/referee/im";

    protected String primaryPath = REFEREE_PATH;
    protected String secondaryPath = "/referee/im/backup";

    public abstract String getPrimaryUrl();

    public abstract String getSecondaryUrl();

    /**
     * The referee document of a host, or "" when it cannot be had. With a local access point set
     * there is no referee to ask, so nothing is fetched.
     */
    static String fetch(String host) {
        if (ServerAddress.local() != null) return "";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://" + host + REFEREE_PATH).openConnection();
            // Connecting and reading may each take up to five seconds.
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            // For an error status getInputStream throws, so those responses end in the catch and
            // give "" as well.
            try (InputStream in = c.getInputStream()) {
                return c.getResponseCode() == 200 ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : "";
            } finally {
                // Runs whether the read succeeds or fails.
                c.disconnect();
            }
        } catch (Exception e) {
            Logger.error("PIM_REFEREE", e);
            return "";
        }
    }
}
