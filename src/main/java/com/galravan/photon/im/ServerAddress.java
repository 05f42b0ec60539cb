/*
 * Holds a host and port, and can build one from a system property written as host:port.
 */
package com.galravan.photon.im;

/**
 * One access point: host and port.
 */
final class ServerAddress {

    /** Setting (system property) that points the access point at a relay on this machine, "host:port". */
    static final String LOCAL_AP_SETTING = "photon.im.ap";

    final String host;
    final int port;

    ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** The address named by the setting, or null when it is not set. */
    static ServerAddress local() {
        String value = System.getProperty(LOCAL_AP_SETTING, "");
        // The last colon splits host from port, so "a:b:80" gives host "a:b" and port 80; an unset
        // property, no colon or a leading colon give null. A port that is not a number makes
        // parseInt throw NumberFormatException.
        int colon = value.lastIndexOf(':');
        if (colon <= 0) return null;
        return new ServerAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
