package app.model;

import com.talvetra.resdownloader.n.k_2;

/** 持有模型路径的 k_2 实现 */
public final class ModelPathHolder extends k_2 {

    /**
     * Set once in the constructor and returned unchanged by a(); null is stored as given.
     */
    private final String path;

    public ModelPathHolder(String path) { this.path = path; }

    @Override public String a() { return path; }
}
