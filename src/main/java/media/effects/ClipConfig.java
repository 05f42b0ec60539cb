/*
 * Holds the settings of one media clip, with equality decided by its key alone.
 */
package media.effects;

import android.text.TextUtils;

import app.util.StringUtils;

import com.talvetra.moment.mediautils.config.SourceConfig;

public class ClipConfig {
    public int offset = 0;
    public int trim = 0;
    public int volume = 100;
    public SourceConfig config;
    public int layer = 0;
    public String key;
    public String filePath;

    public boolean hasFilePath() {
        return !TextUtils.isEmpty(this.filePath);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ClipConfig) {
            ClipConfig that = (ClipConfig) obj;
            // Two configs are equal only when this key is non-empty and matches the other's. With
            // a null or empty key, even an object compared with itself is unequal.
            return StringUtils.isNotEmpty(key) && key.equals(that.key);
        }
        return false;
    }
}
