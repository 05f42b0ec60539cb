/*
 * Sends each input frame both through AspectFitFilter and through an unchanged pass-through, then
 * merges the two in a GradientBlendFilter. The aspect-fitted frame goes to slot 0 and the original
 * frame to slot 1, and the blend output leaves the group.
 */
package app.beauty.render;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

/**
 * 保持输入视频比例（等比）的组合滤镜，底层使用 {@link AspectFitFilter} + {@link GradientBlendFilter}
 */
public final class AspectFitGroupFilter extends GroupFilter {
    private final GradientBlendFilter innerGroup;

    public AspectFitGroupFilter(int targetWidthPx, int targetHeightPx) {
        innerGroup = new GradientBlendFilter(targetWidthPx, targetHeightPx);

        AspectFitFilter aspectFitFilter = new AspectFitFilter(targetWidthPx, targetHeightPx);
        NormalFilter normalFilter = new NormalFilter();

        // The slot numbers decide which input the blend receives as first and which as second.
        innerGroup.registerFilterLocation(aspectFitFilter, 0);
        innerGroup.registerFilterLocation(normalFilter, 1);
        aspectFitFilter.addTarget(innerGroup);
        normalFilter.addTarget(innerGroup);
        innerGroup.addTarget(this);

        // Both are registered as initial filters, so each receives the same input frame.
        registerInitialFilter(aspectFitFilter);
        registerInitialFilter(normalFilter);
        registerTerminalFilter(innerGroup);
    }

    @Override
    public final void setRenderSize(int widthPx, int heightPx) {
        super.setRenderSize(widthPx, heightPx);
    }
}
