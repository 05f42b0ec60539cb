// Stand-in for the vendor SDK's log uploader: the vendor's log server can't be had here, so an
// upload is refused and the log file stays on the device.
package sdk.core.logging.upload;

import com.mm.mmfile.Uploader;

import java.io.File;

public class LogUploader implements Uploader {
    private final String deviceId;
    private final String appId;

    public LogUploader(String deviceId, String appId) {
        this.deviceId = deviceId;
        this.appId = appId;
    }

    @Override
    public boolean upload(File file) {
        return false;
    }
}
