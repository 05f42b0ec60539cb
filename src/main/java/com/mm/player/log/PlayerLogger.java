/*
 * Configures file-based logging for player statistics and exposes writeLog, which appends one
 * string under the mmvideo_sdk business name. The static block runs once, when the class is first
 * used. It creates cache and statistic directories under the app files dir, attaches common device
 * and user info, and registers an upload strategy with MMFileFacade. writeLog depends on that
 * registration using the same BUSINESS_NAME.
 */
package com.mm.player.log;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.mm.player.PlayerManager;

import device.DeviceId;
import sdk.core.logging.AppConfig;
import sdk.core.logging.LogNaming;
import sdk.core.logging.upload.LogUploader;
import app.util.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayerLogger {

    /**
     * Ties writeLog to the strategy registered in the static block, so both must use the same
     * value.
     */
    private static final String BUSINESS_NAME = "mmvideo_sdk";

    static {

        // log系统
        List<String> tags = new ArrayList<>(2);
        tags.add("common");

        String deviceId = DeviceId.getDeviceId(AppContextHolder.getContext());

        com.mm.mmfile.LogStrategy.Builder builder = new com.mm.mmfile.LogStrategy.Builder();
        builder.setTags(BUSINESS_NAME);

        com.mm.mmfile.core.FileWriteConfig.Builder writeConfigBuilder = new com.mm.mmfile.core.FileWriteConfig.Builder();
        // Common info is built once here, so a uid that appears after class load is not added to
        // later records.
        com.mm.mmfile.core.FileWriteConfig writeConfig = writeConfigBuilder
                .cacheDir(getCacheDir().toString())
                .logDir(getStatisticDir().toString())
                .filePrefix("playermmlog_" + LogNaming.getFileSuffix(AppContextHolder.getContext()))
                .commonInfo(
                        new com.mm.mmfile.core.MMLogInfo(tags, buildCommonInfo())
                )
                .build();

        builder.setConfig(writeConfig);

        com.mm.mmfile.UploadOptions.Builder writerBuilder = new com.mm.mmfile.UploadOptions.Builder();
        writerBuilder.setTimeout(3600L);
        writerBuilder.setUploader(new LogUploader(deviceId, AppConfig.appId));

        builder.setWriter(writerBuilder.build());
        com.mm.mmfile.MMFileFacade.registerStrategies(builder.build());
    }

    /**
     * Returns a JSON string of version, app id, device id and uid, with the uid included only when
     * non-empty. Any failure is logged, and whatever was added so far is returned.
     */
    private static String buildCommonInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("useragent", com.mm.player.VersionInfo.getVersion());
            jsonObject.put("appId", AppConfig.appId);
            if (!TextUtils.isEmpty(PlayerManager.UserIdentity.getUid())) {
                jsonObject.put("uid", PlayerManager.UserIdentity.getUid());
            }
            jsonObject.put("deviceId", DeviceId.getDeviceId(AppContextHolder.getContext()));
        }catch (Throwable th){
            MDLog.printErrStackTrace("Cosmos-Base", th);
        }
        return jsonObject.toString();
    }

    /**
     * Creates the directory on first use; both directories sit under the app's private files dir.
     */
    private static File getCacheDir() {
        //存储在应用私有路径/data/data/packagename/文件夹下
        File file = new File(AppContextHolder.getContext().getFilesDir(), "mmfile_playersdk_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private static File getStatisticDir() {
        //存储在应用私有路径/data/data/packagename/文件夹下
        File file = new File(AppContextHolder.getContext().getFilesDir(), "mmfile_playersdk_statistic");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static void writeLog(String content) {
        com.mm.mmfile.MMFileFacade.log(BUSINESS_NAME, content);
    }

}
