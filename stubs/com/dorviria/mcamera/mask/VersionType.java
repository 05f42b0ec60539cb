package com.dorviria.mcamera.mask;

/** Stands for the closed beauty SDK's skin-algorithm versions. */
public class VersionType {
    public enum CXSkinVersion {
        VersionType1, VersionType2, VersionType3
    }
}
