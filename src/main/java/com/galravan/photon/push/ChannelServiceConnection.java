/*
 * Links Android service binding to a PushChannel. On bind, the binder is turned into a PushService
 * and wrapped in a ChannelActionCallback, which is submitted to the channel. On disconnect, the
 * channel is told through onDisconnected.
 */
package com.galravan.photon.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.channel.PushChannel;
import com.galravan.photon.push.service.PushService;
import com.galravan.photon.push.service.PushServiceHelper;

final class ChannelServiceConnection implements ServiceConnection
{
    private PushChannelImpl owner;
    private PushChannel pushChannel;

    private ChannelServiceConnection(PushChannelImpl owner, PushChannel pushChannel)
    {
        this.owner = owner;
        this.pushChannel = pushChannel;
    }

    // Package-level entry point; the byte argument is ignored.
    ChannelServiceConnection(PushChannelImpl owner, PushChannel pushChannel, byte unused)
    {
        this(owner, pushChannel);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder)
    {
        MDLog.i("MoPush-Channel", "onServiceConnected " + binder);
        PushService service = PushServiceHelper.fromBinder(binder);
        // Each bind submits a new callback that holds the service converted from this binder.
        this.pushChannel.submit(new ChannelActionCallback(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName)
    {
        // Android calls this when the bound service's process is lost, not on an ordinary unbind.
        MDLog.i("MoPush-Channel", "onServiceDisconnected");
        this.pushChannel.onDisconnected();
    }
}
