// Stand-in for the vendor SDK's app registration: the app id given to the vendor's log service.
package sdk.core.logging;

public class AppConfig {
    public static String appId = "";
}
