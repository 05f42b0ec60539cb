package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

/** Stands for a GL filter of the closed beauty SDK (its shaders are not here): it draws its input unchanged. */
public class NormalFilter extends BasicFilter {
}
