/*
 * Adds default channel and package entries to an action's argument bundle, then forwards the
 * action to a bound push service and returns its reply. ChannelServiceConnection builds one of
 * these when the service binds and submits it to the push channel.
 */
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.channel.ActionCallback;
import com.galravan.photon.push.service.PushService;
import com.galravan.photon.push.util.PackageHelper;

final class ChannelActionCallback implements ActionCallback
{
    private ChannelServiceConnection connection;
    private PushService service;

    ChannelActionCallback(ChannelServiceConnection connection, PushService service)
    {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final Bundle execute(Bundle pairs, String action)
    {
        try
        {
            // A null bundle becomes an empty one so the default lookups below can still fill it.
            if (pairs == null)
            {
                pairs = new Bundle();
            }

            // Fill in channel and package when the caller did not supply them
            if (pairs.getString("channel") == null)
            {
                pairs.putString("channel", PushConfig.getChannel());
            }

            if (pairs.getString("package") == null)
            {
                pairs.putString("package", PackageHelper.getPackageName());
            }

            MDLog.i("MoPush-Channel", "*===* executeAction[%s] channelId=%s", action, pairs.getString("channel"));
            return this.service.execute(pairs, action);
        }
        catch (Throwable e)
        {
            MDLog.printErrStackTrace("MoPush-Channel", e);
            // Any failure, including one thrown by the service call, is logged and returned as a
            // null reply instead of being thrown.
            return null;
        }
    }
}
