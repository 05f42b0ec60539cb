/*
 * Implements h_2 with empty progress and failure callbacks, for callers that must supply a
 * listener but ignore its events.
 */
package app.model.mmcv;

import com.talvetra.resdownloader.h_2;

/** h_2 的 no-op 实现 */
public class NoOpDownloadListener implements h_2 {

    public NoOpDownloadListener() {}

    @Override public void onProcess(int modelType, double progress) {
    }

    @Override public void onFailed(int modelType, String message) {
    }
}
