/*
 * Sends an unset_alias command with the alias and this app's package name to the remote callback;
 * nothing is sent while no remote is connected.
 */
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.photon.push.remote.ActionCallback;
import com.galravan.photon.push.util.PackageHelper;

/**
 * 取消别名
 */
final class UnsetAliasTask implements Runnable {

    private String alias;

    UnsetAliasTask(String alias){
        this.alias = alias;
    }

    @Override
    public final void run() {
        ActionCallback watch = AliasStore.bridge.getRemote();
        if (watch != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key_alias", alias);
            bundle.putString("key_pkg", PackageHelper.getPackageName());
            // The returned bundle is not read.
            watch.call(bundle, "unset_alias");
        }
    }
}
