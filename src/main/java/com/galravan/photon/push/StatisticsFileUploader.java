/*
 * Uploads one statistics file by passing a map of its name to its absolute path to ApiClient.send,
 * together with the channel id and app id.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.Uploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class StatisticsFileUploader implements Uploader
{
    private volatile String channelId;

    @Override
    public final boolean upload(File file)
    {
        // The channel id is fetched on the first upload and then cached in a volatile field, so
        // two concurrent first calls may both fetch it.
        if (this.channelId == null)
        {
            this.channelId = PushConfig.getChannelId();
        }

        MDLog.d("MoPush-STATISTIC", "upload %s", file.getAbsoluteFile());
        Map files = new HashMap();
        files.put(file.getName(), file.getAbsolutePath());

        try
        {
            return ApiClient.send(this.channelId, PhotonPushManager.APP_ID, files);
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-STATISTIC", e);
            return false;
        }
    }
}
