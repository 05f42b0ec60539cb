/*
 * Packs the on-disk log directory and uploads it as one gzip file. startUpload first renames the
 * log directory to a timestamped temp directory inside DataSyncHelper's syncDo, the same call the
 * writers use, and lets the writer finish the moved storage file through ILogProcess. Then,
 * outside syncDo, it zips the temp directory, gzips the zip, removes the intermediate files, drops
 * results over MAX_FILE_SIZE and sends the rest through RadarAPI. A failed step logs an error and
 * returns without retrying.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.DataSyncHelper;
import com.galravan.radar.core.api.RadarAPI;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class LogUploaderImpl implements ILogUploader{

    //上传单个日志文件最大尺寸 50M
    public static final long MAX_FILE_SIZE = (1024 * 1024 * 50);

    private boolean innerUpload(File file){
        RadarDebugger.d("开始上传日志文件 " + file.getAbsolutePath());
        return RadarAPI.uploadFile(file);
    }

    private void onUploadFailed(File file){

    }

    /**
     * Keeps the uploaded gzip when debug logging is printed and deletes it otherwise; cache files
     * are cleared in both cases.
     */
    private void onUploadSuccess(File file){
        if (!RadarDebugger.isPrintDebugLog()) {
            //上传成功则删除日志文件
            file.delete();
        }
        // 删除其他的缓存文件
        RadarFileConfig.clearCacheFile();
    }

    @Override
    public void startUpload(final File logDir, final RadarLogManager.ILogProcess logProcess) {
        // One-element array, so the anonymous Callable, which can only capture effectively final
        // locals, can hand the temp directory back to this method.
        final File[] tempDirRef = new File[]{null};
        final long startTimeMillis = System.currentTimeMillis();
        boolean success = DataSyncHelper.get().syncDo(new Callable<Boolean>() {
            @Override
            /**
             * 重命名锁定文件夹，并且备份日志文件
             */
            public Boolean call() {
                if (logDir.exists() && logDir.isDirectory()) {
                    //日志文件
                    File logStorageFile = RadarFileConfig.getLogStorageFile();
                    // An absent or zero-length storage file stops the upload, so an empty
                    // directory is never renamed or sent.
                    if (logStorageFile.isFile() && logStorageFile.length() != 0) {
                        String logStorageFileName = RadarFileConfig.getLogStorageFile().getName();

                        // Named with the current time, so each upload attempt moves the logs into
                        // a new directory next to the original.
                        tempDirRef[0] = new File(logDir.getParentFile(), "radar_log" + System.currentTimeMillis() + "_tmp");
                        if (logDir.renameTo(tempDirRef[0])) {
                            //备份日志文件
                            logProcess.previousProcess(new File(tempDirRef[0], logStorageFileName));
                            return true;
                        } else {
                            RadarDebugger.e("Error: rename to temp-file failed,source=" + logDir.getAbsolutePath() + " target=" + tempDirRef[0].getAbsolutePath());
                            return false;
                        }
                    } else {
                        RadarDebugger.e("Error: 日志文件为空");
                        return false;
                    }
                } else {
                    RadarDebugger.e("Error: 日志文件不存在或者不是文件夹");
                    return false;
                }
            }
        });
        if (!success) {
            return;
        }

        if (tempDirRef[0] == null) {
            return;
        }

        // Fixed name radar_log.zip next to the log directory; a leftover from an earlier attempt
        // is deleted before zipping.
        File zipFile = new File(logDir.getParentFile(), RadarLogManager.LOG_COMPRESS_DIR + ".zip");
        if (zipFile.exists()) {
            zipFile.delete();
            RadarDebugger.e("Error: 已经存在压缩文件，删除 " + zipFile.getAbsolutePath());
        }

        success = RadarIOUtils.zipDirectory(tempDirRef[0], zipFile.getAbsolutePath());
        if (!success) {
            //删除压缩文件
            RadarDebugger.e("Error: 压缩日志文件失败 temp=" + tempDirRef[0].getAbsolutePath() + "  zip-file=" + zipFile.getAbsolutePath());
            zipFile.delete();
            return;
        }


        //GZIP压缩
        File gzipFile = new File(zipFile.getParentFile(), zipFile.getName() + ".gz");
        success = RadarIOUtils.compressGZIP(zipFile, gzipFile);
        RadarDebugger.d("GZIP 压缩日志文件 zipFile=" + zipFile.getAbsolutePath() + " size=" + zipFile.length()
                + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size=" + gzipFile.length());

        //删除zip文件
        zipFile.delete();

        if (!success) {
            RadarDebugger.e("Error: GZIP 压缩日志文件失败 zipFile=" + zipFile.getAbsolutePath() + " size=" + zipFile.length()
                    + "  gzip-file=" + gzipFile.getAbsolutePath() + "  gzip-size=" + gzipFile.length());
            return;
        }

        //删除文件夹
        RadarIOUtils.deleteDir(tempDirRef[0]);

        if (gzipFile.length() > MAX_FILE_SIZE) {
            RadarDebugger.e("Error: 日志文件太大, size=" + gzipFile.length() + " path=" + gzipFile.getAbsolutePath());
            //删除压缩包
            gzipFile.delete();
            return;
        }

        RadarDebugger.d("压缩日志文件成功 " + gzipFile.getAbsolutePath() + "  file-size=" + gzipFile.length() + " time-cost=" + (System.currentTimeMillis() - startTimeMillis));

        success = innerUpload(gzipFile);

        if (success) {
            RadarDebugger.d("finish upload log file 日志上传完毕 " + gzipFile.getAbsolutePath() + "  耗时 " + (System.currentTimeMillis() - startTimeMillis));
            onUploadSuccess(gzipFile);
        } else {
            RadarDebugger.e("finish upload log file 日志上传失败 " + gzipFile.getAbsolutePath() + "  耗时 " + (System.currentTimeMillis() - startTimeMillis));
            // A failed upload leaves the gzip file in place.
            onUploadFailed(gzipFile);
        }
    }

}
