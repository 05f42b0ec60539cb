/*
 * Passes model file paths to the sink once the cvcenter singleton reports that numbered models are
 * ready. Each loader method first checks the global readiness flag and the sink. It then registers
 * a listener with a numeric key, and the listener resolves a file via `c.b().d(key)` and passes
 * its absolute path to the sink. The sink field is shared with release(), which nulls it, so each
 * listener rechecks it before use. registerFaceRig additionally uses faceRigRegistered to suppress
 * duplicate registrations while a listener is pending or after it has succeeded.
 */
package app.model.mmcv;

import com.core.glcore.util.FacerigHelper;
import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.h_2;
import com.talvetra.resdownloader.m.c;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 等待 cvcenter 准备好对应模型后，把模型路径交给 {@link ModelSink}。
 */
public final class MmcvModelLoader extends BaseModelLoader {

    /** FaceRig 处理器是否已注册（或正在注册） */
    boolean faceRigRegistered = false;

    public MmcvModelLoader(ModelSink sink) { super(sink); }

    /** 条件未满足或下发端已释放时跳过 */
    private boolean isNotReady() {
        // Any load call made after release() returns immediately, because release() sets the sink
        // to null.
        return !com.core.glcore.b.c.a() || sink == null;
    }

    @Override public final void loadBodyLandmark() {
        if (isNotReady()) return;
        // The listener may run later than this call, even after release(). That is why it tests
        // the sink again before using it.
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink == null) return;
                // The status value is unboxed, so the map must contain key 5. A missing entry
                // would throw NullPointerException.
                if (modelStatus.get(5)) {
                    File bodyLandmarkModel = c.b().d("mmcv_android_bodylandmark_model");
                    if (bodyLandmarkModel != null && bodyLandmarkModel.exists()) {
                        sink.loadBodyLandmarkModel(bodyLandmarkModel.getAbsolutePath());
                    }
                }
            }
        }, 5);
    }

    @Override public final void loadFaceModels(h_2 callback) {
        if (isNotReady()) return;
        File fa = c.b().d("mmcv_android_fa_model");
        File mace_fd = c.b().d("mmcv_android_mace_fd_model");
        final List<String> paths = new ArrayList<>();
        // Fast path: when both files already exist, paths go straight to the sink and the callback
        // fires synchronously, without waiting on cvcenter.
        if (mace_fd != null && mace_fd.exists() && fa != null && fa.exists()) {
            // List order is fixed: index 0 holds the face-detection path and index 1 holds the
            // face-alignment path.
            paths.add(0, mace_fd.getAbsolutePath());
            paths.add(1, fa.getAbsolutePath());
            sink.loadFaceModels(paths);
            callback.onSuccess();
            return;
        }
        // Slow path: the listener ignores modelStatus and looks up both files again. It proceeds
        // only if both exist at callback time.
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink == null) return;
                File fa1      = c.b().d("mmcv_android_fa_model");
                File mace_fd1 = c.b().d("mmcv_android_mace_fd_model");
                // If either file is absent, the failure is logged and the callback receives
                // nothing.
                if (mace_fd1 == null || !mace_fd1.exists() || fa1 == null || !fa1.exists()) {
                    MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                    return;
                }
                paths.add(0, mace_fd1.getAbsolutePath());
                paths.add(1, fa1.getAbsolutePath());
                sink.loadFaceModels(paths);
                if (callback != null) callback.onSuccess();
            }
        }, 12);
    }

    @Override public final void preloadFaceModels() {
        if (isNotReady()) return;
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink == null) return;
                // Unlike loadFaceModels, this waits for key 12 to report true and has no caller
                // callback.
                if (modelStatus.get(12)) {
                    File fa      = c.b().d("mmcv_android_fa_model");
                    File mace_fd = c.b().d("mmcv_android_mace_fd_model");
                    if (mace_fd == null || !mace_fd.exists() || fa == null || !fa.exists()) {
                        MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                        return;
                    }
                    List<String> lP = new ArrayList<>();
                    lP.add(0, mace_fd.getAbsolutePath());
                    lP.add(1, fa.getAbsolutePath());
                    sink.loadFaceModels(lP);
                }
            }
        }, 12);
    }

    @Override public final void loadObjectDetection() {
        if (isNotReady()) return;
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink == null) return;
                if (modelStatus.get(2)) {
                    File od = c.b().d("mmcv_android_od_model");
                    if (od != null && od.exists()) {
                        sink.loadObjectDetectionModel(od.getAbsolutePath());
                    }
                }
            }
        }, 2);
    }

    @Override public final void loadHandGesture() {
        if (isNotReady()) return;
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink == null) return;
                if (modelStatus.get(10)) {
                    File gesture = c.b().d("mmcv_android_handgesture_model");
                    if (gesture != null && gesture.exists()) {
                        sink.loadHandGestureModel(gesture.getAbsolutePath());
                    }
                }
            }
        }, 10);
    }

    @Override public final void loadMomentSegmentation() {
        if (isNotReady()) return;
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink == null) return;
                if (modelStatus.get(3)) {
                    File sg = c.b().d("mmcv_android_mace_moment_sg_model");
                    if (sg != null && sg.exists()) {
                        sink.loadMomentSegModel(sg.getAbsolutePath());
                    }
                }
            }
        }, 3);
    }

    @Override public final void registerFaceRig() {
        if (isNotReady()) return;
        // The flag is set before the asynchronous request, so repeated calls while one is pending
        // return here instead of registering twice.
        if (faceRigRegistered) return;
        faceRigRegistered = true;
        com.talvetra.cvcenter.a.d().f(new com.talvetra.cvcenter.b.a() {
            @Override
            public void a(Map<Integer, Boolean> modelStatus) {
                if (sink != null && modelStatus.get(9)) {
                    File rig = c.b().d("mmcv_android_facerigv3_model");
                    if (rig != null && rig.exists()) {
                        // The handler is registered only when status 9 is true and the FaceRig
                        // file exists. It then reads its model bytes through its own lookup.
                        FacerigHelper.registerFaceRigHandler(new FaceRigHandlerImpl(MmcvModelLoader.this));
                        faceRigRegistered = true;
                        return;
                    }
                }
                // Any failed check resets the flag so that a later registerFaceRig call can retry.
                faceRigRegistered = false;
            }
        }, 9);
    }

    @Override public final void release() {
        // The sink is cleared first so that any listener still pending exits early. Unregistering
        // the handler and resetting the flag then allow a fresh registerFaceRig.
        sink = null;
        FacerigHelper.unregisterFaceRigHandler();
        faceRigRegistered = false;
    }
}
