// Stand-in for the vendor SDK's API client base (sdk.core.logging.UserAgentSource): the vendor's
// config and IP-info API can't be had here, so every request fails, as with no network; callers
// catch the failure and keep their cached or default values.
package sdk.core.logging;

import java.io.IOException;
import java.util.Map;

public abstract class UserAgentSource {
    protected abstract String getUserAgent();

    public String request(String api, Map<String, String> params) throws IOException {
        throw new IOException("Vendor API '" + api + "' is not available (user agent " + getUserAgent() + ")");
    }
}
