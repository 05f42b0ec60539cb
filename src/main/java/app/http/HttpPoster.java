/*
 * Posts a given body to a URL through HttpRequests.executeWithRetry, adding the platform, version
 * and user id held in ReportConfig, and returns the reply text. Any exception is swallowed, so the
 * caller may get an empty string.
 */
package app.http;

import app.report.ReportConfig;

import k.d0;

public class HttpPoster {
    String url = null;
    String content = null;
    String platform = null;
    String versionName = null;
    String client_id = null;

    /**
     * 直接指定解析的url
     *
     * @param url
     */
    public HttpPoster(String url, String content) {

        this.url = url;
        this.content = content;
        // ReportConfig is read only once, here, so values assigned after construction are not sent
        // by this poster.
        this.platform = ReportConfig.platform;
        this.versionName = ReportConfig.appVersion;
        this.client_id = ReportConfig.userId;
    }

    public String fetchBody() {
        StringBuffer buf = new StringBuffer();
        d0 rp = null;
        try {
            rp = HttpRequests.executeWithRetry(url, content, versionName, client_id, platform);
            if (rp != null) {
                buf.append(rp.a().string());
                rp.a().close();
            }
        } catch (Exception e) {
            if (rp != null)
                rp.a().close();
        }
        return buf.toString();
    }
}
