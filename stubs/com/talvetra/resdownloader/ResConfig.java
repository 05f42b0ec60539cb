/*
 * Stands for the settings base of the maker's closed model downloader (com.talvetra.resdownloader,
 * minified in the code as n.k_2): the app id the downloader asks for.
 */
package com.talvetra.resdownloader;

public abstract class ResConfig {
    public abstract String getAppId();
}
