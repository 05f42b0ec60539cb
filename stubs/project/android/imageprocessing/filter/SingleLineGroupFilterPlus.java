package project.android.imageprocessing.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Vendor FastImageProcessing fork: a group whose filters run one after another in a line. */
public class SingleLineGroupFilterPlus extends GroupFilter {
    private final List<BasicFilter> line = new CopyOnWriteArrayList<>();

    public SingleLineGroupFilterPlus(List<BasicFilter> filters) {
        for (int i = 0; i < filters.size(); i++) {
            BasicFilter filter = filters.get(i);
            if (i == 0) registerInitialFilter(filter);
            else {
                line.get(i - 1).addTarget(filter);
                registerFilter(filter);
            }
            line.add(filter);
        }
        if (!line.isEmpty()) {
            BasicFilter last = line.get(line.size() - 1);
            last.addTarget(this);
            registerTerminalFilter(last);
        }
    }

    public List<BasicFilter> getFilters() {
        return line;
    }

    public void addHeadFilter(BasicFilter filter) {
        if (line.isEmpty()) {
            registerInitialFilter(filter);
            filter.addTarget(this);
            registerTerminalFilter(filter);
        } else {
            BasicFilter head = line.get(0);
            removeInitialFilter(head);
            registerFilter(head);
            registerInitialFilter(filter);
            filter.addTarget(head);
        }
        line.add(0, filter);
    }

    public void removeFilterFromLine(BasicFilter filter) {
        int i = line.indexOf(filter);
        if (i < 0) return;
        BasicFilter pre = i > 0 ? line.get(i - 1) : null;
        BasicFilter next = i + 1 < line.size() ? line.get(i + 1) : null;
        filter.clearTarget();
        if (pre != null) pre.removeTarget(filter);
        if (i == 0) removeInitialFilter(filter);
        if (next == null) removeTerminalFilter(filter); else removeFilter(filter);
        if (pre != null && next != null) pre.addTarget(next);
        else if (pre != null) {
            pre.addTarget(this);
            registerTerminalFilter(pre);
        } else if (next != null) registerInitialFilter(next);
        line.remove(i);
    }
}
