package app.media.beauty.util;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.NormalFilter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilter;

/**
 * Stands for the beauty SDK's preset-filter builder: the filter of the preset at index (its LUT
 * is not applied here), or null past the list's ends.
 */
public class PresetFilterFactory {
    public static BasicFilter createFilter(int index, List<MMPresetFilter> presets) {
        if (presets == null || index < 0 || index >= presets.size()) return null;
        List<BasicFilter> line = new ArrayList<>();
        line.add(new NormalFilter());
        return new SingleLineGroupFilter(line);
    }
}
