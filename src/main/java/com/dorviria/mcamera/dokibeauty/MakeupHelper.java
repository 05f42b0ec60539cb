/*
 * Builds makeup layers from the subdirectories of a resource folder and hands them to the shared
 * FilterConfigHelper. parseMakeupResources reads each layer's metadata.json, stores the layers in
 * the static layerList and applies them with 100. setMakeUpStrength reapplies the list from the
 * most recent parse with a new progress, and the two clear methods delegate to FilterConfigHelper.
 */
package com.dorviria.mcamera.dokibeauty;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.JsonUtil;
import com.galravan.mdlog.MDLog;
import com.talvetra.doki.filter.FilterConfigHelper;
import com.talvetra.doki.media.entity.MakeMetaData;
import com.talvetra.doki.media.entity.MakeupLayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakeupHelper {
    /**
     * Layers from the latest parseMakeupResources call; each parse replaces the list rather than
     * adding to it.
     */
    private static ArrayList<MakeupLayer> layerList;

    /**
     * The id is the directory's absolute path and path is that id with a trailing slash, so
     * metadata.json is read from inside the layer directory.
     */
    private static MakeupLayer buildMakeupLayer(String id, String path) {
        MakeupLayer newLayer = new MakeupLayer();
        newLayer.setId(id);
        newLayer.setPath(path);
        //解析metadata
        File infoFile = new File(path, "metadata.json");
        String temp = FileUtil.readString(infoFile);
        MakeMetaData metaData = JsonUtil.getInstance().fromJson(temp, MakeMetaData.class);
        newLayer.setMetaData(metaData);
        newLayer.setMaxValue(0.5f);
        return newLayer;
    }

    public static void clearMakeupLayer() {
        FilterConfigHelper.getSharedInstance().clearMakeup();
    }

    public static void destroyMakeResource() {
        FilterConfigHelper.getSharedInstance().clearAll();
    }

    public static void parseMakeupResources(String filePath) {
        File file = new File(filePath);
        final File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // the previous layerList is kept.
        if (files == null) {
            MDLog.e("makeup", "The makeup file is null !!!");
            return;
        }
        List<String> effectList = new ArrayList<>();
        // Only immediate subdirectories become layers, in the unsorted order listFiles gives;
        // plain files are skipped, and a folder with none yields an empty list that is still
        // applied.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                effectList.add(files[i].getAbsolutePath());
            }
        }
        layerList = new ArrayList<>();
        for (int i = 0; i < effectList.size(); i++) {
            String id = effectList.get(i);
            String path = id + "/";
            final MakeupLayer layer = buildMakeupLayer(id, path);
            layerList.add(layer);
            MDLog.e("MMEdiaSDK", "build make resouce id = "+path);
        }
        MDLog.e("MMEdiaSDK", "chage bueautyMake layerList size is " + layerList.size());

        FilterConfigHelper.getSharedInstance().applyPendingMakeup(layerList, 100);

    }

    public static void setMakeUpStrength(int progress) {
        FilterConfigHelper.getSharedInstance().applyPendingMakeup(layerList, progress);
    }

}
