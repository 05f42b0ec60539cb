/*
 * Forwards face-tracking results and face parameters that reach this group filter to its child
 * filters. Both methods read the group's current filter list and do nothing when it is null.
 * Otherwise they hand the same argument, unchanged, to every child that implements the matching
 * interface, in list order. Children that implement neither interface are skipped.
 */
package app.beauty.render;

import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.cv.MMCVInfoListener;
import com.talvetra.doki.effect.FaceParameterConsumer;
import com.talvetra.doki.media.entity.FaceParameter;

import java.util.Collection;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

/**
 * 将{@link MMCVInfoListener} and {@link FaceParameterConsumer}属性传递给子滤镜
 */

public final class FaceGradientFilterGroup extends SingleLineGroupFilterPlus implements MMCVInfoListener, FaceParameterConsumer {

    public FaceGradientFilterGroup(final List<BasicFilter> filters) {
        super(filters);
    }

    @Override
    public final void applyFaceParameters(final Collection<FaceParameter> parameters) {
        final List<BasicFilter> filterList = getFilters();
        if (filterList != null) {
            for (final BasicFilter filter : filterList) {
                if (filter instanceof FaceParameterConsumer) {
                    ((FaceParameterConsumer) filter).applyFaceParameters(parameters);
                }
            }
        }
    }

    @Override
    public final void setMMCVInfo(FaceTrackResult faceTrackResult) {
        final List<BasicFilter> filterList = getFilters();
        if (filterList != null) {
            for (final BasicFilter filter : filterList) {
                // Face-tracking results go through a separate interface check, so a child may
                // receive one kind of data and not the other.
                if (filter instanceof MMCVInfoListener) {
                    ((MMCVInfoListener) filter).setMMCVInfo(faceTrackResult);
                }
            }
        }
    }
}
