/*
 * Sends a set_alias command with the alias and this app's package name to the remote callback;
 * nothing is sent while no remote is connected.
 */
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.photon.push.remote.ActionCallback;
import com.galravan.photon.push.util.PackageHelper;

/**
 * 设置别名
 */
final class SetAliasTask implements Runnable {

    private String alias;

    SetAliasTask(String alias){
        this.alias = alias;
    }

    @Override
    public final void run() {
        ActionCallback watch = AliasStore.bridge.getRemote();
        if (watch != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key_alias", alias);
            bundle.putString("key_pkg", PackageHelper.getPackageName());
            // The returned bundle is ignored.
            watch.call(bundle, "set_alias");
        }
    }
}
