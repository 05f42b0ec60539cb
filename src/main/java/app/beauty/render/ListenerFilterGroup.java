/*
 * Root filter group that also passes each face-tracking result to registered callbacks.
 * setMMCVInfo hands the result to the base group first, then calls onInfoReady on every non-null
 * listener.
 */
package app.beauty.render;

import com.core.glcore.cv.FaceTrackResult;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.filter.gradient.callback.MMCVInfoCallback;
import app.filter.gradient.dispatch.InfoDistributor;
import project.android.imageprocessing.filter.BasicFilter;

public final class ListenerFilterGroup extends DokiSingleLineGroupFilter implements InfoDistributor {
    /**
     * Copy-on-write, so listeners can be added while a result is being dispatched.
     */
    private List<MMCVInfoCallback> listeners = new CopyOnWriteArrayList<>();

    public ListenerFilterGroup(List<BasicFilter> filters) {
        super(filters);
    }

    @Override
    public final void addListener(MMCVInfoCallback listener) {
        // A listener already present is not added a second time.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public final synchronized void destroy() {
        super.destroy();
        // Cleared after the group itself is destroyed, so no listener stays registered.
        listeners.clear();
    }

    @Override
    public final void setMMCVInfo(FaceTrackResult mmcvInfo) {
        super.setMMCVInfo(mmcvInfo);
        for (MMCVInfoCallback listener : listeners) {
            if (listener != null) listener.onInfoReady(mmcvInfo);
        }
    }
}
