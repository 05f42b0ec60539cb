package com.dorviria.mcamera.mask;

/** Stands for the closed beauty SDK's face-effect mask: the effect folder and its tip text. */
public class MaskModel {
    public String folderPath;
    public String additionalInfo;
}
