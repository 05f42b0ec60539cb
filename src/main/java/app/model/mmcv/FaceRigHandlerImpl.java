/*
 * Supplies model bytes to the FaceRigHandler callbacks. The face-alignment, face-detection and
 * FaceRig models are each read whole from a file that `c.b().e(key)` resolves. Every start, stop,
 * save, detect and status callback does nothing, and the assembled feature is always an empty
 * array.
 */
package app.model.mmcv;

import com.core.glcore.util.FaceRigHandler;
import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.m.c;

import java.io.File;
import java.io.FileInputStream;

/** FaceRig 模型字节加载 */
final class FaceRigHandlerImpl implements FaceRigHandler {

    /**
     * The loader argument is accepted but not stored, so the instance holds no state.
     */
    FaceRigHandlerImpl(MmcvModelLoader loader) {
    }

    @Override public byte[] onLoadFaModel()      { return readFileBytes(c.b().e("mmcv_android_fa_model")); }
    @Override public byte[] onLoadFdModel()      { return readFileBytes(c.b().e("mmcv_android_mace_fd_model")); }
    @Override public byte[] onLoadFaceRigModel() { return readFileBytes(c.b().e("mmcv_android_facerigv3_model")); }

    @Override public byte[] onAssembleFaceRigFeature() { return new byte[0]; }

    @Override public void onStartFaceRigModel() {}
    @Override public void onStopFaceRigModel()  {}
    @Override public void onSaveFadeRigFeature(byte[] data) {}
    @Override public void onFaceDetect(int faceCount) {}
    @Override public void onFaceRigStatusChanged(boolean canUse, FaceRigHandler.FaceRigAnim anim) {}

    /** 从文件读取全部字节。null/不存在返回 null */
    private static byte[] readFileBytes(File file) {
        // Returns null when no file is resolved for the key or the file is missing, so the caller
        // gets null rather than an empty array.
        if (file == null || !file.exists()) return null;
        FileInputStream fis = null;
        byte[] data = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call. An empty file
            // yields a zero-length array.
            data = new byte[fis.available()];
            fis.read(data);
        } catch (Throwable e) {
            // Errors are logged and swallowed, never rethrown. If the stream cannot be opened,
            // data is still null and null is returned.
            MDLog.printErrStackTrace("SDK_VIDEO_SDK", e);
        } finally {
            if (fis != null) {
                try { fis.close(); } catch (Exception ignored) {}
            }
        }
        return data;
    }
}
