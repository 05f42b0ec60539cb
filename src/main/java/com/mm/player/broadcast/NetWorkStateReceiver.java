/*
 * Each CONNECTIVITY_ACTION broadcast calls onNetworkChanged with no detail, so the listener must
 * read the network state itself. The constructor registers the receiver on the application
 * context, so the registration outlives the Context passed in. Broadcasts that arrive while
 * listener is still null are dropped.
 */
package com.mm.player.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers itself on the application context for connectivity changes and tells its listener.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public interface OnNetworkChangedListener {
        void onNetworkChanged();
    }

    public OnNetworkChangedListener listener;

    public NetWorkStateReceiver(Context context) {
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkChanged();
        }
    }
}
