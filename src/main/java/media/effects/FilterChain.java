/*
 * Keeps an ordered filter group and adds filters at either end, refusing an immediate repeat of
 * the filter already at that end.
 */
package media.effects;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

public final class FilterChain {
    private final List<BasicFilter> filters = new ArrayList<>();
    public final SingleLineGroupFilterPlus filterGroup = new SingleLineGroupFilterPlus(filters);

    /**
     * Adds the filter only when the group's last filter is absent, null or not equal to it. For
     * example, with [A, B], appending B changes nothing, while appending A gives [A, B, A].
     */
    public final void appendFilter(BasicFilter filter) {
        List<BasicFilter> currentFilters = filterGroup.getFilters();
        if (currentFilters == null || currentFilters.size() <= 0 || currentFilters.get(currentFilters.size()-1) == null || !currentFilters.get(currentFilters.size()-1).equals(filter)) {
            filterGroup.addEndFilter(filter);
        }
    }

    /**
     * Applies the same check against the first filter, so prepending the current head does
     * nothing.
     */
    public final void prependFilter(BasicFilter filter) {
        List<BasicFilter> currentFilters = filterGroup.getFilters();
        if (currentFilters == null || currentFilters.size() <= 0 || currentFilters.get(0) == null || !currentFilters.get(0).equals(filter)) {
            filterGroup.addHeadFilter(filter);
        }
    }
}
