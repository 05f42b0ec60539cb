/*
 * Holds request header and location details as public string fields, each starting empty rather
 * than null.
 */
package com.mm.player.config;

public final class GeoInfo {
    public String userAgent = "";
    public String referer = "";
    public String cookie = "";
    public String token = "";
    public String city = "";
    public String province = "";
    public String isp = "";
    public String ip = "";

    public GeoInfo() {
    }
}
