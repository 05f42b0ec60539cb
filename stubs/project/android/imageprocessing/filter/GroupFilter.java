package project.android.imageprocessing.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Vendor FastImageProcessing fork: a filter made of filters. Input goes to the initial filters;
 * what the terminal filters draw goes on to this group's targets.
 */
public class GroupFilter extends BasicFilter {
    private final List<BasicFilter> initialFilters = new CopyOnWriteArrayList<>();
    private final List<BasicFilter> terminalFilters = new CopyOnWriteArrayList<>();
    private final List<BasicFilter> filters = new CopyOnWriteArrayList<>();

    protected void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    protected void registerFilter(BasicFilter filter) {
        if (!filters.contains(filter)) filters.add(filter);
    }

    protected void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        registerFilter(filter);
    }

    protected void removeInitialFilter(BasicFilter filter) {
        initialFilters.remove(filter);
        removeFilter(filter);
    }

    protected void removeFilter(BasicFilter filter) {
        filters.remove(filter);
    }

    protected void removeTerminalFilter(BasicFilter filter) {
        terminalFilters.remove(filter);
        removeFilter(filter);
    }

    public List<BasicFilter> getInitialFilters() {
        return initialFilters;
    }

    public List<BasicFilter> getTerminalFilters() {
        return terminalFilters;
    }

    @Override
    public void setRenderSize(int width, int height) {
        for (BasicFilter filter : filters) filter.setRenderSize(width, height);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (terminalFilters.contains(source)) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
            for (GLTextureInputRenderer target : getTargets()) {
                target.newTextureReady(texture, this, newData);
            }
        } else {
            for (BasicFilter initial : initialFilters) {
                initial.newTextureReady(texture, source, newData);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BasicFilter filter : filters) filter.destroy();
    }

    @Override
    public void reInitialize() {
        super.reInitialize();
        for (BasicFilter filter : filters) filter.reInitialize();
    }
}
