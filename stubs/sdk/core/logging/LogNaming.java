// Stand-in for the vendor SDK's log-file naming: one log file family per process.
package sdk.core.logging;

import android.app.Application;
import android.content.Context;

public class LogNaming {
    public static String getFileSuffix(Context context) {
        String process = Application.getProcessName();
        String name = process == null ? context.getPackageName() : process;
        return name.replaceAll("[^A-Za-z0-9]", "_");
    }
}
