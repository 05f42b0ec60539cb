package com.talvetra.doki.media.entity;

/** Stands for a data holder of the closed Doki beauty SDK: the fields the app reads and writes. */
public class FaceTriangulationEntity {
    public int[] indexes;
    public int left;
    public int right;
    public int landmarks;
}
