package com.talvetra.doki;

import android.content.Context;

import app.util.AppContextHolder;

/** Stands for the closed Doki beauty SDK's context holder; it hands out the app's context. */
public class DokiContextHolder {
    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }
}
