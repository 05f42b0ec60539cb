package project.android.imageprocessing.filter;

import java.util.List;

/** Vendor FastImageProcessing fork: a line of filters (a preset LUT chain) with an intensity. */
public class SingleLineGroupFilter extends SingleLineGroupFilterPlus {
    private float intensity = 1f;

    public SingleLineGroupFilter(List<BasicFilter> filters) {
        super(filters);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
