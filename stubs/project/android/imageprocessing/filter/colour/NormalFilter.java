package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/** Vendor FastImageProcessing fork: draws its input unchanged. */
public class NormalFilter extends BasicFilter {
}
