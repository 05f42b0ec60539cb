package app.model;

import com.talvetra.resdownloader.ResConfig;

/** 持有模型路径的 ResConfig 实现 */
public final class ModelPathHolder extends ResConfig {

    /**
     * Set once in the constructor and returned unchanged by getAppId(); null is stored as given.
     */
    private final String path;

    public ModelPathHolder(String path) { this.path = path; }

    @Override public String getAppId() { return path; }
}
